/* Stand-in for MagicIndicator (not served by the registry): the title base class the app's
   ScaleTransitionPagerTitleView extends; colours switch as in SimplePagerTitleView. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}

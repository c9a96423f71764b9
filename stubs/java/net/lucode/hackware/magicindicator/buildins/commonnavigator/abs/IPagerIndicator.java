/* Stand-in for MagicIndicator (not served by the registry): the indicator drawn over the tab titles. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    void setTitleViews(List<View> titleViews);

    void onPageSelected(int position);
}

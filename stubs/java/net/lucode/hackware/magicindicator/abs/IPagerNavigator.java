/* Stand-in for MagicIndicator (not served by the registry): what MagicIndicator drives in its navigator. */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onPageSelected(int position);
}

// Stand-in for MagicIndicator: the view a MagicIndicator hosts; it follows the pager's scroll events.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    /** Called when the navigator is set on a MagicIndicator; builds its views. */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Rebuilds the views from the adapter. */
    void notifyDataSetChanged();
}

// Stand-in for MagicIndicator: the marker drawn under the titles, following the pager's scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** The bounds of every title, in the indicator's coordinates. */
    void onPositionDataProvide(List<Rect> titleBounds);
}

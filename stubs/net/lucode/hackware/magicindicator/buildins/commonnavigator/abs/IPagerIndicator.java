// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): the view drawn under the tab titles, told of the
// titles' positions and the pager's scrolling. The callers' renamed names are kept: do__5 is
// onPageSelected and if__4 onPageScrollStateChanged.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    default void onPageSelected(int position) {
        do__5(position);
    }

    default void do__5(int position) {
    }

    default void onPageScrollStateChanged(int state) {
        if__4(state);
    }

    default void if__4(int state) {
    }

    void onPositionDataProvide(List<PositionData> dataList);
}

// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): the view drawn under the tab titles, told of the
// titles' positions and the pager's scrolling.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    default void onPageSelected(int position) {
    }

    default void onPageScrollStateChanged(int state) {
    }

    void onPositionDataProvide(List<PositionData> dataList);
}

// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): tab positions, extended past either end of the
// list by repeating the width of the first or last tab, so a scroll beyond the ends has a target.
package net.lucode.hackware.magicindicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class FragmentContainerHelper {
    public static PositionData getImitativePositionData(List<PositionData> positionDataList, int index) {
        if (index >= 0 && index <= positionDataList.size() - 1) {
            return positionDataList.get(index);
        }
        PositionData result = new PositionData();
        PositionData reference;
        int offset;
        if (index < 0) {
            offset = index;
            reference = positionDataList.get(0);
        } else {
            offset = index - positionDataList.size() + 1;
            reference = positionDataList.get(positionDataList.size() - 1);
        }
        int shift = offset * reference.width();
        result.mLeft = reference.mLeft + shift;
        result.mRight = reference.mRight + shift;
        return result;
    }
}

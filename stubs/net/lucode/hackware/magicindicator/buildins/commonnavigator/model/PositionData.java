// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): where one tab title sits in the navigator, in the
// navigator's content coordinates.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mRight;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}

// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): where one tab title sits in the navigator, in the
// navigator's content coordinates. The callers' renamed names are kept: for__4 is the right edge,
// new__3() the horizontal centre and do__5() the width.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int for__4;

    public int do__5() {
        return for__4 - mLeft;
    }

    public int new__3() {
        return mLeft + do__5() / 2;
    }
}

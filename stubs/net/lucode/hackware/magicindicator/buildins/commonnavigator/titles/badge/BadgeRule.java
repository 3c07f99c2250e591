// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): a badge's place on one axis: an anchor edge of
// the tab's text plus an offset in pixels.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public class BadgeRule {
    final BadgeAnchor anchor;
    final int offset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }
}

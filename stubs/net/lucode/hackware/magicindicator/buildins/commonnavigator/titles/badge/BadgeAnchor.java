// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): the edge of a tab's text that a badge is placed
// against.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    CONTENT_TOP,
    CONTENT_RIGHT
}

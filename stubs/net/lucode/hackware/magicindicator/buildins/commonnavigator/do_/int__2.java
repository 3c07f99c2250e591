// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): the tab title type under its renamed name
// (commonnavigator.do_.int__2), as BaseTabFragment declares it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.do_;

public interface int__2 extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
}

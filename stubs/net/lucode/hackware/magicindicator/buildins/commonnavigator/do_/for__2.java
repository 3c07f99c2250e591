// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): the indicator type under its renamed name
// (commonnavigator.do_.for__2), as BaseTabFragment declares it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.do_;

public interface for__2 extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
}

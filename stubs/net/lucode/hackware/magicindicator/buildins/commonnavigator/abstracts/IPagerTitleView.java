// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): the same type as abs.IPagerTitleView, under the package name
// "abstracts" that some callers import.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts;

public interface IPagerTitleView extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
}

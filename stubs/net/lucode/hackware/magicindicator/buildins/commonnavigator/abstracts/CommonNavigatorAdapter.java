// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): the same type as abs.CommonNavigatorAdapter, under
// the package name "abstracts" that some callers import.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts;

public abstract class CommonNavigatorAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
}

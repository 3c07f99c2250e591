/*
 * Orders VerticalViewPager.ItemInfo objects by ascending position. The untyped compare casts both
 * arguments, so any other type throws ClassCastException.
 */
package com.ixdarix.knowchat.view;

import java.util.Comparator;

final class ItemOrderComparator implements Comparator {
    ItemOrderComparator() {
    }

    public int compareItemPosition(VerticalViewPager.ItemInfo lhs, VerticalViewPager.ItemInfo rhs) {
        // Plain subtraction; e.g. positions 2 and 5 give -3, placing 2 first.
        return lhs.position - rhs.position;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareItemPosition((VerticalViewPager.ItemInfo) lhs, (VerticalViewPager.ItemInfo) rhs);
    }
}

/*
 * Orders AppInfo items by app key in natural String order, returning 0 for equal keys; compare
 * casts both arguments, so a non-AppInfo argument throws ClassCastException.
 */
package com.igexin.push.core.sort;

import com.igexin.push.core.model.AppInfo;

import java.util.Comparator;

class ItemComparator implements Comparator {
  ItemComparator(LoginStore store) {
    this.store = store;
  }

  final LoginStore store;

  @Override
  public int compare(Object obj, Object obj2) {
    return compareItems((AppInfo) obj, (AppInfo) obj2);
  }

  public int compareItems(AppInfo itemInfo, AppInfo itemInfo2) {
    // Unequal keys defer to String.compareTo, e.g. "abc" against "abd" gives a negative value.
    if (!itemInfo.getAppKey().equals(itemInfo2.getAppKey())) {
      return itemInfo.getAppKey().compareTo(itemInfo2.getAppKey());
    }
    return 0;
  }
}

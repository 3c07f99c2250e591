/*
 * Passes a banner tap to ConsumeFragment.handleAdvertisementClick with the Advertisement at the
 * tapped position. Taps are ignored when the count fixed at construction is zero or less.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.ixdarix.knowchat.entity.Advertisement;
import com.ixdarix.knowchat.view.convenientbanner.OnItemClickListener;

import java.util.List;

class BannerItemClickListener implements OnItemClickListener {
  final int count;
  final ConsumeFragment host;
  final List items;

  BannerItemClickListener(ConsumeFragment host, int count, List items) {
    this.host = host;
    this.count = count;
    this.items = items;
  }

  @Override
  public void onItemClick(int position) {
    if (this.count > 0) {
      // position must fall within items, or List.get throws IndexOutOfBoundsException.
      host.handleAdvertisementClick((Advertisement) this.items.get(position));
    }
  }
}

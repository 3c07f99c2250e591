/*
 * Turns an advertisement-manager result into the list of banners ConsumeFragment shows. When there
 * is nothing to show, it puts in one blank Advertisement, so the banner never gets an empty list.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.ixdarix.knowchat.entity.Advertisement;
import com.ixdarix.knowchat.entity.CAChatAdvertBrowse;
import com.ixdarix.knowchat.utils.AdvertisementManager;

import java.util.ArrayList;
import java.util.List;

class AdvertisementListCallback implements AdvertisementManager.AdCallback {
  final ConsumeFragment host;

  AdvertisementListCallback(ConsumeFragment host) {
    this.host = host;
  }

  @Override
  public void onResult(Object result) {
    // The cast expects the manager to hand back a CAChatAdvertBrowse or null.
    CAChatAdvertBrowse browse = (CAChatAdvertBrowse) result;
    List advertises = new ArrayList();
    if ((browse == null || browse.advertisements == null) || browse.advertisements.size() <= 0) {
      advertises.add(new Advertisement());
    } else {
      advertises.addAll(browse.advertisements);
    }
    host.showBanners(advertises);
  }
}

package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.convenientbanner.BannerHolder;
import com.ixdarix.knowchat.view.convenientbanner.HolderCreator;

class BannerHolderCreator implements HolderCreator {

	final ConsumeFragment owner;

	BannerHolderCreator(ConsumeFragment owner) {
		this.owner = owner;
	}

	@Override
	public BannerHolder createHolder(View itemView) {
		// AdvertisementHolder is an inner class of ConsumeFragment, so it must be created through the
		// owning fragment instance.
		return owner.new AdvertisementHolder(itemView);
	}

	@Override
	public int getLayoutId() {
		return R.layout.image_view_layout;
	}
}

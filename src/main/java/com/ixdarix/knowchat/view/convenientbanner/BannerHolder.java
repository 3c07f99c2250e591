package com.ixdarix.knowchat.view.convenientbanner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One page of a ConvenientBanner: finds its views once (initView) and shows one item (bindData).
 */
public abstract class BannerHolder<T> extends RecyclerView.ViewHolder {

    public BannerHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void bindData(T data);
}

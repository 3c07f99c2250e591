package com.ixdarix.knowchat.view.convenientbanner;

/**
 * A tap on a banner page; position is the index in the page list.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}

/*
 * Opens the honor query web page, passing the horizontal centre of honorImage in its parent's
 * coordinates as CenterX. For example, left 300 and width 81 give 300 + 40 = 340 with integer
 * division.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.content.Intent;
import android.view.View;

import com.ixdarix.knowchat.activity.provide.HonorQueryWebviewActivity;

class HonorQueryClickListener implements View.OnClickListener {
    final ProvideFragment fragment;

    HonorQueryClickListener(ProvideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), HonorQueryWebviewActivity.class);
        intent.putExtra("CenterX", fragment.honorImage.getLeft() + fragment.honorImage.getWidth() / 2);
        fragment.startActivity(intent);
    }
}

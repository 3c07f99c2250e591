/*
 * Keeps a cover image in step with a scrolled album list. Each scroll event stores the position of
 * the first attached child in the adapter's galleryIndex. moduleIndex remembers the last index
 * shown and sourceText holds the loaded image URL, and all three live in the adapter, where other
 * code can read them.
 */
package com.ixdarix.knowchat.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.MemberAlbum;
import com.ixdarix.knowchat.activity.dynamic.entity.Moudle;
import com.ixdarix.knowchat.utils.GlideHelper;

class MemberAlbumScrollListener extends RecyclerView.OnScrollListener {
    final CustomizeAdapter adapter;
    final Moudle moudle;
    final ImageView imageView;

    MemberAlbumScrollListener(CustomizeAdapter adapter, Moudle moudle, ImageView imageView) {
        this.adapter = adapter;
        this.moudle = moudle;
        this.imageView = imageView;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        View firstChild = recyclerView.getChildAt(0);
        adapter.galleryIndex = recyclerView.getChildLayoutPosition(firstChild);
        // The image reloads only when the index changes. For example, scrolling from album 0 to
        // album 1 loads album 1's coverImage1 and sets moduleIndex to 1, so later scroll events
        // that stay on album 1 skip the load.
        if (adapter.galleryIndex != adapter.moduleIndex) {
            adapter.sourceText = moudle.getMemberAlbums().get(adapter.galleryIndex).getCoverImage1();
            GlideHelper.withContext(adapter.context)
                    .load(adapter.sourceText)
                    .placeholder(R.drawable.provide_def_bg)
                    .error(R.drawable.provide_def_bg)
                    .into(imageView);
            adapter.moduleIndex = adapter.galleryIndex;
        }
    }
}

/*
 * Opens the picture browser at the tapped carousel position with the whole image URL list; on the
 * user's own page it also passes the HomePage enter type.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.content.Intent;
import android.view.View;

import com.ixdarix.knowchat.activity.person.pickimage.PictureBrowseActivity;
import com.ixdarix.knowchat.view.loopview.internal.LoopDataList;
import com.ixdarix.knowchat.view.loopview.internal.TextCallbackHost;

import java.util.ArrayList;
import java.util.List;

class PersonImageItemClickListener implements TextCallbackHost.OnItemClickListener {
    final PersonImageFragment fragment;
    final List imageUrls;

    PersonImageItemClickListener(PersonImageFragment fragment, List imageUrls) {
        this.fragment = fragment;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onItemClick(View view, LoopDataList.LoopItem item, int position) {
        Intent browseIntent = new Intent(fragment.getActivity(), PictureBrowseActivity.class);
        browseIntent.putExtra("imageIndex", position);
        // The list is cast to ArrayList<String>, so the list given to the constructor must be an
        // ArrayList of strings.
        browseIntent.putStringArrayListExtra("imageUrls", (ArrayList<String>) imageUrls);
        // Other members' pages omit enterType, leaving the browser to its default.
        if (fragment.isSelf) {
            browseIntent.putExtra("enterType", PictureBrowseActivity.EnterType.HomePage);
        }
        fragment.startActivity(browseIntent);
    }
}

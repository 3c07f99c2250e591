/*
 * Chooses the album fragment from the integer extra key_mode: 1 gives single-image selection and 2
 * gives multi-image selection.
 */
package com.ixdarix.knowchat.group.picture.album;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.base.KcStatusBarActivity;

public class AlbumBrowseActivity extends KcStatusBarActivity {

    private int albumMode;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Defaults to 0 when the extra is missing, a value that cleanup rejects.
        albumMode = intent.getIntExtra("key_mode", 0);
    }

    @Override
    protected Fragment cleanup() {
        Fragment fragment;

        switch (albumMode) {
            case 1:
                fragment = AlbumSingleSelectFragment.initGroupList();
                break;
            case 2:
                fragment = MultiImageSelectFragment.initGroupList();
                break;
            default:
                // Any other mode, including the default 0, throws here, so callers must pass 1 or
                // 2.
                throw new IllegalArgumentException("The album mode is not exist");
        }
        return fragment;
    }
}

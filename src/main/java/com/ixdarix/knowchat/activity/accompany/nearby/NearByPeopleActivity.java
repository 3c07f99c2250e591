/*
 * Screen titled "附近". It overrides the title-setup and content-fragment hooks of KcTitleActivity,
 * and the content comes from NearbyPeopleFragment.newInstance.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.base.KcTitleActivity;
import com.ixdarix.knowchat.view.title.AppTitleView;

/**
 * "附近"的界面
 */
public class NearByPeopleActivity extends KcTitleActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, NearByPeopleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setupTitleClick(AppTitleView title) {
        // The parent's title click setup runs first, then the title text is set.
        super.setupTitleClick(title);
        title.setTitle("附近");
    }

    @Override
    protected Fragment createContentFragment() {
        return NearbyPeopleFragment.newInstance();
    }
}

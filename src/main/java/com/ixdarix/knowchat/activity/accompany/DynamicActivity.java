/*
 * Screen that shows the nearby-dynamics feed under a title bar. start() opens it from any Context;
 * setupTitleClick keeps the base title handling and then sets the title text; cleanup() supplies
 * the page content as a NearbyFragment.
 */
package com.ixdarix.knowchat.activity.accompany;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcTitleActivity;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.view.title.AppTitleView;

public class DynamicActivity extends KcTitleActivity {

    /**
     * Builds an explicit Intent for this class with no extras, so the screen always opens in the
     * same default state.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,DynamicActivity.class));
    }

    @Override
    protected void setupTitleClick(AppTitleView appTitleView) {
        super.setupTitleClick(appTitleView);
        appTitleView.setTitle(getString(R.string.kc_dynamic));
    }

    @Override
    protected Fragment cleanup() {
        // The fragment receives the visible screen height through its "RVH" argument, which it
        // then passes on to each dynamic list page.
        return NearbyFragment.newInstance(DisplayUtil.getVisibleScreenHeight(this));
    }

}

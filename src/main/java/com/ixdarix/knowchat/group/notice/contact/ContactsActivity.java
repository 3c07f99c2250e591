/*
 * Relations screen. Its content is a ContactsPagerFragment, and a search icon on the right of the
 * title bar opens the discover search through SearchClickListener.
 */
package com.ixdarix.knowchat.group.notice.contact;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcTitleActivity;
import com.ixdarix.knowchat.view.title.AppTitleView;

public class ContactsActivity extends KcTitleActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, ContactsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void setupTitleClick(AppTitleView appTitleView) {
        super.setupTitleClick(appTitleView);
        // The title text is a literal here, unlike BlackListActivity, which reads it from
        // resources.
        appTitleView.setTitle("关系");
        appTitleView.setRightIcon(R.drawable.selector_news_icon_search);
        appTitleView.setRightClick(new SearchClickListener(this));
    }

    @Override
    protected Fragment cleanup() {
        // A new pager fragment is built whenever the base class asks for one.
        return new ContactsPagerFragment();
    }
}

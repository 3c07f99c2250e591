/*
 * Hosts WalletRecordFragment under a title bar whose text doubles as the filter switch. The title
 * gets a selector drawable at its end and a click listener that toggles the fragment's panel. The
 * fragment calls back setTitleSelected and setTitleText to keep the title in step with the panel
 * state and the chosen record type. startWithIndex passes the record type to open first, which the
 * fragment reads with a default of 1.
 */
package com.ixdarix.knowchat.group.wallet.record;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcTitleActivity;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.view.title.AppTitleView;

public class WalletRecordActivity extends KcTitleActivity {

    public static final String EXTRA_RECORD_INDEX = "record_index";

    public static void start(Context context) {
        Intent intent = new Intent(context, WalletRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * recordIndex should be one of WalletRecordFragment's TYPE_ constants; any other value sends
     * no request and leaves the title empty.
     */
    public static void startWithIndex(Context context, int recordIndex) {
        Intent intent = new Intent(context, WalletRecordActivity.class);
        intent.putExtra(EXTRA_RECORD_INDEX, recordIndex);
        context.startActivity(intent);
    }

    /**
     * Kept so TitleClickListener can reach the fragment; stays null until createFragment runs.
     */
    WalletRecordFragment recordFragment;

    @Override
    protected Fragment createFragment() {
        recordFragment = WalletRecordFragment.newInstance();
        return recordFragment;
    }

    @Override
    protected void setupTitleClick(AppTitleView titleView) {
        super.setupTitleClick(titleView);
        TextView titleText = titleView.getTitleTv();
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bucket_show_hide_selector);
        // Converts 5 dp to pixels for the gap between the title text and the drawable placed after
        // it.
        titleText.setCompoundDrawablePadding(DisplayUtil.dipToPx(this, 5f));
        titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        titleText.setOnClickListener(new TitleClickListener(this));
    }

    public void setTitleSelected(boolean selected) {
        // Both setters reach the title view through setupLoadingView instead of a stored
        // reference.
        AppTitleView titleView = setupLoadingView();
        titleView.getTitleTv().setSelected(selected);
    }

    public void setTitleText(String title) {
        AppTitleView titleView = setupLoadingView();
        titleView.getTitleTv().setText(title);
    }
}

/*
 * Shows an app update notice in one of two variants, chosen by the type argument. The constructor
 * picks the matching layout and buttons and splits the content text on "##" into rows, each shown
 * with a coloured marker. Pressing confirm in the normal variant logs out through LogoutHelper
 * with a FastLoginGuardCallback that reads url later. In the force variant confirm starts download
 * progress for url instead, and either path then dismisses the dialog. Back closes the normal
 * variant but sends the force variant's task to the background.
 */
package com.ixdarix.knowchat.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.guard.LogoutHelper;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.UpdateHelper;

public class ForceUpdateDialog extends Dialog implements View.OnClickListener {
    /**
     * Values stored in type; the constructor maps any nonzero argument to TYPE_FORCE.
     */
    public static final int TYPE_FORCE = 1;
    public static final int TYPE_NORMAL = 0;
    private TextView cancelButton;
    /**
     * Set only by the confirm button, so isClicked tells a confirm apart from a cancel or back
     * press.
     */
    private boolean clicked;
    private ListView contentList;
    private TextView confirmButton;
    private Context context;
    private int type;
    /**
     * Package-private so that FastLoginGuardCallback can read it when logout finishes.
     */
    String url;

    /**
     * Feeds the split update lines to the list, one row per string, reusing row views through a
     * ViewHolder kept in each view's tag.
     */
    private class UpdateContentAdapter extends BaseAdapter {
        private String[] contents;
        private LayoutInflater inflater;
        private int layoutId;

        class ViewHolder {
            ImageView indexImage;
            TextView contentText;

            ViewHolder() {
            }
        }

        UpdateContentAdapter(Context context, String[] contents) {
            this.contents = contents;
            this.inflater = LayoutInflater.from(context);
            this.layoutId = R.layout.update_content_item;
        }

        @Override
        public int getCount() {
            // A null array gives an empty list rather than an error.
            return this.contents != null ? this.contents.length : 0;
        }

        @Override
        public Object getItem(int position) {
            return this.contents != null ? this.contents[position] : null;
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered; otherwise the holder
            // stored in its tag is reused.
            if (convertView == null) {
                convertView = this.inflater.inflate(this.layoutId, parent, false);
                holder = new ViewHolder();
                holder.indexImage = (ImageView) convertView.findViewById(R.id.ivUpdateContentIndex);
                holder.contentText = (TextView) convertView.findViewById(R.id.tvUpdateContentText);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Marker colours cycle red, yellow, green by row; e.g. position 4 gives 4 % 3 = 1, so
            // yellow.
            switch (position % 3) {
                case 0:
                    holder.indexImage.setImageResource(R.drawable.update_content_index_red);
                    break;
                case 1:
                    holder.indexImage.setImageResource(R.drawable.update_content_index_yellow);
                    break;
                default:
                    holder.indexImage.setImageResource(R.drawable.update_content_index_green);
                    break;
            }
            holder.contentText.setText(this.contents[position]);
            return convertView;
        }
    }

    public ForceUpdateDialog(Context context, int type, String content, String url) {
        super(context, R.style.custom_dialog);
        this.type = 0;
        this.clicked = false;
        // Any nonzero type counts as force; e.g. type 2 uses the force layout and stores 1.
        if (type != 0) {
            setContentView(R.layout.force_update_dialog);
            this.contentList = (ListView) findViewById(R.id.lvForceUpdateContent);
            this.confirmButton = (TextView) findViewById(R.id.tvForceUpdateConfirmBtn);
            this.type = 1;
        } else {
            setContentView(R.layout.non_force_update_dialog);
            this.contentList = (ListView) findViewById(R.id.lvNonForceUpdateContent);
            // Only the normal layout has a cancel button, so cancelButton stays null in the force
            // variant, hence the null check below.
            this.cancelButton = (TextView) findViewById(R.id.tvNonForceUpdateCancelBtn);
            this.confirmButton = (TextView) findViewById(R.id.tvNonForceUpdateConfirmBtn);
            this.type = 0;
        }
        this.context = context;
        this.url = url;
        // Blank content leaves the list with no adapter; otherwise e.g. "A##B" gives two rows.
        if (!StringUtils.isBlank(content)) {
            String[] conList = content.split("##");
            this.contentList.setAdapter(new UpdateContentAdapter(this.context, conList));
        }
        this.confirmButton.setOnClickListener(this);
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(this);
        }
        // Outside touches never close it, in either variant.
        setCanceledOnTouchOutside(false);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Confirm sets clicked before acting, so the flag is already true when the dialog closes.
        if (v == this.confirmButton) {
            this.clicked = true;
            if (this.type == 0) {
                LogoutHelper.logout(this.context, new FastLoginGuardCallback(this));
            } else {
                UpdateHelper.showDownloadProgress(this.context, this.url);
            }
            dismiss();
        } else if (v == this.cancelButton) {
            // Cancel exists only in the normal variant and closes the dialog without setting
            // clicked.
            cancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        // The force variant cannot be backed out of, and its branch requires context to be an
        // Activity, or the cast throws.
        if (this.type == 0) {
            super.onBackPressed();
        } else {
            ((Activity) this.context).moveTaskToBack(true);
        }
    }

    public boolean isClicked() {
        return this.clicked;
    }
}

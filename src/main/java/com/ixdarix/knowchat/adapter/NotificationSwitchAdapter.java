/*
 * Binds notification settings, one row per SubSwitch, with a name label and a SwitchButton. The
 * switch is checked only for a state of "1". The adapter registers the switch as a child view, so
 * taps on it reach the item-child click listener.
 */
package com.ixdarix.knowchat.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.network.newpack.entity.SubSwitch;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.SwitchButton;

public class NotificationSwitchAdapter extends BaseQuickAdapter<SubSwitch, BaseViewHolder> {
    public NotificationSwitchAdapter(Context mContext) {
        super(R.layout.holder_notification_switch);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubSwitch item) {
        convertSwitch(helper, item);
    }

    protected void convertSwitch(BaseViewHolder holder, SubSwitch item) {
        TextView mTVName = (TextView) holder.getView(R.id.tv_switch_name);
        // An empty name clears the label.
        if (StringUtils.isNotEmpty(item.getSwitchName())) {
            mTVName.setText(item.getSwitchName());
        } else {
            mTVName.setText("");
        }
        SwitchButton mSBSetup = (SwitchButton) holder.getView(R.id.ss_switch_setup);
        // Any state other than "1", including null, leaves the switch unchecked.
        if ("1".equals(item.getSwitchState())) {
            mSBSetup.setChecked(true);
        } else {
            mSBSetup.setChecked(false);
        }
        holder.addOnClickListener(R.id.ss_switch_setup);
    }

}

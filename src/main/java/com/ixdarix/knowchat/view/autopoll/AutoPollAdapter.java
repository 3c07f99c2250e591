/*
 * Feeds a RecyclerView an effectively endless list of withdrawal notices built from a fixed list
 * of records. getItemCount reports Integer.MAX_VALUE whenever records exist, and bindItem maps
 * each position back onto the records with a modulo, so scrolling repeats them in a cycle.
 */
package com.ixdarix.knowchat.view.autopoll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.WithdrawalsRecordBean;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Kept by reference and read on every bind and count.
     */
    private final List<WithdrawalsRecordBean> records;

    public AutoPollAdapter(Context context, List<WithdrawalsRecordBean> records) {
        this.context = context;
        this.records = records;
    }

    public BaseViewHolder createItemHolder(ViewGroup group, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_auto_poll, group, false);
        return new BaseViewHolder(view);
    }

    public void bindItem(BaseViewHolder baseViewHolder, int i) {
        // Positions wrap around the records with a modulo; an empty list has no rows to bind.
        String nickname = records.get(i % records.size()).getNickname();
        // Example: with three records, position 7 shows record 7 % 3 = 1.
        String msg = "“" + nickname + "”通过邀请提现了" + records.get(i % records.size()).getAmount() + "元";
        baseViewHolder.setText(R.id.tv_content, msg);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        // The view type is only passed along; every row uses the same layout.
        return createItemHolder(group, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((BaseViewHolder) viewHolder, position);
    }

    // 返回极大值以实现循环滚动
    @Override
    public int getItemCount() {
        // Returning zero for an empty list keeps bindItem from taking a modulo by zero.
        return records.isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}

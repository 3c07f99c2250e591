/*
 * Child click handler for the score list of CallEvaluateDialogActivity. It finds the score
 * TextView in the clicked child view and runs a ScoreClickListener for that row, so the analytics
 * event is recorded against that TextView.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdarix.knowchat.R;

class ScoreItemChildClickListener extends OnItemChildClickListener {
    final CallEvaluateDialogActivity activity;

    ScoreItemChildClickListener(CallEvaluateDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TextView scoreTv = view.findViewById(R.id.tv_score_btn);
        // A child click submits the score of the row's position at once.
        new ScoreClickListener(this, position).onClick(scoreTv);
    }
}

package com.ixdarix.knowchat.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragmentActivity;
import com.ixdarix.knowchat.bean.CallEvaluateScore;
import com.ixdarix.knowchat.network.newpack.onpack.CallEvaluateIncreaseOnPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog screen that asks the caller to score the call (1 to 5) and sends the score with
 * CallEvaluateIncrease. Closing it without a score just finishes it.
 */
public class CallEvaluateDialogActivity extends BaseFragmentActivity {

    private static final int MAX_SCORE = 5;

    Context context;
    /** True until the dialog is closed or the score is accepted. */
    boolean evaluated = true;
    List<CallEvaluateScore> scores = new ArrayList<>();
    private String callId;
    private String dialer;
    private String picker;
    private String entrance;

    public static void start(Context context, String callId, String dialer, String picker, String entrance) {
        Intent intent = new Intent(context, CallEvaluateDialogActivity.class);
        intent.putExtra("CallID", callId);
        intent.putExtra("Dialer", dialer);
        intent.putExtra("Picker", picker);
        intent.putExtra("Entrance", entrance);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.call_evaluate_dialog_activity);
        setFinishOnTouchOutside(false);
        Intent intent = getIntent();
        callId = intent.getStringExtra("CallID");
        dialer = intent.getStringExtra("Dialer");
        picker = intent.getStringExtra("Picker");
        entrance = intent.getStringExtra("Entrance");

        for (int i = 1; i <= MAX_SCORE; i++) {
            scores.add(ManagerHolder.getInstance().getGson()
                    .fromJson("{\"score\":\"" + i + "\"}", CallEvaluateScore.class));
        }
        RecyclerView scoreList = (RecyclerView) findViewById(R.id.rvCallEvaluateScore);
        scoreList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        scoreList.setAdapter(new ScoreAdapter(scores));
        scoreList.addOnItemTouchListener(new ScoreItemChildClickListener(this));
        findViewById(R.id.ivCallEvaluateClose).setOnClickListener(new EvaluateCloseClickListener(this));
    }

    final void submitScore(String score) {
        CallEvaluateIncreaseOnPack onPack = new CallEvaluateIncreaseOnPack(entrance, callId, dialer, picker,
                NumberUtils.toInt(score));
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(1, onPack.getCallEvaluateIncreaseUrl(),
                new CallEvaluateResponseListener(this), new CallEvaluateErrorListener(this));
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    @Override
    public void onBackPressed() {
        evaluated = false;
        super.onBackPressed();
    }

    static final class ScoreAdapter extends BaseQuickAdapter<CallEvaluateScore, BaseViewHolder> {

        ScoreAdapter(List<CallEvaluateScore> data) {
            super(R.layout.call_evaluate_score_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CallEvaluateScore item) {
            helper.setText(R.id.tv_score_btn, item.getScore());
            helper.addOnClickListener(R.id.tv_score_btn);
        }
    }
}

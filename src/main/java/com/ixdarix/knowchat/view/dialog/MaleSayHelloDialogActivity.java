package com.ixdarix.knowchat.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragmentActivity;
import com.ixdarix.knowchat.activity.notice.NoticeSender;
import com.ixdarix.knowchat.common.manager.MessageQueue;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonText;
import com.ixdarix.knowchat.network.newpack.entity.SayHelloRecommend;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pop-up for male users with the recommended goddesses: each one can be chosen or left out, and
 * "打招呼" sends each chosen one her greeting as a say-hello notice.
 */
public class MaleSayHelloDialogActivity extends BaseFragmentActivity {

    private static final String EXTRA_RECOMMENDS = "SayHelloRecommends";
    private static final String DEFAULT_GREETING = "你好，可以认识一下吗？";

    List<SayHelloRecommend> recommends = new ArrayList<>();
    RecommendAdapter adapter;

    public static void start(Context context, List<SayHelloRecommend> recommends) {
        Intent intent = new Intent(context, MaleSayHelloDialogActivity.class);
        intent.putExtra(EXTRA_RECOMMENDS, new ArrayList<>(recommends));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.male_say_hello_dialog_activity);
        setFinishOnTouchOutside(false);
        List<SayHelloRecommend> extra = (List<SayHelloRecommend>) getIntent().getSerializableExtra(EXTRA_RECOMMENDS);
        if (extra != null) {
            recommends = extra;
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvSayHelloRecommend);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RecommendAdapter(recommends);
        adapter.setOnItemClickListener(new SayHelloItemClickListener(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.ivSayHelloClose).setOnClickListener(new MaleSayHelloCloseListener(this));
        findViewById(R.id.tvSayHelloSend).setOnClickListener(new SayHelloClickListener(this));
    }

    @Override
    public void finish() {
        // the main frame's next pop-up waits for this one to close, by send or by close
        super.finish();
        MessageQueue.postRefreshEvent();
    }

    final void sendSayHello() {
        int sent = 0;
        for (SayHelloRecommend recommend : recommends) {
            if (!recommend.isSelected()) {
                continue;
            }
            String text = StringUtils.isNotEmpty(recommend.getSayHelloText()) ? recommend.getSayHelloText() : DEFAULT_GREETING;
            new NoticeSender(recommend.getMemberID(), recommend.getNickName(), recommend.getIconImage())
                    .sendSayHello(new NoticeBodyPersonText(text));
            sent++;
        }
        if (sent == 0) {
            ToastUtils.showToastText(this, "请选择要打招呼的人");
            return;
        }
        ToastUtils.showToastText(this, "打招呼成功");
        finish();
    }

    final class RecommendAdapter extends BaseQuickAdapter<SayHelloRecommend, BaseViewHolder> {

        RecommendAdapter(List<SayHelloRecommend> data) {
            super(R.layout.male_say_hello_recommend_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SayHelloRecommend item) {
            ImageView icon = (ImageView) helper.getView(R.id.ivSayHelloIcon);
            mGlideManager.load(item.getIconImage()).circleCrop().into(icon);
            helper.setText(R.id.tvSayHelloNickname, item.getNickName());
            helper.setText(R.id.tvSayHelloSelected, item.isSelected() ? "已选" : "未选");
        }
    }
}

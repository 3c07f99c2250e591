/*
 * Inflates a meeting header layout into this frame and shows either a countdown, a user count or
 * neither, based on the flags in a user-count query result. Each call to updateView picks one of
 * these display states, and a show-time result replaces any countdown timer already running.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.network.topack.notice.meet.MeetUserNumQueryToPack;

public class MeetHeadView extends FrameLayout {

    TextView timeText;

    LinearLayout timeLayout;

    private TextView numText;

    /**
     * Kept so a later show-time update can cancel the running countdown before starting a new one.
     */
    private CountDownTimer countDownTimer;

    public MeetHeadView(Context context) {
        this(context, null);
    }

    public MeetHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeetHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.holder_notice_lobby_meet_item, this, true);
        timeLayout = rootView.findViewById(R.id.ll_meet_time);
        timeText = rootView.findViewById(R.id.tv_meet_time);
        numText = rootView.findViewById(R.id.tv_meet_num);
    }

    public void updateView(MeetUserNumQueryToPack pullUserNumToPack) {
        if (pullUserNumToPack == null) {
            return;
        }
        // The time flag is checked first, so when both flags are set the countdown wins and the
        // count stays hidden.
        if (pullUserNumToPack.isShowTime()) {
            timeLayout.setVisibility(VISIBLE);
            numText.setVisibility(GONE);
            // Cancelling first stops two timers from running against the same view at once.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // The period is in seconds: 60 gives 60 * 1000 + 500 = 60,500 ms total, with a tick
            // every 1,000 ms.
            countDownTimer = new MeetCountDownTimer(MeetHeadView.this, pullUserNumToPack.getPullRemperiod() * 1000 + 500, 1000L).start();

        } else if (pullUserNumToPack.isShowNum()) {
            timeLayout.setVisibility(GONE);
            numText.setVisibility(VISIBLE);
            numText.setText(String.valueOf(pullUserNumToPack.getPullUserNum()));
        } else {
            timeLayout.setVisibility(GONE);
            numText.setVisibility(GONE);
        }
    }
}

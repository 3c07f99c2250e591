/*
 * Quiz screen. onCreate reads the subject list from the intent and closes at once if the list is
 * null or empty; otherwise it sizes the intro and quiz panels to the screen width. Tapping the
 * intro button removes the intro panel and binds the subject at currentIndex to the option rows.
 * submitAnswerState posts the answer state to the server, and every finish() posts a refresh
 * event; the back key is ignored.
 */
package com.ixdarix.knowchat.activity.provide;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.common.manager.MessageQueue;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.HonorIsAnswerStateModify;
import com.ixdarix.knowchat.entity.SubjectContent;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.view.AnswerItemFrameLayout;

import java.util.List;

/**
 * 知答主活动</br>
 *
 */
public class AnswerActivity extends BaseActivity {
	/**
	 * Intent key under which callers put a parcelable ArrayList of SubjectContent.
	 */
	public static final String EXTRA_SUBJECT_CONTENTS = "SubjectContents";

	private TextView questionTopicView;
	private LinearLayout beHonourLayout;

	TextView contentExplainView;
	MyLinearLayout answerContentLayout;
	private LinearLayout answerRootLayout;

    LinearLayout setPriceAnswerLayout;
	LinearLayout questionAnswerLayout;

	private String memberId = "";

	/**
	 * Index into subjectContents of the question on screen, read by showCurrentSubject.
	 */
	int currentIndex = 0;

	List<SubjectContent> subjectContents;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answer_activity);

		memberId = PrefsCache.getMemberId();

		subjectContents = getIntent().getParcelableArrayListExtra(EXTRA_SUBJECT_CONTENTS);
		// finish() does not stop onCreate, so return right after it on an empty or null
		// list.
		if (subjectContents == null || subjectContents.size() == 0)
		{
			finish();
			return;
		}
		beHonourLayout = findViewById(R.id.llBeHonour);
		// The intro panel is 83 percent of the screen width, truncated to int: a 1080 px screen
		// gives 896 px.
		beHonourLayout.getLayoutParams().width = (int)(DisplayUtil.getScreenWidth(this) * 0.83);
		findViewById(R.id.tvFunAnswer).setOnClickListener(this);

		answerRootLayout = findViewById(R.id.llAnswerRoot);
		contentExplainView = findViewById(R.id.tvContentExplain);
		answerContentLayout = findViewById(R.id.llAnserContent);
		questionTopicView = findViewById(R.id.tvQuestionTopic);
		// The quiz panel is 94 percent wide: on a 1080 px screen, 1015.2 becomes 1015 px.
		answerRootLayout.getLayoutParams().width = (int)(DisplayUtil.getScreenWidth(this) * 0.94);

		questionAnswerLayout = findViewById(R.id.llQuestionAnswer);

        setPriceAnswerLayout = findViewById(R.id.llSetPriceAnswer);
        findViewById(R.id.tvSetPriceAnswer).setOnClickListener(this);

		//第一次答题
		PreferenceHelper.putString(ConfigKeys.KEY_FIRST_ANSWER, "1");
	}

	/**
	 * Binds one question. It resets the explain view, shows the topic with a 1-based number, works
	 * out the correct option, then fills and wires each row. An empty list returns early, but
	 * currentIndex must still be inside the list.
	 */
	final void showCurrentSubject(){
		if (subjectContents.size() == 0){
			return;
		}
		SubjectContent subjectContent = subjectContents.get(currentIndex);

		contentExplainView.setSelected(false);
		contentExplainView.setText(getString(R.string.kc_click_here));
		// With currentIndex 0 and contentId "X", the topic reads "1、X".
		questionTopicView.setText((currentIndex+1)+"、"+ subjectContent.contentId);

		//设置正确答案
		int correctAnswer = 3;
		// contentSource "A", "B" or "C" maps to option 0, 1 or 2; any other value keeps 3.
		// contentSource must not be null.
		if (subjectContent.contentSource.equals("A")){
			correctAnswer = 0;
		}else if (subjectContent.contentSource.equals("B")){
			correctAnswer = 1;
		}else if (subjectContent.contentSource.equals("C")){
			correctAnswer = 2;
		}

		// Every child must be an AnswerItemFrameLayout or the cast throws. Rows 0 to 3 get
		// summary, image, author and time text; any further row is only reset. Each row gets a new
		// listener, replacing the one from the previous question.
		for (int i=0;i<answerContentLayout.getChildCount();i++){
			AnswerItemFrameLayout frameLayout = (AnswerItemFrameLayout)answerContentLayout.getChildAt(i);
			frameLayout.setAnswerState(AnswerItemFrameLayout.AnswerState.Reset);//初始化

			if (i==0){
				frameLayout.setText(subjectContent.contentSummary);
			}else if (i==1){
				frameLayout.setText(subjectContent.contentImage);
			}else if (i==2){
				frameLayout.setText(subjectContent.contentAuthor);
			}else if (i==3){
				frameLayout.setText(subjectContent.contentTime);
			}
			// Stores the row index as the row's tag.
			frameLayout.setTag(i);

			frameLayout.setOnClickListener(new AnswerOptionClickListener(this, frameLayout, correctAnswer, subjectContent));
		}

		contentExplainView.setOnClickListener(new AnswerClickListener(this ,subjectContent));
	}

	final void submitAnswerState(){
		HonorIsAnswerStateModify stateModify = new HonorIsAnswerStateModify(memberId);
		// No retry settings are passed, and addRequest is used without a tag; the reply goes to
		// AnswerResponseListener or AnswerErrorListener.
		SignedStringRequest request = new SignedStringRequest(Request.Method.POST, stateModify.buildRequestUrl(),
				new AnswerResponseListener(this), new AnswerErrorListener(this), null);
		request.setBody(stateModify.toXml());
		RequestManager.getInstance().addRequest(request);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.tvFunAnswer: {
				answerRootLayout.setVisibility(View.VISIBLE);
				// The intro panel is removed from its parent rather than hidden; the null check
				// skips removal once it is already detached.
				if (beHonourLayout.getParent() != null){
					ViewGroup parent = (ViewGroup) beHonourLayout.getParent();
					parent.removeView(beHonourLayout);
				}
				showCurrentSubject();
				break;
			}
            case R.id.tvSetPriceAnswer: {
                // The static flag is set before MainFrameActivity starts; finish() then also posts
                // the refresh event.
                MainFrameActivity.hiddenBadgeFlag = true;
                MainFrameActivity.start(this, 4097, 4);
                finish();
                break;
            }
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@Override
	public void finish() {
		// Runs on every exit, including the early finish in onCreate, so a refresh is posted even
		// when no question was shown.
		super.finish();
		MessageQueue.postRefreshEventSilently();
	}

	/**
	 * Left empty so the system back key cannot leave the quiz.
	 */
	@Override
	public void onBackPressed() {
		// 屏蔽返回键
	}
}

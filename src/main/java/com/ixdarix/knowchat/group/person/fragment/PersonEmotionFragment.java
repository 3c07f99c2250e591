/*
 * Shows a person's emotion stories as wrapping rows of views, only when the profile is the current
 * member's own and PrefsCache.isFemale() is true. The flags come from the intent and the flex
 * layout is set up at start. The host then calls showEmotions, which shows either the story views
 * or an empty placeholder.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.bean.EmotionStoryBean;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.group.person.PersonEmotionView;

import java.util.ArrayList;

public class PersonEmotionFragment extends BaseFragment {
    private boolean isSelfMember;
    private boolean isLoggedIn;

    private RelativeLayout emotionRoot;
    private FlexboxLayout emotionFlexLayout;
    private LinearLayout emptyLayout;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing key_member_id extra gives false, but a null cached member id would throw here.
        isSelfMember = PrefsCache.getMemberId().equals(intent.getStringExtra("key_member_id"));
        // isLoggedIn holds the isFemale() value, and canShowEmotions needs it true alongside
        // isSelfMember.
        isLoggedIn = PrefsCache.isFemale();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_emotion_share_empty);

        emotionRoot = (RelativeLayout) view.findViewById(R.id.rl_emotion_root);
        emotionFlexLayout = (FlexboxLayout) view.findViewById(R.id.flex_emotion_share);
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        emotionRoot.setOnClickListener(new PersonEmotionClickListener(this));
    }

    @Override
    protected void initData() {
        super.initData();
        // Row direction with wrapping and start alignment lets the views flow along a row and onto
        // new lines as needed.
        emotionFlexLayout.setFlexDirection(FlexDirection.ROW);
        emotionFlexLayout.setFlexWrap(FlexWrap.WRAP);
        emotionFlexLayout.setJustifyContent(JustifyContent.FLEX_START);
    }

    private boolean canShowEmotions(){
        return isSelfMember && isLoggedIn;
    }

    public void showEmotions(ArrayList<EmotionStoryBean> datas){
        // When either flag is false, no view is touched, so the root keeps whatever visibility the
        // layout gave it.
        if(!canShowEmotions()){
            return;
        }
        emotionRoot.setVisibility(View.VISIBLE);
        // For example, null or an empty list shows emptyLayout and hides the flex layout, while
        // three items hide the placeholder and add three views.
        if (null != datas && datas.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            emotionFlexLayout.setVisibility(View.VISIBLE);
            addEmotionViews(datas);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emotionFlexLayout.setVisibility(View.GONE);
        }
    }

    private void addEmotionViews(ArrayList<EmotionStoryBean> mEmotions){
        // Clearing first keeps repeated calls from stacking views left by earlier lists.
        emotionFlexLayout.removeAllViews();
        for (int i = 0; i < mEmotions.size(); i++) {
            PersonEmotionView personEmotionView = new PersonEmotionView(getActivity());
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            personEmotionView.setLayoutParams(params);
            personEmotionView.bind(i, mEmotions.get(i));
            emotionFlexLayout.addView(personEmotionView);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_emotion;
    }
}

/*
 * Screen where the user picks mood stories. It loads the member's own stories and the public
 * stories through the presenter, shows the selected ones in one flex layout and the remaining
 * recommendations in another, and submits the selection. initData wires the title buttons, panel
 * callbacks, adapter and input filter before the first request, so the replies find those objects
 * ready. onActivityReady later attaches the overlay, input, publish and retry listeners. Views and
 * the adapter are package-visible so the separate listener classes can reach them. Presenter
 * replies arrive through the EmotionView callbacks, which switch between the content and error
 * layouts.
 */
package com.ixdarix.knowchat.group.emotion;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BaseMvpFragment;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.bean.EmotionStoryBean;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.BroadcastSender;
import com.ixdarix.knowchat.common.manager.EmotionStoryPanel;
import com.ixdarix.knowchat.common.manager.FaceCallManager;
import com.ixdarix.knowchat.common.manager.LoginReplyClassifier;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.onpack.PrivateAndCommStoryBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.SubmitStoryOnPack;
import com.ixdarix.knowchat.network.topack.PrivateAndCommStoryBrowseToPack;
import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.knowchat.view.title.ActionTitleView;

import java.util.ArrayList;

/**
 * 选择心情页面
 */

public class SelectEmotionFragment extends BaseMvpFragment implements FaceCallManager.FaceCallCallback,EmotionContract.EmotionView {

    private FrameLayout selectRoot; //选择root（数据请求加载在此层）
    private View loadingErrorView; //初始数据加载错误布局
    private View retryButton;
    private LinearLayout contentLayout;
    private ActionTitleView titleView;
    /**
     * Overlay holding the add-story panel; it is hidden by touches outside the panel and when the
     * input panel closes.
     */
    FrameLayout addStoryRoot;
    LinearLayout addStoryLayout;

    LinearLayout selectEmotionLayout;
    private TextView countText;
    EditText storyInput;
    private FlexboxLayout selectedFlex;
    private FlexboxLayout recommendFlex;

    TextView publishView;

    /**
     * Holds the selected and recommended stories and renders them into the two flex layouts. It is
     * queried for fullness, duplicate names and changes before adding or submitting.
     */
    EmotionStoryPanel emotionAdapter;

    /**
     * Reports panel open and close events, with a keyboard height, to this fragment once
     * registered. It is unregistered in onDestroyView.
     */
    private FaceCallManager storyBrowser;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_emotion;
    }

    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to providePresenter, so a subclass can override that method to supply a
        // different EmotionPresenter.
        return providePresenter();
    }

    public static SelectEmotionFragment newInstance() {
        Bundle args = new Bundle();
        SelectEmotionFragment fragment = new SelectEmotionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected EmotionPresenter providePresenter() {
        return new EmotionPresenter(this);
    }

    @Override
    protected void initViews(View fragmentRoot) {
        super.initViews(fragmentRoot);
        selectRoot = fragmentRoot.findViewById(R.id.fl_select_emotion_root);
        loadingErrorView = fragmentRoot.findViewById(R.id.layout_emotion_loading_error);
        retryButton = loadingErrorView.findViewById(R.id.tvErrorTryAgain);
        contentLayout = fragmentRoot.findViewById(R.id.ll_select_emotion_content);
        titleView=fragmentRoot.findViewById(R.id.title_emotion_story);
        addStoryRoot = fragmentRoot.findViewById(R.id.fl_add_emotion_story_root);
        addStoryLayout = fragmentRoot.findViewById(R.id.ll_add_emotion_story);
        selectEmotionLayout = fragmentRoot.findViewById(R.id.ll_select_emotion);
        countText = fragmentRoot.findViewById(R.id.tv_select_emotion_count);
        storyInput = fragmentRoot.findViewById(R.id.et_add_emotion_story);

        selectedFlex = fragmentRoot.findViewById(R.id.flex_select_emotion);
        recommendFlex = fragmentRoot.findViewById(R.id.flex_recommend_emotion);
        publishView = fragmentRoot.findViewById(R.id.tv_publish_emotion_story);
    }



    @Override
    protected void initData() {
        super.initData();
        bindTitleListeners();
        // Created here because initViews has already set selectRoot. It is registered before the
        // request so that panel events reach this fragment.
        storyBrowser = new FaceCallManager(selectRoot);
        storyBrowser.registerCallback(this);
        initEmotionAdapter();
        configureFlexLayouts();
        setupInputFilter();

        // The request runs last, once the adapter exists, because the success callback writes
        // straight into emotionAdapter.
        requestStoryList();
    }

    /** 为标题栏左右两侧按钮绑定单击事件 */
    private void bindTitleListeners() {
        titleView.setLeftClick(new ExitClickListener(this));
        titleView.setRightClick(new SubmitStoriesClickListener(this));
    }

    /** 初始化故事适配器，并设置各种监听器 */
    private void initEmotionAdapter() {
        emotionAdapter = new EmotionStoryPanel(getActivity(), selectedFlex, recommendFlex);
        emotionAdapter.setOnEmotionSelectedListener(new StoryPickListener(this));
        emotionAdapter.setOnEmotionStoryListener(new StoryLimitListener(this));
        emotionAdapter.setCustomClickListener(new ShowViewClickListener(this));
    }

    /** 配置两个 FlexboxLayout 的布局属性 */
    private void configureFlexLayouts() {
        selectedFlex.setFlexDirection(FlexDirection.ROW);
        selectedFlex.setFlexWrap(FlexWrap.WRAP);
        selectedFlex.setJustifyContent(JustifyContent.FLEX_START);

        recommendFlex.setFlexDirection(FlexDirection.ROW);
        recommendFlex.setFlexWrap(FlexWrap.WRAP);
        recommendFlex.setJustifyContent(JustifyContent.FLEX_START);
    }

    /** 为输入框设置输入过滤器 */
    private void setupInputFilter() {
        // setFilters replaces any filters already on the field, including a maxLength set in the
        // layout.
        InputFilter[] filters = new InputFilter[]{new SpaceInputFilter(this)};
        storyInput.setFilters(filters);
    }

    /**
     * 请求隐身故事(已有的隐身故事和公共心情故事)
     */
    final void requestStoryList() {
        String memberId = PrefsCache.getMemberId();
        PrivateAndCommStoryBrowseOnPack storyBrowseOnPack = new PrivateAndCommStoryBrowseOnPack(memberId);
        ((EmotionPresenter)presenter).requestBrowseStory(storyBrowseOnPack);
    }

    @Override
    public void onBrowseSucceeded(PrivateAndCommStoryBrowseToPack browseToPack) {  //隐身故事加载成功响应
        // Shows the content and hides the error layout, undoing onBrowseFailed after a retry
        // succeeds.
        contentLayout.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);
        ArrayList<EmotionStoryBean> selectedStoryList = browseToPack.getPrivateStorys();
        ArrayList<EmotionStoryBean> recommendStoryList = browseToPack.getCommonStorys();
        // setAllStories receives the public list before the selected stories are removed from that
        // same list below.
        emotionAdapter.setAllStories(recommendStoryList);
        refreshSelectedList(selectedStoryList);
        // ArrayList.removeAll matches by EmotionStoryBean.equals, so only public stories equal to
        // a private one are dropped. For example, public A,B,C with private B leaves A,C for the
        // recommend row.
        recommendStoryList.removeAll(selectedStoryList);    //去除已选的故事
        updateRecommendList(recommendStoryList);
    }

    @Override
    public void onBrowseFailed() {    //隐身故事加载失败
        contentLayout.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSubmitSucceeded() {//隐身故事提交成功
        BroadcastSender.sendClearBroadcast();
        getActivity().finish();
        AnalyticsTracker.trackMotionStorySubmission(true);
    }

    @Override
    public void onSubmitFailed(ResponseData responseData) {
        // When the reply is classified as success, the server's own return text is shown;
        // otherwise a fixed retry message appears. In both cases the submission is tracked as
        // failed.
        if (LoginReplyClassifier.isSuccess(responseData)) {
            showToastMessage(responseData.getReturnText());
        } else {
            showToastMessage("提交失败，请重新尝试");
        }
        AnalyticsTracker.trackMotionStorySubmission(false);
    }

    /**
     * 刷新（更新）已选故事集合
     */
    private void refreshSelectedList(ArrayList<EmotionStoryBean> selectedStories) {
        // The selected row is hidden when there are no stories, so addSelectedStory must show it
        // again on the first add.
        if (selectedStories.size() == 0) {
            selectEmotionLayout.setVisibility(View.GONE);
        } else {
            selectEmotionLayout.setVisibility(View.VISIBLE);
        }

        emotionAdapter.setSelectedStories(selectedStories);
        refreshCount();
    }

    /** 使用新的推荐故事集合更新 UI */
    private void updateRecommendList(ArrayList<EmotionStoryBean> recommendStories) {
        emotionAdapter.setRecommendStories(recommendStories);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        addStoryRoot.setOnTouchListener(new OutsideTouchListener(this));
        storyInput.addTextChangedListener(new SendTextWatcher(this));
        //发布
        publishView.setOnClickListener(new AddStoryClickListener(this));
        //添加心情故事
        storyInput.setOnEditorActionListener(new EditorActionListener(this));
        //点击重试
        retryButton.setOnClickListener(new RequestStoryListClickListener(this));
    }

    /**
     * Checks run in order, each showing its own toast and stopping at the first failure: an empty
     * name, more than 20 characters, a full selection, then a selected story with the same name.
     */
    private boolean validateStory(String storyName) {
        if (storyName.isEmpty()) {
            showToastMessage("请输入您想要分享的故事");
            return false;
        }
        if (storyName.length() > 20) {
            showToastMessage("不能超过20个字");
            return false;
        }
        if (emotionAdapter.isSelectedFull()) {
            showToastMessage("最多可以选择5个哦！");
            return false;
        }
        if (emotionAdapter.findSelectedStoryByName(storyName) != null) {
            showToastMessage("已添加相同内容，请勿重复添加");
            return false;
        }
        return true;
    }

    public void addStoryFromInput() {
        // All spaces and newlines are stripped, not just trimmed, before validation and storage.
        // For example, " 开心 的\n" becomes "开心的".
        String storyName = storyInput.getText().toString()
                .replaceAll(" ", "")
                .replaceAll("\n", "");

        if (!validateStory(storyName)) return;

        // A name matching a recommended story moves that existing bean out of the recommend row,
        // keeping whatever data it carries. Otherwise a new bean holds only the name.
        EmotionStoryBean storyBean = emotionAdapter.findRecommendStoryByName(storyName);
        if (storyBean != null) {
            emotionAdapter.removeRecommendStory(storyBean);
        } else {
            storyBean = new EmotionStoryBean();
            storyBean.setStoryName(storyName);
        }

        addSelectedStory(storyBean);
        // Clearing the input fires SendTextWatcher with empty text, which animates the publish
        // button away.
        storyInput.setText("");
        KeyboardUtils.hideSoftInput(storyInput);
    }

    public void submitStories() {
        // When the adapter reports no change, the screen just closes without sending a request.
        if (emotionAdapter.hasSelectionChanged()) {
            SubmitStoryOnPack submitStoryOnPack = new SubmitStoryOnPack();
            String memberId = PreferenceHelper.getSecureString(ConfigKeys.MEMBER_ID);
            submitStoryOnPack.setMemberID(memberId);
            submitStoryOnPack.setPrivateStorys(emotionAdapter.getSelectedStories());
            ((EmotionPresenter)presenter).requestSubmitStory(submitStoryOnPack);
        } else {
            getActivity().finish();
        }
    }

    /**
     * 添加一个心情
     *
     * @param storyBean 心情故事
     */
    public void addSelectedStory(EmotionStoryBean storyBean) {
        // Checked before adding, so the row becomes visible when the first story goes in after
        // refreshSelectedList hid it.
        if (emotionAdapter.isSelectedEmpty()) {
            selectEmotionLayout.setVisibility(View.VISIBLE);
        }
        emotionAdapter.addSelectedStory(storyBean);
        refreshCount();
    }

    /**
     * 更新选中数量
     */
    final void refreshCount() {
        int currentCount = emotionAdapter.getSelectedCount();
        // Shows the count over a fixed 5; for example, three selected stories give "3/5".
        countText.setText(String.format("%d/5", currentCount));
    }

    @Override
    public void onPanelClosed() {
        // Closing the input panel also hides the add-story overlay if it is showing.
        if (addStoryRoot.getVisibility() == View.VISIBLE)
            addStoryRoot.setVisibility(View.GONE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard covers a view destroyed before initData created the manager. Unregistering
        // stops callbacks into the destroyed views.
        if(storyBrowser!=null){
            storyBrowser.unregisterCallback(this);
        }
    }


    @Override
    public void onPanelOpened(int keyboardHeight) {
    }


}

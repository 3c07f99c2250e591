/*
 * Lets the logged-in member pick service abilities shown as selectable tags, save the selection,
 * and suggest a new ability name. onCreate reads the member id from PrefsCache, then initViews
 * shows the loading view and requests the member's current abilities. Every request here follows
 * one pattern: a SignedStringRequest with an XML body, tagged with this activity, whose response
 * and error go to listener objects that receive this activity. The package-visible methods such as
 * addAbilityItems, loadAllServiceAbilities and showMessage can be reached by those objects in the
 * same package. initialAbilities, selectedAbilities and selectedCount are the state shared by tag
 * building and saving.
 */
package com.ixdarix.knowchat.activity.person;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.ServiceAbility;
import com.ixdarix.knowchat.entity.ServiceAbilityBrowseRequest;
import com.ixdarix.knowchat.entity.ServiceAbilityModifyRequest;
import com.ixdarix.knowchat.entity.ServiceAbilityNameConfigRequest;
import com.ixdarix.knowchat.entity.ServiceAbilityNameFeedbackRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.FlowLayout;
import com.ixdarix.knowchat.view.LoadingFishFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PersonEditServiceAbilityActivity extends BaseActivity {

    // 当前链接服务上下文
    Context context;

    /**
     * Set in onCreate and used by addAbilityItems and SubmitInputDialog, so neither may run before
     * onCreate.
     */
    private LayoutInflater inflater;

    // 当前用户Id
    private String userId;

    // 自定义布局
    LoadingFishFrameLayout progressView;
    private FlowLayout selectFlowLayout;//服务能力容器
    LinearLayout submitLayout;//建议提交按钮
    TextView saveButton;//保存按钮
    /**
     * One shared params object is passed to every addView call, so all tags get the same right and
     * top margins.
     */
    private ViewGroup.MarginLayoutParams itemLayoutParams;//服务能力项布局参数

    int selectedCount = 0;//已选服务能力数量
    ArrayList<ServiceAbility> selectedAbilities = new ArrayList<ServiceAbility>();//已选服务能力列表
    /**
     * addAbilityItems matches each tag against this list by serviceAbilityId, so it must be filled
     * before the tags are built for any tag to start selected.
     */
    ArrayList<ServiceAbility> initialAbilities = new ArrayList<ServiceAbility>();//后台获得已选服务能力列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.person_edit_serviceability_activity);
        inflater = LayoutInflater.from(context);
        // This member id goes into every request the screen builds.
        userId = PrefsCache.getMemberId();

        StatusBarUtil.setStatusBarStyle(this, findView(R.id.statusbar), "black");
        initViews();
    }

    /**
     * 初始化界面组件
     */
    private void initViews() {
        progressView = (LoadingFishFrameLayout) findViewById(R.id.flPersonEditServiceProgress);
        selectFlowLayout = (FlowLayout) findViewById(R.id.flPersonAddServiceSelect);
        ImageView backButton = (ImageView) findViewById(R.id.ivPersonAddServiceAbilityBack);
        saveButton = (TextView) findViewById(R.id.tvPersonAddServiceAbilitySave);
        submitLayout = (LinearLayout) findViewById(R.id.llPersonAddServiceAbilitySubmit);

        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        submitLayout.setOnClickListener(this);

        itemLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.rightMargin = DisplayUtil.dipToPx(context, 15);
        itemLayoutParams.topMargin = DisplayUtil.dipToPx(context, 20);
        // The loading view is only ever shown in this class; any hiding happens outside it.
        progressView.setVisibility(View.VISIBLE);
        loadMyServiceAbilities(); //加载我的服务能力
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPersonAddServiceAbilityBack:
                finish();
                break;
            case R.id.llPersonAddServiceAbilitySubmit:
                // The dialog shows itself from its constructor, so the instance is not kept.
                new SubmitInputDialog(context);
                break;
            case R.id.tvPersonAddServiceAbilitySave:
                progressView.setVisibility(View.VISIBLE);
                progressView.setText("正在修改");
                // Sends the live selectedAbilities list, the same instance addAbilityItems fills,
                // not a snapshot.
                submitServiceAbilities(selectedAbilities);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 提交能力列表
     *
     * @param selectedList 能力列表
     */
    private void submitServiceAbilities(ArrayList<ServiceAbility> selectedList) {
        // The whole selection is sent, an empty list included, and the success listener receives
        // the same list object.
        ServiceAbilityModifyRequest modifyRequest = new ServiceAbilityModifyRequest(userId, selectedList);
        SignedStringRequest request = new SignedStringRequest(1, modifyRequest.buildUrl(),
                new ServiceAbilitySaveListener(this, selectedList),
                new TagSaveErrorListener(this),
                new RetryParams(10000, 1, 0f));
        request.setBody(modifyRequest.toXml());
        // Tagging with the activity lets onDestroy cancel this request together with every other
        // request from the screen.
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 显示两行信息弹窗
     *
     * @param title   标题
     * @param message 信息
     */
    final void showTwoLineMessage(String title, String message) {
        CommonDialogBuilder builder = new CommonDialogBuilder(context);
        // Back presses and outside touches are disabled, so the single button is the only way out;
        // its listener gets the builder along with the activity.
        builder.create().setTitleText(title).setMessage(message)
                .setCancelable(false).setCanceledOnTouchOutside(false)
                .setSingleButton("我知道了", new ServiceAbilityClickListener(this, builder)).show();
    }

    @Override
    protected void onDestroy() {
        // Cancels every request tagged with this activity before the superclass teardown runs.
        RequestManager.getInstance().cancelRequests(this);
        super.onDestroy();
    }

    /**
     * 获取当前登录用户服务能力
     */
    private void loadMyServiceAbilities() {
        ServiceAbilityBrowseRequest browseRequest = new ServiceAbilityBrowseRequest(userId);
        SignedStringRequest request = new SignedStringRequest(1, browseRequest.buildUrl(),
                new ServiceAbilityResponseListener(this), new ServiceAbilityErrorListener(this),
                new RetryParams(10000, 1, 0f));
        request.setBody(browseRequest.toXml());
        RequestManager.getInstance().addRequestWithTag(request, this);

    }

    /**
     * 显示普通信息弹窗
     *
     * @param message 信息
     */
    final void showMessage(String message) {
        CommonDialogBuilder builder = new CommonDialogBuilder(context);
        // Same non-cancelable single-button dialog as showTwoLineMessage but without a title and
        // with a different button listener.
        builder.create().setMessage(message).setCancelable(false).setCanceledOnTouchOutside(false)
                .setSingleButton("我知道了", new ServiceAbilityCloseClickListener(this, builder)).show();
    }

    /**
     * 根据能力列表添加能力项视图
     *
     * @param abilityList 能力列表
     */
    final void addAbilityItems(final List<ServiceAbility> abilityList) {
        // Each ability becomes an inflated tag appended to the flow layout in list order. With
        // initialAbilities ids {A, C} and abilityList [A, B, C], tags A and C start selected,
        // selectedCount becomes 2 and selectedAbilities gets [A, C]; neither is reset here, so
        // another call adds to the current values.
        for (int i = 0; i < abilityList.size(); i++) {
            final ServiceAbility ability = abilityList.get(i);

            FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.person_edit_serviceability_item, null);
            TextView tv = (TextView) layout.findViewById(R.id.tvPersonAddServiceAbilityItemtext);
            final ImageView iv = (ImageView) layout.findViewById(R.id.ivPersonAddServiceAbilityItemSelected);

            tv.setText(ability.serviceAbilityName);
            // Stops at the first id match, and each earlier non-match has already set the tag
            // unselected. When initialAbilities is empty the loop body never runs and the tag
            // keeps the state its layout inflates with.
            for (ServiceAbility selectAbility : initialAbilities) {
                if (selectAbility.serviceAbilityId.equals(ability.serviceAbilityId)) {
                    selectedCount++;
                    layout.setSelected(true);
                    iv.setVisibility(View.VISIBLE);
                    // Stores the object from abilityList, not the matching entry from
                    // initialAbilities.
                    selectedAbilities.add(ability);
                    break;
                } else {
                    layout.setSelected(false);
                    iv.setVisibility(View.GONE);
                }
            }

            selectFlowLayout.addView(layout, itemLayoutParams);
            layout.setOnClickListener(new ServiceAbilityTagClickListener(this, layout, iv, ability));
        }
    }

    /**
     * 加载所有服务能力名称配置
     */
    final void loadAllServiceAbilities() {
        ServiceAbilityNameConfigRequest nameConfigRequest = new ServiceAbilityNameConfigRequest(userId);
        SignedStringRequest request = new SignedStringRequest(1, nameConfigRequest.buildUrl(),
                new ServiceAbilityListResponseListener(this), new ServiceAbilityListErrorListener(this),
                new RetryParams(10000, 1, 0f));
        // This entity builds its body with buildXml, while the browse and modify entities use
        // toXml.
        request.setBody(nameConfigRequest.buildXml());
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 提交自定义能力名称
     *
     * @param serviceAbilityName 服务能力名称
     */
    final void submitCustomAbility(String serviceAbilityName) {
        ServiceAbilityNameFeedbackRequest feedbackRequest = new ServiceAbilityNameFeedbackRequest(userId, serviceAbilityName);
        SignedStringRequest request = new SignedStringRequest(1, feedbackRequest.buildUrl(),
                new ChatAbilitySubmitListener(this), new ChatAbilityErrorListener(this),
                new RetryParams(10000, 1, 0f));
        request.setBody(feedbackRequest.buildXml());
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 服务能力提交对话框
     */
    public class SubmitInputDialog extends Dialog {
        /**
         * A non-static inner class: it uses the activity's inflater and hands the outer activity
         * to its confirm listener, so it needs a live activity instance.
         */
        EditText inputEditText;

        public SubmitInputDialog(Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            View rootView = inflater.inflate(R.layout.person_edit_service_submit_input_layout, null);
            inputEditText = (EditText) rootView.findViewById(R.id.etPersonEditServiceInput);
            TextView submitButton = (TextView) rootView.findViewById(R.id.tvPersonEditServiceSubmit);

            setCancelable(true);
            setCanceledOnTouchOutside(true);
            setContentView(rootView);

            Window dialogWindow = getWindow();
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); //铺满宽度
            // Bottom-anchored and transparent so the layout's own background shows; ADJUST_PAN
            // pans the window instead of resizing it when the keyboard opens.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            submitButton.setOnClickListener(new AbilityConfirmClickListener(this, PersonEditServiceAbilityActivity.this));
            // show runs first so the edit text sits in a visible window when the keyboard is
            // requested.
            show();
            KeyboardUtils.showSoftInput(inputEditText);
        }

        @Override
        public void dismiss() {
            // Hides the keyboard while the input view is still attached, before the dialog window
            // is removed.
            KeyboardUtils.hideSoftInput(inputEditText);
            super.dismiss();
        }
    }
}

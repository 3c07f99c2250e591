/*
 * Collects a phone number for the next step. handleIntent may prefill the number from the
 * launching intent, and initViews finds the input and the next button. initData limits what can be
 * typed, excludes the clear icon from the activity's touch handling, and places any prefilled text
 * with the cursor at its end. onActivityReady then attaches the click handler that validates the
 * number and moves on. Both helper classes in this package read inputView directly, which is why
 * it is package-visible.
 */
package com.ixdarix.knowchat.group.phone.input;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.base.BasicActivity;
import com.ixdarix.knowchat.common.manager.PhoneNumberHelper;
import com.ixdarix.knowchat.view.CommonEditView;

public class InputPhoneFragment extends BaseFragment {

    private String phoneNumber;

    CommonEditView inputView;
    private TextView nextButton;

    public static InputPhoneFragment newInstance() {
        Bundle args = new Bundle();
        InputPhoneFragment fragment = new InputPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The extra key is PhoneNumberHelper.DEFAULT_REGION; when it is absent the field stays
        // null and initData leaves the input empty.
        phoneNumber = intent.getStringExtra(PhoneNumberHelper.DEFAULT_REGION);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        inputView = (CommonEditView) rootView.findViewById(R.id.et_input_phone);
        nextButton = (TextView) rootView.findViewById(R.id.tv_next_btn);
    }

    @Override
    protected void initData() {
        super.initData();
        configInputFilter();

        BasicActivity activity = (BasicActivity) getActivity();
        activity.setExcludedViews(inputView.getIvClose());

        if (phoneNumber != null) {
            inputView.getEtInput().setText(phoneNumber);
            // Moving the cursor to the end lets the user keep typing after the prefilled digits.
            inputView.getEtInput().setSelection(inputView.getEtInput().getText().length());
        }
    }

    /**
     * 配置电话号码的输入约束
     */
    private void configInputFilter() {
        EditText inputText = inputView.getEtInput();
        inputText.setInputType(InputType.TYPE_CLASS_PHONE);
        // Filters run in order: first the cap of 11 characters, then LeadingZeroFilter dropping a
        // single 0 typed at position 0.
        inputText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(11), new LeadingZeroFilter(this)});
        inputText.setKeyListener(DigitsKeyListener.getInstance(getString(R.string.kc_phone_digits)));
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        nextButton.setOnClickListener(new PhoneNextClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_input_phone;
    }
}

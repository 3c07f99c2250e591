/*
 * Phone-number entry screen of the login flow. It moves the title below the status bar, prefills
 * the last saved phone number, shows the soft keyboard on resume and hides it on pause. Listeners
 * attached in onActivityReady hold this fragment and work with its package-private input and clear
 * button; the clear button starts visible only when a saved number was restored.
 */
package com.ixdarix.knowchat.group.login.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.common.manager.ViewAnimator;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 手机号登录界面
 */
public class MainLoginFragment extends BaseFragment {
    private ImageView background;
    private RelativeLayout titleLayout;
    /**
     * Package-private, so the listener classes built in onActivityReady, which receive this
     * fragment, can reach these views.
     */
    EditText phoneInput;
    ImageView clearPhoneButton;
    private TextView loginButton;
    private TextView passwordLoginButton;
    private ImageView codeBack;

    public static MainLoginFragment newInstance() {
        Bundle args = new Bundle();
        MainLoginFragment fragment = new MainLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean useBroadcastManager() {
        return true;
    }

    @Override
    protected void initParams() {
        super.initParams();
        showToast(BroadcastActions.ACTION_DRIVING_LOGIN_SUCCESS);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_login;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        background = rootView.findViewById(R.id.iv_fast_login_bg);
        ViewAnimator.breathe(background, 8000L);
        titleLayout = rootView.findViewById(R.id.rl_title_layout);
        phoneInput = rootView.findViewById(R.id.et_input_phone);
        clearPhoneButton = rootView.findViewById(R.id.iv_input_phone_close);
        loginButton = rootView.findViewById(R.id.tv_next_btn);
        passwordLoginButton = rootView.findViewById(R.id.tv_password_login);
        codeBack = rootView.findViewById(R.id.iv_code_back);
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after initViews has found titleLayout and phoneInput, which both helpers
        // dereference.
        adjustTitleMargin();
        restoreSavedPhone();
    }

    /**
     * 满足系统版本条件时，调整title的顶部外边距，使之符合沉浸式状态栏
     */
    private void adjustTitleMargin() {
        // The top margin is set to the status bar height in pixels, for example 72 px, and left,
        // right and bottom margins are reset to 0; below Lollipop the layout is left as it is.
        if (AndroidVersion.isAtLeastL()) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeightPx(getActivity());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
            params.setMargins(0, statusBarHeight, 0, 0);
        }
    }

    /**
     * The cursor goes to the end so typing continues after the restored number. With nothing
     * saved, the clear button is INVISIBLE, which keeps its layout space.
     */
    private void restoreSavedPhone() {
        //恢复以前手机号
        String phone = PreferenceHelper.getSecureString(ConfigKeys.PHONE_NUM);
        if (StringUtils.isNotEmpty(phone)) {
            phoneInput.setText(phone);
            phoneInput.setSelection(phone.length());
            clearPhoneButton.setVisibility(View.VISIBLE);
        } else {
            clearPhoneButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Focuses the field first so the input method targets it; toggleSoftInput switches the
     * keyboard's current state rather than only showing it.
     */
    public static void showKeyboard(EditText editText) {
        InputMethodManager imm =
                (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.requestFocus();
        imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause hiding the keyboard, so it follows the fragment into and out of the
        // foreground.
        showKeyboard(phoneInput);
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(phoneInput);
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        clearPhoneButton.setOnClickListener(new ClearInputClickListener(this));
        phoneInput.addTextChangedListener(new ClearVisibilityWatcher(this));
        passwordLoginButton.setOnClickListener(new PasswordLoginClickListener(this));
        loginButton.setOnClickListener(new GetSmsCodeClickListener(this));
        codeBack.setOnClickListener(new FastLoginClickListener(this));
    }
}

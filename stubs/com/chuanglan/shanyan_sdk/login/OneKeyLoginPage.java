// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk, sign-in, not served): the login page, built in
// code from the page config: the app's custom views and loading view, the agreement row and the sign-in button.
package com.chuanglan.shanyan_sdk.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class OneKeyLoginPage extends Activity {
    private static ShanYanUIConfig config;
    private static ActionListener actionListener;
    private static OpenLoginAuthListener openListener;
    private static OneKeyLoginListener loginListener;
    private static boolean finishOnLogin;
    private static String token;
    private static WeakReference<OneKeyLoginPage> shown = new WeakReference<>(null);

    private CheckBox agreement;

    /**
     * Opens the page for one login: the page listener hears 1000 when it shows; the login listener hears 1000 with
     * {"token":...} when the user signs in with the agreement ticked, or 1011 when the user goes back.
     */
    public static void open(Context context, ShanYanUIConfig look, boolean finish, OpenLoginAuthListener onOpen, OneKeyLoginListener onLogin, String loginToken) {
        config = look != null ? look : new ShanYanUIConfig.Builder().build();
        finishOnLogin = finish;
        openListener = onOpen;
        loginListener = onLogin;
        token = loginToken;
        context.startActivity(new Intent(context, OneKeyLoginPage.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Told when the agreement box changes: type 2, code 1 ticked or 0 not. */
    public static void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public static void close() {
        if (shown.get() != null) {
            shown.get().finish();
        }
    }

    public static void setLoadingVisibility(boolean visible) {
        if (config != null && config.values.loadingView != null) {
            config.values.loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shown = new WeakReference<>(this);
        final ShanYanUIConfig.Values look = config.values;
        RelativeLayout page = new RelativeLayout(this);
        page.setBackground(look.background);

        Button signIn = new Button(this);
        signIn.setId(android.R.id.button1);
        signIn.setText(look.loginButtonText);
        signIn.setTextSize(look.loginButtonTextSize);
        signIn.setBackground(look.loginButtonBackground);
        RelativeLayout.LayoutParams signInPlace = new RelativeLayout.LayoutParams(dp(look.loginButtonWidth), dp(look.loginButtonHeight));
        signInPlace.addRule(RelativeLayout.CENTER_HORIZONTAL);
        signInPlace.topMargin = dp(look.loginButtonOffsetY);
        page.addView(signIn, signInPlace);

        LinearLayout agreementRow = new LinearLayout(this);
        agreementRow.setGravity(Gravity.CENTER_VERTICAL);
        agreement = new CheckBox(this);
        agreement.setId(android.R.id.checkbox);
        agreement.setChecked(look.privacyChecked);
        TextView clauses = new TextView(this);
        clauses.setText("同意《" + look.privacyOneName + "》和《" + look.privacyTwoName + "》");
        clauses.setTextColor(look.privacyBaseColor);
        clauses.setTextSize(look.privacyTextSize);
        agreementRow.addView(agreement);
        agreementRow.addView(clauses);
        RelativeLayout.LayoutParams agreementPlace = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        agreementPlace.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        agreementPlace.addRule(RelativeLayout.CENTER_HORIZONTAL);
        agreementPlace.bottomMargin = dp(look.privacyOffsetBottomY);
        page.addView(agreementRow, agreementPlace);

        // the app's views keep the layout params it gave them
        for (ShanYanUIConfig.CustomView custom : look.customViews) {
            page.addView(detached(custom.view));
        }
        if (look.loadingView != null) {
            look.loadingView.setVisibility(View.GONE);
            page.addView(detached(look.loadingView));
        }
        setContentView(page);

        agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton box, boolean checked) {
                if (actionListener != null) {
                    actionListener.ActionListner(2, checked ? 1 : 0, checked ? "选中协议" : "取消选中协议");
                }
            }
        });
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn(look);
            }
        });
        openListener.getOpenLoginAuthStatus(1000, OneKeyLoginManager.result(1000, "授权页拉起成功"));
    }

    private void signIn(ShanYanUIConfig.Values look) {
        if (!agreement.isChecked()) {
            Toast.makeText(this, "请勾选协议", Toast.LENGTH_SHORT).show();
            return;
        }
        if (look.loadingView != null) {
            look.loadingView.setVisibility(View.VISIBLE);
        }
        JSONObject answer = new JSONObject();
        try {
            answer.put("token", token);
        } catch (Exception e) {
            // org.json only throws for non-finite numbers
        }
        loginListener.getOneKeyLoginStatus(1000, answer.toString());
        if (finishOnLogin) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        loginListener.getOneKeyLoginStatus(1011, OneKeyLoginManager.result(1011, "用户取消登录"));
        finish();
    }

    private static View detached(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}

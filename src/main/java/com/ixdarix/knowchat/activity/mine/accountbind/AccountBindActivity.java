/*
 * Shows which phone number, QQ and WeChat accounts are bound to the current member, and lets the
 * user bind or change each one or close the account. onCreate wires the views, makes the activity
 * the click listener and registers a local broadcast receiver before requestBindInfo sends the
 * signed browse request. The bindInfo field holds the current data, and the phone and third-party
 * actions do nothing while it is null. A QQ or WeChat tap runs a third-party login whose result,
 * through onAuthSuccess, decides between a "Bind" and a "ChangeBind" request in bindThirdParty.
 * onDestroy cancels the tagged browse request, unregisters the receiver and releases the share
 * API.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.activity.guard.SocialLoginHelper;
import com.ixdarix.knowchat.common.manager.PhoneNumberHelper;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.AccountBind;
import com.ixdarix.knowchat.entity.AccountBindChangeBind;
import com.ixdarix.knowchat.entity.AccountBindInfo;
import com.ixdarix.knowchat.network.onpack.PersonAccountancellationOnPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.dialog.CloseAccountDialog;

import java.util.Map;

/**
 * 账号绑定页面
 * <p>
 * 1、获取绑定信息
 * 2、绑定或更改手机
 * 3、绑定或更改三方信息
 * 4、注销账号
 */
public class AccountBindActivity extends BaseActivity {

    private ImageView backButton;
    private TextView closeAccountButton;

    private TextView phoneNumberView, phoneBindButton;
    private TextView qqNicknameView, qqBindButton;
    private TextView wechatNicknameView, wechatBindButton;

    /**
     * Member id read from PrefsCache in onCreate; every request built on this page carries it.
     */
    private String accountId;

    /**
     * Loading overlay, made visible whenever bind data or a bind request is pending.
     */
    FrameLayout progressRing;

    /**
     * 当前的数据
     */
    AccountBindInfo bindInfo;
    CloseAccountDialog progressDialog;

    /**
     * 三方登录辅助类
     */
    private UMShareAPI shareApi;
    /**
     * Rebuilt on each QQ or WeChat tap around the UMShareAPI instance of that tap.
     */
    private SocialLoginHelper thirdPartyAuthHelper;

    Context context;
    private LinearLayout statusBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_setup_accountbind_activity);

        context = this;
        // Must be set before requestBindInfo, because the AccountBind request object is built from
        // it.
        accountId = PrefsCache.getMemberId();

        closeAccountButton = findViewById(R.id.tv_close_account);
        progressRing = findViewById(R.id.vgAccountBindProgressRing);


        backButton = (ImageView) findViewById(R.id.ivAccountBindBack);

        phoneNumberView = (TextView) findViewById(R.id.tvAccountBindPhoneNumber);
        phoneBindButton = (TextView) findViewById(R.id.tvAccountBindPhoneBind);

        qqNicknameView = (TextView) findViewById(R.id.tvAccountBindQQNickame);
        qqBindButton = (TextView) findViewById(R.id.tvAccountBindQQBind);

        wechatNicknameView = (TextView) findViewById(R.id.tvAccountBindWeiXinNickname);
        wechatBindButton = (TextView) findViewById(R.id.tvAccountBindWeiXinBind);
        statusBar = findViewById(R.id.statusbar);

        // 修改状态栏颜色
        StatusBarUtil.setStatusBarStyle(this, statusBar, "black");

        // Every button shares this activity as listener; onClick tells them apart by comparing the
        // view with these fields.
        backButton.setOnClickListener(this);
        phoneBindButton.setOnClickListener(this);
        qqBindButton.setOnClickListener(this);
        wechatBindButton.setOnClickListener(this);
        closeAccountButton.setOnClickListener(this);

        // Registered before any bind page can be opened, so a phone bind finished on another page
        // still updates this page's phone row.
        registerBindReceiver();

        // Gets account bind data.
        requestBindInfo();
    }

    /**
     * Requests user's bind information.
     */
    private void requestBindInfo() {
        progressRing.setVisibility(View.VISIBLE);

        AccountBind accountBind = new AccountBind(accountId);

        // Success goes to AccountBindResponseListener and failure to ValidateErrorListener; both
        // get this activity and the same AccountBind.
        SignedStringRequest request = new SignedStringRequest(1,
                accountBind.getBrowseUrl(),
                new AccountBindResponseListener(this, accountBind),
                new ValidateErrorListener(this, accountBind),
                null);
        request.setBody(accountBind.buildBrowseXml());
        // Tagged with this activity so that cancelRequests(this) in onDestroy drops it if the page
        // closes before the reply arrives.
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * Shows bind information to user.
     *
     * @param noUpdate       true, also stores the values in the current bind info; false, just shows them.
     * @param bindType       The type of bind account.
     * @param bindIdentifier The account's id.
     * @param nickname       The nickname of the account.
     */
    final void showBindInfo(boolean noUpdate, String bindType, String bindIdentifier, String nickname) {
        // bindType picks the row to refresh; any value other than "PhoneNumber", "QQ" or "WeChat"
        // changes nothing. Despite its name, noUpdate true is the case that writes into bindInfo,
        // and only when bindInfo already exists.
        if ("PhoneNumber".equals(bindType)) {
            if (noUpdate && bindInfo != null) {
                bindInfo.phoneNumber = bindIdentifier;
            }

            // The row shows the number with the country code removed and then masked, while the
            // raw identifier decides the button label.
            String phoneNumber = StringUtils.maskPhoneNumber(PhoneNumberHelper.removeCountryCode(bindIdentifier));
            phoneNumberView.setText(phoneNumber);
            updateBindButton(bindIdentifier, phoneBindButton);

        } else if ("QQ".equals(bindType)) {

            if (noUpdate && bindInfo != null) {
                bindInfo.qq = bindIdentifier;
                bindInfo.qqNickName = nickname;
            }

            qqNicknameView.setText(nickname);
            updateBindButton(bindIdentifier, qqBindButton);

        } else if ("WeChat".equals(bindType)) {

            if (noUpdate && bindInfo != null) {
                bindInfo.weChat = bindIdentifier;
                bindInfo.weChatNickName = nickname;
            }

            wechatNicknameView.setText(nickname);
            updateBindButton(bindIdentifier, wechatBindButton);
        }
    }

    /**
     * A blank identifier shows the "to bind" label and any other value shows "change"; the button
     * is enabled in both cases.
     */
    private void updateBindButton(String bindNumber, TextView changeButton) {
        if (StringUtils.isBlank(bindNumber)) {
            changeButton.setText(R.string.kc_to_bind);
        } else {
            changeButton.setText(R.string.kc_change);
        }
        changeButton.setEnabled(true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        } else if (view == phoneBindButton) {
            // onPhoneBindClick runs synchronously, so the button is enabled again before onClick
            // returns.
            phoneBindButton.setEnabled(false);
            onPhoneBindClick();
            phoneBindButton.setEnabled(true);
        } else if (view == qqBindButton) {
            authorizeThirdParty(SHARE_MEDIA.QQ);
        } else if (view == wechatBindButton) {
            authorizeThirdParty(SHARE_MEDIA.WEIXIN);
        } else if (view == closeAccountButton) {
            //注销账号
            showCloseAccountDialog();
        }
        // Runs for every branch, so each click is reported to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showCloseAccountDialog() {
        // Cancel is handled by AccountBindClickListener and confirm by NicknameClickListener; both
        // get this activity.
        new CommonDialogBuilder(context)
                .create()
                .setTitleText("注销账号")
                .setMessageRes(R.string.kc_close_account_hint)
                .setNegativeButtonRes(R.string.kc_cancel, new AccountBindClickListener(this))
                .setPositiveButtonRes(R.string.kc_confirm, new NicknameClickListener(this))
                .show();
    }

    /**
     * Requests to close current account.
     */
    final void requestCloseAccount(String accountNumber) {
        // This request has no tag, so leaving the page does not cancel it through
        // cancelRequests(this).
        PersonAccountancellationOnPack personAccountancellationOnPack = new PersonAccountancellationOnPack(accountId, accountNumber);
        final DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(1,
                personAccountancellationOnPack.getPersonAccountancellationUrl(),
                new AccountCancellationListener(this),
                new AccountBindErrorListener(this));
        request.setBody(personAccountancellationOnPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    private void onPhoneBindClick() {
        // Before the bind data has loaded, a tap does nothing.
        if (bindInfo == null) {
            return;
        }

        // With no number bound, the bind page opens; otherwise the stored number is split for the
        // password check that comes before a change.
        if (StringUtils.isBlank(bindInfo.phoneNumber)) {
            Intent phoneBindIntent = new Intent(this.context, PhoneBindActivity.class);
            phoneBindIntent.putExtra(AuthCodeActivity.EXTRA_FROM_PAGE, "Bind");
            startActivity(phoneBindIntent);
        } else {
            try {
                // Stored as "(+countryCode)number"
                int index = bindInfo.phoneNumber.indexOf(")");
                // For "(+1)5550100" the ")" is at index 3, so the country code is substring(2, 3)
                // = "1" and the number is everything after index 3, "5550100".
                String countryCode = bindInfo.phoneNumber.substring(2, index);
                String strPhoneNumber = bindInfo.phoneNumber.substring(index + 1, bindInfo.phoneNumber.length());
                Intent authProfileIntent = new Intent(this, PhoneChangeVerifyPasswordActivity.class);
                authProfileIntent.putExtra(ConfigKeys.COUNTRY_CODE, countryCode);
                authProfileIntent.putExtra(ConfigKeys.PHONE_NUM, strPhoneNumber);
                startActivity(authProfileIntent);
            } catch (Exception e) {
                // Do nothing
            }
        }
    }

    private void authorizeThirdParty(SHARE_MEDIA shareMedia) {
        // Kept in a field so onActivityResult can forward login results to it and onDestroy can
        // release it.
        shareApi = UMShareAPI.get(AccountBindActivity.this);
        thirdPartyAuthHelper = new SocialLoginHelper(AccountBindActivity.this, shareApi, new AuthCallback(this));
        thirdPartyAuthHelper.login(shareMedia);
    }

    /**
     * Third party authorize got.
     *
     * @param id          The id of this three party.
     * @param unionid     The union id of the three party.
     * @param loginMethod The type of this three party.(QQ, WeChat)
     * @param data        The authorization data.
     */
    final void onAuthSuccess(String id, String unionid, String loginMethod, Map<String, String> data) {
        // The ring is hidden again on every branch that sends no request.
        progressRing.setVisibility(View.VISIBLE);
        if (bindInfo == null) {
            progressRing.setVisibility(View.GONE);
            return;
        }

        // A blank stored id leads to "Bind", the same id only shows the already-bound toast, and a
        // different id leads to "ChangeBind". The WeChat branch below follows the same rule.
        if ("QQ".equals(loginMethod)) {
            if (StringUtils.isBlank(bindInfo.qq)) {
                bindThirdParty("Bind", loginMethod, id, unionid, SocialLoginHelper.getUserName(loginMethod, data));
            } else if (id.equals(bindInfo.qq)) {
                ToastUtils.showToast(context, R.string.kc_account_bound);
                progressRing.setVisibility(View.GONE);
            } else {
                bindThirdParty("ChangeBind", loginMethod, id, unionid, SocialLoginHelper.getUserName(loginMethod, data));
            }

        } else if ("WeChat".equals(loginMethod)) {
            if (StringUtils.isBlank(bindInfo.weChat)) {
                bindThirdParty("Bind", loginMethod, id, unionid, SocialLoginHelper.getUserName(loginMethod, data));
            } else if (id.equals(bindInfo.weChat)) {
                ToastUtils.showToast(context, R.string.kc_account_bound);
                progressRing.setVisibility(View.GONE);
            } else {
                bindThirdParty("ChangeBind", loginMethod, id, unionid, SocialLoginHelper.getUserName(loginMethod, data));
            }

        } else {
            // A login method other than QQ or WeChat only hides the ring.
            progressRing.setVisibility(View.GONE);
        }

    }

    /**
     * Sends request for bind weChat or qq.
     *
     * @param bindType       The bind type. Bind or ChangeBind
     * @param bindKind       The bind account's type. WeChat or QQ
     * @param bindIdentifier The account id.
     * @param matchKey       The match key.
     * @param nickname       The account's nickname.
     */
    private void bindThirdParty(String bindType, String bindKind, String bindIdentifier, String matchKey, String nickname) {
        progressRing.setVisibility(View.VISIBLE);

        // A missing nickname stops the bind before any request is sent.
        if (StringUtils.isBlank(nickname)) {
            ToastUtils.showToastText(this, "授权账号昵称信息缺失");
            progressRing.setVisibility(View.GONE);
            return;
        }

        // The third party's union id is sent as the match key.
        AccountBindChangeBind accountBindChangeBind = new AccountBindChangeBind(accountId, bindType, bindKind, bindIdentifier, matchKey, nickname);
        SignedStringRequest request = new SignedStringRequest(1,
                accountBindChangeBind.buildUrl(),
                new BindResponseListener(this, accountBindChangeBind),
                new BindErrorListener(this, accountBindChangeBind),
                null);
        request.setBody(accountBindChangeBind.toXml());
        // Unlike the browse request, this one is added without a tag.
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * Refreshes user's phone number in cache.
     *
     * @param oldPhoneNumber Old phone number.
     * @param newPhoneNumber New phone number.
     */
    final void updateCachedPhone(String oldPhoneNumber, String newPhoneNumber) {
        // Both numbers must be present, and caching must not be disabled by
        // DISABLE_PHONE_CACHE_KEY.
        if (StringUtils.isBlank(oldPhoneNumber) || StringUtils.isBlank(newPhoneNumber)) {
            return;
        }

        if (EncryptedPrefs.getBoolean(ConfigKeys.DISABLE_PHONE_CACHE_KEY)) {
            return;
        }

        String cachedPhoneNumber = EncryptedPrefs.getString(ConfigKeys.PHONE_NUM);

        // The cache is replaced only when it still holds the old number, so a different cached
        // number is left alone.
        if (oldPhoneNumber.equals(cachedPhoneNumber)) {
            EncryptedPrefs.putSecureString(ConfigKeys.PHONE_NUM, newPhoneNumber);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // shareApi stays null until the first QQ or WeChat tap; before that there is no login
        // result to forward.
        if (shareApi != null) {
            shareApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void registerBindReceiver() {
        // LocalBroadcastManager delivers only within this app's process.
        IntentFilter intentFilter = new IntentFilter(BroadcastActions.KC_ACCOUNT_BIND);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(bindReceiver, intentFilter);
    }

    /**
     * Created when the activity is constructed, so it already exists when onCreate registers it.
     */
    private BroadcastReceiver bindReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                String action = intent.getAction();
                if (BroadcastActions.KC_ACCOUNT_BIND.equals(action)) {

                    String areaCode = intent.getStringExtra(ConfigKeys.COUNTRY_CODE);
                    String phoneNumber = intent.getStringExtra(ConfigKeys.PHONE_NUM);
                    // Both extras must be present. The full identifier is rebuilt in the same
                    // "(+code)number" form that onPhoneBindClick parses: "1" and "5550100" give
                    // "(+1)5550100".
                    if (!StringUtils.isBlank(areaCode) && !StringUtils.isBlank(phoneNumber)) {
                        String fullPhoneNumber = "(+" + areaCode + ")" + phoneNumber;
                        // Passing true stores the number in bindInfo, so the next phone tap takes
                        // the change path instead of the bind path. The full number also fills the
                        // nickname argument, which the phone branch ignores.
                        showBindInfo(true, "PhoneNumber", fullPhoneNumber, fullPhoneNumber);
                    }
                }
            }
        }
    };

    /**
     * Set in registerBindReceiver; onDestroy checks it for null before unregistering.
     */
    private LocalBroadcastManager localBroadcastManager;

    @Override
    protected void onDestroy() {
        // Only requests tagged with this activity are cancelled, which here means the browse
        // request.
        RequestManager.getInstance().cancelRequests(this);

        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(bindReceiver);
        }

        super.onDestroy();

        // Released after super.onDestroy, and only if a third-party login was started.
        if (shareApi != null) {
            shareApi.release();
        }

    }

}

/*
 * Receives the one-key login token result for FastLoginFragment and turns a successful result into
 * a token login.
 */
package com.ixdarix.knowchat.group.login.main;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.ixdarix.knowchat.network.topack.ShanyanToPack;
import com.ixdarix.knowchat.utils.ToastUtils;

class TokenCallback implements OneKeyLoginListener {

    private final FastLoginFragment fragment ;

    TokenCallback(FastLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getOneKeyLoginStatus(int code, String result) {
        switch (code) {
            case 1000:
                // Code 1000: the result string is parsed and its token passed to
                // fragment.loginWithToken.
                ShanyanToPack shanyanToPack = ShanyanToPack.parse(result);
                fragment.loginWithToken(shanyanToPack.getToken());
                break;
            // Code 1011 ends with no toast and no login.
            case 1011:
                break;
            // Every other code shows the retry toast.
            default:
                ToastUtils.showToastText(fragment.getActivity(),"登录失败，请重试");
                break;
        }
    }
}

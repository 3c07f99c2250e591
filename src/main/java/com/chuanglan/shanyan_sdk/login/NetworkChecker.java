package com.chuanglan.shanyan_sdk.login;

import android.content.Context;

public class NetworkChecker {

        /**
         * Instance wrapper that delegates the check to NetworkUtils for the given context.
         */
        public boolean isNetworkAvailable(Context context) {
            return com.chuanglan.shanyan_sdk.utils.NetworkUtils.isNetworkAvailable(context);
        }
    }

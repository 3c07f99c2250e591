// Stand-in for the China Mobile (CMCC) one-key login SDK (sign-in, not served): the login page theme, kept as built (no page is shown).
package com.cmic.sso.sdk;

import com.cmic.sso.sdk.auth.LoginClickListener;

public class AuthThemeConfig {
    private final Builder builder;

    AuthThemeConfig(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        int navTextColor;
        int numberColor;
        int numberSize;
        int numFieldOffsetY;
        int numFieldOffsetYB;
        String logBtnText;
        int logBtnOffsetY;
        int logBtnOffsetYB;
        int logBtnTextColor;
        int privacyOffsetY;
        int privacyOffsetYB;
        boolean privacyState;
        int clauseBaseColor;
        int clauseColor;
        LoginClickListener logBtnClickListener;

        public Builder setNavTextColor(int color) {
            this.navTextColor = color;
            return this;
        }

        public Builder setNumberColor(int color) {
            this.numberColor = color;
            return this;
        }

        public Builder setNumberSize(int size) {
            this.numberSize = size;
            return this;
        }

        public Builder setNumFieldOffsetY(int offset) {
            this.numFieldOffsetY = offset;
            return this;
        }

        public Builder setNumFieldOffsetY_B(int offset) {
            this.numFieldOffsetYB = offset;
            return this;
        }

        public Builder setLogBtnText(String text) {
            this.logBtnText = text;
            return this;
        }

        public Builder setLogBtnOffsetY(int offset) {
            this.logBtnOffsetY = offset;
            return this;
        }

        public Builder setLogBtnOffsetY_B(int offset) {
            this.logBtnOffsetYB = offset;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            this.logBtnTextColor = color;
            return this;
        }

        public Builder setPrivacyOffsetY(int offset) {
            this.privacyOffsetY = offset;
            return this;
        }

        public Builder setPrivacyOffsetY_B(int offset) {
            this.privacyOffsetYB = offset;
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            this.privacyState = checked;
            return this;
        }

        public Builder setLogBtnClickListener(LoginClickListener listener) {
            this.logBtnClickListener = listener;
            return this;
        }

        public Builder setClauseColor(int baseColor, int clauseColor) {
            this.clauseBaseColor = baseColor;
            this.clauseColor = clauseColor;
            return this;
        }

        public AuthThemeConfig build() {
            return new AuthThemeConfig(this);
        }
    }
}

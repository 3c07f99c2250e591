package com.chuanglan.shanyan_sdk.login;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.List;

/** The look of the login page as the app configures it (built by {@link Builder}). */
public class ShanYanUIConfig {
    final Values values;

    ShanYanUIConfig(Builder builder) {
        this.values = builder.values;
    }

    /** One custom view added to the page. */
    static final class CustomView {
        final View view;
        final boolean finishOnClick;
        final boolean inNavBar;
        final ShanYanCustomInterface listener;

        CustomView(View view, boolean finishOnClick, boolean inNavBar, ShanYanCustomInterface listener) {
            this.view = view;
            this.finishOnClick = finishOnClick;
            this.inNavBar = inNavBar;
            this.listener = listener;
        }
    }

    static final class Values {
        boolean fullScreen;
        Drawable background;
        boolean navHidden;
        int numberColor;
        int numberSize;
        int numberOffsetY;
        int sloganColor;
        int sloganSize;
        int sloganOffsetY;
        String loginButtonText;
        Drawable loginButtonBackground;
        int loginButtonTextSize;
        int loginButtonOffsetY;
        int loginButtonHeight;
        int loginButtonWidth;
        String privacyOneName;
        String privacyOneUrl;
        String privacyTwoName;
        String privacyTwoUrl;
        int privacyBaseColor;
        int privacyLinkColor;
        int privacyTextSize;
        int privacyOffsetBottomY;
        boolean privacyChecked;
        View loadingView;
        final List<CustomView> customViews = new ArrayList<>();
    }

    /** Builder of the page look; each setter returns the builder. */
    public static class Builder {
        final Values values = new Values();

        /** Full-screen page. */
        public Builder setFullScreen(boolean fullScreen) {
            values.fullScreen = fullScreen;
            return this;
        }

        /** Page background. */
        public Builder setAuthBGImgPath(Drawable background) {
            values.background = background;
            return this;
        }

        /** Hides the navigation bar. */
        public Builder setAuthNavHidden(boolean hidden) {
            values.navHidden = hidden;
            return this;
        }

        /** Phone number colour. */
        public Builder setNumberColor(int color) {
            values.numberColor = color;
            return this;
        }

        /** Phone number text size. */
        public Builder setNumberSize(int size) {
            values.numberSize = size;
            return this;
        }

        /** Phone number offset from the top. */
        public Builder setNumFieldOffsetY(int offsetY) {
            values.numberOffsetY = offsetY;
            return this;
        }

        /** Slogan colour. */
        public Builder setSloganTextColor(int color) {
            values.sloganColor = color;
            return this;
        }

        /** Slogan text size. */
        public Builder setSloganTextSize(int size) {
            values.sloganSize = size;
            return this;
        }

        /** Slogan offset from the top. */
        public Builder setSloganOffsetY(int offsetY) {
            values.sloganOffsetY = offsetY;
            return this;
        }

        /** Login button text. */
        public Builder setLogBtnText(String text) {
            values.loginButtonText = text;
            return this;
        }

        /** Login button background. */
        public Builder setLogBtnImgPath(Drawable background) {
            values.loginButtonBackground = background;
            return this;
        }

        /** Login button text size. */
        public Builder setLogBtnTextSize(int size) {
            values.loginButtonTextSize = size;
            return this;
        }

        /** Login button offset from the top. */
        public Builder setLogBtnOffsetY(int offsetY) {
            values.loginButtonOffsetY = offsetY;
            return this;
        }

        /** Login button height. */
        public Builder setLogBtnHeight(int height) {
            values.loginButtonHeight = height;
            return this;
        }

        /** Login button width. */
        public Builder setLogBtnWidth(int width) {
            values.loginButtonWidth = width;
            return this;
        }

        /** First privacy clause: name and page. */
        public Builder setAppPrivacyOne(String name, String url) {
            values.privacyOneName = name;
            values.privacyOneUrl = url;
            return this;
        }

        /** Second privacy clause: name and page. */
        public Builder setAppPrivacyTwo(String name, String url) {
            values.privacyTwoName = name;
            values.privacyTwoUrl = url;
            return this;
        }

        /** Privacy text colour and clause link colour. */
        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            values.privacyBaseColor = baseColor;
            values.privacyLinkColor = linkColor;
            return this;
        }

        /** Privacy text size. */
        public Builder setPrivacyTextSize(int size) {
            values.privacyTextSize = size;
            return this;
        }

        /** Privacy text offset from the bottom. */
        public Builder setPrivacyOffsetBottomY(int offsetY) {
            values.privacyOffsetBottomY = offsetY;
            return this;
        }

        /** Privacy box ticked at start. */
        public Builder setPrivacyState(boolean checked) {
            values.privacyChecked = checked;
            return this;
        }

        /** Adds a custom view: close the page on click, place it in the nav bar, click listener. */
        public Builder addCustomView(View view, boolean finishOnClick, boolean inNavBar, ShanYanCustomInterface listener) {
            values.customViews.add(new CustomView(view, finishOnClick, inNavBar, listener));
            return this;
        }

        /** The view shown while the login runs. */
        public Builder setLoadingView(View loadingView) {
            values.loadingView = loadingView;
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}

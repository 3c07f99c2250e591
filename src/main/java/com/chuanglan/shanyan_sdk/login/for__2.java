package com.chuanglan.shanyan_sdk.login;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.CheckListener;

import java.util.ArrayList;
import java.util.List;

/** The look of the login page as the app configures it (built by {@link do__2}). */
public class for__2 {
    final Builder values;

    for__2(do__2 builder) {
        this.values = builder.values;
    }

    /** One custom view added to the page. */
    static final class CustomView {
        final View view;
        final boolean finishOnClick;
        final boolean inNavBar;
        final CheckListener listener;

        CustomView(View view, boolean finishOnClick, boolean inNavBar, CheckListener listener) {
            this.view = view;
            this.finishOnClick = finishOnClick;
            this.inNavBar = inNavBar;
            this.listener = listener;
        }
    }

    static final class Builder {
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
    public static class do__2 {
        final Builder values = new Builder();

        /** Full-screen page. */
        public do__2 char__4(boolean fullScreen) {
            values.fullScreen = fullScreen;
            return this;
        }

        /** Page background. */
        public do__2 if__6(Drawable background) {
            values.background = background;
            return this;
        }

        /** Hides the navigation bar. */
        public do__2 else__4(boolean hidden) {
            values.navHidden = hidden;
            return this;
        }

        /** Phone number colour. */
        public do__2 const__2(int color) {
            values.numberColor = color;
            return this;
        }

        /** Phone number text size. */
        public do__2 super__2(int size) {
            values.numberSize = size;
            return this;
        }

        /** Phone number offset from the top. */
        public do__2 final__2(int offsetY) {
            values.numberOffsetY = offsetY;
            return this;
        }

        /** Slogan colour. */
        public do__2 interface__2(int color) {
            values.sloganColor = color;
            return this;
        }

        /** Slogan text size. */
        public do__2 strictfp__2(int size) {
            values.sloganSize = size;
            return this;
        }

        /** Slogan offset from the top. */
        public do__2 package__2(int offsetY) {
            values.sloganOffsetY = offsetY;
            return this;
        }

        /** Login button text. */
        public do__2 int__6(String text) {
            values.loginButtonText = text;
            return this;
        }

        /** Login button background. */
        public do__2 int__5(Drawable background) {
            values.loginButtonBackground = background;
            return this;
        }

        /** Login button text size. */
        public do__2 throw__2(int size) {
            values.loginButtonTextSize = size;
            return this;
        }

        /** Login button offset from the top. */
        public do__2 while__2(int offsetY) {
            values.loginButtonOffsetY = offsetY;
            return this;
        }

        /** Login button height. */
        public do__2 static__2(int height) {
            values.loginButtonHeight = height;
            return this;
        }

        /** Login button width. */
        public do__2 public__2(int width) {
            values.loginButtonWidth = width;
            return this;
        }

        /** First privacy clause: name and page. */
        public do__2 do__17(String name, String url) {
            values.privacyOneName = name;
            values.privacyOneUrl = url;
            return this;
        }

        /** Second privacy clause: name and page. */
        public do__2 if__9(String name, String url) {
            values.privacyTwoName = name;
            values.privacyTwoUrl = url;
            return this;
        }

        /** Privacy text colour and clause link colour. */
        public do__2 for__5(int baseColor, int linkColor) {
            values.privacyBaseColor = baseColor;
            values.privacyLinkColor = linkColor;
            return this;
        }

        /** Privacy text size. */
        public do__2 switch__2(int size) {
            values.privacyTextSize = size;
            return this;
        }

        /** Privacy text offset from the bottom. */
        public do__2 default__2(int offsetY) {
            values.privacyOffsetBottomY = offsetY;
            return this;
        }

        /** Privacy box ticked at start. */
        public do__2 class__3(boolean checked) {
            values.privacyChecked = checked;
            return this;
        }

        /** Adds a custom view: close the page on click, place it in the nav bar, click listener. */
        public do__2 do__13(View view, boolean finishOnClick, boolean inNavBar, CheckListener listener) {
            values.customViews.add(new CustomView(view, finishOnClick, inNavBar, listener));
            return this;
        }

        /** The view shown while the login runs. */
        public do__2 do__11(View loadingView) {
            values.loadingView = loadingView;
            return this;
        }

        public for__2 do__22() {
            return new for__2(this);
        }
    }
}

/*
 * Holds the look and behaviour settings for a one-tap login page: sizes, offsets, colors,
 * visibility and enable flags, privacy clause texts and links, dialog geometry, caller-supplied
 * views and callbacks. Callers fill an AuthPageConfigBuilder through chained setters, each of
 * which returns the same builder, and then call build(). build() hands the builder to the private
 * constructor, which copies every builder field into the new instance. The constructor also
 * derives an AuthThemeConfig.Builder from a subset of those values and attaches a
 * LogBtnClickListener that holds the new config. After that the config offers only getters, but
 * lists, arrays, views, drawables and the theme builder are shared by reference rather than
 * copied.
 */
package com.chuanglan.shanyan_sdk.login;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.callback.TextCallbackHost;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.utils.StringUtils;
import com.chuanglan.shanyan_sdk.view.ActivityViewConfig;
import com.chuanglan.shanyan_sdk.view.ClickItemConfig;
import com.cmic.sso.sdk.AuthThemeConfig;

import java.util.ArrayList;

/**
 * Nothing on this class writes a field after construction, so scalar settings are fixed once
 * build() returns. Reference-typed state is different: the theme builder, the two lists, the name
 * array and the views can still be changed through the objects the getters return, or through the
 * builder that produced them.
 */
public class AuthPageConfig {
    /**
     * The null initializer is overwritten at the end of the constructor with whatever setCheckBox
     * left on the builder. It therefore stays null when setCheckBox was never called with a
     * non-null view.
     */
    private ActivityViewConfig checkBox = null;
    private Drawable navBackground;
    private String logoName;
    private String sloganText;
    private int navBackVisibility;
    private int logoSize;
    private boolean logoVisible;
    private boolean sloganVisible;
    private boolean numberVisible;
    private boolean authBtnVisible;
    private boolean privacyVisible;
    private boolean brandVisible;
    private boolean fullScreen;
    private boolean navHidden;
    private boolean privacyChecked;
    private int checkBoxSize;
    private String navTitle;
    private int navColor;
    private int sloganSize;
    private boolean navLineVisible;
    private boolean privacyCheckable;
    private boolean privacyBoxHidden;
    private int numberSize;
    private Drawable authBtnBackground;
    private int sloganOffsetY;
    private int authBtnWidth;
    private int authBtnHeight;
    private int privacyTextSize;
    private boolean privacyUnderline;
    private int authBtnOffsetY;
    private int authBtnTopOffset;
    private int authBtnStrokeWidth;
    private int authBtnBottomOffset;
    private int authBtnMarginBottom;
    private boolean authBtnEnabled;
    private Drawable authBtnDrawable;
    private int privacyTextOffsetY;
    private int privacyOffsetX;
    private int numberColor;
    private boolean privacyEnabled;
    private int numberOffsetY;
    private int numberOffsetBottom;
    private int numberHeight;
    private int numberTextSize;
    private boolean numberEnabled;
    private int privacyTextColor;
    private int privacyBoxSize;
    private int privacyBoxOffsetY;
    private int privacyLinkColor;
    private boolean logBtnEnabled;
    private int sloganOffsetX;
    private boolean sloganEnabled;
    private boolean navLineEnabled;
    private int authBtnTop;
    private int authBtnRadius;
    private int privacyPaddingTop;
    private int clauseColor;
    private boolean loginEnabled;
    private int logBtnMarginTop;
    private int logBtnRadius;
    private String logBtnText;
    private boolean logBtnDefault;
    private int logBtnOffsetY;
    private int logBtnTextSize;
    private int logBtnBottom;
    private int logBtnTextColor;
    private Drawable logBtnBackground;
    private int logBtnHeight;
    private int logBtnTop;
    private int clauseTextSize;
    private Drawable checkBoxDrawable;
    private boolean clauseChecked;
    private Drawable checkBoxBackground;
    private boolean privacyState;
    private boolean clauseVisible;
    private boolean clauseEnabled;
    private boolean clauseCheckable;
    private int privacyOffsetY;
    private int privacyMarginX;
    private boolean clauseNameVisible;
    private int logoOffsetY;
    private boolean statusBarDark;
    private boolean statusBarTrans;
    private String numberPrefix;
    private String clauseTextPrefix;
    private String privacyUrl1;
    private String privacyUrl2;
    private String privacyUrl3;
    private int checkBoxOffsetY;
    /**
     * The six privacy texts are written in pairs (1 and 2, 3 and 4, 5 and 6) by the builder's pair
     * setters. Within each pair both values are null if the setter never ran, both empty, or both
     * set; one set and one missing never occurs.
     */
    private String privacyText1;
    private String privacyText2;
    private String privacyText3;
    private String privacyText4;
    private String privacyText5;
    private String privacyText6;
    private int clauseColorA;
    private int clauseColorB;
    /**
     * Both spacings are written together by setClauseSpacing and keep -1f until it is called.
     */
    private float clauseSpacingX;
    private float clauseSpacingY;
    private int navTitleSize;
    private int navTitleOffsetY;
    private int checkBoxOffsetX;
    private int checkBoxMarginY;
    private int checkBoxMarginX;
    private int checkBoxSpacing;
    private int clauseSpacingLeft;
    private int clauseSpacingRight;
    private boolean clauseLinkEnabled;
    /**
     * A Toast object supplied by the caller, stored as given; this class never builds or shows one
     * itself.
     */
    private Toast toast;
    private String checkBoxHint;
    private boolean checkBoxChecked;
    private boolean toastShown;
    private boolean checkPromptDisabled;
    private int dialogHeight;
    private int dialogWidth;
    private int dialogMarginX;
    private int dialogMarginY;
    private float dialogAlpha;
    private View contentView;
    private View footerView;
    private String authAppName;
    private String authAppCode;
    private String appKey;
    private String appSecret;
    /**
     * Holds the caller's array instance, not a copy, so element changes the caller makes after
     * build() show up here and in getPrivacyNames.
     */
    private String[] privacyNames;
    private int orientation;
    private int dialogBgColor;
    private int dialogRadius;
    private boolean dialogCancelable;
    private int dialogBgAlpha;
    private Drawable dialogBackground;
    private int dialogPaddingX;
    private int dialogPaddingY;
    private int dialogPaddingB;
    private int dialogOffsetX;
    /**
     * A boolean in spite of its offset-style name, written only by setDialogOffsetY(boolean).
     */
    private boolean dialogOffsetY;
    /**
     * Created once per instance in the constructor and handed out as the same mutable object by
     * getThemeBuilder. A change one caller makes to it is seen by every later caller of that
     * getter on this config.
     */
    private AuthThemeConfig.Builder themeBuilder;
    /**
     * Same list instance the builder held at build time, or null when addClauseView never accepted
     * a view. The same holds for listeners below with addListener.
     */
    private ArrayList<ClickItemConfig> clauseViews;
    private ArrayList<TextCallbackHost> listeners;

    /**
     * Private so that instances come only from AuthPageConfigBuilder.build(). It copies the
     * builder fields one to one, then builds the theme, and only at the end takes the builder's
     * two lists and check-box config. The builder itself is not stored, so setters called on it
     * later reach this config only through shared references.
     */
    private AuthPageConfig(AuthPageConfigBuilder builder) {
        this.navBackground = builder.navBackground;
        this.logoName = builder.logoName;
        this.sloganText = builder.sloganText;
        this.navBackVisibility = builder.navBackVisibility;
        this.logoSize = builder.logoSize;
        this.logoVisible = builder.logoVisible;
        this.sloganVisible = builder.sloganVisible;
        this.numberVisible = builder.numberVisible;
        this.authBtnVisible = builder.authBtnVisible;
        this.privacyVisible = builder.privacyVisible;
        this.brandVisible = builder.brandVisible;
        this.fullScreen = builder.fullScreen;
        this.navHidden = builder.navHidden;
        this.privacyChecked = builder.privacyChecked;
        this.checkBoxSize = builder.checkBoxSize;
        this.navTitle = builder.navTitle;
        this.navColor = builder.navColor;
        this.sloganSize = builder.sloganSize;
        this.navLineVisible = builder.navLineVisible;
        this.privacyCheckable = builder.privacyCheckable;
        this.privacyBoxHidden = builder.privacyBoxHidden;
        this.numberSize = builder.numberSize;
        this.authBtnBackground = builder.authBtnBackground;
        this.sloganOffsetY = builder.sloganOffsetY;
        this.authBtnWidth = builder.authBtnWidth;
        this.authBtnHeight = builder.authBtnHeight;
        this.privacyTextSize = builder.privacyTextSize;
        this.privacyUnderline = builder.privacyUnderline;
        this.authBtnOffsetY = builder.authBtnOffsetY;
        this.authBtnTopOffset = builder.authBtnTopOffset;
        this.authBtnStrokeWidth = builder.authBtnStrokeWidth;
        this.authBtnBottomOffset = builder.authBtnBottomOffset;
        this.authBtnMarginBottom = builder.authBtnMarginBottom;
        this.authBtnEnabled = builder.authBtnEnabled;
        this.authBtnDrawable = builder.authBtnDrawable;
        this.privacyTextOffsetY = builder.privacyTextOffsetY;
        this.privacyOffsetX = builder.privacyOffsetX;
        this.numberColor = builder.numberColor;
        this.privacyEnabled = builder.privacyEnabled;
        this.numberOffsetY = builder.numberOffsetY;
        this.numberOffsetBottom = builder.numberOffsetBottom;
        this.numberHeight = builder.numberHeight;
        this.numberTextSize = builder.numberTextSize;
        this.numberEnabled = builder.numberEnabled;
        this.privacyTextColor = builder.privacyTextColor;
        this.privacyBoxSize = builder.privacyBoxSize;
        this.privacyBoxOffsetY = builder.privacyBoxOffsetY;
        this.privacyLinkColor = builder.privacyLinkColor;
        this.logBtnEnabled = builder.logBtnEnabled;
        this.sloganOffsetX = builder.sloganOffsetX;
        this.sloganEnabled = builder.sloganEnabled;
        this.navLineEnabled = builder.navLineEnabled;
        this.authBtnTop = builder.authBtnTop;
        this.authBtnRadius = builder.authBtnRadius;
        this.privacyPaddingTop = builder.privacyPaddingTop;
        this.clauseColor = builder.clauseColor;
        this.loginEnabled = builder.loginEnabled;
        this.logBtnMarginTop = builder.logBtnMarginTop;
        this.logBtnRadius = builder.logBtnRadius;
        this.logBtnText = builder.logBtnText;
        this.logBtnDefault = builder.logBtnDefault;
        this.logBtnOffsetY = builder.logBtnOffsetY;
        this.logBtnTextSize = builder.logBtnTextSize;
        this.logBtnBottom = builder.logBtnBottom;
        this.logBtnTextColor = builder.logBtnTextColor;
        this.logBtnBackground = builder.logBtnBackground;
        this.logBtnHeight = builder.logBtnHeight;
        this.logBtnTop = builder.logBtnTop;
        this.clauseTextSize = builder.clauseTextSize;
        this.checkBoxDrawable = builder.checkBoxDrawable;
        this.clauseChecked = builder.clauseChecked;
        this.checkBoxBackground = builder.checkBoxBackground;
        this.privacyState = builder.privacyState;
        this.clauseVisible = builder.clauseVisible;
        this.clauseEnabled = builder.clauseEnabled;
        this.clauseCheckable = builder.clauseCheckable;
        this.privacyOffsetY = builder.privacyOffsetY;
        this.privacyMarginX = builder.privacyMarginX;
        this.clauseNameVisible = builder.clauseNameVisible;
        this.logoOffsetY = builder.logoOffsetY;
        this.statusBarDark = builder.statusBarDark;
        this.statusBarTrans = builder.statusBarTrans;
        this.numberPrefix = builder.numberPrefix;
        this.clauseTextPrefix = builder.clauseTextPrefix;
        this.privacyUrl1 = builder.privacyUrl1;
        this.privacyUrl2 = builder.privacyUrl2;
        this.privacyUrl3 = builder.privacyUrl3;
        this.checkBoxOffsetY = builder.checkBoxOffsetY;
        this.privacyText1 = builder.privacyText1;
        this.privacyText2 = builder.privacyText2;
        this.privacyText3 = builder.privacyText3;
        this.privacyText4 = builder.privacyText4;
        this.privacyText5 = builder.privacyText5;
        this.privacyText6 = builder.privacyText6;
        this.clauseColorA = builder.clauseColorA;
        this.clauseColorB = builder.clauseColorB;
        this.clauseSpacingX = builder.clauseSpacingX;
        this.clauseSpacingY = builder.clauseSpacingY;
        this.navTitleSize = builder.navTitleSize;
        this.navTitleOffsetY = builder.navTitleOffsetY;
        this.checkBoxOffsetX = builder.checkBoxOffsetX;
        this.checkBoxMarginY = builder.checkBoxMarginY;
        this.checkBoxMarginX = builder.checkBoxMarginX;
        this.checkBoxSpacing = builder.checkBoxSpacing;
        this.clauseSpacingLeft = builder.clauseSpacingLeft;
        this.clauseSpacingRight = builder.clauseSpacingRight;
        this.clauseLinkEnabled = builder.clauseLinkEnabled;
        // Copies the reference, so this config and the builder point at the same Toast.
        this.toast = builder.toast;
        this.checkBoxHint = builder.checkBoxHint;
        this.checkBoxChecked = builder.checkBoxChecked;
        this.toastShown = builder.toastShown;
        this.dialogHeight = builder.dialogHeight;
        this.dialogWidth = builder.dialogWidth;
        this.dialogMarginX = builder.dialogMarginX;
        this.dialogMarginY = builder.dialogMarginY;
        this.dialogAlpha = builder.dialogAlpha;
        this.contentView = builder.contentView;
        this.footerView = builder.footerView;
        this.authAppName = builder.authAppName;
        this.authAppCode = builder.authAppCode;
        this.appKey = builder.appKey;
        this.appSecret = builder.appSecret;
        // The array reference is copied and its contents are not, so both objects see the same
        // elements.
        this.privacyNames = builder.privacyNames;
        this.orientation = builder.orientation;
        this.dialogBgColor = builder.dialogBgColor;
        this.dialogRadius = builder.dialogRadius;
        this.dialogCancelable = builder.dialogCancelable;
        this.dialogBgAlpha = builder.dialogBgAlpha;
        this.dialogBackground = builder.dialogBackground;

        this.dialogPaddingX = builder.dialogPaddingX;
        this.dialogPaddingY = builder.dialogPaddingY;
        this.dialogPaddingB = builder.dialogPaddingB;
        this.dialogOffsetX = builder.dialogOffsetX;
        this.dialogOffsetY = builder.dialogOffsetY;

        // Feeds a subset of the settings into the AuthThemeConfig chain: nav text color, number
        // color and text size, the two number offsets, login button text, offsets and text color,
        // privacy offsets and state, and the clause colors. Settings not listed here reach the
        // page only through this class's getters. Passing this here hands the listener an object
        // whose clauseViews, listeners and checkBox fields are still null, because they are
        // assigned after this statement.
        this.themeBuilder = new AuthThemeConfig.Builder()
                .setNavTextColor(builder.navColor)
                .setNumberColor(builder.numberColor)
                .setNumberSize(builder.numberTextSize)
                .setNumFieldOffsetY(builder.numberOffsetY)
                .setNumFieldOffsetY_B(builder.numberOffsetBottom)

                .setLogBtnText(builder.logBtnText)
                .setLogBtnOffsetY(builder.logBtnOffsetY)
                .setLogBtnOffsetY_B(builder.logBtnBottom)
                .setLogBtnTextColor(builder.logBtnTextColor)

                .setPrivacyOffsetY(builder.privacyOffsetY)
                .setPrivacyOffsetY_B(builder.privacyMarginX)
                .setPrivacyState(builder.privacyState)

                .setLogBtnClickListener(new LogBtnClickListener(this))
                .setClauseColor(builder.clauseColorA, clauseColorB);
        // clauseColorB above is read from this instance's field rather than the builder, which
        // gives the builder's value only because that field was copied further up; keep that copy
        // above the theme chain. These three fields are assigned last, so by the time build()
        // returns they hold the builder's references. If a list already existed at build time, a
        // later addClauseView or addListener on the same builder appends to this config's list
        // too. If it was still null, the builder creates a fresh list that this config never sees.
        this.clauseViews = builder.clauseViews;
        this.listeners = builder.listeners;
        this.checkBox = builder.checkBox;

    }

    public int getCheckBoxOffsetX() {
        return checkBoxOffsetX;
    }

    public int getCheckBoxMarginY() {
        return checkBoxMarginY;
    }

    public int getCheckBoxSpacing() {
        return checkBoxSpacing;
    }

    public int getCheckBoxMarginX() {
        return checkBoxMarginX;
    }

    public int getClauseSpacingLeft() {
        return clauseSpacingLeft;
    }

    public int getClauseSpacingRight() {
        return clauseSpacingRight;
    }

    /**
     * Null when setClauseTextPair was never called, and an empty string when it was called with an
     * argument that StringUtils.isNotEmpty rejects.
     */
    public String getPrivacyText1() {
        return privacyText1;
    }

    public String getPrivacyText2() {
        return privacyText2;
    }

    public boolean getClauseLinkEnabled() {
        return clauseLinkEnabled;
    }

    /**
     * Returns the caller's Toast instance unchanged, or null when setToast was never called.
     */
    public Toast getToast() {
        return toast;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public int getDialogMarginY() {
        return dialogMarginY;
    }

    public int getDialogMarginX() {
        return dialogMarginX;
    }

    public boolean getToastShown() {
        return toastShown;
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    public float getDialogAlpha() {
        return dialogAlpha;
    }

    public int getClauseColorA() {
        return clauseColorA;
    }

    public float getClauseSpacingX() {
        return clauseSpacingX;
    }

    public float getClauseSpacingY() {
        return clauseSpacingY;
    }

    public int getClauseColorB() {
        return clauseColorB;
    }

    /**
     * Follows the same pair rule as text 1: null if setPrivacyText3And4 never ran, empty if either
     * of its arguments was rejected.
     */
    public String getPrivacyText3() {
        return privacyText3;
    }

    public String getPrivacyText4() {
        return privacyText4;
    }

    public String getPrivacyText5() {
        return privacyText5;
    }

    /**
     * Set only together with text 5 by setClauseTexts, so this and getPrivacyText5 are both null,
     * both empty, or both set.
     */
    public String getPrivacyText6() {
        return privacyText6;
    }

    public int getPrivacyTextColor() {
        return privacyTextColor;
    }

    public int getAuthBtnTop() {
        return authBtnTop;
    }

    public int getLogBtnTextColor() {
        return logBtnTextColor;
    }

    public int getDialogPaddingX() {
        return dialogPaddingX;
    }

    public int getDialogPaddingY() {
        return dialogPaddingY;
    }

    public int getDialogPaddingB() {
        return dialogPaddingB;
    }

    public int getDialogOffsetX() {
        return dialogOffsetX;
    }

    /**
     * Returns the flag from setDialogOffsetY, which is false by default.
     */
    public boolean getDialogOffsetY() {
        return dialogOffsetY;
    }

    /**
     * Returns the stored builder itself, not a fresh one. Setters called on it change the theme
     * for every later user of this config, and two calls to this getter return the same object.
     */
    public AuthThemeConfig.Builder getThemeBuilder() {
        return themeBuilder;
    }

    /**
     * Returns null, not an empty list, when no non-null view was ever added. Callers must check
     * for null before iterating.
     */
    public ArrayList<ClickItemConfig> getClauseViews() {
        return clauseViews;
    }

    /**
     * Null when addListener never received a non-null listener. Otherwise the list holds the
     * listeners in the order they were added.
     */
    public ArrayList<TextCallbackHost> getListeners() {
        return listeners;
    }

    /**
     * Null unless setCheckBox was called with a non-null view. When it was called several times,
     * the fields hold the values from the last call.
     */
    public ActivityViewConfig getCheckBox() {
        return checkBox;
    }

    public View getContentView() {
        return contentView;
    }

    public View getFooterView() {
        return footerView;
    }

    public boolean getClauseChecked() {
        return clauseChecked;
    }

    public int getPrivacyBoxSize() {
        return privacyBoxSize;
    }

    public int getAuthBtnRadius() {
        return authBtnRadius;
    }

    public int getNumberHeight() {
        return numberHeight;
    }

    public int getPrivacyBoxOffsetY() {
        return privacyBoxOffsetY;
    }

    public int getPrivacyPaddingTop() {
        return privacyPaddingTop;
    }

    public int getSloganOffsetX() {
        return sloganOffsetX;
    }

    public int getLogBtnMarginTop() {
        return logBtnMarginTop;
    }

    public int getPrivacyLinkColor() {
        return privacyLinkColor;
    }

    public int getClauseColor() {
        return clauseColor;
    }

    public boolean getLogBtnEnabled() {
        return logBtnEnabled;
    }

    public boolean getLoginEnabled() {
        return loginEnabled;
    }

    public boolean getSloganEnabled() {
        return sloganEnabled;
    }

    public boolean getNavLineEnabled() {
        return navLineEnabled;
    }

    public boolean getFullScreen() {
        return fullScreen;
    }

    public boolean getNavHidden() {
        return navHidden;
    }

    /**
     * Defaults to true in the builder, so it reads true unless setPrivacyChecked(false) was
     * called.
     */
    public boolean getPrivacyChecked() {
        return privacyChecked;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAuthAppName() {
        return authAppName;
    }

    public String getAuthAppCode() {
        return authAppCode;
    }

    public String getAppSecret() {
        return appSecret;
    }

    /**
     * Returns the shared array, so writes into it change this config as well.
     */
    public String[] getPrivacyNames() {
        return privacyNames;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getDialogBgColor() {
        return dialogBgColor;
    }

    public int getDialogRadius() {
        return dialogRadius;
    }

    public boolean getDialogCancelable() {
        return dialogCancelable;
    }

    public Drawable getDialogBackground() {
        return dialogBackground;
    }

    public int getDialogBgAlpha() {
        return dialogBgAlpha;
    }

    public Drawable getLogBtnBackground() {
        return logBtnBackground;
    }

    public boolean getPrivacyUnderline() {
        return privacyUnderline;
    }

    public boolean getPrivacyCheckable() {
        return privacyCheckable;
    }

    public boolean getPrivacyVisible() {
        return privacyVisible;
    }

    public int getLogBtnHeight() {
        return logBtnHeight;
    }

    public boolean getBrandVisible() {
        return brandVisible;
    }

    public boolean getPrivacyBoxHidden() {
        return privacyBoxHidden;
    }

    public int getCheckBoxSize() {
        return checkBoxSize;
    }

    public Drawable getNavBackground() {
        return navBackground;
    }

    public String getLogoName() {
        return logoName;
    }

    public int getNumberTextSize() {
        return numberTextSize;
    }

    public int getClauseTextSize() {
        return clauseTextSize;
    }

    public boolean getCheckBoxChecked() {
        return checkBoxChecked;
    }

    public int getNavBackVisibility() {
        return navBackVisibility;
    }

    public int getPrivacyTextSize() {
        return privacyTextSize;
    }

    public int getLogBtnTop() {
        return logBtnTop;
    }

    public String getNavTitle() {
        return navTitle;
    }

    public int getNumberColor() {
        return numberColor;
    }

    public Drawable getCheckBoxDrawable() {
        return checkBoxDrawable;
    }

    public String getSloganText() {
        return sloganText;
    }

    public boolean getPrivacyEnabled() {
        return privacyEnabled;
    }

    public int getAuthBtnBottomOffset() {
        return authBtnBottomOffset;
    }

    public boolean getLogoVisible() {
        return logoVisible;
    }

    public Drawable getCheckBoxBackground() {
        return checkBoxBackground;
    }

    public int getNavColor() {
        return navColor;
    }

    /**
     * The same value also goes into the theme builder through setPrivacyState, so the getter and
     * the theme agree at build time.
     */
    public boolean getPrivacyState() {
        return privacyState;
    }

    public boolean getClauseVisible() {
        return clauseVisible;
    }

    public int getLogoSize() {
        return logoSize;
    }

    public int getLogBtnOffsetY() {
        return logBtnOffsetY;
    }

    public int getAuthBtnMarginBottom() {
        return authBtnMarginBottom;
    }

    public int getLogBtnTextSize() {
        return logBtnTextSize;
    }

    public boolean getSloganVisible() {
        return sloganVisible;
    }

    /**
     * This text also becomes the theme's login button text at construction. Changing it afterwards
     * through the theme builder does not change what this getter returns.
     */
    public String getLogBtnText() {
        return logBtnText;
    }

    public boolean getClauseEnabled() {
        return clauseEnabled;
    }

    public boolean getClauseCheckable() {
        return clauseCheckable;
    }

    public Drawable getAuthBtnDrawable() {
        return authBtnDrawable;
    }

    public int getSloganSize() {
        return sloganSize;
    }

    public boolean getStatusBarDark() {
        return statusBarDark;
    }

    public boolean getStatusBarTrans() {
        return statusBarTrans;
    }

    public int getPrivacyTextOffsetY() {
        return privacyTextOffsetY;
    }

    public boolean getNumberVisible() {
        return numberVisible;
    }

    public String getNumberPrefix() {
        return numberPrefix;
    }

    public String getClauseTextPrefix() {
        return clauseTextPrefix;
    }

    public int getNumberOffsetY() {
        return numberOffsetY;
    }

    public int getNumberOffsetBottom() {
        return numberOffsetBottom;
    }

    public String getCheckBoxHint() {
        return checkBoxHint;
    }

    /** True when no prompt is shown for a login click with the privacy box unticked. */
    public boolean isCheckPromptDisabled() {
        return checkPromptDisabled;
    }

    public int getPrivacyOffsetX() {
        return privacyOffsetX;
    }

    public String getPrivacyUrl1() {
        return privacyUrl1;
    }

    public String getPrivacyUrl2() {
        return privacyUrl2;
    }

    public int getAuthBtnOffsetY() {
        return authBtnOffsetY;
    }

    public String getPrivacyUrl3() {
        return privacyUrl3;
    }

    public int getNumberSize() {
        return numberSize;
    }

    public int getAuthBtnTopOffset() {
        return authBtnTopOffset;
    }

    public boolean getNumberEnabled() {
        return numberEnabled;
    }

    public int getSloganOffsetY() {
        return sloganOffsetY;
    }

    public int getAuthBtnStrokeWidth() {
        return authBtnStrokeWidth;
    }

    public int getLogBtnBottom() {
        return logBtnBottom;
    }

    public int getCheckBoxOffsetY() {
        return checkBoxOffsetY;
    }

    public boolean getNavLineVisible() {
        return navLineVisible;
    }

    public int getAuthBtnWidth() {
        return authBtnWidth;
    }

    public boolean getAuthBtnEnabled() {
        return authBtnEnabled;
    }

    public boolean getLogBtnDefault() {
        return logBtnDefault;
    }

    public boolean getAuthBtnVisible() {
        return authBtnVisible;
    }

    public int getPrivacyMarginX() {
        return privacyMarginX;
    }

    public boolean getClauseNameVisible() {
        return clauseNameVisible;
    }

    public Drawable getAuthBtnBackground() {
        return authBtnBackground;
    }

    public int getLogBtnRadius() {
        return logBtnRadius;
    }

    public int getPrivacyOffsetY() {
        return privacyOffsetY;
    }

    public int getAuthBtnHeight() {
        return authBtnHeight;
    }

    public int getLogoOffsetY() {
        return logoOffsetY;
    }

    public int getNavTitleSize() {
        return navTitleSize;
    }

    public int getNavTitleOffsetY() {
        return navTitleOffsetY;
    }

    /**
     * config配置类
     */
    public static class AuthPageConfigBuilder {
        /**
         * These initializers are the values a config gets for anything the caller does not set.
         * Many sizes and offsets start at -1 and most booleans start at false. Colors are ARGB
         * ints whose leading ff byte makes them fully opaque.
         */
        private Drawable navBackground = null;
        private String logoName = null;
        private String sloganText = null;

        private int navBackVisibility = -1;
        private int logoSize = -1;
        private boolean logoVisible = false;
        private boolean sloganVisible = false;
        private boolean numberVisible = false;
        private boolean authBtnVisible = false;
        private boolean privacyVisible = false;
        private boolean brandVisible = false;
        private boolean fullScreen = false;
        private boolean navHidden = false;
        /**
         * Unlike most flags here, both privacyChecked and privacyCheckable start as true.
         */
        private boolean privacyChecked = true;
        private int checkBoxSize = -1;
        /**
         * Default title text, used unless setNavTitle replaces it, including with null.
         */
        private String navTitle = "免密登录";
        private int navColor = 0xff080808;
        private int sloganSize = 16;
        private boolean navLineVisible = false;
        private boolean privacyCheckable = true;
        private boolean privacyBoxHidden = false;
        private int numberSize = 25;
        private Drawable authBtnBackground = null;
        private int sloganOffsetY = 0;
        private int authBtnWidth = -1;
        private int authBtnHeight = -1;
        private int privacyTextSize = 25;
        private boolean privacyUnderline = false;
        private int authBtnOffsetY = 50;
        private int authBtnTopOffset = -1;
        private int authBtnStrokeWidth = -1;
        private int authBtnBottomOffset = 75;
        private int authBtnMarginBottom = 75;
        private boolean authBtnEnabled = false;
        private Drawable authBtnDrawable = null;
        private int privacyTextOffsetY = -1;
        private int privacyOffsetX = -1;
        private int numberColor = 0xff333333;
        private boolean privacyEnabled = false;
        private int numberOffsetY = 140;
        private int numberOffsetBottom = -1;
        private int numberHeight = -1;
        private int numberTextSize = 18;
        private boolean numberEnabled = false;
        private int privacyTextColor = 195;
        private int privacyBoxSize = -1;
        private int privacyBoxOffsetY = -1;
        private int privacyLinkColor = 0xff999999;
        private boolean logBtnEnabled = false;
        private int sloganOffsetX = 10;
        private boolean sloganEnabled = false;
        private int authBtnTop = 195;
        private int authBtnRadius = 2;
        private int privacyPaddingTop = -1;
        private int clauseColor = 0xff999999;
        private boolean loginEnabled = false;
        private int logBtnMarginTop = 10;
        private boolean navLineEnabled = true;
        private int logBtnRadius = 15;
        /**
         * Default button label. Because the constructor passes it to the theme's setLogBtnText,
         * the theme receives this value whenever setLogBtnText is not called.
         */
        private String logBtnText = "本机号码一键登录";
        private boolean logBtnDefault = false;
        private int logBtnOffsetY = 220;
        private int logBtnTextSize = -1;
        private int logBtnBottom = -1;
        private int logBtnTextColor = -1;
        private Drawable logBtnBackground = null;
        private int logBtnHeight = -1;
        private int logBtnTop = 46;
        private int clauseTextSize = -1;
        private boolean clauseChecked = false;
        private Drawable checkBoxDrawable = null;
        private Drawable checkBoxBackground = null;
        /**
         * Starts true, so the theme receives setPrivacyState(true) unless the caller overrides it.
         */
        private boolean privacyState = true;
        private boolean clauseVisible = false;
        private boolean clauseEnabled = false;
        private boolean clauseCheckable = false;
        private int privacyOffsetY = -1;
        private int privacyMarginX = 30;
        private boolean clauseNameVisible = false;
        private int logoOffsetY = -1;
        private boolean statusBarDark = false;
        private boolean statusBarTrans = false;
        private String numberPrefix = null;
        private String clauseTextPrefix = null;
        private String privacyUrl1 = null;
        private String privacyUrl2 = null;
        private String privacyUrl3 = null;
        private int checkBoxOffsetY = 10;
        private String privacyText1 = null;
        private String privacyText2 = null;
        private String privacyText3 = null;
        private String privacyText4 = null;
        private String privacyText5 = null;
        private String privacyText6 = null;
        private int clauseColorA = 0xff666666;
        private int clauseColorB = 0xff0085d0;
        private float clauseSpacingX = -1f;
        private float clauseSpacingY = -1f;
        private int navTitleSize = 13;
        private int navTitleOffsetY = 13;
        private int checkBoxOffsetX = 10;
        private int checkBoxMarginY = 10;
        private int checkBoxMarginX = 10;
        private int checkBoxSpacing = 10;
        private int clauseSpacingLeft = -1;
        private int clauseSpacingRight = -1;
        private boolean clauseLinkEnabled = false;
        private Toast toast = null;
        /**
         * Default hint text, returned by getCheckBoxHint until setCheckBoxHint replaces it.
         */
        private String checkBoxHint = "请勾选协议";
        private boolean checkBoxChecked = false;
        private boolean toastShown = false;
        /**
         * Dialog geometry defaults: 300 high, 500 wide and no margins, until setDialogLayout
         * writes all four at once.
         */
        private int dialogHeight = 300;
        private int dialogWidth = 500;
        private int dialogMarginX = 0;
        private int dialogMarginY = 0;
        private float dialogAlpha = -1;
        private View contentView = null;
        private View footerView = null;
        private String authAppName = null;
        private String authAppCode = null;
        private String appKey = null;
        private String appSecret = null;
        private String[] privacyNames = null;
        private int orientation = -1;
        private int dialogBgColor = 0xff080808;
        private int dialogRadius = 16;
        private boolean dialogCancelable = false;
        private int dialogBgAlpha = 25;
        private Drawable dialogBackground = null;

        private int dialogPaddingX = 0;
        private int dialogPaddingY = -1;
        private int dialogPaddingB = -1;
        private int dialogOffsetX = 25;
        private boolean dialogOffsetY = false;

        /**
         * Both lists are created on the first accepted add call rather than up front, so a builder
         * with no additions gives the config null for each.
         */
        private ArrayList<ClickItemConfig> clauseViews = null;
        private ArrayList<TextCallbackHost> listeners = null;
        private ActivityViewConfig checkBox = null;

        public AuthPageConfigBuilder setDialogOffsetX(int val) {
            this.dialogOffsetX = val;
            return this;
        }

        public AuthPageConfigBuilder setPrivacyBoxOffsetY(int privacyBoxOffsetY) {
            this.privacyBoxOffsetY = privacyBoxOffsetY;
            return this;
        }


        public AuthPageConfigBuilder setDialogPaddingX(int val) {
            this.dialogPaddingX = val;
            return this;
        }

        /**
         * Besides getPrivacyMarginX, this value is the one the constructor passes to the theme's
         * setPrivacyOffsetY_B, so it affects both.
         */
        public AuthPageConfigBuilder setPrivacyMarginX(int val) {
            this.privacyMarginX = val;
            return this;
        }

        public AuthPageConfigBuilder setAuthBtnTopOffset(int authBtnTopOffset) {
            this.authBtnTopOffset = authBtnTopOffset;
            return this;
        }

        public AuthPageConfigBuilder setLogBtnDefault(boolean logBtnDefault) {
            this.logBtnDefault = logBtnDefault;
            return this;
        }

        /**
         * Stored for getNumberSize only. The theme's setNumberSize is given numberTextSize
         * instead, which comes from setNumberTextSize.
         */
        public AuthPageConfigBuilder setNumberSize(int size) {
            this.numberSize = size;
            return this;
        }

        public AuthPageConfigBuilder setDialogBackground(Drawable dialogBackground) {
            this.dialogBackground = dialogBackground;
            return this;
        }

        public AuthPageConfigBuilder setNavLineVisible(boolean navLineVisible) {
            this.navLineVisible = navLineVisible;
            return this;
        }

        public AuthPageConfigBuilder setDialogPaddingB(int dialogPaddingB) {
            this.dialogPaddingB = dialogPaddingB;
            return this;
        }

        public AuthPageConfigBuilder setPrivacyTextSize(int size) {
            this.privacyTextSize = size;
            return this;
        }

        public AuthPageConfigBuilder setPrivacyCheckable(boolean privacyCheckable) {
            this.privacyCheckable = privacyCheckable;
            return this;
        }

        public AuthPageConfigBuilder setAuthBtnOffsetY(int authBtnOffsetY) {
            this.authBtnOffsetY = authBtnOffsetY;
            return this;
        }

        public AuthPageConfigBuilder setClauseCheckable(boolean clauseCheckable) {
            this.clauseCheckable = clauseCheckable;
            return this;
        }

        public AuthPageConfigBuilder setSloganOffsetY(int sloganOffsetY) {
            this.sloganOffsetY = sloganOffsetY;
            return this;
        }

        public AuthPageConfigBuilder setPrivacyBoxHidden(boolean privacyBoxHidden) {
            this.privacyBoxHidden = privacyBoxHidden;
            return this;
        }

        public AuthPageConfigBuilder setAuthBtnStrokeWidth(int authBtnStrokeWidth) {
            this.authBtnStrokeWidth = authBtnStrokeWidth;
            return this;
        }

        /**
         * Read both by getPrivacyState and by the theme chain in the constructor.
         */
        public AuthPageConfigBuilder setPrivacyState(boolean privacyState) {
            this.privacyState = privacyState;
            return this;
        }

        /**
         * Read by getNumberColor and passed to the theme's setNumberColor, so one call sets both.
         */
        public AuthPageConfigBuilder setNumberColor(int color) {
            this.numberColor = color;
            return this;
        }

        public AuthPageConfigBuilder setClauseVisible(boolean clauseVisible) {
            this.clauseVisible = clauseVisible;
            return this;
        }

        public AuthPageConfigBuilder setPrivacyPaddingTop(int privacyPaddingTop) {
            this.privacyPaddingTop = privacyPaddingTop;
            return this;
        }

        public AuthPageConfigBuilder setDialogPaddingY(int val) {
            this.dialogPaddingY = val;
            return this;
        }

        public AuthPageConfigBuilder setLogoOffsetY(int val) {
            this.logoOffsetY = val;
            return this;
        }

        public AuthPageConfigBuilder setDialogAlpha(float dialogAlpha) {
            this.dialogAlpha = dialogAlpha;
            return this;
        }

        /**
         * Writes both axes in one call; for example, setClauseSpacing(4f, 8f) sets clauseSpacingX
         * to 4 and clauseSpacingY to 8. There is no way to set one and keep the other's default
         * except by passing -1f again.
         */
        public AuthPageConfigBuilder setClauseSpacing(float x, float y) {
            this.clauseSpacingX = x;
            this.clauseSpacingY = y;
            return this;
        }

        public AuthPageConfigBuilder setNavBackVisibility(int navBackVisibility) {
            this.navBackVisibility = navBackVisibility;
            return this;
        }

        /**
         * Sets the title size and its vertical offset together; for example, (15, 20) makes
         * getNavTitleSize return 15 and getNavTitleOffsetY return 20.
         */
        public AuthPageConfigBuilder setNavTitleSize(int size, int offset) {
            this.navTitleSize = size;
            this.navTitleOffsetY = offset;
            return this;
        }

        /**
         * The parameter order is offsetX, marginX, marginY, spacing. A call of (1, 2, 3, 4) gives
         * checkBoxOffsetX 1, checkBoxMarginX 2, checkBoxMarginY 3 and checkBoxSpacing 4, while the
         * other check-box fields keep their defaults.
         */
        public AuthPageConfigBuilder setCheckBoxMargins(int offsetX, int marginX, int marginY, int spacing) {
            this.checkBoxOffsetX = offsetX;
            this.checkBoxMarginX = marginX;
            this.checkBoxMarginY = marginY;
            this.checkBoxSpacing = spacing;
            return this;
        }

        public AuthPageConfigBuilder setAuthBtnBackground(Drawable authBtnBackground) {
            this.authBtnBackground = authBtnBackground;
            return this;
        }

        public AuthPageConfigBuilder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * A null view is ignored and leaves any earlier check-box config untouched, so
         * setCheckBox(null, ...) cannot clear it. A non-null view fills a single
         * ActivityViewConfig with all seven arguments.
         */
        public AuthPageConfigBuilder setCheckBox(View view, boolean finishOnClick, int width, int height, int offset, int maxClicks, ShanYanCustomInterface listener) {
            if (view == null) {
                return this;
            }
            // The existing object is reused rather than replaced. A second call overwrites every
            // field of the same instance, so the last call wins, and a config built before that
            // call sees the change because it holds this instance.
            if (this.checkBox == null) {
                this.checkBox = new ActivityViewConfig();
            }
            this.checkBox.finishOnClick = finishOnClick;
            this.checkBox.width = width;
            this.checkBox.height = height;
            // The offset argument is stored in the config's paddingTop field.
            this.checkBox.paddingTop = offset;
            this.checkBox.maxClicks = maxClicks;
            this.checkBox.view = view;
            this.checkBox.clickListener = listener;
            return this;
        }

        /**
         * A null view is dropped silently. Each accepted view becomes its own ClickItemConfig
         * appended to the end of the list, so the list keeps call order, and adding the same view
         * twice yields two entries.
         */
        public AuthPageConfigBuilder addClauseView(View view, boolean finishOnClick, boolean selected, ShanYanCustomInterface listener) {
            if (view == null) {
                return this;
            }
            // Lazily created, so the list exists only after the first accepted view. This is why
            // getClauseViews can return null.
            if (this.clauseViews == null) {
                this.clauseViews = new ArrayList<>();
            }
            ClickItemConfig item = new ClickItemConfig();
            item.finishOnClick = finishOnClick;
            item.checked = selected;
            item.view = view;
            item.clickListener = listener;
            this.clauseViews.add(item);
            return this;
        }


        public AuthPageConfigBuilder setToast(Toast toast) {
            this.toast = toast;
            return this;
        }

        /**
         * Null listeners are skipped. Non-null ones are appended in call order, and repeats are
         * kept as separate entries.
         */
        public AuthPageConfigBuilder addListener(TextCallbackHost listener) {
            if (listener != null) {
                if (this.listeners == null) {
                    this.listeners = new ArrayList<>();
                }
                this.listeners.add(listener);
            }
            return this;
        }

        public AuthPageConfigBuilder setNavTitle(String navTitle) {
            this.navTitle = navTitle;
            return this;
        }

        /**
         * All-or-nothing. If StringUtils.isNotEmpty rejects either argument, both texts become
         * empty strings; for example, ("a", "") stores "" and "". Only when both pass are both
         * stored as given.
         */
        public AuthPageConfigBuilder setClauseTextPair(String text1, String text2) {
            if (!StringUtils.isNotEmpty(text1)
                    || !StringUtils.isNotEmpty(text2)) {
                this.privacyText1 = "";
                this.privacyText2 = "";
            } else {
                this.privacyText1 = text1;
                this.privacyText2 = text2;
            }
            return this;
        }

        /**
         * The five arguments map in order to numberPrefix, clauseTextPrefix and privacy URLs 1 to
         * 3. Nothing is checked, so null or empty values are stored as passed and replace anything
         * set before.
         */
        public AuthPageConfigBuilder setPrivacyUrls(String prefix, String textPrefix, String url1, String url2, String url3) {
            this.numberPrefix = prefix;
            this.clauseTextPrefix = textPrefix;
            this.privacyUrl1 = url1;
            this.privacyUrl2 = url2;
            this.privacyUrl3 = url3;
            return this;
        }

        public AuthPageConfigBuilder setSloganVisible(boolean sloganVisible) {
            this.sloganVisible = sloganVisible;
            return this;
        }

        /**
         * Besides the dialog size and margins, this also writes checkBoxChecked and toastShown, so
         * calling it resets those two flags to whatever is passed. For example, (true, 400, 600,
         * 16, 24, false) sets height 400, width 600, margins 16 and 24, checked true and toast
         * false.
         */
        public AuthPageConfigBuilder setDialogLayout(boolean checkBoxChecked, int dialogHeight, int dialogWidth, int marginX, int marginY, boolean toastShown) {
            this.checkBoxChecked = checkBoxChecked;
            this.dialogHeight = dialogHeight;
            this.dialogWidth = dialogWidth;
            this.dialogMarginX = marginX;
            this.dialogMarginY = marginY;
            this.toastShown = toastShown;
            return this;
        }


        /**
         * Keeps the caller's array reference. Every config built afterwards shares it with the
         * caller until this setter is called again.
         */
        public AuthPageConfigBuilder setPrivacyNames(String[] names) {
            this.privacyNames = names;
            return this;
        }


        /**
         * Each call creates a new config with its own theme builder and listener. Calling it twice
         * on one builder gives two configs that still share the lists, the name array, the views
         * and the check-box object.
         */
        public AuthPageConfig build() {
            return new AuthPageConfig(this);
        }

        /**
         * Read by getLogBtnOffsetY and passed to the theme's setLogBtnOffsetY.
         */
        public AuthPageConfigBuilder setLogBtnOffsetY(int logBtnOffsetY) {
            this.logBtnOffsetY = logBtnOffsetY;
            return this;
        }

        public AuthPageConfigBuilder setLoginEnabled(boolean loginEnabled) {
            this.loginEnabled = loginEnabled;
            return this;
        }

        public AuthPageConfigBuilder setAuthBtnHeight(int authBtnHeight) {
            this.authBtnHeight = authBtnHeight;
            return this;
        }

        public AuthPageConfigBuilder setAuthBtnEnabled(boolean authBtnEnabled) {
            this.authBtnEnabled = authBtnEnabled;
            return this;
        }

        public AuthPageConfigBuilder setPrivacyTextColor(int privacyTextColor) {
            this.privacyTextColor = privacyTextColor;
            return this;
        }

        /**
         * Also passed to the theme's setNumFieldOffsetY_B. The -1 default is passed through
         * unchanged when the caller leaves it unset.
         */
        public AuthPageConfigBuilder setNumberOffsetBottom(int val) {
            this.numberOffsetBottom = val;
            return this;
        }

        public AuthPageConfigBuilder setClauseEnabled(boolean val) {
            this.clauseEnabled = val;
            return this;
        }

        public AuthPageConfigBuilder setAuthBtnTop(int authBtnTop) {
            this.authBtnTop = authBtnTop;
            return this;
        }

        /**
         * Also passed to the theme's setNumFieldOffsetY. The builder default is 140.
         */
        public AuthPageConfigBuilder setNumberOffsetY(int numberOffsetY) {
            this.numberOffsetY = numberOffsetY;
            return this;
        }

        public AuthPageConfigBuilder setStatusBarDark(boolean statusBarDark) {
            this.statusBarDark = statusBarDark;
            return this;
        }

        public AuthPageConfigBuilder setCheckBoxSize(int size) {
            this.checkBoxSize = size;
            return this;
        }

        /**
         * These two colors feed the theme's setClauseColor as well as getClauseColorA and
         * getClauseColorB. They are separate from the single clauseColor set by setClauseColor.
         */
        public AuthPageConfigBuilder setClauseTextColors(int colorA, int colorB) {
            this.clauseColorA = colorA;
            this.clauseColorB = colorB;
            return this;
        }

        public AuthPageConfigBuilder setAuthBtnDrawable(Drawable authBtnDrawable) {
            this.authBtnDrawable = authBtnDrawable;
            return this;
        }

        public AuthPageConfigBuilder setSloganText(String sloganText) {
            this.sloganText = sloganText;
            return this;
        }

        /**
         * Writes privacy texts 5 and 6 under the same all-or-nothing rule as setClauseTextPair. If
         * either argument is rejected, both fields become empty strings.
         */
        public AuthPageConfigBuilder setClauseTexts(String text1, String text2) {
            if (!StringUtils.isNotEmpty(text1)
                    || !StringUtils.isNotEmpty(text2)) {
                this.privacyText5 = "";
                this.privacyText6 = "";
            } else {
                this.privacyText5 = text1;
                this.privacyText6 = text2;
            }
            return this;
        }

        public AuthPageConfigBuilder setAuthBtnVisible(boolean authBtnVisible) {
            this.authBtnVisible = authBtnVisible;
            return this;
        }

        public AuthPageConfigBuilder setAuthBtnWidth(int authBtnWidth) {
            this.authBtnWidth = authBtnWidth;
            return this;
        }

        public AuthPageConfigBuilder setClauseChecked(boolean clauseChecked) {
            this.clauseChecked = clauseChecked;
            return this;
        }

        public AuthPageConfigBuilder setLogoSize(int size) {
            this.logoSize = size;
            return this;
        }

        public AuthPageConfigBuilder setClauseSpacingLR(int left, int right) {
            this.clauseSpacingLeft = left;
            this.clauseSpacingRight = right;
            return this;
        }

        public AuthPageConfigBuilder setNavBackground(Drawable navBackground) {
            this.navBackground = navBackground;
            return this;
        }

        public AuthPageConfigBuilder setFooterView(View footerView) {
            this.footerView = footerView;
            return this;
        }

        public AuthPageConfigBuilder setLogoName(String name) {
            this.logoName = name;
            return this;
        }


        /**
         * Writes privacy texts 3 and 4 under the same pair rule. A rejected pair leaves both empty
         * rather than keeping earlier values.
         */
        public AuthPageConfigBuilder setPrivacyText3And4(String text3, String text4) {
            if (!StringUtils.isNotEmpty(text3)
                    || !StringUtils.isNotEmpty(text4)) {
                this.privacyText3 = "";
                this.privacyText4 = "";
            } else {
                this.privacyText3 = text3;
                this.privacyText4 = text4;
            }
            return this;
        }

        public AuthPageConfigBuilder setLogoVisible(boolean logoVisible) {
            this.logoVisible = logoVisible;
            return this;
        }

        public AuthPageConfigBuilder setDialogBgColor(int dialogBgColor) {
            this.dialogBgColor = dialogBgColor;
            return this;
        }

        /**
         * Also reaches the theme through setLogBtnOffsetY_B. The -1 default is what the theme gets
         * when this setter is never called.
         */
        public AuthPageConfigBuilder setLogBtnBottom(int logBtnBottom) {
            this.logBtnBottom = logBtnBottom;
            return this;
        }

        public AuthPageConfigBuilder setSloganEnabled(boolean sloganEnabled) {
            this.sloganEnabled = sloganEnabled;
            return this;
        }

        public AuthPageConfigBuilder setDialogRadius(int dialogRadius) {
            this.dialogRadius = dialogRadius;
            return this;
        }

        /**
         * Also reaches the theme's setNavTextColor, so this one value sets both the getter and the
         * theme's nav text color.
         */
        public AuthPageConfigBuilder setNavColor(int navColor) {
            this.navColor = navColor;
            return this;
        }

        public AuthPageConfigBuilder setLogBtnBackground(Drawable logBtnBackground) {
            this.logBtnBackground = logBtnBackground;
            return this;
        }

        /**
         * Overrides the default label for both getLogBtnText and the theme's login button text. A
         * null argument is stored as null.
         */
        public AuthPageConfigBuilder setLogBtnText(String logBtnText) {
            this.logBtnText = logBtnText;
            return this;
        }

        /**
         * Sets the name and code together; both replace any earlier values, including with null.
         */
        public AuthPageConfigBuilder setAuthAppNames(String authAppName, String authAppCode) {
            this.authAppName = authAppName;
            this.authAppCode = authAppCode;
            return this;
        }


        public AuthPageConfigBuilder setNumberVisible(boolean numberVisible) {
            this.numberVisible = numberVisible;
            return this;
        }

        public AuthPageConfigBuilder setPrivacyLinkColor(int privacyLinkColor) {
            this.privacyLinkColor = privacyLinkColor;
            return this;
        }

        public AuthPageConfigBuilder setAuthBtnMarginBottom(int authBtnMarginBottom) {
            this.authBtnMarginBottom = authBtnMarginBottom;
            return this;
        }

        public AuthPageConfigBuilder setPrivacyUnderline(boolean privacyUnderline) {
            this.privacyUnderline = privacyUnderline;
            return this;
        }

        /**
         * Also passed to the theme's setLogBtnTextColor at build time.
         */
        public AuthPageConfigBuilder setLogBtnTextColor(int logBtnTextColor) {
            this.logBtnTextColor = logBtnTextColor;
            return this;
        }

        public AuthPageConfigBuilder setNavLineEnabled(boolean navLineEnabled) {
            this.navLineEnabled = navLineEnabled;
            return this;
        }

        public AuthPageConfigBuilder setSloganSize(int sloganSize) {
            this.sloganSize = sloganSize;
            return this;
        }

        public AuthPageConfigBuilder setCheckBoxDrawable(Drawable checkBoxDrawable) {
            this.checkBoxDrawable = checkBoxDrawable;
            return this;
        }

        public AuthPageConfigBuilder setCheckBoxHint(String checkBoxHint) {
            this.checkBoxHint = checkBoxHint;
            return this;
        }

        /**
         * Stores both values as a pair. A later call replaces both, even when one argument is
         * null.
         */
        public AuthPageConfigBuilder setAppKey(String appKey, String appSecret) {
            this.appKey = appKey;
            this.appSecret = appSecret;
            return this;
        }

        public AuthPageConfigBuilder setBrandVisible(boolean brandVisible) {
            this.brandVisible = brandVisible;
            return this;
        }

        public AuthPageConfigBuilder setPrivacyBoxSize(int privacyBoxSize) {
            this.privacyBoxSize = privacyBoxSize;
            return this;
        }

        public AuthPageConfigBuilder setAuthBtnRadius(int authBtnRadius) {
            this.authBtnRadius = authBtnRadius;
            return this;
        }

        /**
         * Only getClauseColor reads this value; the theme receives the A/B pair from
         * setClauseTextColors instead.
         */
        public AuthPageConfigBuilder setClauseColor(int clauseColor) {
            this.clauseColor = clauseColor;
            return this;
        }

        public AuthPageConfigBuilder setLogBtnHeight(int logBtnHeight) {
            this.logBtnHeight = logBtnHeight;
            return this;
        }

        public AuthPageConfigBuilder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public AuthPageConfigBuilder setClauseTextSize(int clauseTextSize) {
            this.clauseTextSize = clauseTextSize;
            return this;
        }

        public AuthPageConfigBuilder setNavHidden(boolean navHidden) {
            this.navHidden = navHidden;
            return this;
        }

        public AuthPageConfigBuilder setNumberHeight(int numberHeight) {
            this.numberHeight = numberHeight;
            return this;
        }

        public AuthPageConfigBuilder setStatusBarTrans(boolean statusBarTrans) {
            this.statusBarTrans = statusBarTrans;
            return this;
        }

        public AuthPageConfigBuilder setLogBtnTop(int logBtnTop) {
            this.logBtnTop = logBtnTop;
            return this;
        }

        public AuthPageConfigBuilder setPrivacyChecked(boolean privacyChecked) {
            this.privacyChecked = privacyChecked;
            return this;
        }

        public AuthPageConfigBuilder setSloganOffsetX(int sloganOffsetX) {
            this.sloganOffsetX = sloganOffsetX;
            return this;
        }

        /**
         * This is the number size the theme receives through setNumberSize. The separate
         * numberSize field written by setNumberSize is exposed only through getNumberSize.
         */
        public AuthPageConfigBuilder setNumberTextSize(int size) {
            this.numberTextSize = size;
            return this;
        }

        public AuthPageConfigBuilder setClauseNameVisible(boolean clauseNameVisible) {
            this.clauseNameVisible = clauseNameVisible;
            return this;
        }

        public AuthPageConfigBuilder setCheckBoxOffsetY(int val) {
            this.checkBoxOffsetY = val;
            return this;
        }


        public AuthPageConfigBuilder setDialogCancelable(boolean dialogCancelable) {
            this.dialogCancelable = dialogCancelable;
            return this;
        }

        public AuthPageConfigBuilder setDialogBgAlpha(int dialogBgAlpha) {
            this.dialogBgAlpha = dialogBgAlpha;
            return this;
        }


        public AuthPageConfigBuilder setPrivacyTextOffsetY(int privacyTextOffsetY) {
            this.privacyTextOffsetY = privacyTextOffsetY;
            return this;
        }

        public AuthPageConfigBuilder setPrivacyEnabled(boolean privacyEnabled) {
            this.privacyEnabled = privacyEnabled;
            return this;
        }

        public AuthPageConfigBuilder setLogBtnRadius(int logBtnRadius) {
            this.logBtnRadius = logBtnRadius;
            return this;
        }

        public AuthPageConfigBuilder setClauseLinkEnabled(boolean clauseLinkEnabled) {
            this.clauseLinkEnabled = clauseLinkEnabled;
            return this;
        }

        /**
         * Also passed to the theme's setPrivacyOffsetY. The default is -1.
         */
        public AuthPageConfigBuilder setPrivacyOffsetY(int val) {
            this.privacyOffsetY = val;
            return this;
        }

        /**
         * Takes a boolean, which is stored in the equally boolean dialogOffsetY field.
         */
        public AuthPageConfigBuilder setDialogOffsetY(boolean val) {
            this.dialogOffsetY = val;
            return this;
        }

        /**
         * Stored as given. The -1 default remains until a caller supplies a value.
         */
        public AuthPageConfigBuilder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public AuthPageConfigBuilder setAuthBtnBottomOffset(int authBtnBottomOffset) {
            this.authBtnBottomOffset = authBtnBottomOffset;
            return this;
        }

        public AuthPageConfigBuilder setCheckBoxBackground(Drawable checkBoxBackground) {
            this.checkBoxBackground = checkBoxBackground;
            return this;
        }

        public AuthPageConfigBuilder setPrivacyVisible(boolean privacyVisible) {
            this.privacyVisible = privacyVisible;
            return this;
        }

        public AuthPageConfigBuilder setPrivacyOffsetX(int privacyOffsetX) {
            this.privacyOffsetX = privacyOffsetX;
            return this;
        }

        public AuthPageConfigBuilder setNumberEnabled(boolean numberEnabled) {
            this.numberEnabled = numberEnabled;
            return this;
        }

        public AuthPageConfigBuilder setLogBtnMarginTop(int logBtnMarginTop) {
            this.logBtnMarginTop = logBtnMarginTop;
            return this;
        }

        public AuthPageConfigBuilder setLogBtnTextSize(int logBtnTextSize) {
            this.logBtnTextSize = logBtnTextSize;
            return this;
        }

        /**
         * Read only through getLogBtnEnabled and not passed to the theme. It is separate from
         * loginEnabled and authBtnEnabled, which have their own setters.
         */
        public AuthPageConfigBuilder setLogBtnEnabled(boolean logBtnEnabled) {
            this.logBtnEnabled = logBtnEnabled;
            return this;
        }
    }
}

/*
 * Builds the consent sentence shown under the login button and makes each agreement title in it
 * tappable, then positions and styles the view that holds it. bindAgreementText picks connector
 * words (defaults or configured), concatenates up to four agreement titles in one of four layouts,
 * finds each title in the result by text search and attaches one span per title. It then calls
 * applyLayout to place the view and gives the TextView the spanned text. The sentence pieces and
 * the builder live in static fields that every call overwrites.
 */
package com.chuanglan.shanyan_sdk.login;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AgreementTextBinder {
    
    /**
     * Static state shared by every call: each optional clause string is rebuilt per call and set
     * to empty when its agreement is not configured, and the span pass later tests its length to
     * decide whether to attach a span.
     */
    private static String firstLinkText;
    private static String secondLinkText;
    private static String thirdLinkText;
    /**
     * The whole sentence; spans are positioned by indexOf searches into this string, so the
     * builder must hold exactly this text.
     */
    private static String fullText;
    private static SpannableStringBuilder spannable;

    
    /**
     * Rounds to the nearest pixel, e.g. 15dp at density 1.5 gives (int)(22.5 + 0.5) = 23.
     */
    private static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    
    /**
     * A margin of -1 means unset; the four combinations of left and top being set or unset choose
     * both the margins and the RelativeLayout anchoring rules.
     */
    private static void applyLayout(Context context,
                                     View agreementView,
                                     float marginTop,
                                     float marginBottom,
                                     float marginLeft,
                                     AuthPageConfig authPageConfig) {
        // The view must already have layout params; width and height are forced to wrap content
        // before being copied into the margin params.
        ViewGroup.LayoutParams originParams = agreementView.getLayoutParams();
        originParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        originParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.MarginLayoutParams marginLayout = new ViewGroup.MarginLayoutParams(originParams);

        // Right margins here are always 0, and the bottom margin is applied only when top is unset
        // (bottom-anchored cases).
        int marginRight = 0;
        int topMarginPx = dpToPx(context, marginTop);
        int leftMarginPx = dpToPx(context, marginLeft);
        int bottomMarginPx = dpToPx(context, marginBottom);
        int rightMarginPx = 0;
        if (marginLeft == -1 && marginTop == -1) {
            marginLayout.setMargins(rightMarginPx, rightMarginPx, marginRight, bottomMarginPx);
        } else if (marginLeft != -1 && marginTop == -1) {
            marginLayout.setMargins(leftMarginPx, rightMarginPx, marginRight, bottomMarginPx);
        } else if (marginLeft == -1 && marginTop != -1) {
            marginLayout.setMargins(rightMarginPx, topMarginPx, marginRight, marginRight);
        } else if (marginLeft != -1 && marginTop != -1) {
            marginLayout.setMargins(leftMarginPx, topMarginPx, marginRight, marginRight);
        }
        // The RelativeLayout params start from these margins, and each branch below then
        // overwrites left and right margins.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(marginLayout);
        // Neither set: pinned to the parent bottom and centred, with 40dp left and 60dp right
        // margins.
        if (marginLeft == -1 && marginTop == -1) {
            int swipeMarginPx = com.chuanglan.shanyan_sdk.utils.DensityUtils.dpToPx(context, 40);
            lp.leftMargin = swipeMarginPx;
            lp.rightMargin = com.chuanglan.shanyan_sdk.utils.DensityUtils.dpToPx(context, 60);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

        } else if ((marginLeft != -1) && (marginTop == -1)) {

            // Left set, top unset: the left value is used on both sides, the view sits at the
            // bottom, and it is centred only when the status bar is translucent, otherwise
            // left-aligned.
            lp.leftMargin = com.chuanglan.shanyan_sdk.utils.DensityUtils.dpToPx(context, marginLeft);
            lp.rightMargin = com.chuanglan.shanyan_sdk.utils.DensityUtils.dpToPx(context, marginLeft);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (authPageConfig != null && authPageConfig.getStatusBarTrans()) {
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
        } else if ((marginLeft == -1) && (marginTop != -1)) {

            // Top set, left unset: same fixed 40dp/60dp sides as the default, but anchored to the
            // parent top.
            lp.leftMargin = com.chuanglan.shanyan_sdk.utils.DensityUtils.dpToPx(context, 40);
            lp.rightMargin = com.chuanglan.shanyan_sdk.utils.DensityUtils.dpToPx(context, 60);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if ((marginLeft != -1) && (marginTop != -1)) {
            // Both set: top-anchored with the left value mirrored to the right, alignment chosen
            // by the translucent status bar flag as in the bottom case.
            lp.leftMargin = com.chuanglan.shanyan_sdk.utils.DensityUtils.dpToPx(context, marginLeft);
            lp.rightMargin = com.chuanglan.shanyan_sdk.utils.DensityUtils.dpToPx(context, marginLeft);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            if (authPageConfig != null && authPageConfig.getStatusBarTrans()) {
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
        }


        // A clause text size other than -1 replaces the wrap-content width, converted from dp.
        if (authPageConfig != null && authPageConfig.getClauseTextSize() != -1) {
            lp.width = com.chuanglan.shanyan_sdk.utils.DensityUtils.dpToPx(context,authPageConfig.getClauseTextSize());
        }

        agreementView.setLayoutParams(lp);
    }

    
    /**
     * The text arguments privacyText, privacyText1, privacyText3 and privacyText5 are the titles
     * searched for when placing spans, so each included one must occur in the built sentence. Any
     * exception is printed and swallowed, leaving the TextView unchanged.
     */
    public static void bindAgreementText(AuthPageConfig authPageConfig,
                                          Context context,
                                          TextView agreementTextView,
                                          String privacyText,
                                          String privacyText1,
                                          String privacyText3,
                                          String privacyText5,
                                          String configPrivacyName,
                                          String configPrivacyName1,
                                          String configPrivacyName3,
                                          String configPrivacyName5,
                                          int configPrivacyColor,
                                          int originalTextColor,
                                          View agreementView,
                                          int marginBottom,
                                          int marginLeft,
                                          int marginLeft2,
                                          String packageName) {
        try {
            // Defaults are used only when all five connector strings are empty; if any one is
            // configured, all five come from the config as given, including empty ones.
            boolean needDefaultPrivacy = com.chuanglan.shanyan_sdk.utils.StringUtils.isEmpty(authPageConfig.getNumberPrefix())
                    && com.chuanglan.shanyan_sdk.utils.StringUtils.isEmpty(authPageConfig.getClauseTextPrefix())
                    && com.chuanglan.shanyan_sdk.utils.StringUtils.isEmpty(authPageConfig.getPrivacyUrl1())
                    && com.chuanglan.shanyan_sdk.utils.StringUtils.isEmpty(authPageConfig.getPrivacyUrl2())
                    && com.chuanglan.shanyan_sdk.utils.StringUtils.isEmpty(authPageConfig.getPrivacyUrl3());

            String tempClauseTextPrefix;
            String tempPrivacyUrl1;
            String tempPrivacyUrl2;
            String tempNumberPrefix;
            String tempPrivacyUrl3;

            // Default connectors: a lead-in before the first title, separators between titles, and
            // a closing phrase that embeds the carrier name returned for this device.
            if (needDefaultPrivacy) {
                tempClauseTextPrefix = "和";
                tempPrivacyUrl1 = "、";
                tempPrivacyUrl2 = "、";
                tempNumberPrefix = "同意";
                tempPrivacyUrl3 = "并授权" + com.chuanglan.shanyan_sdk.utils.DeviceUtils.getOperatorName(context) + "获取本机号码";
            } else {
                tempClauseTextPrefix = authPageConfig.getClauseTextPrefix();
                tempPrivacyUrl1 = authPageConfig.getPrivacyUrl1();
                tempPrivacyUrl2 = authPageConfig.getPrivacyUrl2();
                tempNumberPrefix = authPageConfig.getNumberPrefix();
                tempPrivacyUrl3 = authPageConfig.getPrivacyUrl3();
            }

            // Two flags give four sentence shapes: link-enabled decides whether titles are wrapped
            // in 《》, and clause-checked decides whether the main privacy title comes first or
            // last.
            if (!authPageConfig.getClauseLinkEnabled()) {
                if (!authPageConfig.getClauseChecked()) {
                    // An optional clause whose config title is empty is dropped together with its
                    // connector, so missing agreements leave no dangling separator.
                    if (com.chuanglan.shanyan_sdk.utils.StringUtils.isNotEmpty(authPageConfig.getPrivacyText1())) {
                        firstLinkText = tempClauseTextPrefix + "《" + authPageConfig.getPrivacyText1() + "》";
                    } else {
                        firstLinkText = "";
                    }

                    if (com.chuanglan.shanyan_sdk.utils.StringUtils.isNotEmpty(authPageConfig.getPrivacyText3())) {
                        secondLinkText = tempPrivacyUrl1 + "《" + authPageConfig.getPrivacyText3() + "》";
                    } else {
                        secondLinkText = "";
                    }
                    if (com.chuanglan.shanyan_sdk.utils.StringUtils.isNotEmpty(authPageConfig.getPrivacyText5())) {
                        thirdLinkText = tempPrivacyUrl2 + "《" + authPageConfig.getPrivacyText5() + "》";
                    } else {
                        thirdLinkText = "";
                    }
                    // E.g. with defaults, main title A and only first title B: "同意《A》和《B》"
                    // followed by the closing phrase.
                    fullText = tempNumberPrefix + "《" + privacyText + "》" + firstLinkText + secondLinkText + thirdLinkText + tempPrivacyUrl3;
                } else {
                    // Checked order: the optional titles come first, each followed by its
                    // connector, and the main title is last just before the closing phrase.
                    if (com.chuanglan.shanyan_sdk.utils.StringUtils.isNotEmpty(authPageConfig.getPrivacyText1())) {
                        firstLinkText = "《" + authPageConfig.getPrivacyText1() + "》" + tempClauseTextPrefix;
                    } else {
                        firstLinkText = "";
                    }
                    if (com.chuanglan.shanyan_sdk.utils.StringUtils.isNotEmpty(authPageConfig.getPrivacyText3())) {
                        secondLinkText = "《" + authPageConfig.getPrivacyText3() + "》" + tempPrivacyUrl1;
                    } else {
                        secondLinkText = "";
                    }

                    if (com.chuanglan.shanyan_sdk.utils.StringUtils.isNotEmpty(authPageConfig.getPrivacyText5())) {
                        thirdLinkText = "《" + authPageConfig.getPrivacyText5() + "》" + tempPrivacyUrl2;
                    } else {
                        thirdLinkText = "";
                    }
                    fullText = tempNumberPrefix + firstLinkText + secondLinkText + thirdLinkText + "《" + privacyText + "》" + tempPrivacyUrl3;
                }
            } else {
                // Link-enabled branch: the same two orders, but titles are inserted without 《》.
                if (!authPageConfig.getClauseChecked()) {
                    if (com.chuanglan.shanyan_sdk.utils.StringUtils.isNotEmpty(authPageConfig.getPrivacyText1())) {
                        firstLinkText = tempClauseTextPrefix + authPageConfig.getPrivacyText1();
                    } else {
                        firstLinkText = "";
                    }
                    if (com.chuanglan.shanyan_sdk.utils.StringUtils.isNotEmpty(authPageConfig.getPrivacyText3())) {
                        secondLinkText = tempPrivacyUrl1 + authPageConfig.getPrivacyText3();
                    } else {
                        secondLinkText = "";
                    }
                    if (com.chuanglan.shanyan_sdk.utils.StringUtils.isNotEmpty(authPageConfig.getPrivacyText5())) {
                        thirdLinkText = tempPrivacyUrl2 + authPageConfig.getPrivacyText5();
                    } else {
                        thirdLinkText = "";
                    }

                    fullText = tempNumberPrefix + privacyText + firstLinkText + secondLinkText + thirdLinkText + tempPrivacyUrl3;
                } else {
                    if (com.chuanglan.shanyan_sdk.utils.StringUtils.isNotEmpty(authPageConfig.getPrivacyText1())) {
                        firstLinkText = authPageConfig.getPrivacyText1() + tempClauseTextPrefix;
                    } else {
                        firstLinkText = "";
                    }
                    if (com.chuanglan.shanyan_sdk.utils.StringUtils.isNotEmpty(authPageConfig.getPrivacyText3())) {
                        secondLinkText = authPageConfig.getPrivacyText3() + tempPrivacyUrl1;
                    } else {
                        secondLinkText = "";
                    }
                    if (com.chuanglan.shanyan_sdk.utils.StringUtils.isNotEmpty(authPageConfig.getPrivacyText5())) {
                        thirdLinkText = authPageConfig.getPrivacyText5() + tempPrivacyUrl2;
                    } else {
                        thirdLinkText = "";
                    }

                    // Checked order without brackets: prefix, optional titles with trailing
                    // connectors, main title, closing phrase.
                    fullText = tempNumberPrefix + firstLinkText + secondLinkText + thirdLinkText + privacyText + tempPrivacyUrl3;
                }
            }

            // A new builder is created per call and stored in the static field; the finally block
            // later empties it.
            spannable = new SpannableStringBuilder();
            spannable.append(fullText);


            // One span per agreement, each bound to its own title, configured name and the shared
            // link colour; the first three optional titles map to ProtocolSpanOne, ProtocolSpanTwo
            // and PrivacyClickSpan in order.
            PrivacyLinkSpan privacySpan = new PrivacyLinkSpan(privacyText, packageName, context, configPrivacyName, authPageConfig, configPrivacyColor);
            ProtocolSpanOne protocolSpanOne = new ProtocolSpanOne(privacyText1, packageName, authPageConfig, context, configPrivacyName1, configPrivacyColor);
            ProtocolSpanTwo protocolSpanTwo = new ProtocolSpanTwo(privacyText3, packageName, authPageConfig, context, configPrivacyName3, configPrivacyColor);
            PrivacyClickSpan privacyClickSpan = new PrivacyClickSpan(privacyText5, packageName, authPageConfig, context, configPrivacyName5, configPrivacyColor);

            // Bracket mode: each span starts one character before the title and is two characters
            // longer, covering both 《 and 》. In "同意《A》和《B》", indexOf("A") is 3, so the span runs
            // from 2 to 5.
            if (!authPageConfig.getClauseLinkEnabled()) {
                // 带书名号时，点击区域包含前后的《》
                if (authPageConfig.getClauseChecked() && firstLinkText != null && firstLinkText.length() != 0) {
                    // The checked order puts the first optional title at the front, so it is
                    // searched from the start of the sentence.
                    int firstStart = fullText.indexOf(privacyText1) - 1;
                    spannable.setSpan(protocolSpanOne, firstStart, firstStart + privacyText1.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The third clause is looked up after the second when present, else after the first.
                    if (secondLinkText != null && secondLinkText.length() > 0) {
                        // Each later search starts past the end of the previous title, so a title
                        // repeated earlier in the sentence is not matched again.
                        int secondStart = fullText.indexOf(privacyText3, firstStart + privacyText1.length()) - 1;
                        spannable.setSpan(protocolSpanTwo, secondStart, secondStart + privacyText3.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (thirdLinkText != null && thirdLinkText.length() > 0) {

                            int thirdStart = fullText.indexOf(privacyText5, secondStart + privacyText3.length()) - 1;
                            spannable.setSpan(privacyClickSpan, thirdStart, thirdStart + privacyText5.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            int privacyStart = fullText.indexOf(privacyText, thirdStart + privacyText5.length()) - 1;
                            spannable.setSpan(privacySpan, privacyStart, privacyStart + privacyText.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            int privacyStart = fullText.indexOf(privacyText, secondStart + privacyText3.length()) - 1;
                            spannable.setSpan(privacySpan, privacyStart, privacyStart + privacyText.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } else {

                        // Without a second clause, the third title and then the main title are
                        // searched from the end of the first title, the start advancing past the
                        // third when it is present.
                        int privacyFrom = firstStart + privacyText1.length();
                        if (thirdLinkText != null && thirdLinkText.length() > 0) {
                            int thirdStart = fullText.indexOf(privacyText5, privacyFrom) - 1;
                            spannable.setSpan(privacyClickSpan, thirdStart, thirdStart + privacyText5.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            privacyFrom = thirdStart + privacyText5.length();
                        }
                        int privacyStart = fullText.indexOf(privacyText, privacyFrom) - 1;
                        spannable.setSpan(privacySpan, privacyStart, privacyStart + privacyText.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }


                } else {
                    // Unchecked order: the main title comes first right after the prefix, and the
                    // optional titles are searched in order after it.
                    int privacyStart = fullText.indexOf(privacyText) - 1;
                    spannable.setSpan(privacySpan, privacyStart, privacyStart + privacyText.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Stays 0 when the first clause is absent, so the next search starts at
                    // privacyText1's length.
                    int firstStart = 0;
                    if (firstLinkText != null && firstLinkText.length() > 0) {
                        firstStart = fullText.indexOf(privacyText1, privacyStart + privacyText.length()) - 1;
                        spannable.setSpan(protocolSpanOne, firstStart, firstStart + privacyText1.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    int secondStart = 0;
                    if (secondLinkText != null && secondLinkText.length() > 0) {
                        secondStart = fullText.indexOf(privacyText3, firstStart + privacyText1.length()) - 1;
                        spannable.setSpan(protocolSpanTwo, secondStart, secondStart + privacyText3.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // The third title is searched after the second, or after offset 0 plus
                    // privacyText3's length when no second clause was added.
                    if (thirdLinkText != null && thirdLinkText.length() > 0) {

                        int thirdStart = fullText.indexOf(privacyText5, secondStart + privacyText3.length()) - 1;
                        spannable.setSpan(privacyClickSpan, thirdStart, thirdStart + privacyText5.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else {
                // Link-enabled mode: there are no brackets, so each span covers exactly the title
                // text with no offset adjustment.
                if (authPageConfig.getClauseChecked() && firstLinkText != null && firstLinkText.length() != 0) {
                    int firstStart = fullText.indexOf(privacyText1);
                    spannable.setSpan(protocolSpanOne, firstStart, firstStart + privacyText1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (secondLinkText != null && secondLinkText.length() > 0) {
                        int secondStart = fullText.indexOf(privacyText3, firstStart + privacyText1.length());
                        spannable.setSpan(protocolSpanTwo, secondStart, secondStart + privacyText3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (thirdLinkText != null && thirdLinkText.length() > 0) {
                            int thirdStart = fullText.indexOf(privacyText5, secondStart + privacyText3.length());
                            spannable.setSpan(privacyClickSpan, thirdStart, thirdStart + privacyText5.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            int privacyStart = fullText.indexOf(privacyText, thirdStart + privacyText5.length());
                            spannable.setSpan(privacySpan, privacyStart, privacyStart + privacyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            int privacyStart = fullText.indexOf(privacyText, secondStart + privacyText3.length());
                            spannable.setSpan(privacySpan, privacyStart, privacyStart + privacyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } else {
                        int privacyFrom = firstStart + privacyText1.length();
                        if (thirdLinkText != null && thirdLinkText.length() > 0) {
                            int thirdStart = fullText.indexOf(privacyText5, privacyFrom);
                            spannable.setSpan(privacyClickSpan, thirdStart, thirdStart + privacyText5.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            privacyFrom = thirdStart + privacyText5.length();
                        }
                        int privacyStart = fullText.indexOf(privacyText, privacyFrom);
                        spannable.setSpan(privacySpan, privacyStart, privacyStart + privacyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }


                } else {
                    // Unchecked, unbracketed: main title first, then the optional titles in order,
                    // each search starting after the previous match.
                    int privacyStart = fullText.indexOf(privacyText);
                    spannable.setSpan(privacySpan, privacyStart, privacyStart + privacyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int firstStart = 0;
                    if (firstLinkText != null && firstLinkText.length() > 0) {
                        firstStart = fullText.indexOf(privacyText1, privacyStart + privacyText.length());
                        spannable.setSpan(protocolSpanOne, firstStart, firstStart + privacyText1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    int secondStart = 0;
                    if (secondLinkText != null && secondLinkText.length() > 0) {
                        secondStart = fullText.indexOf(privacyText3, firstStart + privacyText1.length());
                        spannable.setSpan(protocolSpanTwo, secondStart, secondStart + privacyText3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (thirdLinkText != null && thirdLinkText.length() > 0) {

                        int thirdStart = fullText.indexOf(privacyText5, secondStart + privacyText3.length());
                        spannable.setSpan(privacyClickSpan, thirdStart, thirdStart + privacyText5.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            // marginBottom goes into applyLayout's marginTop parameter, marginLeft into its
            // marginBottom and marginLeft2 into its marginLeft.
            applyLayout(context, agreementView, marginBottom, marginLeft, marginLeft2, authPageConfig);
            // LinkMovementMethod routes taps on the text to any ClickableSpan it holds; without it
            // the spans would not respond.
            agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
            agreementTextView.setTextColor(originalTextColor);
            // A highlight colour of 0 is fully transparent, so a pressed link shows no highlight
            // background.
            agreementTextView.setHighlightColor(0);

            // The status-bar-dark flag decides the text alignment: left when set, centred
            // otherwise.
            if (authPageConfig.getStatusBarDark()) {
                agreementTextView.setGravity(Gravity.LEFT);
            } else {
                agreementTextView.setGravity(Gravity.CENTER);
            }

            agreementTextView.setText(spannable);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure alike, emptying the shared builder's text and
            // removing its spans.
            spannable.clear();
            spannable.clearSpans();
        }
    }
}

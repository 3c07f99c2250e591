/*
 * Shows a number as text and animates it from a start value to a target value. setNumberRange
 * cancels any running animator, stores both strings, and asks isValidNumberPair whether they form
 * an integer pair or a decimal pair. An invalid pair is shown as plain text. A valid pair goes to
 * animateNumber, which drives a ValueAnimator over BigDecimal values. formatNumber renders a value
 * with grouping separators and a fixed count of decimal places taken from the inputs. The listener
 * is called at once whenever no animation runs.
 */
package com.ixdarix.knowchat.view;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * @ClassName NumberAnimTextView
 * @Description 数字动画对应文本
 */
@SuppressLint("AppCompatCustomView")
public class NumberAnimTextView extends TextView {
    /**
     * Start string of the current range; formatNumber also reads it to count decimal places.
     */
    private String currentNumber = "0";
    /**
     * Milliseconds, applied only when animateNumber builds a new animator, so set it before
     * setNumberRange.
     */
    private long duration = 2000;
    String prefixString = "";
    String postfixString = "";
    private ValueAnimator animator;
    private boolean enableAnim = true;
    String targetNumber;
    /**
     * Set as a side effect of isValidNumberPair and read by formatNumber, so the check must run
     * before any formatting.
     */
    private boolean integerMode;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置number,从头开始
     */
    public void setNumberString(String number) {
        setNumber(number, null);
    }

    public void setNumber(String number, OnAnimationFinishedListener listener) {
        // Always counts up or down from "0", whatever the text showed before.
        setNumberRange("0", number, listener);
    }

    /**
     * 初始化
     */
    public void setNumberRange(String fromNumber, String toNumber, OnAnimationFinishedListener listener) {
        // Listeners are removed before cancel so that cancelling the old animation does not notify
        // its end adapter or the old finish listener.
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        currentNumber = fromNumber;
        targetNumber = toNumber;

        // For example "abc" fails the check and is shown as prefix + "abc" + postfix with no
        // animation.
        if (isValidNumberPair(fromNumber, toNumber)) {
            animateNumber(listener);
        } else {
            setText(prefixString + targetNumber + postfixString);
            if (listener != null) {
                listener.onAnimationFinished();
            }
        }
    }

    /**
     * Whether enable animation when refresh，default true
     */
    public void setEnableAnim(boolean enableAnim) {
        this.enableAnim = enableAnim;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPrefixString(String prefix) {
        this.prefixString = prefix;
    }


    public void setPostfixString(String postfix) {
        this.postfixString = postfix;
    }

    private boolean isValidNumberPair(String fromNumber, String toNumber) {
        // Integers are an optional minus sign and digits, such as "-12". A decimal must contain a
        // dot and cannot be all zeros: "1.50" and "0.05" match, but "1" and "0.0" do not.
        integerMode = toNumber.matches("-?\\d+") && fromNumber.matches("-?\\d+");
        if (integerMode) {
            return true;
        } else if ("0".equals(fromNumber)) {
            if (toNumber.matches("-?[1-9]\\d*\\.\\d*|-?0\\.\\d*[1-9]\\d*")) {
                return true;
            }
        } else if ("0".equals(toNumber)) {
            if (fromNumber.matches("-?[1-9]\\d*\\.\\d*|-?0\\.\\d*[1-9]\\d*")) {
                return true;
            }
        }
        return toNumber.matches("-?[1-9]\\d*\\.\\d*|-?0\\.\\d*[1-9]\\d*")
                && fromNumber.matches("-?[1-9]\\d*\\.\\d*|-?0\\.\\d*[1-9]\\d*");
    }


    private void animateNumber(OnAnimationFinishedListener listener) {
        BigDecimal from = new BigDecimal(currentNumber);
        BigDecimal to = new BigDecimal(targetNumber);
        int compare = from.compareTo(to);
        // Equal values, or a disabled animation, show the final formatted value at once and call
        // the listener synchronously.
        if (!enableAnim || compare == 0) {
            setText(prefixString + formatNumber(new BigDecimal(targetNumber)) + postfixString);
            if (listener != null) {
                listener.onAnimationFinished();
            }
            return;
        }
        // The evaluator is chosen by direction. Both follow the same straight line: from 0 to 100
        // at fraction 0.25, either gives 25.
        if (compare < 0) {
            animator = ValueAnimator.ofObject(new IncreaseEvaluator(), from, to);
        } else {
            animator = ValueAnimator.ofObject(new DecreaseEvaluator(), from, to);
        }
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new NumberAnimUpdateListener(this));
        animator.addListener(new NumberAnimEndAdapter(this,listener));
        animator.start();
    }

    /**
     * Stops a running animation when the view leaves the window; the animator instance and its
     * listeners are kept.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * In integer mode the pattern is "#,###", so 1234567 becomes "1,234,567". DecimalFormat rounds
     * HALF_EVEN and uses the default locale's separators.
     */
    final String formatNumber(BigDecimal currentValue) {
        StringBuilder format = new StringBuilder();
        //处理千分位和小数点
        if (integerMode) {
            format.append("#,###");
        } else {
            // The decimal count comes from whichever string splits into more parts. For "0" to
            // "12.50" the target gives two places, so the pattern is "#,##0.00" and 1234.5 becomes
            // "1,234.50".
            String[] aaa = currentNumber.split("\\.");
            String[] bbb = targetNumber.split("\\.");
            if (aaa.length > bbb.length) {
                bbb = aaa;
            }
            int decimalLength = 0;
            if (bbb.length > 1 && bbb[1] != null) {
                decimalLength = bbb[1].length();
            }
            format.append("#,##0");
            if (decimalLength > 0) {
                format.append(".");
                for (int i = 0; i < decimalLength; i++) {
                    format.append("0");
                }
            }
        }

        return new DecimalFormat(format.toString()).format(currentValue);
    }

    private static class IncreaseEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            BigDecimal start = (BigDecimal) startValue;
            BigDecimal end = (BigDecimal) endValue;
            // new BigDecimal(float) keeps the float's full binary expansion, so intermediate
            // values carry many digits until formatNumber trims them.
            return start.add(end.subtract(start).multiply(new BigDecimal(fraction)));
        }
    }

    private static class DecreaseEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            BigDecimal start = (BigDecimal) startValue;
            BigDecimal end = (BigDecimal) endValue;
            // Written as start minus a growing share of the gap. For 100 to 40 at fraction 0.5
            // this gives 100 - 60 * 0.5 = 70.
            return start.subtract(start.subtract(end).multiply(new BigDecimal(fraction)));
        }
    }

    /**
     * Called directly when no animation runs; when an animation runs it is handed to the end
     * adapter instead.
     */
    public interface OnAnimationFinishedListener {

        void onAnimationFinished();
    }
}

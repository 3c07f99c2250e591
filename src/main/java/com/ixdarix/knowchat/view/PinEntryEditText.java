package com.ixdarix.knowchat.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * Code entry drawn as one slot per character (android:maxLength slots, 4 by default). A typed
 * character grows and fades in over its slot; when every slot is filled the OnPinEnteredListener
 * gets the code. setError(true) draws the slot lines in red until the text changes.
 */
public class PinEntryEditText extends EditText {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    View.OnClickListener clickListener;
    /** Paint of the character that is animating in (its alpha runs 0 to 255). */
    final Paint animatedPaint;
    /** Paint whose text size grows for the character that is animating in. */
    final Paint animatedTextPaint;
    /** Per slot, how far its line highlight has run (0 to 1). */
    float[] animatedValues;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint charPaint;
    private int numChars;
    private boolean error;
    private OnPinEnteredListener pinEnteredListener;

    public PinEntryEditText(Context context) {
        this(context, null);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        numChars = attrs == null ? 4 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 4);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(numChars)});
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "inputType") == null) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        setBackgroundResource(0);
        setCursorVisible(false);
        setTextIsSelectable(false);
        animatedValues = new float[numChars];
        charPaint = new Paint(getPaint());
        animatedPaint = new Paint(getPaint());
        animatedTextPaint = new Paint(getPaint());
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        super.setOnClickListener(new PinEntryClickListener(this));
        super.setOnLongClickListener(new PinEntryLongClickListener(this));
    }

    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence str);
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        this.pinEnteredListener = listener;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setError(boolean error) {
        this.error = error;
        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called from the EditText constructor, before this class's fields exist.
        if (animatedValues == null) {
            return;
        }
        error = false;
        int length = text.length();
        if (lengthAfter > lengthBefore && length > 0 && length <= numChars) {
            animateCharacterIn(length - 1);
        }
        if (length == numChars && pinEnteredListener != null) {
            pinEnteredListener.onPinEntered(getText());
        }
        invalidate();
    }

    private void animateCharacterIn(int index) {
        ValueAnimator size = ValueAnimator.ofFloat(1f, getPaint().getTextSize());
        size.setDuration(200);
        size.addUpdateListener(new PinTextSizeAnimListener(this));
        size.start();
        ValueAnimator alpha = ValueAnimator.ofInt(0, 255);
        alpha.setDuration(200);
        alpha.addUpdateListener(new PinEntryAlphaListener(this));
        alpha.start();
        ValueAnimator line = ValueAnimator.ofFloat(0f, 1f);
        line.setDuration(200);
        line.addUpdateListener(new PinEntryAnimListener(this, index));
        line.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float slot = width / (float) numChars;
        float space = slot * 0.15f;
        float bottom = getHeight() - getPaddingBottom();
        CharSequence text = getText();
        int length = text.length();
        charPaint.setColor(getCurrentTextColor());
        int animatedAlpha = animatedPaint.getAlpha();
        animatedPaint.setColor(getCurrentTextColor());
        animatedPaint.setAlpha(animatedAlpha);
        animatedTextPaint.setColor(getCurrentTextColor());
        animatedTextPaint.setAlpha(animatedAlpha);
        for (int i = 0; i < numChars; i++) {
            float left = getPaddingLeft() + i * slot + space;
            float right = getPaddingLeft() + (i + 1) * slot - space;
            if (error) {
                linePaint.setColor(Color.RED);
            } else if (i < length) {
                linePaint.setColor(blend(0xFFCCCCCC, getCurrentTextColor(), animatedValues[i]));
            } else {
                linePaint.setColor(0xFFCCCCCC);
            }
            canvas.drawLine(left, bottom, right, bottom, linePaint);
            if (i < length) {
                String c = String.valueOf(text.charAt(i));
                Paint paint = i == length - 1 ? animatedTextPaint : charPaint;
                float textWidth = paint.measureText(c);
                float baseline = bottom - linePaint.getStrokeWidth() * 4;
                canvas.drawText(c, (left + right - textWidth) / 2, baseline, paint);
            }
        }
    }

    private static int blend(int from, int to, float ratio) {
        float r = Math.max(0f, Math.min(1f, ratio));
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * r);
        int red = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * r);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * r);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * r);
        return Color.argb(a, red, g, b);
    }
}

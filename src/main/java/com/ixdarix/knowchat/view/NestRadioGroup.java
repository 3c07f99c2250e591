package com.ixdarix.knowchat.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 *
 * 可以嵌套在外部布局中的单选组
 */
public class NestRadioGroup extends LinearLayout {
    // holds the checked id; the selection is empty by default
    private int checkedId = -1;
    // tracks children radio buttons checked state
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    // when true, checkedChangeListener discards events
    private boolean protectFromCheckedChange = false;
    /**
     * Group-level listener. It is called every time setCheckedId runs, even when the id has not
     * changed.
     */
    private NestRadioGroup.OnCheckedChangeListener onCheckedChangeListener;
    /**
     * This is installed as the real hierarchy listener in init. User listeners set later are
     * stored in its delegate.
     */
    private NestRadioGroup.PassThroughHierarchyChangeListener passThroughListener;

    public NestRadioGroup(Context context) {
        super(context);
        init();
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // NO_ID is -1, the same "nothing selected" value the rest of the class compares against.
        checkedId = View.NO_ID;
        setOrientation(HORIZONTAL);
        checkedChangeListener = new NestRadioGroup.CheckedStateTracker();
        passThroughListener = new NestRadioGroup.PassThroughHierarchyChangeListener();
        // This must go to super. The override here only stores a delegate, so calling it would
        // make the pass-through listener its own delegate and recurse on every child add.
        super.setOnHierarchyChangeListener(passThroughListener);

    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // the user listener is delegated to our pass-through listener
        passThroughListener.delegate = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // checks the appropriate radio button as requested in the XML file
        if (checkedId != -1) {
            // The guard stops the tracker from running its unchecking logic for this call.
            // setCheckedId then notifies the group listener.
            protectFromCheckedChange = true;
            setButtonChecked(checkedId, true);
            protectFromCheckedChange = false;
            setCheckedId(checkedId);
        }
    }

    // returns the view itself or the first CompoundButton nested inside it
    private static CompoundButton findCheckedButton(View view) {
        if (view instanceof CompoundButton) {
            return (CompoundButton) view;
        }

        // Depth-first search. The first CompoundButton found wins whether it is checked or not, so
        // only one button per child is tracked.
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                CompoundButton button = findCheckedButton(parent.getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A child that arrives already checked takes the selection. The previous button is
        // unchecked under the guard, and checkedId moves to the new id before the child is
        // attached.
        CompoundButton button = findCheckedButton(child);
        if (button != null && button.isChecked()) {
            protectFromCheckedChange = true;
            if (checkedId != -1) {
                setButtonChecked(checkedId, false);
            }
            protectFromCheckedChange = false;
            setCheckedId(button.getId());
        }

        super.addView(child, index, params);
    }

    /**
     * <p>Sets the selection to the radio button whose identifier is passed in
     * parameter. Using -1 as the selection identifier clears the selection;
     * such an operation is equivalent to invoking {@link #clearCheck()}.</p>
     *
     * @param id the unique id of the radio button to select in this group
     * @see #getCheckedRadioButtonId()
     * @see #clearCheck()
     */
    public void check(int id) {
        // don't even bother
        if (id != -1 && (id == checkedId)) {
            return;
        }

        // The buttons are toggled under the guard, so the tracker does not record them.
        // checkedId is then assigned here once.
        protectFromCheckedChange = true;
        if (checkedId != -1) {
            setButtonChecked(checkedId, false);
        }

        if (id != -1) {
            setButtonChecked(id, true);
        }
        protectFromCheckedChange = false;
        setCheckedId(id);
    }

    private void setCheckedId(int id) {
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checkedId);
        }
    }

    private void setButtonChecked(int id, boolean checked) {
        // findViewById searches nested descendants as well as direct children. An unknown id or a
        // view that is not a button makes this a no-op.
        View radioButton = findViewById(id);
        if (radioButton != null && radioButton instanceof CompoundButton) {
            ((CompoundButton) radioButton).setChecked(checked);
        }
    }

    /**
     * <p>Returns the identifier of the selected radio button in this group.
     * Upon empty selection, the returned value is -1.</p>
     *
     * @return the unique id of the selected radio button in this group
     * @see #check(int)
     * @see #clearCheck()
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /**
     * <p>Clears the selection by unchecking the currently checked button.</p>
     *
     * @see #check(int)
     * @see #getCheckedRadioButtonId()
     */
    public void clearCheck() {
        check(-1);
    }

    /**
     * <p>Register a callback to be invoked when the checked radio button
     * changes in this group.</p>
     *
     * @param listener the callback to call on checked state change
     */
    public void setOnCheckedChangeListener(NestRadioGroup.OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public NestRadioGroup.NestLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new NestRadioGroup.NestLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof NestRadioGroup.NestLayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new NestRadioGroup.NestLayoutParams(NestRadioGroup.NestLayoutParams.WRAP_CONTENT, NestRadioGroup.NestLayoutParams.WRAP_CONTENT);
    }

    public interface OnCheckedChangeListener {

        /**
         * <p>Called when the checked radio button has changed.</p>
         *
         * @param checkedId the unique identifier of the newly checked radio button
         */
        public void onCheckedChanged(NestRadioGroup group, int checkedId);
    }

    private class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
        @Override
        @SensorsDataInstrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // prevents from infinite recursion
            if (protectFromCheckedChange) {
                // The click is still reported to analytics when the change came from the group
                // itself.
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                return;
            }

            // Any state change of a tracked button, checked or unchecked, first unchecks the
            // previous selection and then records this button's id.
            protectFromCheckedChange = true;
            if (checkedId != -1) {
                setButtonChecked(checkedId, false);
            }
            protectFromCheckedChange = false;

            int id = buttonView.getId();
            setCheckedId(id);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);

        }
    }

    private class PassThroughHierarchyChangeListener implements
            ViewGroup.OnHierarchyChangeListener {
        private ViewGroup.OnHierarchyChangeListener delegate;

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void onChildViewAdded(View parent, View child) {
            if (parent == NestRadioGroup.this) {
                // The delegate receives every event after this wiring, whether or not a button was
                // found.
                CompoundButton button = findCheckedButton(child);
                if (button != null) {
                    // generates an id if it's missing
                    if (button.getId() == View.NO_ID && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        button.setId(View.generateViewId());
                    }
                    // This replaces any listener the button already had. The group owns this slot
                    // while the child is attached.
                    button.setOnCheckedChangeListener(checkedChangeListener);
                }
            }

            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (parent == NestRadioGroup.this) {
                CompoundButton button = findCheckedButton(child);
                if (button != null) {
                    // Detaching the tracker means a removed button no longer changes this group's
                    // selection.
                    button.setOnCheckedChangeListener(null);
                }
            }

            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }

    public static class NestLayoutParams extends LinearLayout.LayoutParams {

        public NestLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public NestLayoutParams(int w, int h) {
            super(w, h);
        }

        public NestLayoutParams(int w, int h, float initWeight) {
            super(w, h, initWeight);
        }

        public NestLayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public NestLayoutParams(MarginLayoutParams source) {
            super(source);
        }

        @Override
        protected void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {

            // A missing layout_width or layout_height falls back to WRAP_CONTENT instead of
            // failing. This makes both attributes optional for children declared in XML.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }
}

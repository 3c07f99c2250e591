package com.yarolegovich.discretescrollview.transform;

import android.view.View;

import androidx.annotation.FloatRange;

import com.yarolegovich.discretescrollview.transform.if__2;

/**
 * Adjacent items scaling transformation
 */
public class ScaleTransformer implements ItemTransformer {

    private if__2 pivotX;
    private if__2 pivotY;

    private float minScale;
    private float scaleRange;

    /**
     * The defaults give scales from 0.8 at the sides to 1.0 at the centre.
     */
    public ScaleTransformer() {
        pivotX = if__2.if__3.CENTER.do__5();
        pivotY = if__2.for__2.CENTER.do__5();
        minScale = 0.8f;
        scaleRange = 0.2f;
    }

    @Override
    public void transformChild(View child, float position) {
        pivotX.do__5(child);
        pivotY.do__5(child);
        // With the defaults, position 0 gives 1.0, ±0.5 gives 0.9 and ±1 gives 0.8.
        float translation = 1 - Math.abs(position);
        float finalScale = minScale + translation * scaleRange;
        child.setScaleX(finalScale);
        child.setScaleY(finalScale);
    }

    public static class Builder {

        private ScaleTransformer transformer;
        private float maxScale;

        public Builder() {
            transformer = new ScaleTransformer();
            maxScale = 1f;
        }

        public Builder setMinScale(@FloatRange(from = 0.01) float scale) {
            transformer.minScale = scale;
            return this;
        }

        public Builder setMaxScale(@FloatRange(from = 0.01) float scale) {
            maxScale = scale;
            return this;
        }

        public Builder setPivotX(if__2.if__3 pivotX) {
            return setPivotX(pivotX.do__5());
        }

        public Builder setPivotX(if__2 pivot) {
            checkAxis(pivot, 0);
            transformer.pivotX = pivot;
            return this;
        }

        public Builder setPivotY(if__2.for__2 pivotY) {
            return setPivotY(pivotY.do__5());
        }

        public Builder setPivotY(if__2 pivot) {
            checkAxis(pivot, 1);
            transformer.pivotY = pivot;
            return this;
        }

        public ScaleTransformer build() {
            // The range is computed only at build time, so the min and max setters may be called
            // in any order. Example: min 0.5 and max 1.2 give a range of 0.7.
            transformer.scaleRange = maxScale - transformer.minScale;
            return transformer;
        }

        /**
         * The X setters pass axis 0 and the Y setters pass axis 1.
         */
        private void checkAxis(if__2 pivot, int axis) {
            if (pivot.do__6() != axis) {
                throw new IllegalArgumentException("You passed a Pivot for wrong axis.");
            }
        }
    }
}

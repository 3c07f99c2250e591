/*
 * Scales each child uniformly by its distance from the center item, around pivots applied to the
 * view before each scale. The Builder mutates one transformer it creates up front and derives
 * scaleRange from the requested maximum only in build, so setters may be called in any order.
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

import androidx.annotation.FloatRange;

/**
 * Adjacent items scaling transformation
 */
public class ScaleTransformer implements ItemTransformer {

    private Pivot pivotX;
    private Pivot pivotY;

    private float minScale;
    /**
     * Maximum minus minimum. The defaults 0.8 and 0.2 give a maximum of 1.0.
     */
    private float scaleRange;

    public ScaleTransformer() {
        pivotX = Pivot.X.CENTER.create();
        pivotY = Pivot.Y.CENTER.create();
        minScale = 0.8f;
        scaleRange = 0.2f;
    }

    @Override
    public void transformChild(View child, float position) {
        pivotX.setOn(child);
        pivotY.setOn(child);
        // Position 0 gives 0.8 + 0.2 = 1.0, position ±0.5 gives 0.9, and position ±1 gives 0.8.
        // Nothing clamps the value, so position 1.5 gives 0.7.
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
            // Matches the defaults set by the ScaleTransformer constructor.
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

        public Builder setPivotX(Pivot.X pivotX) {
            return setPivotX(pivotX.create());
        }

        public Builder setPivotX(Pivot pivot) {
            // Axis 0 is X and axis 1 is Y, compared with pivot.getAxis(). A mismatch throws
            // IllegalArgumentException.
            checkAxis(pivot, 0);
            transformer.pivotX = pivot;
            return this;
        }

        public Builder setPivotY(Pivot.Y pivotY) {
            return setPivotY(pivotY.create());
        }

        public Builder setPivotY(Pivot pivot) {
            checkAxis(pivot, 1);
            transformer.pivotY = pivot;
            return this;
        }

        public ScaleTransformer build() {
            // For example, min 0.5 and max 1.2 give a range of 0.7. build returns the builder's
            // own instance, not a new one.
            transformer.scaleRange = maxScale - transformer.minScale;
            return transformer;
        }

        private void checkAxis(Pivot pivot, int axis) {
            if (pivot.getAxis() != axis) {
                throw new IllegalArgumentException("You passed a Pivot for wrong axis.");
            }
        }
    }
}

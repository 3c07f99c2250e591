/*
 * Scales and fades the items of a DiscreteScrollView according to their offset from the centre.
 * transformItem sets both pivots on the child, then derives scale and alpha from 1 minus the
 * absolute position. TransformerBuilder fills one shared instance. The builder stores maxScale
 * only until build, which turns it into scaleRange.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import androidx.annotation.FloatRange;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;
import com.yarolegovich.discretescrollview.transform.Pivot;

/**
 * 中间缩放(透明度的变化)
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {

  private Pivot pivotX = Pivot.X.CENTER.create();
  private Pivot pivotY = Pivot.Y.CENTER.create();
  private float minScale = 0.8f;
  private float scaleRange = 0.2f;
  private float minAlpha = 0.7f;

  @Override
  public void transformItem(View child, float position) {
    pivotX.setOn(child);
    pivotY.setOn(child);
    // At position 0 the item gets scale minScale + scaleRange, which is 1.0 with the defaults. At
    // position ±1 it gets scale 0.8 and alpha 0.7.
    float abs = 1f - Math.abs(position);
    float scale = minScale + scaleRange * abs;
    child.setScaleX(scale);
    child.setScaleY(scale);
    child.setAlpha(minAlpha + abs);
  }

  public static class TransformerBuilder {
    private ScaleTransformer transformer = new ScaleTransformer();
    private float maxScale = 1f;

    public TransformerBuilder setMinScale(
        @FloatRange(from = 0.01) float minScale) {
      transformer.minScale = minScale;
      return this;
    }

    public TransformerBuilder setMaxScale(
        @FloatRange(from = 0.01) float maxScale) {
      // This value has no effect until build, where scaleRange becomes maxScale minus the minScale
      // set so far.
      this.maxScale = maxScale;
      return this;
    }

    public TransformerBuilder setMinAlpha(
        @FloatRange(from = 0.1, to = 1.0) float minAlpha) {
      transformer.minAlpha = minAlpha;
      return this;
    }

    public TransformerBuilder setPivotXGravity(Pivot.X pivotX) {
      return setPivotX(pivotX.create());
    }

    // 轴 0 为 X 轴
    public TransformerBuilder setPivotX(Pivot pivotX) {
      checkPivotAxis(pivotX, 0);
      transformer.pivotX = pivotX;
      return this;
    }

    public TransformerBuilder setPivotYGravity(Pivot.Y pivotY) {
      return setPivotY(pivotY.create());
    }

    // 轴 1 为 Y 轴
    public TransformerBuilder setPivotY(Pivot pivotY) {
      checkPivotAxis(pivotY, 1);
      transformer.pivotY = pivotY;
      return this;
    }

    public ScaleTransformer build() {
      // Call setMinScale before build. For example, setMinScale(0.5) with the default maxScale of
      // 1 gives a scaleRange of 0.5. The builder returns the same instance on every build.
      transformer.scaleRange = maxScale - transformer.minScale;
      return transformer;
    }

    private void checkPivotAxis(Pivot pivot, int axis) {
      // A pivot for the wrong axis is rejected with IllegalArgumentException before it is stored.
      if (pivot.getAxis() != axis) {
        throw new IllegalArgumentException("You passed a Pivot for wrong axis.");
      }
    }
  }
}

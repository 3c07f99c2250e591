/*
 * Paints a rounded rectangle with a blurred shadow, an optional linear-gradient fill, and an
 * optional child drawable below or above them. Instances come only from ShadowBuilder, which sets
 * the fields before build returns the drawable. The padding reserves room for the shadow, shifted
 * by dx and dy. When shadowRadius is positive, the drawing area shrinks by that padding.
 * updateBounds reads the padding field, which only computePadding fills and only getPadding calls,
 * so getPadding must run before the bounds change for the inset to apply.
 */
package com.ixdarix.knowchat.group.consume;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShadowDrawable extends Drawable {

    /**
     * The drawing area: the drawable's bounds minus the shadow padding. The shape and the child
     * both use it.
     */
    private RectF bounds = new RectF();
    private Rect padding = new Rect();
    /**
     * Added only to what getPadding reports; it does not shrink the drawing area.
     */
    private Rect insets = new Rect();
    private Drawable child;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors;
    /**
     * May be null, in which case LinearGradient spaces the colors evenly.
     */
    private float[] positions;
    private int cornerRadius;
    private int shadowRadius;
    private int shadowColor;
    private int shadowDx;
    private int shadowDy;
    private LinearGradient gradient;
    private boolean childOnTop;

    /**
     * FILL style serves both the shadow pass and the gradient pass.
     */
    private ShadowDrawable() {
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean getPadding(@NonNull Rect padding) {
        // The padding is recomputed first, so it reflects the current shadow settings.
        computePadding();
        padding.set(this.padding);
        padding.left += insets.left;
        padding.top += insets.top;
        padding.right += insets.right;
        padding.bottom += insets.bottom;

        // ORing the four sides is non-zero exactly when at least one side is non-zero.
        return (padding.left | padding.right | padding.top | padding.bottom) != 0;
    }

    private void computePadding() {
        if (shadowRadius > 0) {
            // Example: shadowRadius 10 and shadowDx 4 give left 6 and right 14, which moves room
            // toward the side the shadow falls on. With dx 12, left would be -2 and is clamped to
            // 0 below.
            padding.left = shadowRadius - shadowDx;
            padding.right = shadowRadius + shadowDx;

            padding.top = shadowRadius - shadowDy;
            padding.bottom = shadowRadius + shadowDy;

            if (padding.left < 0) {
                padding.left = 0;
            }

            if (padding.right < 0) {
                padding.right = 0;
            }

            if (padding.top < 0) {
                padding.top = 0;
            }

            if (padding.bottom < 0) {
                padding.bottom = 0;
            }
        } else {
            // With no radius, no room is reserved for a shadow.
            padding.set(0, 0, 0, 0);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        updateBounds(bounds);
        // The bounds are updated first, because the gradient spans the updated drawing area.
        updateShader();

        if (child != null) {
            // The float drawing area is truncated to ints for the child.
            child.setBounds((int) this.bounds.left, (int) this.bounds.top, (int) this.bounds.right, (int) this.bounds.bottom);
        }
    }

    private void updateBounds(Rect bounds) {
        this.bounds.set(bounds);

        // Without a shadow radius, the drawing area is the full bounds.
        if (shadowRadius > 0) {
            this.bounds.left += padding.left;
            this.bounds.right -= padding.right;
            this.bounds.top += padding.top;
            this.bounds.bottom -= padding.bottom;
        }
    }

    private void updateShader() {
        // With fewer than two colors, gradient stays as it was, null unless set earlier. A single
        // color was already set as the paint color by the builder.
        if (colors != null && colors.length >= 2) {
            if (positions != null && positions.length != colors.length) {
                // When the positions length differs from the colors length, only the first two
                // colors are used; for example, three colors with two positions draw colors[0] to
                // colors[1]. The gradient runs from the origin (0,0) to the drawing area's right
                // and bottom.
                gradient = new LinearGradient(0, 0, bounds.right, bounds.bottom, colors[0], colors[1], Shader.TileMode.CLAMP);
            } else {
                gradient = new LinearGradient(0, 0, bounds.right, bounds.bottom, colors, positions, Shader.TileMode.CLAMP);
            }

        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // A child that is not on top is drawn first, so the shadow and fill cover it.
        if (!childOnTop) {
            drawChild(canvas);
        }

        drawShadow(canvas);
        drawGradient(canvas);

        if (childOnTop) {
            drawChild(canvas);
        }
    }

    private void drawShadow(Canvas canvas) {
        // The shadow pass draws the shape in the paint's current color. The shader is cleared so
        // that color is used. On Android a shadow radius of 0 removes the shadow layer.
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        paint.setShader(null);

        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }

    private void drawGradient(Canvas canvas) {
        if (gradient != null) {
            // The shadow is removed so the gradient pass does not cast a second one. drawShadow
            // resets the shader on the next draw.
            paint.clearShadowLayer();
            paint.setShader(gradient);

            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        }
    }

    private void drawChild(Canvas canvas) {
        if (child != null) {
            child.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the color filter affect only the paint, not the child.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Each builder wraps one ShadowDrawable, and build returns that same instance, so builder
     * calls made after build still change it.
     */
    public static class ShadowBuilder {

        private ShadowDrawable drawable = new ShadowDrawable();

        public ShadowBuilder setColors(int... colors) {
            // Null or empty input leaves the color settings unchanged.
            if (colors == null || colors.length == 0) {
                return this;
            }

            return applyColors(colors, null);
        }

        public ShadowBuilder applyColors(int[] colors, float[] positions) {
            // One color becomes the paint's solid color with no gradient. Any other array is
            // stored for updateShader, which needs at least two colors.
            if (colors != null && colors.length == 1) {
                drawable.paint.setColor(colors[0]);
            } else {
                drawable.colors = colors;
                drawable.positions = positions;
            }

            return this;
        }

        public ShadowBuilder setShadowParams(int shadowRadius, @ColorInt int shadowColor, int shadowDx, int shadowDy) {
            drawable.shadowRadius = shadowRadius;
            drawable.shadowColor = shadowColor;

            drawable.shadowDx = shadowDx;
            drawable.shadowDy = shadowDy;

            return this;
        }

        public ShadowBuilder setShadowRadiusAndColor(int shadowRadius, @ColorInt int shadowColor) {
            // The offsets are 0, so the shadow spreads evenly on all sides.
            return setShadowParams(shadowRadius, shadowColor, 0, 0);
        }

        public ShadowBuilder setShadowRadius(int shadowRadius) {
            // Defaults to dark gray with no offset.
            return setShadowParams(shadowRadius, Color.DKGRAY, 0, 0);
        }

        public ShadowBuilder setCornerRadius(int cornerRadius) {
            drawable.cornerRadius = cornerRadius;

            return this;
        }

        public ShadowBuilder setInsets(int left, int top, int right, int bottom) {
            // These insets change only the reported padding, not the drawing area.
            drawable.insets.set(left, top, right, bottom);

            return this;
        }

        public ShadowBuilder setChild(Drawable child, boolean onTop) {
            drawable.child = child;
            // true draws the child above the shadow and fill; false draws it below.
            drawable.childOnTop = onTop;

            return this;
        }

        public ShadowDrawable build() {
            return drawable;
        }
    }
}

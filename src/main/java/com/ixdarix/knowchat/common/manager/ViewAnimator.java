/*
 * Static helpers that animate a View's scale, horizontal translation or rotation; each call builds
 * and starts its own animator and returns without keeping it. bounce, scaleView and
 * bounceWithListener all lead into scaleWithListener, which runs two matching androidx springs,
 * one per axis. springScale uses the same spring mechanism on horizontal translation. shakeRotate,
 * pulse and breathe instead use one ObjectAnimator with PropertyValuesHolder keyframes that
 * repeats forever. No state is shared between calls, so a second call on the same view starts
 * another animator on the same properties.
 */
package com.ixdarix.knowchat.common.manager;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.View;

import com.ixdarix.knowchat.utils.CollectionChecks;

/**
 * <p>功能描述：ViewScale Common Animator Controller<br/>
 */
public class ViewAnimator {

    /**
     * Starting scale used by bounce and bounceWithListener: the view jumps to 130% of its size and
     * then springs back to 1.
     */
    private static final float BOUNCE_SCALE = 1.3f;

    /**
     * <p>功能描述：执行View的弹性缩放动画</p>
     *
     * @param v View
     */
    public static void bounce(View v) {
        scaleView(v, BOUNCE_SCALE);
    }


    /**
     * <p>功能描述：执行View的弹性缩放动画</p>
     *
     * @param v     View
     * @param scale 缩放比例
     */
    public static void scaleView(View v, float scale) {
        // A null listener means no end callback is registered.
        scaleWithListener(v, scale, null);
    }

    /**
     * <p>功能描述：执行View的弹性缩放动画，执行后调起动画监听</p>
     *
     * @param v        View
     * @param listener 动画执行后监听
     */
    public static void bounceWithListener(View v, androidx.dynamicanimation.animation.DynamicAnimation.OnAnimationEndListener listener) {
        scaleWithListener(v, BOUNCE_SCALE, listener);
    }

    /**
     * <p>功能描述：执行View的弹性缩放动画，执行后调起动画监听</p>
     *
     * @param v        View
     * @param scale    缩放比例
     * @param listener 动画执行后监听
     */
    public static void scaleWithListener(View v, float scale, androidx.dynamicanimation.animation.DynamicAnimation.OnAnimationEndListener listener) {
        CollectionChecks.requireNonNull(v);
        // 初始化SpringAnimation
        androidx.dynamicanimation.animation.SpringAnimation animationX =
                new androidx.dynamicanimation.animation.SpringAnimation(v, androidx.dynamicanimation.animation.DynamicAnimation.SCALE_X, 1);
        // Each axis gets its own SpringForce. Stiffness 200 with damping ratio 0.5 is
        // under-damped, so the scale overshoots past 1 and oscillates before resting at the final
        // position 1.
        androidx.dynamicanimation.animation.SpringForce springForceX = new androidx.dynamicanimation.animation.SpringForce();

        springForceX.setStiffness(200f);
        springForceX.setDampingRatio(0.5f);
        springForceX.setFinalPosition(1f);
        animationX.setSpring(springForceX);
        // The start value is the requested scale, so with BOUNCE_SCALE the view snaps to 1.3 and
        // springs toward 1; a scale below 1, such as 0.8, makes it grow back to 1 instead.
        animationX.setStartValue(scale);
        animationX.start();
        // 初始化另一个SpringAnimation
        androidx.dynamicanimation.animation.SpringAnimation animationY =
                new androidx.dynamicanimation.animation.SpringAnimation(v, androidx.dynamicanimation.animation.DynamicAnimation.SCALE_Y, 1);
        // Y repeats the X settings exactly, so both axes start, oscillate and settle together and
        // the view keeps its aspect ratio.
        androidx.dynamicanimation.animation.SpringForce springForceY = new androidx.dynamicanimation.animation.SpringForce();
        springForceY.setStiffness(200f);
        springForceY.setDampingRatio(0.5f);
        springForceY.setFinalPosition(1f);
        animationY.setSpring(springForceY);
        animationY.setStartValue(scale);
        animationY.start();
        // Only the Y spring carries the listener; since both springs share identical parameters
        // and start values, its end marks the end of the whole bounce.
        if (listener != null) {
            animationY.addEndListener(listener);
        }
    }

    /**
     * <p>功能描述：指定View Scale对应值集合执行View的Scale Animator效果</p>
     *
     * @param v      View
     * @param values Scale 数值集合
     */
    public static void animateFloats(View v, float... values) {
        // The values are keyframes spread evenly over the 400 ms duration; for example (1, 1.2, 1)
        // reaches 1.2 at 200 ms and is back at 1 at 400 ms. Each frame's value goes to the
        // ViewScaleAnimatorListener bound to v.
        ValueAnimator animator = ValueAnimator.ofFloat(values);
        animator.setDuration(400);
        animator.addUpdateListener(new ViewScaleAnimatorListener(v));
        animator.start();
    }

    /**
     * <p>功能描述：弹簧动画展示</p>
     *
     * @param v        Scale View
     * @param from     起始值
     * @param to       弹簧终点值
     * @param listener 动画完成回调
     */
    public static void springScale(View v, float from, float to,
                                   androidx.dynamicanimation.animation.DynamicAnimation.OnAnimationEndListener listener) {
        CollectionChecks.requireNonNull(v);
        // The spring drives TRANSLATION_X, so from and to are horizontal offsets in pixels, not
        // scale factors.
        androidx.dynamicanimation.animation.SpringAnimation springAnimation =
                new androidx.dynamicanimation.animation.SpringAnimation(v, androidx.dynamicanimation.animation.DynamicAnimation.TRANSLATION_X);
        springAnimation.setStartValue(from);
        androidx.dynamicanimation.animation.SpringForce springForce = new androidx.dynamicanimation.animation.SpringForce(to);
        springForce.setStiffness(200f);
        // Damping 0.36 is lower than the 0.5 used for scaling, so the view swings past to more
        // times before settling; the stiffness is the same 200.
        springForce.setDampingRatio(0.36f);
        springAnimation.setSpring(springForce);
        springAnimation.start();
        if (listener != null) {
            springAnimation.addEndListener(listener);
        }
    }

    /**
     * <p>功能描述：执行缩放加左右旋转的抖动动画</p>
     *
     * @param v                  View装饰对象
     * @param maxValue           最大缩放比例
     * @param middleValue        中间缩放比例
     * @param rotationDegree     旋转角度
     * @param animationDuration  动画过度时长
     */
    public static void shakeRotate(View v, float maxValue, float middleValue, float rotationDegree, long animationDuration) {
        CollectionChecks.requireNonNull(v);
        // 以下为缩放动画关键帧
        // 1.  view X轴缩放开始，关键帧
        PropertyValuesHolder keyframeXStart = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0, 1.0f), Keyframe.ofFloat(0.15f, maxValue),
                Keyframe.ofFloat(0.30f, maxValue), Keyframe.ofFloat(0.4f, middleValue),
                Keyframe.ofFloat(0.75f, middleValue), Keyframe.ofFloat(1.0f, 1.0f));

        // 2.  view Y轴轴缩放开始，关键帧
        PropertyValuesHolder keyframeYStart = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0, 1.0f), Keyframe.ofFloat(0.15f, maxValue),
                Keyframe.ofFloat(0.30f, maxValue), Keyframe.ofFloat(0.4f, middleValue),
                Keyframe.ofFloat(0.75f, middleValue), Keyframe.ofFloat(1.0f, 1.0f));

        // 3.  原地旋转，关键帧
        Property<View, Float> rotationProperty = View.ROTATION;
        // Rotation trace with animationDuration 1000: the view tilts to -rotationDegree by 100 ms
        // and holds to 300 ms, then alternates +, -, +, -, + at 500, 600, 700, 800 and 900 ms, and
        // is level again at 1000 ms.
        Keyframe[] rotationKeyframeList = {
                Keyframe.ofFloat(0.0f, 0f), Keyframe.ofFloat(0.1f, -rotationDegree),
                Keyframe.ofFloat(0.3f, -rotationDegree), Keyframe.ofFloat(0.5f, rotationDegree),
                Keyframe.ofFloat(0.6f, -rotationDegree), Keyframe.ofFloat(0.7f, rotationDegree),
                Keyframe.ofFloat(0.8f, -rotationDegree), Keyframe.ofFloat(0.9f, rotationDegree),
                Keyframe.ofFloat(1.0f, 0f)
        };
        PropertyValuesHolder propertyImageRotation = PropertyValuesHolder.ofKeyframe(rotationProperty, rotationKeyframeList);

        // 属性集合，将上述关键帧的缩放操作合并在一起
        PropertyValuesHolder[] values = {
                keyframeXStart, keyframeYStart, propertyImageRotation
        };
        // All three holders run on one animator, so scale and rotation share a timeline. With
        // animationDuration 1000 the view grows to maxValue by 150 ms, holds to 300 ms, drops to
        // middleValue by 400 ms, holds to 750 ms and is back at 1 at 1000 ms.
        android.animation.ObjectAnimator shakeRotateAnimator = ObjectAnimator.ofPropertyValuesHolder(v, values);
        shakeRotateAnimator.setDuration(animationDuration);
        // Each repeat restarts from the first keyframe; every sequence begins and ends at scale 1
        // and rotation 0, so cycles join without a jump. The 3000 ms start delay applies only
        // before the first cycle.
        shakeRotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        shakeRotateAnimator.setStartDelay(3000);
        shakeRotateAnimator.start();
    }

    /**
     * <p>功能描述：脉冲动画（缩小 → 恢复原状  → 缩小 → 恢复原状）</p>
     *
     * @param v                 View装饰对象
     * @param animationDuration 动画过度时长
     */
    public static void pulse(View v, long animationDuration) {
        CollectionChecks.requireNonNull(v);
        //# x轴关键帧
        PropertyValuesHolder keyFrameXStart = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(0.25f, 0.9f),
                Keyframe.ofFloat(0.50f, 1.0f), Keyframe.ofFloat(0.75f, 0.9f),
                Keyframe.ofFloat(1.0f, 1.0f));

        //# Y轴关键帧
        PropertyValuesHolder keyFrameYStart = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(0.25f, 0.9f),
                Keyframe.ofFloat(0.50f, 1.0f), Keyframe.ofFloat(0.75f, 0.9f),
                Keyframe.ofFloat(1.0f, 1.0f));

        // 属性集合，将上述关键帧的缩放操作合并在一起
        PropertyValuesHolder[] values = {
                keyFrameXStart, keyFrameYStart
        };
        // With animationDuration 800, each axis dips to 0.9 at 200 ms, returns to 1 at 400 ms,
        // dips again at 600 ms and is back at 1 at 800 ms. X and Y share keyframes, so the view
        // shrinks uniformly.
        android.animation.ObjectAnimator shakeRotateAnimator = ObjectAnimator.ofPropertyValuesHolder(v, values);
        shakeRotateAnimator.setDuration(animationDuration);
        // As in shakeRotate, the pulse repeats forever after a single 3000 ms delay.
        shakeRotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        shakeRotateAnimator.setStartDelay(3000);
        shakeRotateAnimator.start();
    }

    /**
     * <p>功能描述：心跳动画（增大 → 恢复原状，无限循环）</p>
     *
     * @param v                 View装饰对象
     * @param animationDuration 动画过度时长
     */
    public static void breathe(View v, long animationDuration) {
        CollectionChecks.requireNonNull(v);
        // The peak of 1.2 sits at the midpoint: with animationDuration 2000 the view reaches 120%
        // at 1000 ms and is back to 1 at 2000 ms.
        PropertyValuesHolder breatheX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0, 1), Keyframe.ofFloat(0.5f, 1.2f),
                Keyframe.ofFloat(1, 1));
        PropertyValuesHolder breatheY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0, 1), Keyframe.ofFloat(0.5f, 1.2f),
                Keyframe.ofFloat(1, 1));
        android.animation.ObjectAnimator breatheAnimator = ObjectAnimator.ofPropertyValuesHolder(v, breatheX, breatheY);
        breatheAnimator.setDuration(animationDuration);
        // Unlike pulse and shakeRotate there is no start delay, so the first cycle begins at once
        // and then repeats forever.
        breatheAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        breatheAnimator.start();
    }
}

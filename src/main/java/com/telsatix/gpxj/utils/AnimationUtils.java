/*
 * Keeps an ImageView spinning: myStartAnimation builds a linear RotateAnimation, starts it on the
 * view and attaches a listener whose onAnimationEnd calls myStartAnimation again, so each finished
 * run is replaced by a new one. myStopAnimation breaks that loop through the view's current
 * animation rather than the static field, which only records the most recently built animation.
 */
package com.telsatix.gpxj.utils;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

//自定义动画处理工具类
public class AnimationUtils {
    private static RotateAnimation rotateAnimation;

    public static void myStartAnimation(final ImageView imageView, final float fromDegrees, final float toDegrees, int pivotXType, float  pivotXValue, int pivotYType, final float  pivotYValue, final long durationMillis) {
        rotateAnimation= new RotateAnimation(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
        // Fill-after keeps the view at toDegrees between the end of one run and the start of the
        // next.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setRepeatCount(65525);
        //设置动画持续的时间
        rotateAnimation.setDuration(durationMillis);
        //设置动画的运动轨迹
        rotateAnimation.setInterpolator(new LinearInterpolator());
        //让动画开始，调用此方法
        imageView.startAnimation(rotateAnimation);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            //动画结束后重新开始，保持一直旋转
            @Override
            public void onAnimationEnd(Animation animation) {
                // The restart always passes Animation.RELATIVE_TO_SELF for both pivot types,
                // whatever types the first call was given.
                myStartAnimation(imageView,fromDegrees,toDegrees,Animation.RELATIVE_TO_SELF,pivotXValue,Animation.RELATIVE_TO_SELF ,pivotYValue,durationMillis);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
    /**
     * Clearing the animation stops the current rotation. Clearing fires onAnimationEnd, so the
     * listener is removed first, or it would start the rotation again.
     */
    public static void myStopAnimation(ImageView imageView) {
        if (imageView.getAnimation() != null) {
            imageView.getAnimation().setAnimationListener(null);
        }
        imageView.clearAnimation();

    }
}

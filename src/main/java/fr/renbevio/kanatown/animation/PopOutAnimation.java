/*
 * Hides a view in 200 ms by fading it out and shrinking it to nothing around an absolute pivot at
 * the same time, with both speeding up toward the end.
 */
package fr.renbevio.kanatown.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * Simple scale animation to show a pop effect
 */
public class PopOutAnimation extends AnimationSet {

    public PopOutAnimation(boolean shareInterpolator, float pivotX, float pivotY) {
        super(shareInterpolator);

        AlphaAnimation scaleAnimationGrow = new AlphaAnimation(
               1.0f,
                0.0f
        );
        scaleAnimationGrow.setDuration(200);
        scaleAnimationGrow.setInterpolator(new AccelerateInterpolator());

        // Both children start together with equal durations, so opacity and scale reach 0 at the
        // same moment. Unlike the pop animations there is no overshoot and no scale parameter.
        ScaleAnimation scaleAnimationShrink = new ScaleAnimation(
                1f,
                0f,
                1f,
                0f,
                pivotX,
                pivotY
        );
        scaleAnimationShrink.setDuration(200);
        scaleAnimationShrink.setInterpolator(new AccelerateInterpolator());

        addAnimation(scaleAnimationGrow);
        addAnimation(scaleAnimationShrink);
    }
}

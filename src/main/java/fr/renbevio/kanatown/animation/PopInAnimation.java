/*
 * Same grow-then-shrink pop as PopAnimation, with a fade from transparent to opaque running
 * alongside the 200 ms grow, so the view appears and pops within about 300 ms. The three-argument
 * constructor uses a scale of 1.5.
 */
package fr.renbevio.kanatown.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * Simple scale animation to show a pop effect
 */
public class PopInAnimation extends AnimationSet {

    public PopInAnimation(boolean shareInterpolator, float pivotX, float pivotY){
       this(shareInterpolator, pivotX, pivotY, 1.5f);
    }

    /**
     * When shareInterpolator is true, the set's own interpolator replaces the decelerate and
     * accelerate interpolators given to each child below.
     */
    public PopInAnimation(boolean shareInterpolator, float pivotX, float pivotY, float maxScale) {
        super(shareInterpolator);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(200);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());

        ScaleAnimation scaleAnimationGrow = new ScaleAnimation(
                1f,
                maxScale,
                1f,
                maxScale,
                pivotX,
                pivotY
        );
        scaleAnimationGrow.setDuration(200);
        scaleAnimationGrow.setInterpolator(new DecelerateInterpolator());

        ScaleAnimation scaleAnimationShrink = new ScaleAnimation(
                1f,
                1f/maxScale,
                1f,
                1f/maxScale,
                pivotX,
                pivotY
        );
        // Begins just after the grow. Because the set composes both scales, maxScale × 1/maxScale
        // returns the view to its own size; with maxScale 2, that is 2 × 0.5 = 1.
        scaleAnimationShrink.setStartOffset(201);
        scaleAnimationShrink.setDuration(100);
        scaleAnimationShrink.setInterpolator(new AccelerateInterpolator());

        addAnimation(alphaAnimation);
        addAnimation(scaleAnimationGrow);
        addAnimation(scaleAnimationShrink);
    }
}

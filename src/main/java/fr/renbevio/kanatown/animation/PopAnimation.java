/*
 * Builds a short pop. The view grows from its own size to maxSize around an absolute pixel pivot
 * over 200 ms, then shrinks back over 100 ms, about 300 ms in all. The three-argument constructor
 * uses 1.5 as maxSize.
 */
package fr.renbevio.kanatown.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * Simple scale animation to show a pop effect
 */
public class PopAnimation extends AnimationSet {

    public PopAnimation(boolean shareInterpolator, float pivotX, float pivotY){
       this(shareInterpolator, pivotX, pivotY, 1.5f);
    }

    public PopAnimation(boolean shareInterpolator, float pivotX, float pivotY, float maxSize) {
        super(shareInterpolator);

        ScaleAnimation scaleAnimationGrow = new ScaleAnimation(
                1f,
                maxSize,
                1f,
                maxSize,
                pivotX,
                pivotY
        );
        scaleAnimationGrow.setDuration(200);
        scaleAnimationGrow.setInterpolator(new DecelerateInterpolator());

        ScaleAnimation scaleAnimationShrink = new ScaleAnimation(
                1f,
                1f/maxSize,
                1f,
                1f/maxSize,
                pivotX,
                pivotY
        );
        // Starts 1 ms after the grow ends. The set multiplies the child scales, and the finished
        // grow holds maxSize, so scaling by 1/maxSize lands at 1: with 1.5, 1.5 × 0.667 = 1.
        scaleAnimationShrink.setStartOffset(201);
        scaleAnimationShrink.setDuration(100);
        scaleAnimationShrink.setInterpolator(new AccelerateInterpolator());

        addAnimation(scaleAnimationGrow);
        addAnimation(scaleAnimationShrink);
    }
}

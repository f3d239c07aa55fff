package fr.renbevio.kanatown.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * Simple translation to show the exit to the top
 */
public class SlideOutTopAnimation extends AnimationSet {

    /**
     * Slides from the view's position to one own height above over 300 ms; only Y moves. The
     * caller hides the view when it ends.
     */
    public SlideOutTopAnimation(boolean shareInterpolator) {
        super(shareInterpolator);

        TranslateAnimation slideOut = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        slideOut.setDuration(300);
        slideOut.setInterpolator(new AccelerateInterpolator());

        addAnimation(slideOut);
    }
}

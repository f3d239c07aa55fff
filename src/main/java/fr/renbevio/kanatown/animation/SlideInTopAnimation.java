package fr.renbevio.kanatown.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Simple translation to show the entrance from the top
 */
public class SlideInTopAnimation extends AnimationSet {

    /**
     * Starts one own height above and slides down to the view's position over 300 ms; only Y
     * moves.
     */
    public SlideInTopAnimation(boolean shareInterpolator) {
        super(shareInterpolator);

        TranslateAnimation slideIn = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideIn.setDuration(300);
        slideIn.setInterpolator(new DecelerateInterpolator());

        addAnimation(slideIn);
    }
}

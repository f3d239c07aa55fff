package fr.renbevio.kanatown.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Simple translation to show the entrance from the right of the screen
 */
public class TranslateInRightAnimation extends TranslateAnimation{

    /**
     * Starts one parent width to the right and slides to the view's own position; only X moves.
     */
    public TranslateInRightAnimation(int duration){
        super(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        setDuration(duration);
    }
}

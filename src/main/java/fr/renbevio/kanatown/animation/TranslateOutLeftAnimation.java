package fr.renbevio.kanatown.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Simple translation to show the exit to the left of the screen
 */
public class TranslateOutLeftAnimation extends TranslateAnimation{

    /**
     * Slides from the view's own position to one parent width left; Y stays put.
     */
    public TranslateOutLeftAnimation(int duration){
        super(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        setDuration(duration);
    }

}

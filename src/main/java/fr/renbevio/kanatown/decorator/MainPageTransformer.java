/*
 * Keeps a page that is leaving to the left pinned in place while the next page slides over it, by
 * cancelling the pager's horizontal movement.
 */
package fr.renbevio.kanatown.decorator;

import android.support.v4.view.ViewPager;
import android.view.View;

public class MainPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE_ZOOM = 0.85f;
    private static final float MIN_ALPHA_ZOOM = 0.5f;

    private static final float MIN_ALPHA_SLIDE = 0.35f;
    private static final float MIN_SCALE_DEPTH = 0.75f;
    private static final float SCALE_FACTOR_SLIDE = 0.85f;

    @Override
    public void transformPage(View view, float position) {

        if (position >= 0 || position <= -1) {
            // only pages sliding out to the left are translated
            return;
        }

        // For width 1000 and position -0.3 this gives 300, which shifts the page right by exactly
        // the distance the pager moved it left.
        float value = -(view.getWidth() * position);
        if (value > -view.getWidth()) {
            view.setTranslationX(value);
        }
    }
}

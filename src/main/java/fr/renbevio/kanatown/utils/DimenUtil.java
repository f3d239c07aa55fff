/*
 * Converts a density-independent length to physical pixels using the display density of the given
 * Resources. For example, 16 dp at density 2.0 gives 32.0.
 */
package fr.renbevio.kanatown.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class DimenUtil {

    public static float dpToPix(Resources r, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

}

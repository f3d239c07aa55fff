// Stand-in for Fabric (starts the Crashlytics kit): logs with android.util.Log and starts nothing.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    private static final String TAG = "Fabric";

    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.d(TAG, "with " + kit.getClass().getSimpleName());
        }
    }
}

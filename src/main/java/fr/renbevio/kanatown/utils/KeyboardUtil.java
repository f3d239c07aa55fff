/*
 * Hides or shows the soft keyboard through the system InputMethodManager, either for a given
 * view's window or for whichever view currently has focus.
 */
package fr.renbevio.kanatown.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Utility for managing Android Keyboard
 *
 */
public class KeyboardUtil {

    /**
     * Close the current focus view keyboard
     * @param ctx
     * @param currentFocus
     */
    public static void closeKeyboard(Activity ctx, View currentFocus) {

        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Activity.INPUT_METHOD_SERVICE);
        try {
            // Hiding needs the window token of the given view. Any exception, such as one from a
            // null view, is logged and not rethrown, and the boolean result is only logged.
            boolean info = imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            Log.i(KeyboardUtil.class.getSimpleName(), "" + info);
        } catch (Exception e) {
            Log.e(KeyboardUtil.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Close the keyboard if any
     * @param ctx
     */
    public static void closeKeyboard(Activity ctx) {
        View view = ctx.getCurrentFocus();
        // When nothing has focus, a new View that is not attached to any window is passed instead,
        // so the token it supplies is null.
        if (view == null) {
            view = new View(ctx);
        }
        closeKeyboard(ctx, view);

    }

    public static void openKeyboard(EditText focus) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                focus.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // toggleSoftInput flips the current keyboard state, so if the keyboard is already
            // shown this call hides it.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }
}

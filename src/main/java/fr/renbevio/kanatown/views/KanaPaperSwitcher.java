package fr.renbevio.kanatown.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewSwitcher;

/**
 * A view switcher to show or hide the KanaPaper
 */
public class KanaPaperSwitcher extends ViewSwitcher {

    /**
     * Adds nothing to ViewSwitcher besides the code and XML constructors.
     */
    public KanaPaperSwitcher(Context context) {
        super(context);
    }

    public KanaPaperSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

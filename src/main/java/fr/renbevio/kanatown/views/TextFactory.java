/*
 * ViewSwitcher factory that builds full-width, wrap-height text views in the medium device text
 * style, using the colour given to the constructor. A ViewSwitcher using it calls makeView for
 * each of its two children.
 */
package fr.renbevio.kanatown.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class TextFactory implements ViewSwitcher.ViewFactory {

    private Context mContext;
    private int mTextColor;

    public TextFactory(final Context ctx, final int textColor) {
        mContext = ctx;
        mTextColor = textColor;
    }

    @Override
    public View makeView() {
        TextView t = new TextView(mContext);
        t.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // The appearance is applied before the colour, so the given colour wins over the style's
        // own text colour.
        t.setTextAppearance(mContext, android.R.style.TextAppearance_DeviceDefault_Medium);
        t.setTextColor(mTextColor);
        return t;
    }
}

/*
 * Holds a header's title and text color for a layout; the two-argument constructor uses the
 * platform black color, read from the given Context.
 */
package fr.renbevio.kanatown.binding;

import android.content.Context;

public class HeaderViewBinding {

    private Context mContext;
    private String mTitle;
    private int mTextColor;

    public HeaderViewBinding (final Context context,
                              final String title){
        this(context, title, context.getResources().getColor(android.R.color.black));
    }

    public HeaderViewBinding (final Context context,
                              final String title,
                              final int color){
        mContext = context;
        mTitle = title;
        mTextColor = color;
    }

    public String getTitle(){ return mTitle; }
    public int getTextColor() { return mTextColor; }
}

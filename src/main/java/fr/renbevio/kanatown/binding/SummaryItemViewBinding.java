/*
 * Binds one SummaryItem row: its title, its description, a finished flag and a click listener that
 * runs the item's own action with the stored Context. Data binding applies the static alpha
 * adapter to any FrameLayout with an "alpha" attribute, which dims finished rows.
 */
package fr.renbevio.kanatown.binding;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.text.SpannableString;
import android.view.View;
import android.widget.FrameLayout;

import fr.renbevio.kanatown.model.SummaryItem;

public class SummaryItemViewBinding {

    private Context mContext;
    private SummaryItem mItem;
    /**
     * Supplied by the caller rather than read from the item.
     */
    private boolean mFinished;

    public SummaryItemViewBinding(final Context context,
                                  final SummaryItem item,
                                  final boolean finished){
        mContext = context;
        mItem = item;
        mFinished = finished;
    }

    public SpannableString getTitle(){ return mItem.title; }
    public String getDescription(){ return mItem.description; }
    public boolean getFinished(){ return mFinished; }

    public View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mItem.action(mContext);
        }
    };

    @BindingAdapter("alpha")
    public static void setAlpha(final FrameLayout v,
                                final boolean finished){
        // Finished rows are drawn at 75% opacity and the others fully opaque.
        v.setAlpha(finished ? .75f : 1f);
    }
}

/*
 * Circular badge that shows an item's review level: its inflated layout holds a label and a level
 * text. setLevel tints a copy of the circle background, using the level colour for active items
 * and grey for inactive ones. For inactive items it shows the SRS string in capitals with
 * strike-through. getSRSColor maps a success count to one of the six level colours and can be used
 * on its own.
 */
package fr.renbevio.kanatown.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.model.database.SRSItem;

public class SRSLevelView extends LinearLayout {

    private TextView mTVLabel;
    private TextView mTVLevel;

    public SRSLevelView(final Context context) {
        super(context);
        init();
    }

    public SRSLevelView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SRSLevelView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this view itself, so the two text views can be found directly on
     * it.
     */
    private void init() {
        inflate(getContext(), R.layout.layout_srs_level, this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        mTVLabel = (TextView) findViewById(R.id.tv_level_label);
        mTVLevel = (TextView) findViewById(R.id.tv_level);
    }

    /**
     * Both branches set the background, text and strike-through flag, so a reused view never keeps
     * the other state's look.
     */
    public void setLevel(final SRSItem item) {
        if (item.getSRSActive()) {
            // mutate gives this view its own drawable state, so setting its colour does not tint
            // other views using the same circle resource.
            GradientDrawable d = (GradientDrawable) getResources().getDrawable(R.drawable.bg_circle_level).mutate();
            d.setColor(getSRSColor(getResources(), item.getSuccessive()));
            this.setBackground(d);
            mTVLevel.setText(String.valueOf(item.getSuccessive()));
            // Clearing the flag with AND NOT leaves the other paint flags unchanged.
            mTVLevel.setPaintFlags(mTVLevel.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        } else {
            mTVLevel.setText(getContext().getString(R.string.srs).toUpperCase());
            mTVLevel.setPaintFlags(mTVLevel.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            GradientDrawable d = (GradientDrawable) getResources().getDrawable(R.drawable.bg_circle_level).mutate();
            d.setColor(getResources().getColor(R.color.grey));
            this.setBackground(d);
        }
    }

    /**
     * Counts 0 to 4 get their own colour; any other value, such as 7 or -1, falls to the level5
     * colour.
     */
    public static int getSRSColor(final Resources res, final int successive) {
        switch (successive) {
            case 0:
                return res.getColor(R.color.level0);
            case 1:
                return res.getColor(R.color.level1);
            case 2:
                return res.getColor(R.color.level2);
            case 3:
                return res.getColor(R.color.level3);
            case 4:
                return res.getColor(R.color.level4);
            default:
                return res.getColor(R.color.level5);
        }
    }
}

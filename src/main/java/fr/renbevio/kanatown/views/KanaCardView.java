/*
 * Card for one SRS kana: glyph, romaji, level badge and critical marker, inflated from
 * layout_kana_card. setUI takes an item paired with a selection flag. A null pair or item hides
 * the card. Otherwise it fills every field and picks one of two arrangements: left-aligned text
 * with the level badge for SRS-active items, or centered text without it. setSelected swaps the
 * foreground and background drawables for the selection state.
 */
package fr.renbevio.kanatown.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.model.database.SRSItem;

/**
 * View that display a kana item
 */
public class KanaCardView extends FrameLayout {

    private TextView mTVKana;
    private TextView mTVRomaji;
    private View mSRSLevelContainer;
    private TextView mTVLevel;
    private ImageView mCriticalImg;

    public KanaCardView(Context context) {
        super(context);
        init();
    }

    public KanaCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KanaCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_kana_card, this);
        mTVKana = findViewById(R.id.tv_kana);
        mTVRomaji = findViewById(R.id.tv_romaji);
        mSRSLevelContainer = findViewById(R.id.srs_level);
        mTVLevel = findViewById(R.id.tv_level);
        mCriticalImg = findViewById(R.id.ic_critical);
    }

    /**
     * The boxed Boolean parameter makes this an overload, not an override of
     * View.setSelected(boolean). A null leaves the current look unchanged.
     */
    public void setSelected(Boolean isSelected){
        if(isSelected != null) {
            if (isSelected) {
                setForeground(getContext().getResources().getDrawable(R.drawable.fg_selected));
                setBackground(getContext().getResources().getDrawable(R.drawable.bg_kana_case_selected));
            } else {
                setForeground(null);
                setBackground(getContext().getResources().getDrawable(R.drawable.bg_kana_case_clickable));
            }
        }
    }

    public void setUI(Pair<SRSItem, Boolean> kanaSelected) {
        // A null pair or a null item both count as "no kana" and take the else branch.
        if(kanaSelected != null && kanaSelected.first != null) {
            setVisibility(View.VISIBLE);
            SRSItem wrappedKana = kanaSelected.first;

            setSelected(kanaSelected.second);
            mTVRomaji.setText(wrappedKana.realmGet$kana().realmGet$romaji());
            mTVKana.setText(wrappedKana.realmGet$kana().realmGet$glyph());
            // Tints the badge background by multiplying it with the color SRSLevelView picks for
            // the item's successive count.
            mSRSLevelContainer.getBackground().setColorFilter(SRSLevelView.getSRSColor(getResources(), wrappedKana.realmGet$successive()), PorterDuff.Mode.MULTIPLY);
            // The badge text is that same successive count.
            mTVLevel.setText(String.valueOf(wrappedKana.realmGet$successive()));
            mCriticalImg.setVisibility(kanaSelected.first.isCritical() ? View.VISIBLE : View.GONE);
            // SRS-active items show the badge, with the text aligned to the start and a 10 px left
            // margin on the romaji. Inactive items center the text and hide the badge.
            if(wrappedKana.getSRSActive()){
                mTVRomaji.setGravity(Gravity.TOP | Gravity.START);
                ((LinearLayout.LayoutParams)mTVRomaji.getLayoutParams()).setMargins(10, 0, 0, 0);
                mTVKana.setGravity(Gravity.TOP | Gravity.START);
                mSRSLevelContainer.setVisibility(View.VISIBLE);
            }else{
                mTVRomaji.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                ((LinearLayout.LayoutParams)mTVRomaji.getLayoutParams()).setMargins(0, 0, 0, 0);
                mTVKana.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                mSRSLevelContainer.setVisibility(View.GONE);
            }
        }else{
            // INVISIBLE rather than GONE keeps the card's space, so neighbouring cells don't
            // shift.
            setVisibility(View.INVISIBLE);
        }
    }
}

/*
 * Card with a progress bar, a percentage label and a type title, inflated from
 * layout_kana_progress_card.
 */
package fr.renbevio.kanatown.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.renbevio.kanatown.R;

/**
 * View that display the kana card in progression
 */
public class KanaProgressCard extends LinearLayout {

    private ProgressBar mProgressBar;
    private TextView mTVProgressLabel;
    private TextView mTVType;

    public KanaProgressCard(Context context) {
        super(context);
        init();
    }

    public KanaProgressCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KanaProgressCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_kana_progress_card, this);
        mProgressBar = findViewById(R.id.progressBar);
        mTVProgressLabel = findViewById(R.id.tv_progress_label);
        mTVType = findViewById(R.id.tv_type);
    }

    public void setPercentage(int percent){
        // The value goes to the bar unchanged, so it is read against the bar's max, which is 100
        // unless the layout sets another.
        mProgressBar.setProgress(percent);
        // The progress string resource is a format pattern that takes percent as its argument.
        mTVProgressLabel.setText(String.format(getResources().getString(R.string.progress), percent));
    }

    public void setTitle(String type) {
        mTVType.setText(type);
    }

}

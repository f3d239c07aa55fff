/*
 * Paper card showing a glyph text with two overlapping stamp images, one for a right answer and
 * one for a wrong one. stampValid and stampInvalid pop the matching stamp in with one shared
 * PopInAnimation. When it ends, a 1 ms no-op translate runs on that stamp carrying the caller's
 * listener, so the caller hears back just after the pop-in. copy mirrors another paper's text,
 * size mode and stamp visibility. mBigText records which auto-size range was last applied so copy
 * can apply the same one.
 */
package fr.renbevio.kanatown.views;

import android.content.Context;
import android.support.v4.widget.TextViewCompat;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.animation.PopInAnimation;
import fr.renbevio.kanatown.animation.PopOutAnimation;

/**
 * View displaying the kana in paper
 */
public class KanaPaperView extends RelativeLayout  {

    private TextView mTVGlyph;

    private ImageView mStampValid;
    private ImageView mStampFail;

    private PopOutAnimation mPopOutAnimation;
    private PopInAnimation mStampPopInAnimation;

    private boolean mBigText = true;

    public KanaPaperView(Context context) {
        super(context);
        init();
    }

    public KanaPaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KanaPaperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_kana_paper, this);
        mTVGlyph = findViewById(R.id.tv_glyph);
        mStampFail = findViewById(R.id.img_stamp_wrong);
        mStampValid = findViewById(R.id.img_stamp_valid);
    }

    /**
     * Copies text, size mode and stamp visibility only. Text color and running animations are not
     * copied.
     */
    public void copy(KanaPaperView source) {
        mTVGlyph.setText(source.mTVGlyph.getText());
        if (source.mBigText) {
            setTextBig();
        } else {
            setTextSmall();
        }

        mStampFail.setVisibility(source.mStampFail.getVisibility());
        mStampValid.setVisibility(source.mStampValid.getVisibility());
    }

    public void setTextColor(int color){
        mTVGlyph.setTextColor(color);
    }

    public void setTextBig() {
        mBigText = true;
        // Uniform auto-size from 12 to 60 sp in 1 sp steps, against 12 to 20 sp for the small
        // mode.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                mTVGlyph, 12, 60, 1, TypedValue.COMPLEX_UNIT_SP);
    }

    public void setTextSmall() {
        mBigText = false;
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                mTVGlyph, 12, 20, 1, TypedValue.COMPLEX_UNIT_SP);
    }

    public void stampValid(Animation.AnimationListener animListener) {
        // Created on first use and reused. Its pivot is fixed from the stamp's size at that
        // moment, so the size must already be measured.
        if(mStampPopInAnimation == null) {
            mStampPopInAnimation = new PopInAnimation(true, mStampValid.getWidth() / 2, mStampValid.getHeight() / 2);
        }
        // Replaces any earlier listener on the shared animation, so only the latest caller of
        // stampValid or stampInvalid is notified.
        mStampPopInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation animation1 = new TranslateAnimation(0, 0, 0, 0);
                animation1.setDuration(1);
                mStampValid.startAnimation(animation1);
                animation1.setAnimationListener(animListener);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // A visible wrong stamp pops out and is hidden before the valid stamp pops in.
        if(mStampFail.getVisibility() == VISIBLE) {
            if(mPopOutAnimation == null) {
                mPopOutAnimation = new PopOutAnimation(true, mStampFail.getWidth() / 2, mStampFail.getHeight() / 2);
            }
            mStampFail.startAnimation(mPopOutAnimation);
            mStampFail.setVisibility(INVISIBLE);
        }
        mStampValid.startAnimation(mStampPopInAnimation);
        mStampValid.setVisibility(VISIBLE);
    }

    public boolean isShowingError(){
        return mStampFail.getVisibility() == VISIBLE;
    }

    /**
     * Shows the wrong stamp at once, with no animation, and hides the valid one.
     */
    public void showError(){
        mStampValid.setVisibility(INVISIBLE);
        mStampFail.setVisibility(VISIBLE);
    }

    public void stampInvalid(Animation.AnimationListener animListener){
        if(mStampPopInAnimation == null) {
            // The shared pop-in's pivot comes from the valid stamp's size, also when first created
            // here.
            mStampPopInAnimation = new PopInAnimation(true, mStampValid.getWidth() / 2, mStampValid.getHeight() / 2);
        }
        mStampPopInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation animation1 = new TranslateAnimation(0, 0, 0, 0);
                animation1.setDuration(1);
                mStampFail.startAnimation(animation1);
                animation1.setAnimationListener(animListener);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The valid stamp's visibility is left as it is.
        mStampFail.startAnimation(mStampPopInAnimation);
        mStampFail.setVisibility(VISIBLE);
    }

    public void hideStamps(){
        mStampValid.setVisibility(INVISIBLE);
        mStampFail.setVisibility(INVISIBLE);
    }

    public void setText(SpannableString text){
        mTVGlyph.setText(text);
    }

    public void setText(String text) {
        mTVGlyph.setText(text);
    }

    /**
     * Clears only the two stamps' animations. super is not called, so an animation on the paper
     * itself keeps running.
     */
    @Override
    public void clearAnimation() {
        mStampFail.clearAnimation();
        mStampValid.clearAnimation();
    }
}

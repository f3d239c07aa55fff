/*
 * Draws a horizontal bar split into six coloured sections, one per level, sized by ratios the
 * caller passes to setProgress, with the unused width filled in grey. init builds one paint per
 * level from the level0 to level5 colours and is run by every constructor, so the arrays always
 * exist before setProgress, setFade or onDraw use them. setFade changes only the section paints'
 * alpha and asks for a redraw.
 */
package fr.renbevio.kanatown.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import fr.renbevio.kanatown.R;

public class LevelProgressBar extends View {

    /**
     * Array size for colours, ratios and paints; setProgress indexes into arrays of this length.
     */
    private static final int SECTION_COUNT = 6;
    private static final int ALPHA_IN_SRS = 255;
    /**
     * Alpha for faded sections, out of 255; the grey remainder keeps full opacity.
     */
    private static final int ALPHA_OUT_SRS = 60;

    private int[] mColorList;
    /**
     * Ratios of the total width, indexed by level and drawn from level 5 down to 0; they stay 0
     * until setProgress is called.
     */
    private float[] mProgressList;
    private Paint[] mPaintList;
    private Paint mInactivePaint;

    public LevelProgressBar(Context context) {
        super(context);
        init();
    }

    public LevelProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LevelProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setFade(final boolean fade) {

        final int alpha = fade ? ALPHA_OUT_SRS : ALPHA_IN_SRS;

        for (int i = 0; i < mPaintList.length; i++) {
            mPaintList[i].setAlpha(alpha);
        }
        invalidate();
    }

    private void init() {
        mColorList = new int[SECTION_COUNT];
        mColorList[0] = getContext().getResources().getColor(R.color.level0);
        mColorList[1] = getContext().getResources().getColor(R.color.level1);
        mColorList[2] = getContext().getResources().getColor(R.color.level2);
        mColorList[3] = getContext().getResources().getColor(R.color.level3);
        mColorList[4] = getContext().getResources().getColor(R.color.level4);
        mColorList[5] = getContext().getResources().getColor(R.color.level5);

        mProgressList = new float[SECTION_COUNT];
        mPaintList = new Paint[SECTION_COUNT];
        Paint p;
        for (int i = 0; i < SECTION_COUNT; i++){
            p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(mColorList[i]);
            mPaintList[i] = p;
        }

        mInactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInactivePaint.setColor(getContext().getResources().getColor(R.color.grey));
    }

    /**
     * Copies the array entry by entry, so it must hold at most six values; a shorter array leaves
     * the later levels at their old ratios.
     */
    public void setProgress(final float[] levelList) {
        for (int i = 0; i < levelList.length; i++){
            setProgress(i, levelList[i]);
        }
    }

    /**
     * Each stored ratio triggers its own invalidate, but the view still redraws only once per
     * frame.
     */
    private void setProgress(final int index, final float ratio){

        mProgressList[index] = ratio;
        invalidate();
    }

    /**
     * Sections go left to right from level 5 to level 0. For a 300 px view with level0 at 0.5 and
     * level5 at 0.2, level 5 fills 0–60, level 0 fills 60–210, and grey fills 210–300.
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        int translateX = 0;
        for (int i = SECTION_COUNT - 1; i >= 0; i--){
            int width = calculateWidth(i);
            canvas.drawRect(translateX, 0, translateX + width, getHeight(), mPaintList[i]);

            translateX += width;
        }

        // When the ratios add up to 1 or more, no grey is drawn.
        if (translateX < getWidth()){
            canvas.drawRect(translateX, 0,  getWidth(), getHeight(), mInactivePaint);
        }

        super.onDraw(canvas);
    }

    private int calculateWidth(final int index) {
        // The cast truncates, so 0.333 of 100 px gives 33 px.
        return (int) (mProgressList[index] * getWidth());
    }
}

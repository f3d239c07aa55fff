/*
 * Draws six levels as coloured circles sharing one centre, drawn over a grey disc that fills the
 * view's shorter side. setProgress stores one ratio per level and asks for a redraw. onDraw sizes
 * the outermost coloured circle from the sum of the ratios, then shrinks the radius by each
 * level's share, so later circles cover the inner part of earlier ones. The paint arrays are built
 * in init, which the only constructor calls.
 */
package fr.renbevio.kanatown.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import fr.renbevio.kanatown.R;

public class ProgressBubble extends View {

    private static final int SECTION_COUNT = 6;
    private static final int ALPHA_IN_SRS = 255;
    private static final int ALPHA_OUT_SRS = 60;

    private Paint mPaint;

    private int[] mColorList;
    private float[] mProgressList;
    private Paint[] mPaintList;
    private Paint mInactivePaint;

    public ProgressBubble(Context context) {
        super(context);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.BLUE);
        mPaint.setStyle(Paint.Style.FILL);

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
     * The array must hold at most six values; any levels not given keep their previous ratios.
     */
    public void setProgress(final float[] levelList) {

        for (int i = 0; i < levelList.length; i++){
            mProgressList[i] = levelList[i];
        }
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {

        int drawRadius = (int) (Math.min(getWidth(), getHeight()) * 0.5f);
        // Grey background disc with radius R = half the shorter side.
        canvas.drawCircle(0.5f * getWidth(), 0.5f * getHeight(), drawRadius, mInactivePaint);

        // Works out to R times the sum of the ratios. With R = 100 and ratios level0 0.2 and
        // level5 0.3, the sum is 0.5 and the radius is 50.
        drawRadius = (int) (drawRadius - (1 - progressSum()) * drawRadius);
        // In that example, level 5 is drawn at radius 50 and the radius drops to 20. Levels 4 to 1
        // are also drawn at 20 because their ratio is 0, and level 0 is drawn last on top, leaving
        // a level-0 disc of 20 inside a level-5 ring from 20 to 50.
        for (int i = SECTION_COUNT - 1; i >= 0 ; i--) {

            canvas.drawCircle(0.5f * getWidth(), 0.5f * getHeight(), drawRadius, mPaintList[i]);
            drawRadius -= calculateRadius(i);
        }

        super.onDraw(canvas);
    }

    private float progressSum() {

        float progressSum = 0;
        // Adds up every stored ratio; sums above 1 draw the coloured circles larger than the grey
        // disc.
        if (mProgressList != null) {

            for (int i = 0; i < mProgressList.length; i++) {
                progressSum += mProgressList[i];
            }
        }

        return progressSum;
    }

    private int calculateRadius(int index) {

        // The cast truncates, so each step shrinks the radius by a whole pixel count.
        return (int) (mProgressList[index] * Math.min(getWidth(), getHeight()) * 0.5f);
    }
}

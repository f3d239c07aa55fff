/*
 * Draws a countdown as a pie wedge whose sweep follows the fractional part of the time left, over
 * a full circle in the next color, with the time printed in the center. setTimeLeft stores the
 * value and asks for a redraw only when it changes. onDraw derives the angle, a pulsing inset and
 * both colors from mTimeLeft. Whole units alternate between the two level colors, and getCurColor
 * blends the wedge toward the back circle's color as the wedge closes, so the color does not jump
 * between units.
 */
package fr.renbevio.kanatown.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import fr.renbevio.kanatown.R;

/**
 * Count down visual indicator
 */
public class CountDownView extends View {

    private Paint mPaintCircleFront;
    private Paint mPaintCircleBack;
    private double mTimeLeft;
    private RectF mArcRect;
    private int mColor0;
    private int mColor1;
    private Rect mTextBound;
    private Paint mTimerTextPaint;

    public CountDownView(Context context) {
        super(context);
        init();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaintCircleFront = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintCircleFront.setStyle(Paint.Style.FILL);
        mPaintCircleFront.setColor(Color.BLUE);
        mPaintCircleBack = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintCircleBack.setStyle(Paint.Style.FILL);
        mPaintCircleBack.setColor(Color.RED);

        mTimerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mTimerTextPaint.setStyle(Paint.Style.FILL);
        mTimerTextPaint.setAntiAlias(true);
        mTimerTextPaint.setColor(Color.WHITE);
        mTimerTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Alpha 170 of 255 leaves the timer text partly transparent.
        mTimerTextPaint.setAlpha(170);
        mTimerTextPaint.setTextAlign(Paint.Align.CENTER);
        // 15 dp converted to pixels for the current screen density.
        mTimerTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics()));
        mArcRect = new RectF(0, 0, 0, 0);
        mColor0 = getResources().getColor(R.color.level0);
        mColor1 = getResources().getColor(R.color.level1);
        mTextBound = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        double curParam = mTimeLeft % 1;
        double sizeDelta = getWidth() * 0.2;
        // Inset is largest (a tenth of the width) at whole units and zero at half units. For width
        // 200 and time 2.25, curParam is 0.25 and the inset is 0.25 × 40 = 10 px.
        float curSizeOffset = (float) (Math.abs(curParam - 0.5) * sizeDelta);

        // The negative sweep runs counter-clockwise from the top (-90°). At 2.25 it covers 90°.
        float curEndAngle = (float) (-360.d * curParam);

        mPaintCircleFront.setColor(getCurColor());
        mPaintCircleBack.setColor(getNextColor());
        // The back circle only appears while more than one unit remains, so during the last unit
        // the wedge shrinks over empty space.
        if (mTimeLeft > 1) {
            canvas.drawCircle(getWidth() * 0.5f, getHeight() * 0.5f, getWidth() * 0.5f - curSizeOffset, mPaintCircleBack);
        }
        mArcRect.set(curSizeOffset, curSizeOffset, getWidth() - curSizeOffset, getHeight() - curSizeOffset);
        canvas.drawArc(mArcRect, -90, curEndAngle, true, mPaintCircleFront);
        if (mTimeLeft > 0) {
            // One decimal in the default locale, so the separator may be a comma.
            String formattedTime = String.format("%.1f", mTimeLeft);
            mTimerTextPaint.getTextBounds(formattedTime, 0, formattedTime.length(), mTextBound);
            float x = canvas.getWidth() / 2.f;
            // ascent is negative, so subtracting half of descent+ascent moves the baseline down
            // and centers the glyphs vertically.
            float y = canvas.getHeight() / 2.f - (mTimerTextPaint.descent() + mTimerTextPaint.ascent()) / 2;
            canvas.drawText(formattedTime, x, y, mTimerTextPaint);
        }

        super.onDraw(canvas);
    }

    public double getTimeLeft() {
        return mTimeLeft;
    }

    public void setTimeLeft(double timeLeft) {
        if (timeLeft != mTimeLeft) {
            mTimeLeft = timeLeft;
            invalidate();
        }
    }

    private int getCurColor() {
        // ratio falls from 1 toward 0 within each unit. The color moves from curColor to nextColor
        // and reaches it as the wedge vanishes.
        double ratio = mTimeLeft % 1;
        double inverseRatio = 1 - ratio;
        int curColor, nextColor;
        // An odd whole part starts at color1. For 3.25 the blend is 25% color1 and 75% color0,
        // drawn over a color0 circle.
        if (Math.floor(mTimeLeft) % 2 == 1) {
            curColor = mColor1;
            nextColor = mColor0;
        } else {
            curColor = mColor0;
            nextColor = mColor1;
        }
        double r = Color.red(curColor) * ratio + Color.red(nextColor) * inverseRatio;
        double g = Color.green(curColor) * ratio + Color.green(nextColor) * inverseRatio;
        double b = Color.blue(curColor) * ratio + Color.blue(nextColor) * inverseRatio;
        return Color.rgb((int) r, (int) g, (int) b);
    }

    private int getNextColor() {
        // Matches the nextColor chosen in getCurColor, so the back circle is the color the wedge
        // fades into.
        return Math.floor(mTimeLeft) % 2 == 1 ? mColor0 : mColor1;
    }
}

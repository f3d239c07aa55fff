/*
 * Custom view for a value graph. start asks a feeder for values, the feeder sends them back
 * through setAxisValue, and setAxisValue records each value, raises the running maximum and
 * redraws. onDraw paints a grey plot area inside fixed margins plus a vertical scale whose height
 * follows the largest value received. Horizontal drags go through a GestureDetector into a stored
 * scroll offset.
 */
package fr.renbevio.kanatown.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class SRSReadyGraphView extends View {

    private static final String TAG = "SRSReadyGraphView";

    /**
     * Padding added to the scale: the scale runs from 0 to maxValue + 5.
     */
    private final int MIN_MAX_VALUE = 10;
    private Paint mAxisPointPait;
    private Paint mAxisTextPaint;
    private Paint mGraphRectPaint;
    /**
     * Number of axis slots asked for at start, unless setInitialAxisValueCount changes it first.
     */
    private int axisValueCount = 24;
    private Map<Integer, Integer> axisValues = new HashMap<>();
    /**
     * Only ever goes up, because setAxisValue raises it but nothing lowers it.
     */
    private int maxValue = 0;
    private ScrollListener mScrollListener;
    private GestureDetector mGestureDetector;
    /**
     * Pixels kept free on the left, top and bottom of the plot area; the right edge has none.
     */
    private float GRAPH_MARGIN = 100f;
    private float mScrollX;
    private SRSReadyGraphFeeder feeder;

    public SRSReadyGraphView(Context context) {
        super(context);
        init();
    }

    public SRSReadyGraphView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SRSReadyGraphView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mAxisPointPait = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisPointPait.setColor(Color.BLACK);
        mAxisPointPait.setStrokeWidth(10);

        mAxisTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisTextPaint.setColor(Color.BLACK);
        mAxisTextPaint.setTextSize(30);
        mAxisTextPaint.setTextAlign(Paint.Align.CENTER);

        mGraphRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGraphRectPaint.setColor(Color.GRAY);
        mGraphRectPaint.setStyle(Paint.Style.FILL);

        mScrollListener = new ScrollListener();
        mGestureDetector = new GestureDetector(getContext(), mScrollListener);
    }


    /**
     * Asks for axisValueCount + 10 axes, 0 to 33 by default. The feeder may answer at once or
     * later through setAxisValue.
     */
    public void start(SRSReadyGraphFeeder feeder) {
        this.feeder = feeder;
        for (int i = 0; i < axisValueCount + MIN_MAX_VALUE; i++) {
            feeder.onRequestValueFor(i);
        }
    }

    public void setInitialAxisValueCount(int axisValueCount) {
        this.axisValueCount = axisValueCount;
    }

    /**
     * Setting the same axis again replaces its value, but an earlier larger value still holds the
     * maximum.
     */
    public void setAxisValue(int axis, int value) {
        axisValues.put(axis, value);
        if (value > maxValue) maxValue = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        canvas.drawRect(getGraphLeft(), getGraphTop(), getGraphRight(),
                getGraphBottom(), mGraphRectPaint);

        canvas.save();
        canvas.restore();

        // Runs maxValue + 6 times. For maxValue 7, labels 0 to 12 are drawn, and label 12 lands on
        // the top of the plot area because the spacing is height / 12. With no values, labels 0 to
        // 5 span the full height.
        for (int i = 0; i < maxValue + MIN_MAX_VALUE / 2 + 1; i++) {
            canvas.drawPoint(getGraphLeft(), getAxisY() - getSpaceBetweenValuePoint() * i,
                    mAxisPointPait);
            // Labels are centred in the middle of the left margin, 50 px from the edge.
            canvas.drawText(String.valueOf(i), getGraphLeft() - GRAPH_MARGIN * 0.5f, getAxisY() -
                    getSpaceBetweenValuePoint() * i, mAxisTextPaint);
        }

        super.onDraw(canvas);
    }

    private float getGraphWidth() {
        return getGraphRight() - getGraphLeft();
    }

    private float getGraphLeft() {
        return GRAPH_MARGIN;
    }

    private float getGraphRight() {
        return getWidth();
    }

    private float getGraphHeight() {
        return getGraphBottom() - getGraphTop();
    }

    private float getGraphBottom() {
        return getHeight() - GRAPH_MARGIN;
    }

    private float getGraphTop() {
        return GRAPH_MARGIN;
    }

    // Horizontal spacing between two consecutive axis points
    private float getSpaceBetweenAxisPoint() {
        return getGraphWidth() / (axisValueCount - 1f);
    }

    /**
     * Divides by at least 5, so an empty graph never divides by zero.
     */
    private float getSpaceBetweenValuePoint() {
        return getGraphHeight() / (maxValue + MIN_MAX_VALUE / 2f);
    }

    private int getScrollIndexOffset() {
        return (int) Math.abs(mScrollX / getSpaceBetweenAxisPoint());
    }

    private float getYForValue(int value) {
        return getGraphBottom() - (getGraphHeight() / getMaxValueIndex()) * value;
    }

    private int getMaxValueIndex() {
        return (maxValue + MIN_MAX_VALUE / 2) >= MIN_MAX_VALUE ?
                (maxValue + MIN_MAX_VALUE / 2) : MIN_MAX_VALUE;
    }

    private float getAxisY() {
        return getGraphBottom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    private class ScrollListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // distanceX is the old position minus the new one, so dragging left lowers mScrollX.
            // The clamp keeps it at or below 0.
            mScrollX = mScrollX - distanceX;
            if (mScrollX > 0) mScrollX = 0;
            invalidate();
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    }

    /**
     * Called once per axis by start; the implementer should answer through setAxisValue.
     */
    public interface SRSReadyGraphFeeder {
        void onRequestValueFor(int axis);
    }

}

/*
 * Draws one-pixel divider lines like a plain divider decoration, but each line is drawn only for a
 * child whose view tag equals DIVIDER: above the first child at full width, under matching
 * children inset by a side margin, and under the last counted child at full width. Holder class
 * filtering and the trailing bottom offset are set through setHolderDecorated and setBottomOffset
 * before drawing. Item offsets are zero, so the lines overlap item content.
 */
package fr.renbevio.kanatown.decorator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import fr.renbevio.kanatown.R;

public class SelectiveDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Tag value that marks a child view as wanting a line; every child's tag must be null or a
     * CharSequence, because onDrawOver casts it.
     */
    public static final String DIVIDER = "DIVIDER";
    private Paint mDividerPaint;
    private float mDividerHeightPx;
    private float mDividerSideSpacePx;

    private static final int DIVIDER_SIDES_DP = 12;

    private Class mHolderDecorated;

    private Context mContext;
    /**
     * Trailing visible children left out of the inner lines and the bottom line; with 4 children
     * and offset 1, the bottom line is checked on child 2.
     */
    private int mBottomOffset;

    public SelectiveDividerItemDecoration(Context context) {
        mContext = context;
        mDividerHeightPx = 1;
        mDividerSideSpacePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DIVIDER_SIDES_DP,
                context.getResources()
                        .getDisplayMetrics());
        mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDividerPaint.setStyle(Paint.Style.FILL);
        mDividerPaint.setColor(context.getResources()
                .getColor(R.color.divider));
    }

    public void setBottomOffset(int pBottomOffset) {
        mBottomOffset = pBottomOffset;
    }

    public void setHolderDecorated(Class pClass) {
        mHolderDecorated = pClass;
    }


    @Override
    public void onDrawOver(Canvas c,
                           RecyclerView parent,
                           RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int numBorders = parent.getChildCount();

        if (numBorders >= 1) {
            final View child = parent.getChildAt(0);

            // TextUtils.equals returns false for a null tag, so untagged children get no line.
            if (TextUtils.equals((CharSequence) child.getTag(), DIVIDER)) {

                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                // The line sits one pixel above the child's translated top; a top of 50 gives a
                // rect from 48 to 49.
                final int bottom = (int) (child.getTop() + params.topMargin + Math.round(
                        ViewCompat.getTranslationY(child)) - mDividerHeightPx);
                final int top = (int) (bottom - mDividerHeightPx);
                c.drawRect(left, top, right, bottom, mDividerPaint);
            }
        }

        if (numBorders > 1) {
            for (int i = 0; i < numBorders - 1 - mBottomOffset; i++) {
                // The holder check looks at child i and child i+1, while the tag check below looks
                // only at child i.
                if (isDecorated(i, parent)) {
                    final View child = parent.getChildAt(i);
                    if (TextUtils.equals((CharSequence) child.getTag(), DIVIDER)) {
                        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                                .getLayoutParams();
                        // Puts the line on the child's last pixel row, inset on each side by the
                        // dp spacing that the constructor converted.
                        final int top = (int) (child.getBottom() + params.bottomMargin + Math.round(
                                ViewCompat.getTranslationY(child)) - mDividerHeightPx);
                        final int bottom = (int) (top + mDividerHeightPx);

                        c.drawRect(left + mDividerSideSpacePx, top, right - mDividerSideSpacePx, bottom,
                                mDividerPaint);
                    }
                }
            }
        }

        // need to add bottom border ?
        if (numBorders >= mBottomOffset + 1) {
            // No holder check applies here; only the tag decides.
            final View child = parent.getChildAt(numBorders - 1 - mBottomOffset);

            if (TextUtils.equals((CharSequence) child.getTag(), DIVIDER)) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                final int top = (int) (child.getBottom() + params.bottomMargin + Math.round(
                        ViewCompat.getTranslationY(child)) - mDividerHeightPx);
                final int bottom = (int) (top + mDividerHeightPx);
                c.drawRect(left, top, right, bottom, mDividerPaint);
            }
        }
    }

    public boolean isDecorated(int position, RecyclerView parent) {
        boolean result;
        // The last child is judged alone; every other child also needs the next child's holder to
        // match.
        if (position < parent.getChildCount() - 1) {
            View v = parent.getChildAt(position);
            View nextV = parent.getChildAt(position + 1);
            result = isDecorated(v, parent) && isDecorated(nextV, parent);
        } else {
            View v = parent.getChildAt(position);
            result = isDecorated(v, parent);
        }
        return result;
    }

    private boolean isDecorated(View v, RecyclerView parent) {
        final RecyclerView.ViewHolder holder = parent.getChildViewHolder(v);
        // A null class makes every holder count.
        return mHolderDecorated != null ? mHolderDecorated.isInstance(holder) : true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
    }
}

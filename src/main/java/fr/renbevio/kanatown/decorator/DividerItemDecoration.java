/*
 * Draws one-pixel horizontal lines over a RecyclerView's visible children: a full-width line just
 * above the first child, side-inset lines between neighbouring children whose view holders match
 * an optional class, and a full-width line under the last counted child. setBottomOffset and
 * setHolderDecorated change which children onDrawOver considers, so they should be called before
 * the list is drawn. No space is reserved in item offsets, so the lines are painted over item
 * content.
 */
package fr.renbevio.kanatown.decorator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import fr.renbevio.kanatown.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mDividerPaint;
    private float mDividerHeightPx;
    private float mDividerSideSpacePx;

    /**
     * Side inset in dp, which the constructor converts to pixels for the display density; for
     * example, 12dp becomes 36px at density 3.
     */
    private static final int DIVIDER_SIDES_DP = 12;

    private Class mHolderDecorated;

    private Context mContext;
    /**
     * Number of trailing visible children left out of the inner lines and the bottom line; with 5
     * children and offset 1, the bottom line goes under child 3 and child 4 gets none.
     */
    private int mBottomOffset;

    public DividerItemDecoration(Context context) {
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
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The line ends one pixel above the first child's translated top edge; with top 100,
            // no margin and no translation, the rect spans 98 to 99.
            final int bottom = (int) (child.getTop() + params.topMargin + Math.round(
                    ViewCompat.getTranslationY(child)) - mDividerHeightPx);
            final int top = (int) (bottom - mDividerHeightPx);
            c.drawRect(left, top, right, bottom, mDividerPaint);
        }

        if (numBorders > 1) {
            // Stops before the child that gets the bottom line, so that child is not drawn twice.
            for (int i = 0; i < numBorders - 1 - mBottomOffset; i++) {
                if (isDecorated(i, parent)) {
                    final View child = parent.getChildAt(i);
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                            .getLayoutParams();
                    // Subtracting the height puts the line on the last pixel row inside the child;
                    // a bottom of 200 gives 199 to 200.
                    final int top = (int) (child.getBottom() + params.bottomMargin + Math.round(
                            ViewCompat.getTranslationY(child)) - mDividerHeightPx);
                    final int bottom = (int) (top + mDividerHeightPx);

                    c.drawRect(left + mDividerSideSpacePx, top, right - mDividerSideSpacePx, bottom,
                            mDividerPaint);
                }
            }
        }

        // need to add bottom border ?
        if (numBorders >= mBottomOffset + 1) {
            // Drawn whether or not this child's holder matches the decorated class.
            final View child = parent.getChildAt(numBorders - 1 - mBottomOffset);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = (int) (child.getBottom() + params.bottomMargin + Math.round(
                    ViewCompat.getTranslationY(child)) - mDividerHeightPx);
            final int bottom = (int) (top + mDividerHeightPx);
            c.drawRect(left, top, right, bottom, mDividerPaint);
        }
    }

    public boolean isDecorated(int position, RecyclerView parent) {
        boolean result;
        // A child that has a following sibling is decorated only if both holders match; the last
        // child is judged alone.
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
        // With no class set, every holder counts as decorated.
        return mHolderDecorated != null ? mHolderDecorated.isInstance(holder) : true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Zero offsets leave item layout unchanged, which is why the drawing happens in
        // onDrawOver, on top of the children.
        outRect.set(0, 0, 0, 0);
    }
}

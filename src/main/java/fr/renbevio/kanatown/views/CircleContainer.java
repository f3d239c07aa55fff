/*
 * Horizontal row of dot images, one per page of a ViewPager, with the dot of the selected page
 * showing the active drawable and all the others the inactive one. setupViewPager builds the dots
 * and registers a page listener that moves the active dot. refresh rebuilds the dots from the
 * adapter's current count and goes back to the first dot. All dots share the same two Drawable
 * objects, so setCircleColor tints every dot at once, and the circle_color binding attribute
 * routes to it.
 */
package fr.renbevio.kanatown.views;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import fr.renbevio.kanatown.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Container that will display circle according to the number of items inside a view pager
 */
public class CircleContainer extends LinearLayout {

    /**
     * Dot views in page order: entry i stands for page i.
     */
    private List<ImageView> mImageList;

    /**
     * Last active dot index, 0 until a page is selected.
     */
    private int mCurrentIndex;
    private ViewPager mPager;
    private Drawable mInactiveCircle;
    private Drawable mActiveCircle;

    public CircleContainer(Context context) {
        super(context);
        init();
    }

    public CircleContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setCircleColor(int color) {
        // MULTIPLY scales each pixel of the drawable by the color. Because the drawables are
        // shared, existing dots change too.
        mActiveCircle.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        mInactiveCircle.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        mImageList = new ArrayList<>();
        mInactiveCircle = getResources().getDrawable(R.drawable.circle_inactive);
        mActiveCircle = getResources().getDrawable(R.drawable.circle_active);
    }

    public void refresh() {
        if (mPager != null) {
            removeAllViews();
            mImageList.clear();
            // Needs an adapter on the pager. The count is taken from it at rebuild time.
            for (int i = 0; i < mPager.getAdapter().getCount(); i++) {
                ImageView img = new ImageView(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Margins are raw pixels, 12 on each side.
                lp.setMargins(12, 12, 12, 12);
                lp.gravity = Gravity.CENTER;
                img.setImageDrawable(mInactiveCircle);
                img.setLayoutParams(lp);
                mImageList.add(img);
                addView(img);
            }
            // The selection always resets to the first dot here, whatever page the pager is on.
            setActive(0);
        }
    }

    public void setupViewPager(ViewPager pager) {
        mPager = pager;
        // Needs the pager's adapter already set. It adds one dot per page as counted at this
        // moment.
        for (int i = 0; i < mPager.getAdapter().getCount(); i++) {
            ImageView img = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(12, 12, 12, 12);
            lp.gravity = Gravity.CENTER;
            img.setImageDrawable(mInactiveCircle);
            img.setLayoutParams(lp);
            mImageList.add(img);
            addView(img);
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setActive(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Restores the stored index, which is 0 on a first setup.
        setActive(mCurrentIndex);
    }

    private void setActive(int index) {
        // With no dots there is nothing to mark. Otherwise index must be below the dot count.
        if (mImageList.size() > 0) {
            for (int i = 0; i < mImageList.size(); i++) {
                mImageList.get(i).setImageDrawable(mInactiveCircle);
            }
            mCurrentIndex = index;
            mImageList.get(mCurrentIndex).setImageDrawable(mActiveCircle);
        }
    }

    @BindingAdapter(value = "app:circle_color")
    public static void setCircleActiveColor(CircleContainer v, int color) {
        v.setCircleColor(color);
    }
}

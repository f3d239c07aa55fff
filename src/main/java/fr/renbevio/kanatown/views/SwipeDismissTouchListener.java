/*
 * Turns a horizontal drag on one view into a swipe-to-dismiss gesture. A down starts a
 * VelocityTracker only when the callbacks allow dismissal. Moves past the slop become a swipe that
 * slides and fades the view. An up then either animates the view off one side and reports
 * onDismiss, or slides it back. The tracker, the down point and the swiping flag hold the state of
 * one gesture, and reset() clears them after each up or cancel that had a tracker.
 */
package fr.renbevio.kanatown.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Swipe a single view left or right to dismiss it.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {

    private final View mView;
    /**
     * Opaque value handed back unchanged to both callbacks, so one set of callbacks can tell its
     * views apart.
     */
    private final Object mToken;
    private final DismissCallbacks mCallbacks;

    private final int mSlop;
    /**
     * Sixteen times the platform minimum fling speed, in pixels per second like the tracker's
     * velocities after computeCurrentVelocity(1000).
     */
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private final long mAnimationTime;

    /**
     * Raw screen coordinates of the down; view-relative coordinates would shift as the view itself
     * is translated during the drag.
     */
    private float mDownX;
    private float mDownY;
    private boolean mSwiping;
    /**
     * Non-null only between a down that canDismiss allowed and the following up or cancel; every
     * other case checks it for null first.
     */
    private VelocityTracker mVelocityTracker;

    public interface DismissCallbacks {
        boolean canDismiss(Object token);

        void onDismiss(View view, Object token);
    }

    public SwipeDismissTouchListener(View view, Object token, DismissCallbacks callbacks) {
        ViewConfiguration vc = ViewConfiguration.get(view.getContext());
        mSlop = vc.getScaledTouchSlop();
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        mAnimationTime = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        mView = view;
        mToken = token;
        mCallbacks = callbacks;
    }

    /**
     * Returns false until the move becomes a horizontal swipe, so a tap still reaches the view's
     * click listener. A swipe past half the width, or a fling the same way, dismisses.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int width = mView.getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                // When dismissal is refused no tracker is made, so the moves, up and cancel of
                // this gesture all fall through and return false.
                if (mCallbacks.canDismiss(mToken)) {
                    mVelocityTracker = VelocityTracker.obtain();
                    mVelocityTracker.addMovement(event);
                }
                // False lets the view handle the down itself; later events of the gesture reach
                // this listener only if the view takes the down, as a clickable view does.
                return false;
            }

            case MotionEvent.ACTION_MOVE: {
                if (mVelocityTracker == null) {
                    break;
                }
                mVelocityTracker.addMovement(event);
                float deltaX = event.getRawX() - mDownX;
                float deltaY = event.getRawY() - mDownY;
                // A swipe starts once the horizontal move passes the touch slop and the vertical
                // move is under half of it: with a slop of 24, dx 40 and dy 15 starts one, dx 40
                // and dy 25 does not.
                if (!mSwiping && Math.abs(deltaX) > mSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    mSwiping = true;
                    // Keeps a scrolling parent from taking the rest of the gesture once the swipe
                    // has begun.
                    mView.getParent().requestDisallowInterceptTouchEvent(true);
                    // Cancel the view's own press, so the swipe does not end in a click.
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    // The copy keeps the original event's action intact; recycling returns the
                    // copy to the pool.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    mView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                if (mSwiping) {
                    mView.setTranslationX(deltaX);
                    // Alpha falls linearly to zero at half the width: with width 400, dx 100 gives
                    // 0.5 and dx 200 or more gives 0.
                    mView.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / width)));
                    // Consuming the move keeps the view's own handling out while it slides.
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (mVelocityTracker == null) {
                    break;
                }
                mVelocityTracker.addMovement(event);
                float deltaX = event.getRawX() - mDownX;
                // Units of 1000 make the velocities pixels per second, matching the fling bounds.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityX = mVelocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(mVelocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // width / 2 is integer division, so a width of 401 needs a drag of more than 200
                // pixels.
                if (Math.abs(deltaX) > width / 2 && mSwiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (mMinFlingVelocity <= absVelocityX && absVelocityX <= mMaxFlingVelocity
                        && absVelocityY < absVelocityX && mSwiping) {
                    // A fling counts only in the direction of the drag.
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    // With a drag of -40 and velocityX -3000 inside the bounds, dismiss is true
                    // and dismissRight false, so the view leaves to the left; a fling against the
                    // drag leaves dismiss false and the view slides back.
                    dismissRight = velocityX > 0;
                }
                // reset() below clears mSwiping, so whether to consume the up is decided first.
                boolean wasSwiping = mSwiping;
                if (dismiss) {
                    mView.animate()
                            .translationX(dismissRight ? width : -width)
                            .alpha(0)
                            .setDuration(mAnimationTime)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The animator keeps its listener for later animations;
                                    // clearing it stops a later animation of this view from
                                    // calling onDismiss again.
                                    mView.animate().setListener(null);
                                    mCallbacks.onDismiss(mView, mToken);
                                    // Back in place for when the view is shown again.
                                    mView.setTranslationX(0);
                                    mView.setAlpha(1);
                                }
                            });
                } else if (mSwiping) {
                    // A tap or a small move that never became a swipe needs no animation.
                    animateBack();
                }
                reset();
                if (wasSwiping) {
                    // Consuming the up after a swipe keeps it from ending as a click.
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (mVelocityTracker == null) {
                    break;
                }
                // A cancelled swipe never dismisses; the view slides back instead.
                if (mSwiping) {
                    animateBack();
                }
                reset();
                break;
            }
        }
        return false;
    }

    private void animateBack() {
        mView.animate()
                .translationX(0)
                .alpha(1)
                .setDuration(mAnimationTime)
                .setListener(null);
    }

    private void reset() {
        // Reached only after the null checks above, so the tracker is present and is recycled
        // before being dropped.
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        mDownX = 0;
        mDownY = 0;
        mSwiping = false;
    }
}

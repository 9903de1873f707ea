// Replacement for the unserved swipestack library's SwipeStack: shows the adapter's next views as a
// stack of cards; dragging or flinging the top card sideways swipes it away and tells the listener.
package link.fls.swipestack;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * Cards sit flat, each one a fixed 8 dp below the card above it, with at most 3 shown at once. The
 * constructor hands attrs only to ViewGroup, unlike the swipestack library, which reads its stack
 * size, spacing and swipe settings from XML attributes. Any adapter data change rebuilds the cards
 * from the current position.
 */
public class SwipeStack extends ViewGroup {

    /** How many cards are shown at once. */
    private static final int STACK_SIZE = 3;
    /** Each card below the top one is shifted down by this much, so its edge shows. */
    private static final int STACK_SPACING_DP = 8;
    private static final int SWIPE_DURATION_MS = 200;

    private Adapter mAdapter;
    private SwipeStackListener mListener;
    /** Adapter position of the top card. */
    private int mCurrentPosition;
    private boolean mSwipeRunning;

    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mStackSpacing;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refillStack();
        }

        @Override
        public void onInvalidated() {
            refillStack();
        }
    };

    public SwipeStack(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
        mStackSpacing = Math.round(STACK_SPACING_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mDataObserver);
        mCurrentPosition = 0;
        refillStack();
    }

    public void setListener(SwipeStackListener listener) {
        mListener = listener;
    }

    /** Starts again from the adapter's first item. */
    public void resetStack() {
        mCurrentPosition = 0;
        refillStack();
    }

    public void swipeTopViewToLeft() {
        swipeTopView(false);
    }

    public void swipeTopViewToRight() {
        swipeTopView(true);
    }

    /** Rebuilds the cards from the current position. The top card is the last child. */
    private void refillStack() {
        removeAllViews();
        mSwipeRunning = false;
        if (mAdapter == null) {
            return;
        }
        int end = Math.min(mCurrentPosition + STACK_SIZE, mAdapter.getCount());
        for (int position = mCurrentPosition; position < end; position++) {
            addView(mAdapter.getView(position, null, this), 0);
        }
    }

    private View getTopView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private void swipeTopView(final boolean toRight) {
        final View topView = getTopView();
        if (topView == null || mSwipeRunning) {
            return;
        }
        mSwipeRunning = true;
        float distance = getWidth() + topView.getWidth();
        topView.animate()
                .translationX(toRight ? distance : -distance)
                .setDuration(SWIPE_DURATION_MS)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        onTopViewSwiped(topView, toRight);
                    }
                });
    }

    private void onTopViewSwiped(View topView, boolean toRight) {
        if (topView != getTopView()) {
            // The stack was rebuilt while the card was leaving.
            return;
        }
        mSwipeRunning = false;
        removeView(topView);
        int swipedPosition = mCurrentPosition;
        mCurrentPosition++;
        int nextPosition = mCurrentPosition + getChildCount();
        if (getChildCount() < STACK_SIZE && nextPosition < mAdapter.getCount()) {
            addView(mAdapter.getView(nextPosition, null, this), 0);
        }
        if (mListener != null) {
            if (toRight) {
                mListener.onViewSwipedToRight(swipedPosition);
            } else {
                mListener.onViewSwipedToLeft(swipedPosition);
            }
            if (mCurrentPosition >= mAdapter.getCount()) {
                mListener.onStackEmpty();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int spacing = mStackSpacing * Math.max(getChildCount() - 1, 0);
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            child.measure(
                    getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + spacing, lp.height));
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(
                resolveSize(Math.max(maxWidth + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxHeight + getPaddingTop() + getPaddingBottom() + spacing, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int availableWidth = r - l - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // The top card (last child) sits at the top; each card below it one step lower.
            int depth = count - 1 - i;
            int left = getPaddingLeft() + (availableWidth - child.getMeasuredWidth()) / 2;
            int top = getPaddingTop() + depth * mStackSpacing;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    /** Takes the touch away from the card's own views once it turns into a sideways drag. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getTopView() == null || mSwipeRunning) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                return startDragIfSideways(ev);
            default:
                stopTracking();
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View topView = getTopView();
        if (topView == null || mSwipeRunning) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                if (mDragging || startDragIfSideways(ev)) {
                    topView.setTranslationX(ev.getX() - mDownX);
                }
                return true;
            case MotionEvent.ACTION_UP:
                trackVelocity(ev);
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityX = mVelocityTracker.getXVelocity();
                float dx = ev.getX() - mDownX;
                boolean wasDragging = mDragging;
                stopTracking();
                if (wasDragging && (dx > getWidth() / 3f || (dx > 0 && velocityX > mMinFlingVelocity))) {
                    swipeTopViewToRight();
                } else if (wasDragging && (dx < -getWidth() / 3f || (dx < 0 && velocityX < -mMinFlingVelocity))) {
                    swipeTopViewToLeft();
                } else {
                    topView.animate().translationX(0).setDuration(SWIPE_DURATION_MS);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                stopTracking();
                topView.animate().translationX(0).setDuration(SWIPE_DURATION_MS);
                return true;
            default:
                return true;
        }
    }

    private void startTracking(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDragging = false;
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker.clear();
        }
        mVelocityTracker.addMovement(ev);
    }

    private void trackVelocity(MotionEvent ev) {
        if (mVelocityTracker == null) {
            startTracking(ev);
        } else {
            mVelocityTracker.addMovement(ev);
        }
    }

    private boolean startDragIfSideways(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        if (!mDragging && dx > mTouchSlop && dx > dy) {
            mDragging = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return mDragging;
    }

    private void stopTracking() {
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    public interface SwipeStackListener {
        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();
    }
}

/**
 * Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout: a frame that calls its
 * OnRefreshListener when the user drags down from the top of its content. As the real one, it
 * ignores a child's request not to intercept while that child does no nested scrolling (the
 * RecyclerView stand-in is a ScrollView that doesn't), so it keeps watching a drag the list took.
 */
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        listener = refreshListener;
    }

    /**
     * Only records the flag that blocks another pull; unlike the real layout, no progress spinner
     * is drawn.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        if (getChildCount() > 0 && getChildAt(0).isNestedScrollingEnabled()) {
            super.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /** A downward drag of 64dp that starts while the content is at its top starts a refresh. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pulled(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pulled(event);
        return true;
    }

    private boolean pulled(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
                && event.getY() - downY > 64 * getResources().getDisplayMetrics().density
                && (getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1))) {
            // Fires as soon as the move passes 64dp, while the real layout waits for the finger to
            // lift past its trigger distance.
            refreshing = true;
            listener.onRefresh();
            return true;
        }
        return false;
    }

    /** Told when a pull starts a refresh. */
    public interface OnRefreshListener {
        void onRefresh();
    }
}

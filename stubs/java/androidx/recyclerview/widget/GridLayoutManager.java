/**
 * Stand-in for androidx.recyclerview.widget.GridLayoutManager: tells the RecyclerView stand-in
 * how many columns to lay its items out in.
 */
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    int columns() {
        return spanCount;
    }
}

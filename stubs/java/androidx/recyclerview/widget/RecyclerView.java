/**
 * Stand-in for androidx.recyclerview.widget.RecyclerView (with its nested Adapter, ViewHolder and
 * LayoutManager): a scrolling list that creates and binds one holder per item (no recycling) and
 * lays the item views out in the layout manager's columns.
 * As in the real one, items are bound at the next layout pass: after the current main-looper message,
 * while the list is in a window.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private boolean rebuildPending;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Ignored here; in the real RecyclerView this flag is only a hint that lets layout skip work,
     * so the items come out the same.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager manager) {
        layoutManager = manager;
        requestRebuild();
    }

    public void setAdapter(Adapter<?> newAdapter) {
        adapter = newAdapter;
        adapter.host = this;
        requestRebuild();
    }

    /**
     * Schedules one rebuild for the next layout pass, however often it is asked for before it. A
     * list that is not in a window (its fragment's view removed) is laid out once it is attached.
     */
    void requestRebuild() {
        if (!rebuildPending) {
            rebuildPending = true;
            post(this::rebuild);
        }
    }

    /** Drops all item views, then creates, binds and places a holder for every item. */
    private void rebuild() {
        rebuildPending = false;
        rows.removeAllViews();
        if (adapter != null) {
            fill(adapter);
        }
    }

    private <VH extends ViewHolder> void fill(Adapter<VH> items) {
        int columns = layoutManager == null ? 1 : layoutManager.columns();
        LinearLayout row = null;
        int count = items.getItemCount();
        for (int i = 0; i < count; i++) {
            VH holder = items.onCreateViewHolder(this, 0);
            ((ViewHolder) holder).adapterPos = i;
            items.onBindViewHolder(holder, i);
            View item = holder.itemView;
            int height = item.getLayoutParams() == null ? ViewGroup.LayoutParams.WRAP_CONTENT
                    : item.getLayoutParams().height;
            if (columns == 1) {
                rows.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                continue;
            }
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(columns);
                rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            row.addView(item, new LinearLayout.LayoutParams(0, height, 1f));
        }
    }

    /** Places the items; only the column count matters here. */
    public abstract static class LayoutManager {
        int columns() {
            return 1;
        }
    }

    /** Supplies and binds the item views of a RecyclerView. */
    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView host;

        public abstract int getItemCount();

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        /** Rebinds every item at the next layout pass. */
        public void notifyDataSetChanged() {
            if (host != null) {
                host.requestRebuild();
            }
        }

        /** The list is already shorter, so every item is rebound. */
        public void notifyItemRemoved(int position) {
            // Unlike the real RecyclerView, no removal animation runs, and every holder is created
            // and bound again.
            notifyDataSetChanged();
        }
    }

    /** Holds one item view and the position it was bound at. */
    public abstract static class ViewHolder {
        public final View itemView;
        int adapterPos = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public int getAdapterPosition() {
            return adapterPos;
        }
    }
}

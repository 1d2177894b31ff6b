// Stand-in for androidx.recyclerview.widget.RecyclerView: a scrolling list that builds one view
// per adapter item (no recycling).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A ScrollView holding a LinearLayout of the adapter's rows, laid out as the LinearLayoutManager
 * says. The rows are built again when the adapter, layout manager or data set changes.
 */
public class RecyclerView extends ScrollView {

    /**
     * Makes and fills the rows.
     */
    public abstract static class Adapter<VH extends ViewHolder> {

        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /** Builds the rows of the list showing this adapter again. */
        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.rebuild();
            }
        }

        /** Makes and fills the row at position. */
        final View makeRow(ViewGroup parent, int position) {
            VH holder = onCreateViewHolder(parent, 0);
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    /**
     * A row's view.
     */
    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /** The rows. */
    public final LinearLayout rows;
    public Adapter<?> adapter;
    public LinearLayoutManager layoutManager;
    public DividerItemDecoration decoration;


    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        rebuild();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        if (this.layoutManager != null) {
            this.layoutManager.recyclerView = null;
        }
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
        }
        rebuild();
    }

    /** A hint for recycling; this list builds every row, so it has no use for it. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Adds a divider decoration. */
    public void addItemDecoration(DividerItemDecoration decoration) {
        this.decoration = decoration;
        rebuild();
    }

    /**
     * Builds the rows: last item first under reverse layout, and anchored at the bottom (scrolled
     * to the end) when exactly one of reverse layout and stack from end is set.
     */
    void rebuild() {
        rows.removeAllViews();
        int orientation = layoutManager == null ? LinearLayoutManager.VERTICAL : layoutManager.orientation;
        boolean reverse = layoutManager != null && layoutManager.reverseLayout;
        boolean fromEnd = reverse ^ (layoutManager != null && layoutManager.stackFromEnd);
        rows.setGravity(fromEnd ? Gravity.BOTTOM : Gravity.TOP);
        if (decoration != null && decoration.divider != null && decoration.orientation == orientation) {
            rows.setDividerDrawable(decoration.divider);
            rows.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        } else {
            rows.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }
        if (adapter == null || layoutManager == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int position = reverse ? count - 1 - i : i;
            rows.addView(adapter.makeRow(rows, position));
        }
        if (fromEnd) {
            post(new Runnable() {
                @Override
                public void run() {
                    fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }
}

// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: the reverse-layout and
// stack-from-end flags, which RecyclerView lays its rows out by, and the list's orientation,
// which a divider must match to show (every caller asks for vertical rows).
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * How a RecyclerView lays out its rows.
 */
public class LinearLayoutManager {

    public static final int VERTICAL = 1;

    public int orientation;
    /** Rows run from the end (last row first). */
    public boolean reverseLayout;
    /** Rows are anchored at the end of the list. */
    public boolean stackFromEnd;

    RecyclerView recyclerView;

    public LinearLayoutManager(Context context) {
        this(VERTICAL, false);
    }

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    /** Sets reverse layout. */
    public void setReverseLayout(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
        relayout();
    }

    /** Sets stack from end. */
    public void setStackFromEnd(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
        relayout();
    }

    private void relayout() {
        if (recyclerView != null) {
            recyclerView.rebuild();
        }
    }
}

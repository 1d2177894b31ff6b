// Stand-in for RecyclerView's androidx.recyclerview.widget.DividerItemDecoration.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * A divider between the rows of a RecyclerView: the theme's list divider, drawn between rows
 * when its orientation matches the list's.
 */
public class DividerItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /** HORIZONTAL or VERTICAL. */
    public final int orientation;
    /** The theme's android:listDivider, or null if it has none. */
    public final Drawable divider;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        this.divider = a.getDrawable(0);
        a.recycle();
    }
}

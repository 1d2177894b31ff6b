// Stand-in for RecyclerView's androidx.recyclerview.widget.DividerItemDecoration (obfuscated
// d.p.b.l).
package d.p.b;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * A divider between the rows of a RecyclerView: the theme's list divider, drawn between rows
 * when its orientation matches the list's.
 */
public class l {

    /** 0 (horizontal) or LinearLayoutManager.VERTICAL (1). */
    public final int orientation;
    /** The theme's android:listDivider, or null if it has none. */
    public final Drawable divider;

    public l(Context context, int orientation) {
        this.orientation = orientation;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        this.divider = a.getDrawable(0);
        a.recycle();
    }
}

// Stands in for Guava's Preconditions (com.google.common.base), handed on to the real Guava.
package b.d.a.c;

import com.google.common.base.Preconditions;

/**
 * Index checks of list views.
 */
public final class a {

    private a() {
    }

    /** Checks 0 <= index < size; returns index. */
    public static int c(int index, int size) {
        return Preconditions.checkElementIndex(index, size);
    }

    /** Checks 0 <= start <= end <= size. */
    public static void h(int start, int end, int size) {
        Preconditions.checkPositionIndexes(start, end, size);
    }
}

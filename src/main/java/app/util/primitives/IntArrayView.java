/*
 * Presents the range of an int array from offset up to end as a fixed-size List of Integer without
 * copying it. get, the searches and set all work directly on the shared array, so a write through
 * this list or through a subList view changes the array and every other view over it. Elements are
 * boxed on read and unboxed on set; add and remove stay with AbstractList, which throws
 * UnsupportedOperationException.
 */
package app.util.primitives;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

import com.google.common.base.Preconditions;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

// Fixed-size list view over the range [offset, end) of an int array
public class IntArrayView extends AbstractList implements RandomAccess, Serializable {

    public final int end;
    public final int offset;
    public final int[] values;

    /**
     * Nothing is checked here; callers must pass 0 <= offset <= end <= values.length, since get
     * and set only check the index against size().
     */
    public IntArrayView(int[] values, int offset, int end) {
        this.values = values;
        this.offset = offset;
        this.end = end;
    }

    @Override
    public boolean contains(Object o) {
        // null and any non-Integer object are never contained.
        return (o instanceof Integer) && indexOf((Integer) o) != -1;
    }

    @Override
    public Object get(int index) {
        // checkElementIndex requires 0 <= index < size(); the index is then shifted by offset, so
        // offset 2 and index 1 read values[3].
        Preconditions.checkElementIndex(index, size());
        return values[offset + index];
    }

    @Override
    public int indexOf(Object o) {
        if (o instanceof Integer) {
            int n = this.offset;
            int m = this.end;
            // Linear scan from offset up to end-1; n becomes -1 when it runs past end, otherwise
            // the match is returned relative to offset. With values {5,7,9,7}, offset 1 and end 4,
            // the view is [7,9,7] and indexOf(7) is 0.
            do {
                if(n >= m) {
                    n = -1;
                    break;
                }
                if(this.values[n] == ((Integer)o).intValue()) {
                    break;
                }

                ++n;
            } while(true);

            if(n >= 0) {
                return n - this.offset;
            }

        }

        return -1;
    }

    @Override
    public int lastIndexOf(Object o) {
        if (o instanceof Integer) {
            int n = this.offset;
            int m = this.end - 1;
            // Scans backward from end-1 down to offset; in the same example lastIndexOf(7) stops
            // at values[3] and returns 3 - 1 = 2.
            do {
                if(m < n) {
                    m = -1;
                    break;
                }
                if(this.values[m] == ((Integer)o).intValue()) {
                    break;
                }

                --m;
            } while(true);

            if(m >= 0) {
                return m - this.offset;
            }

        }

        return -1;
    }

    @Override
    public Object set(int index, Object newValue) {
        // A non-Integer fails with ClassCastException before the index check; null passes the cast
        // but fails at requireNonNull, leaving the array unchanged. The old value is returned
        // boxed.
        Integer inFocId = (Integer) newValue;
        Preconditions.checkElementIndex(index, size());
        int result = values[offset + index];
        values[offset + index] = Objects.requireNonNull(inFocId);
        return result;
    }

    @Override
    public boolean equals(@NullableDecl Object obj) {
        if (obj == this) {
            return true;
        }
        // Two views are compared by int value element by element, whatever their offsets; any
        // other object goes to AbstractList.equals, which compares against any List by iterating
        // it.
        if (obj instanceof IntArrayView) {
            IntArrayView that = (IntArrayView) obj;
            int size = size();
            if (that.size() != size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                if (values[offset + i] != that.values[that.offset + i]) {
                    return false;
                }
            }
            return true;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Same 31-based formula as List.hashCode, with each Integer hashing to its own value, so
        // [1, 2] gives 31 × (31 × 1 + 1) + 2 = 994, the same as any other list with equal
        // contents.
        int result = 1;
        for (int i = offset; i < end; i++) {
            result = 31 * result + values[i];
        }
        return result;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int size() {
        // Length of the half-open range, so offset 1 and end 4 give 3.
        return end - offset;
    }

    @Override
    public List<Integer> subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        // An empty range returns Collections.emptyList() instead of a view; otherwise the new view
        // shares the array, so subList(1, 3) of a view at offset 1 covers values[2] and values[3].
        if (fromIndex == toIndex) {
            return Collections.emptyList();
        }
        return new IntArrayView(values, offset + fromIndex, offset + toIndex);
    }


    @Override
    public String toString() {
        // Starts with room for about five characters per element; the first value is appended
        // before the loop so that it gets no leading separator.
        StringBuilder builder = new StringBuilder(size() * 5);
        builder.append('[').append(values[offset]);
        for (int i = offset + 1; i < end; i++) {
            builder.append(", ").append(values[i]);
        }
        return builder.append(']').toString();
    }

}

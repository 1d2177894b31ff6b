package app.util.primitives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class IntArrayViewTest {

    private final int[] values = {9, 1, 2, 3, 2, 9};
    private final IntArrayView view = new IntArrayView(values, 1, 5);

    @Test
    public void readsAndWritesOnlyItsRangeOfTheArray() {
        assertEquals(4, view.size());
        assertEquals(2, view.get(1));
        assertEquals(1, view.set(0, 7));
        assertEquals(7, values[1]);
        assertEquals(1, view.indexOf(2));
        assertEquals(3, view.lastIndexOf(2));
        assertEquals(-1, view.indexOf(9));
        assertEquals(-1, view.lastIndexOf(9));
        assertTrue(view.contains(3));
        assertFalse(view.contains(9));
        assertFalse(view.contains("3"));
        assertEquals(Arrays.asList(2, 3), view.subList(1, 3));
        assertEquals(Collections.emptyList(), view.subList(2, 2));
        assertEquals("[7, 2, 3, 2]", view.toString());
    }

    @Test
    public void equalsAndHashCodeFollowTheListContract() {
        assertEquals(new IntArrayView(new int[] {1, 2, 3, 2}, 0, 4), view);
        assertNotEquals(new IntArrayView(new int[] {1, 2, 3}, 0, 3), view);
        assertNotEquals(new IntArrayView(new int[] {1, 2, 3, 4}, 0, 4), view);
        assertEquals(Arrays.asList(1, 2, 3, 2), view);
        assertEquals(Arrays.asList(1, 2, 3, 2).hashCode(), view.hashCode());
    }

    @Test
    public void indexesOutsideTheRangeAreRejected() {
        assertThrows(IndexOutOfBoundsException.class, () -> view.get(4));
        assertThrows(IndexOutOfBoundsException.class, () -> view.get(-1));
        assertThrows(IndexOutOfBoundsException.class, () -> view.set(4, 0));
        assertThrows(IndexOutOfBoundsException.class, () -> view.subList(3, 1));
        assertThrows(IndexOutOfBoundsException.class, () -> view.subList(0, 5));
        assertEquals(9, values[5]);
    }
}

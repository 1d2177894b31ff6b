package app.ui.res;

// Attribute resource ids
public final class AttrIds {

    /**
     * Holds a single attribute id, so index 0 in styled-attribute lookups refers to it.
     */
    public final static int[] attrs = {
            2130968982
    };

}

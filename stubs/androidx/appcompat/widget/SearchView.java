// Stand-in for AppCompat's androidx.appcompat.widget.SearchView, over the framework's SearchView.
package androidx.appcompat.widget;

import android.content.Context;

/**
 * The framework search view, with AppCompat's query listener type.
 */
public class SearchView extends android.widget.SearchView {

    /**
     * Query listener: submit and text change.
     */
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public SearchView(Context context) {
        super(context);
    }

    /** Hands queries to {@code listener}. */
    public void setOnQueryTextListener(final OnQueryTextListener listener) {
        super.setOnQueryTextListener(listener == null ? null : new android.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return listener.onQueryTextSubmit(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return listener.onQueryTextChange(newText);
            }
        });
    }
}

// Stand-in for AppCompat's androidx.appcompat.widget.SearchView, over the framework's SearchView.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

/**
 * The framework search view, with {@code S} telling whether it is collapsed (iconified).
 */
public class SearchView extends android.widget.SearchView {

    /**
     * Query listener: submit and text change.
     */
    public interface l {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    /** True while collapsed to its icon, false while expanded. */
    public boolean S;

    private View.OnClickListener searchClickListener;
    private OnCloseListener closeListener;

    public SearchView(Context context) {
        super(context);
        init();
    }

    /** Follows the expand (search button) and collapse (close button) the view does itself. */
    private void init() {
        S = isIconified();
        super.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                S = isIconified();
                if (searchClickListener != null) {
                    searchClickListener.onClick(v);
                }
            }
        });
        super.setOnCloseListener(new OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning false lets the view collapse.
                boolean handled = closeListener != null && closeListener.onClose();
                if (!handled) {
                    S = true;
                }
                return handled;
            }
        });
    }

    /** Hands queries to {@code listener}. */
    public void setOnQueryTextListener(final l listener) {
        super.setOnQueryTextListener(listener == null ? null : new OnQueryTextListener() {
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

    @Override
    public void setOnSearchClickListener(View.OnClickListener listener) {
        searchClickListener = listener;
    }

    @Override
    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    @Override
    public void setIconified(boolean iconify) {
        super.setIconified(iconify);
        S = isIconified();
    }

    @Override
    public void setIconifiedByDefault(boolean iconified) {
        super.setIconifiedByDefault(iconified);
        S = isIconified();
    }

    @Override
    public void onActionViewExpanded() {
        super.onActionViewExpanded();
        S = isIconified();
    }

    @Override
    public void onActionViewCollapsed() {
        super.onActionViewCollapsed();
        S = isIconified();
    }
}

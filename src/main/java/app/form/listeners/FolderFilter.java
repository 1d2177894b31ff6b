/*
 * Filters a FolderListAdapter's folders by a case-insensitive substring of their names.
 * performFiltering builds the matching list from adapter.items, and publishResults puts it into
 * adapter.filteredItems and refreshes the list.
 */
package app.form.listeners;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class FolderFilter extends Filter {
    public final FolderListAdapter adapter;

    public FolderFilter(FolderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        String filterPattern = constraint.toString();

        List<FolderItem> filteredList;
        // An empty pattern returns the full list object itself, not a copy, so filteredItems and
        // items become the same list again.
        if (filterPattern.isEmpty()) {
            filteredList = adapter.items;
        } else {
            filteredList = new ArrayList<>();
            for (FolderItem item : adapter.items) {
                // Both sides are lowercased, so the pattern "alg" matches a folder named "Linear
                // Algebra".
                if (item.name.toLowerCase().contains(filterPattern.toLowerCase())) {
                    filteredList.add(item);
                }
            }
        }

        // The adapter's list is replaced only in publishResults, on the UI thread.
        FilterResults filterResults = new FilterResults();
        filterResults.values = filteredList;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // The cast is safe because performFiltering only ever stores a List<FolderItem> in values.
        adapter.filteredItems = (List<FolderItem>) results.values;
        adapter.notifyDataSetChanged();
    }
}

/*
 * Filters a VideoListAdapter's videos by a case-insensitive substring of their titles.
 * performFiltering builds the matching list from adapter.items, and publishResults puts it into
 * adapter.filteredItems and refreshes the list.
 */
package app.form.listeners;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class VideoFilter extends Filter {
    public final VideoListAdapter adapter;

    public VideoFilter(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        String filterPattern = constraint.toString();

        List<VideoItem> filteredList;
        // An empty pattern hands back the full list object itself, so filteredItems and items are
        // once more the same list.
        if (filterPattern.isEmpty()) {
            filteredList = adapter.items;
        } else {
            filteredList = new ArrayList<>();
            for (VideoItem item : adapter.items) {
                // Both sides are lowercased, so searching "INTRO" finds a video titled "Intro to
                // Sets".
                if (item.title.toLowerCase().contains(filterPattern.toLowerCase())) {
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
        // The cast holds because performFiltering only ever stores a List<VideoItem> in values.
        adapter.filteredItems = (List<VideoItem>) results.values;
        adapter.notifyDataSetChanged();
    }
}

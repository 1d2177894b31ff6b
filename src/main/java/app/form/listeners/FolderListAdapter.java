/*
 * Shows a searchable list of folders and opens the next screen when one is tapped. items holds
 * every folder and filteredItems the ones shown. FolderFilter replaces filteredItems, and binding,
 * counting and clicks all read it. Which screen a tap opens depends on the "page" value that the
 * constructor reads from the ".Vplayer" shared preferences.
 */
package app.form.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pridenia.coppergate.ChapterExplorer;
import com.pridenia.coppergate.R;
import com.pridenia.coppergate.SubjectExplorer;
import com.pridenia.coppergate.Videoexplorer;

import java.util.List;

public class FolderListAdapter extends RecyclerView.Adapter<FolderListAdapter.FolderViewHolder> implements Filterable {

    public Context context;
    public List<FolderItem> items;
    public List<FolderItem> filteredItems;
    public SharedPreferences prefs;
    public String page;

    public FolderListAdapter(Context context, List<FolderItem> items) {
        this.context = context;
        this.items = items;
        // Both lists start as the same object, so every item shows until a filter runs.
        this.filteredItems = items;
        this.prefs = context.getSharedPreferences(".Vplayer",Context.MODE_PRIVATE);
        // Read only here, so a later change to the preference does not reach this adapter. A
        // missing key gives "", which matches no page, so taps then open nothing.
        this.page =prefs.getString("page","");

    }


    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder, parent, false);
        return new FolderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {

        // position indexes the shown list, filteredItems, not the full items list.
        FolderItem item = filteredItems.get(position);
        // boundItem ends up holding the last item bound, which is not necessarily the one tapped.
        // Clicks use holder.item instead.
        boundItem = item;
        holder.nameView.setText(item.name);
        // Each holder keeps its own item, so a recycled holder's click opens the folder it
        // currently shows.
        holder.item = boundItem;

    }

    @Override
    public int getItemCount() {
        // Counting filteredItems keeps the count in step with the indexing in onBindViewHolder.
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        // Returns a new filter on each call. It holds no state beyond the adapter.
        return new FolderFilter(this);
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public FolderItem item;
        public CardView cardView;
        public FolderViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_folder_name);

            cardView = itemView.findViewById(R.id.card_view);

            // The listener is set once per holder and reads item at click time, so it follows
            // every rebind.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = null;

                    // The comparisons are case-sensitive. For example, "Chapter" opens
                    // ChapterExplorer, but "chapter" falls through to no screen.
                    if (page.equals("Subject")) {

                        intent = new Intent(context, SubjectExplorer.class);

                    }
                    else if (page.equals("Chapter")) {

                        intent = new Intent(context, ChapterExplorer.class);

                    }
                    else if (page.equals("Videos")) {

                        intent = new Intent(context, Videoexplorer.class);

                    }

                    // Any other page opens nothing.
                    if (intent == null) {
                        return;
                    }

                    // The next screen receives the tapped folder's name as "folder_name".
                    intent.putExtra("folder_name", item.name);

                    context.startActivity(intent);

                }
            });
        }

    }
    public FolderItem boundItem;
}

/*
 * Shows a searchable list of videos and, on a tap, checks a local SQLite database before opening
 * the player. The tapped title is looked up across the pack and videos tables. If a row is found
 * and its watched time is still below the allotted time, Videoactivity starts with the encrypted
 * URL, the pack's key and the video's ids and times. Otherwise a message dialog says why playback
 * is refused. VideoFilter replaces filteredItems, and binding and counting read it.
 */
package app.form.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.pridenia.coppergate.R;
import com.pridenia.coppergate.Videoactivity;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> implements Filterable {

    public Context context;
    public List<VideoItem> items;
    public List<VideoItem> filteredItems;
    /**
     * One helper per adapter, created in the constructor and used by every tap.
     */
    public VideoDatabaseHelper dbHelper;
    /**
     * Holds the cursor of the latest lookup. Each tap opens it and closes it again before the
     * click handler returns.
     */
    public Cursor cursor;
    /**
     * Ends up holding the last item bound. A tap uses the holder's own item instead.
     */
    public VideoItem boundItem;

    public VideoListAdapter(Context context, List<VideoItem> items) {
        this.context = context;
        this.items = items;
        // Both lists start as the same object, so every video shows until a filter runs.
        this.filteredItems = items;
        dbHelper = new VideoDatabaseHelper(context);
    }


    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_design, parent, false);
        return new VideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {

        // position indexes the shown list, filteredItems.
        VideoItem item = filteredItems.get(position);
        boundItem = item;
        holder.titleView.setText(item.title);
        // The holder keeps its own item, so a recycled holder's tap looks up the title it
        // currently shows.
        holder.item = boundItem;


    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        return new VideoFilter(this);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public VideoItem item;
        public MaterialCardView cardView;


        public VideoViewHolder(View itemView) {
            super(itemView);


            titleView = itemView.findViewById(R.id.vid_txt1);

            cardView = itemView.findViewById(R.id.card_view);

            // Set once per holder. It reads item at click time, so it follows every rebind.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String input = item.title;

                    try {
                        SQLiteOpenHelper databaseHelper = dbHelper;
                        // Opened on each tap through the helper. The lookup only reads from it.
                        SQLiteDatabase database = databaseHelper.getWritableDatabase();

                        // Spaces around the shown title are dropped before the dot is appended for
                        // the query.
                        String trimmedInput = input.trim();
                        // The list shows each stored title cut at its last dot ("Lesson1.vsl" as
                        // "Lesson1"), so the row is the one whose title up to that dot is the text:
                        // rtrim strips every character but the dot from the title's end.
                        cursor = database.rawQuery("select p.pack_id,v.title,p.encryption_key,v.video_id,p.student_id,v.allotted_time,v.watched_time,v.video_duration"
                                + " from pack p"
                                + " inner join videos v on p.pack_id=v.pack_id"
                                + " where rtrim(v.title, replace(v.title, '.', ''))=?", new String[]{trimmedInput+"."});

                        // A count of 0 means no pack row joins to a video with this title, which
                        // is reported as having no permission.
                        if (cursor.getCount()>0)
                        {

                            // Only the first matching row is used.
                            if (cursor.moveToNext()) {

                                // Column 5 is allotted_time and column 6 is watched_time, both
                                // read as text. Playback needs the two texts to differ and watched
                                // to be at most allotted, so in effect watched < allotted.
                                // Allotted "600" with watched "450" opens the player; "600" with
                                // "600", or watched "650", shows the completed message. Equal
                                // texts stop at the first test and never reach parseInt.
                                if (!cursor.getString(5).equals(cursor.getString(6)) && (Integer.parseInt(cursor.getString(6))<=Integer.parseInt(cursor.getString(5)))) {

                                    Intent intent = new Intent(context, Videoactivity.class);
                                    // NEW_TASK lets startActivity work when the adapter's context
                                    // is not an Activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("url_encrypted", item.encryptedUrl);
                                    // Column indexes follow the select list: 2 is the encryption
                                    // key, 3 the video id, 4 the student id and 7 the duration.
                                    intent.putExtra("Encryption_Key", cursor.getString(2));
                                    intent.putExtra("video_id", cursor.getString(3));
                                    intent.putExtra("student_id", cursor.getString(4));
                                    intent.putExtra("allotted_time", cursor.getString(5));
                                    intent.putExtra("watched_time", cursor.getString(6));
                                    intent.putExtra("video_duration", cursor.getString(7));

                                    context.startActivity(intent);
                                }
                                else
                                {
                                    showMessageDialog("Your assigned duration has been completed!");
                                }
                            }
                        }
                        else
                        {
                            showMessageDialog("You don't have permission to play this video");
                        }

                    } finally {
                        // Runs on every path, including when the query or a parse throws, so no
                        // cursor stays open after a tap.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                }
            });

        }
        /**
         * Shows a message in the dialog2 layout, with no title and a transparent background. It is
         * not cancelable, so the OK button is the only way to close it.
         */
        public void showMessageDialog(String message) {

            Dialog dialog=new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog2);
            Button MExit = dialog.findViewById(R.id.btn_ok);
            TextView text = dialog.findViewById(R.id.txt_message);
            text.setText(message);

            MExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });
            // Each call builds and shows a new dialog, so repeated taps can stack several of them.
            dialog.show();
        }
    }
}

/*
 * Opens the chat screen for the video an Explorer screen is showing. On a click it logs the
 * video's URL and id, then starts ChatActivity with them as the "url" and "video_id" extras.
 */
package app.form.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.pridenia.coppergate.ChatActivity;
import com.pridenia.coppergate.Explorer;

public class ChatClickListener implements View.OnClickListener {

    public final Explorer explorer;

    public ChatClickListener(Explorer explorer) {
        this.explorer = explorer;
    }

    @Override
    public void onClick(View v) {

        Log.d("video_urlo_urlvideo_url",explorer.videoUrl+"    "+explorer.videoId);

        // Both values are read at click time, so the extras carry whatever the Explorer holds at
        // that moment.
        Intent intent = new Intent(explorer, ChatActivity.class);
        intent.putExtra("url",explorer.videoUrl);
        intent.putExtra("video_id",explorer.videoId);
        explorer.startActivity(intent);

    }
}

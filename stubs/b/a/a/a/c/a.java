// Stand-in for android-youtube-player's default player UI controller (obfuscated b.a.a.a.c.a).
package b.a.a.a.c;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import b.a.a.a.b.f;

/**
 * A row of buttons over the player: menu (opens the menu popup), YouTube (opens the current
 * video in another app) and fullscreen (toggles fullscreen through the helper).
 */
public class a extends LinearLayout {

    public final ImageView menuButton;
    public final ImageView youTubeButton;
    public final ImageView fullscreenButton;

    private final PopupWindow menu;

    public a(final Context context, final f player, final c fullscreenHelper) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

        LinearLayout menuItems = new LinearLayout(context);
        menuItems.setOrientation(VERTICAL);
        menu = new PopupWindow(menuItems, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        menuButton = addButton(context, android.R.drawable.ic_menu_more, "Menu");
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                menu.showAsDropDown(menuButton);
            }
        });

        youTubeButton = addButton(context, android.R.drawable.ic_media_play, "Open in YouTube");
        youTubeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/watch?v=" + player.getVideoId()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        fullscreenButton = addButton(context, android.R.drawable.ic_menu_crop, "Fullscreen");
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                fullscreenHelper.d();
            }
        });
    }

    /**
     * Shows or hides the YouTube button.
     */
    public void d(boolean visible) {
        youTubeButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Returns the menu popup.
     */
    public PopupWindow c() {
        return menu;
    }

    private ImageView addButton(Context context, int icon, String description) {
        ImageView button = new ImageView(context);
        button.setImageResource(icon);
        button.setContentDescription(description);
        addView(button);
        return button;
    }
}

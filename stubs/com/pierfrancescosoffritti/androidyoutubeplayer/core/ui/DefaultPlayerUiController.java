// Stand-in for android-youtube-player's DefaultPlayerUiController.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.FullScreenHelper;


/**
 * A row of buttons over the player: YouTube (shown or hidden by showYouTubeButton) and fullscreen (toggles
 * fullscreen through the helper); getMenu() gives the menu popup.
 */
public class DefaultPlayerUiController extends LinearLayout {

    public final ImageView youTubeButton;
    public final ImageView fullscreenButton;

    private final PopupWindow menu;

    public DefaultPlayerUiController(Context context, final FullScreenHelper fullScreenHelper) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

        LinearLayout menuItems = new LinearLayout(context);
        menuItems.setOrientation(VERTICAL);
        menu = new PopupWindow(menuItems, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        youTubeButton = addButton(context, android.R.drawable.ic_media_play, "YouTube");

        fullscreenButton = addButton(context, android.R.drawable.ic_menu_crop, "Fullscreen");
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                fullScreenHelper.toggleFullScreen();
            }
        });
    }

    /**
     * Shows or hides the YouTube button.
     */
    public void showYouTubeButton(boolean visible) {
        youTubeButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Returns the menu popup.
     */
    public PopupWindow getMenu() {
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

// Stand-in for android-youtube-player's LegacyYouTubePlayerView (obfuscated b.a.a.a.c.b).
package b.a.a.a.c;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import b.a.a.a.b.f;

/**
 * Holds the player, the fullscreen helper g and the UI controller, shown along the bottom.
 */
public class b extends FrameLayout {

    public final c g;

    private final f player = new f();
    private final a uiController;

    public b(Context context, c fullscreenHelper) {
        super(context);
        g = fullscreenHelper;
        uiController = new a(context, fullscreenHelper);
        addView(uiController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
    }

    public f getYouTubePlayer$core_release() {
        return player;
    }

    public a getPlayerUiController() {
        return uiController;
    }
}

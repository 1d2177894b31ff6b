// Stand-in for androidx.cardview.widget.CardView: a plain FrameLayout.
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame around a list row.
 */
public class CardView extends FrameLayout {


    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

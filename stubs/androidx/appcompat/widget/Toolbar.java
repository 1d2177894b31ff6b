// Stand-in for AppCompat's androidx.appcompat.widget.Toolbar, over the framework's Toolbar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The framework toolbar under AppCompat's name.
 */
public class Toolbar extends android.widget.Toolbar {


    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

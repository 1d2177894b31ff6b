// Stand-in for Material Components' com.google.android.material.card.MaterialCardView: a plain
// FrameLayout.
package com.google.android.material.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame around a list row.
 */
public class MaterialCardView extends FrameLayout {


    public MaterialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

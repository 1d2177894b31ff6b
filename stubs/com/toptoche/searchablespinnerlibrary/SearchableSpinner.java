// Stand-in for the searchable spinner library's com.toptoche.searchablespinnerlibrary
// .SearchableSpinner: the framework Spinner (no search box).
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A spinner.
 */
public class SearchableSpinner extends Spinner {


    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

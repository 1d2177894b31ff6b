/*
 * Activity that only displays the blank layout, which other screens also use when a presentation
 * display is active.
 */
package com.pridenia.coppergate;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Blank extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);


    }



}

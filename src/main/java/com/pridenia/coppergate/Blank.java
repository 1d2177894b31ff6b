package com.pridenia.coppergate;

import android.os.Bundle;

import d.b.c.h;

/**
 * Screen that only shows the blank layout; it holds no state.
 */
public class Blank extends h {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);


    }



}

package com.pridenia.coppergate;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import d.b.c.h;

/**
 * Static screen with the terms text and a titled toolbar.
 */
public class Termsandconditions extends h {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termsandconditions);

        Toolbar toolbar= findViewById(R.id.toolbar);
        t(toolbar);
        p().n("Terms And Conditions");
    }
}

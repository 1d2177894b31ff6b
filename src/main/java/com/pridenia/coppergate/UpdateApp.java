/*
 * Shows a screen with one button that opens this app's Play Store listing. Back sends the user to
 * the home screen instead of closing the screen, so leaving only returns here.
 */
package com.pridenia.coppergate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.form.listeners.ApiConfig;

import androidx.appcompat.app.AppCompatActivity;

public class UpdateApp extends AppCompatActivity {

    public Button updateButton;
    public ApiConfig requestHelper;

    @Override
    public void onBackPressed(){
        // Neither super.onBackPressed nor finish is called, so the activity stays in its task
        // behind the launcher.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_app);

        requestHelper=new ApiConfig();
        updateButton=(Button)findViewById(R.id.btn_appUpdate);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listing URL uses getPackageName, so it always points at whichever package is
                // installed.
                Uri uri= Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName());
                Intent intent=new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }
}

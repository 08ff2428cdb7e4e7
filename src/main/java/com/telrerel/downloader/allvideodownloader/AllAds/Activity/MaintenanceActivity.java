/*
 * Builds its whole UI in code: a single TextView holding the maintenance string becomes the
 * content view. There is no layout resource and no control that leads anywhere else.
 */
package com.telrerel.downloader.allvideodownloader.AllAds.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telrerel.downloader.allvideodownloader.R;

/** Shown instead of the app while its settings say that it is under maintenance. */
public class MaintenanceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText(R.string.maintenance);
        setContentView(message);
    }
}

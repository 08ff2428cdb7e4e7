/*
 * Shows the policy layout and waits for the accept button. The acceptance flag is stored before
 * HomeActivity starts.
 */
package com.telrerel.downloader.allvideodownloader.AllAds.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telrerel.downloader.allvideodownloader.Activity.HomeActivity;
import com.telrerel.downloader.allvideodownloader.R;

import store.AppPrefsHolder;

/** The policy screen: accepting it is stored, and the home screen follows. */
public class Policy_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        findViewById(R.id.btn_accept).setOnClickListener(v -> {
            // The flag goes into USER_PREF through PrefsStore.putBoolean. Its apply() makes the
            // value readable at once, even before the disk write finishes.
            AppPrefsHolder.getPrefs().putBoolean("ISPOLICYACCEPT", true);
            startActivity(new Intent(this, HomeActivity.class));
            // Finishing here removes the policy screen, so a back press from home does not return
            // to it.
            finish();
        });
    }
}

/*
 * Click handler that only dismisses the bottom sheet it holds; the dismiss listener set in
 * SplashActivity.showErrorSheet then calls fetchData again, making the click a retry.
 */
package com.telrerel.downloader.allvideodownloader.AllAds.Activity;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class NoInternetRetryListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public NoInternetRetryListener(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}

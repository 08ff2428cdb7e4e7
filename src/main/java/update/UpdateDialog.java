/*
 * Constructing it shows the dialog at once, and no reference to the dialog is kept.
 * setCancelable(false) stops back presses and outside taps from closing it, so the user can only
 * open the store.
 */
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.telrerel.downloader.allvideodownloader.R;

/** Stops the start: a new version must be installed, and the button opens the app's store page. */
public final class UpdateDialog {

    public UpdateDialog(final Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(R.string.update_message)
                .setCancelable(false)
                .setPositiveButton(R.string.update, null)
                .show();
        // Set after show, so that the dialog stays up when the user comes back from the store.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> activity.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()))));
    }
}

// Stand-in for Firebase Crashlytics under its build-renamed names (no Firebase here):
// the Crashlytics controller: p says unsent reports may be sent, q is the report action's task.
package n9;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class v_2 {
    public final TaskCompletionSource<Boolean> p = new TaskCompletionSource<>();
    public final TaskCompletionSource<Boolean> q = new TaskCompletionSource<>();
}

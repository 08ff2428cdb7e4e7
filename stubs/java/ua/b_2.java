// Stand-in for the OneSignal SDK under its build-renamed names (no push service here): a_5.a() is
// the OneSignal object.
package ua;

import android.content.Context;
import android.util.Log;

public final class b_2 {

    public static final class a_5 {
        private static final a_5 instance = new a_5();

        public static a_5 a() {
            return instance;
        }

        public void initWithContext(Context context, String appId) {
            Log.i("OneSignal", "initWithContext: " + appId);
        }
    }
}

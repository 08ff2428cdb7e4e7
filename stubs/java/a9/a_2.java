// Stand-in for Google's UMP consent SDK under its build-renamed names (no consent service is reachable here):
// the consent debug settings (a_3 is their builder: a = test device ids, c = debug geography).
package a9;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {

    public static final class a_3 {
        public final List<String> a = new ArrayList<>();
        public int c;

        public a_3(Context context) {
        }

        public a_2 a() {
            // The built settings keep neither the test device ids nor the debug geography, unlike
            // the UMP builder, whose settings carry both.
            return new a_2();
        }
    }
}

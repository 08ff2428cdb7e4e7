// Stand-in for Firebase Crashlytics under its build-renamed names (no Firebase here):
// the default app, which hands out its components.
package c9;

import j9.f_2;

public final class e_2 {
    private static final e_2 instance = new e_2();
    private final f_2 crashlytics = new f_2();

    /**
     * Always gives the one app with no initialisation first, unlike Firebase, whose getInstance
     * throws while the default app is not initialised.
     */
    public static e_2 c() {
        return instance;
    }

    public <T> T b(Class<T> type) {
        return type.isInstance(crashlytics) ? type.cast(crashlytics) : null;
    }
}

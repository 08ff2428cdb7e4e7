// Stand-in for Google's UMP consent SDK under its build-renamed names (no consent service is reachable here):
// the consent request parameters (a_2 is their builder: a = tagged for under the age of consent).
package a9;

public final class d {

    /**
     * The builder is ignored, so the under-age tag is not kept, unlike UMP's request parameters,
     * which carry it.
     */
    public d(a_2 builder) {
    }

    public static final class a_2 {
        public boolean a;
    }
}

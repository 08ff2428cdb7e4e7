// Stand-in for the install referrer client's build-renamed state listener: a(responseCode) with
// 0 connected, 1 service unavailable, 2 feature not supported, 3 developer error, 4 permission error.
package o3;

public interface e {
    void a(int responseCode);
}

/*
 * Static holders for the API base URL and the built Retrofit client; both start as null.
 */
package api;

import retrofit2.Retrofit;

public final class ApiClient {
    public static String baseUrl;
    public static Retrofit retrofit;
}

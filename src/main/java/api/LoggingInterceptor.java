/*
 * An OkHttp interceptor, kept as a single enum constant, that logs the outgoing URL before the
 * call and the status code after it.
 */
package api;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Logs each API request's URL and the response code. */
public enum LoggingInterceptor implements Interceptor {
    INSTANCE;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.d("Api", "--> " + chain.request().url());
        // proceed passes the request down the chain. If it throws IOException, the exception
        // propagates and the response line is never logged.
        Response response = chain.proceed(chain.request());
        Log.d("Api", "<-- " + response.code());
        return response;
    }
}

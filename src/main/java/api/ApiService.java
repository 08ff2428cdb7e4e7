/*
 * A Retrofit interface for one form-encoded POST to getData, resolved against the client's base
 * URL, with the reply returned as raw JSON.
 */
package api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    @FormUrlEncoded
    @POST("getData")
    Call<JsonObject> getData(@Field("isFirstTime") boolean isFirstTime, @Field("deviceId") String deviceId, @Field("key") String key);
}

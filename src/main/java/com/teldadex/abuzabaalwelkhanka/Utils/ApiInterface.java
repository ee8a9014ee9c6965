package com.teldadex.abuzabaalwelkhanka.Utils;

import com.teldadex.abuzabaalwelkhanka.Model.RootModel;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Sends a push notice through the legacy FCM HTTP API.
 */
public interface ApiInterface {

    /**
     * Placeholder, not a key: the legacy FCM API wants "Authorization: key=<server key>" and the
     * project has no server key. Put the Firebase project's server key here.
     */
    String FCM_SERVER_KEY_PLACEHOLDER = "YOUR_FCM_SERVER_KEY";

    /**
     * Annotation headers are fixed at compile time. The RootModel body is serialised by the Gson
     * converter that ApiClient adds.
     */
    @Headers({
            "Content-Type: application/json",
            "Authorization: key=" + FCM_SERVER_KEY_PLACEHOLDER
    })
    @POST("fcm/send")
    Call<ResponseBody> sendNotification(@Body RootModel root);
}

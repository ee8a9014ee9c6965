package com.teldadex.abuzabaalwelkhanka.Utils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the push server. BASE_URL is a setting (tests point it at a local server); a
 * new Retrofit is built whenever it has changed since the last call.
 */
public class ApiClient {
    /**
     * This must end in '/'. Retrofit rejects a base URL whose path doesn't, and "fcm/send" is
     * resolved against it.
     */
    public static String BASE_URL = "https://fcm.googleapis.com/";
    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    /**
     * synchronized so that callers on different threads share one instance per URL.
     */
    public static synchronized Retrofit getClient() {
        // This compares against the URL the instance was built from, so a changed BASE_URL takes
        // effect on the next call.
        if (retrofit == null || !BASE_URL.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitBaseUrl = BASE_URL;
        }
        return retrofit;
    }
}

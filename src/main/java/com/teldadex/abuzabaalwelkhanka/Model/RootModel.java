package com.teldadex.abuzabaalwelkhanka.Model;

import com.google.gson.annotations.SerializedName;

/**
 * The body of a push notice for the legacy FCM HTTP API, serialized by Gson as
 * {"to": token, "data": {...}}.
 */
public class RootModel {
    /**
     * Gson writes the token under "to", the key the legacy API reads for the target device.
     */
    @SerializedName("to")
    private String token;
    /**
     * Written as the nested "data" object.
     */
    private DataModel data;

    public RootModel(String token, DataModel data) {
        this.token = token;
        this.data = data;
    }
}

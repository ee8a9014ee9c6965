package com.teldadex.abuzabaalwelkhanka.Model;

/**
 * The "data" part of a push notice: its type ("ShopOrderAdded", "OrderUpdate", "DocBookAdded",
 * "DocBookUpdated"), the id of the shop or clinic item it is about, the title (the app's name)
 * and the message text.
 */
public class DataModel {
    /**
     * There are no getters, so Gson writes these private fields under their own names inside
     * "data".
     */
    private String type;
    private String itemId;
    private String title;
    private String body;

    public DataModel(String type, String itemId, String title, String body) {
        this.type = type;
        this.itemId = itemId;
        this.title = title;
        this.body = body;
    }
}

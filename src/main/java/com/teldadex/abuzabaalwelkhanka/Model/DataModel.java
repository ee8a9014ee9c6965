package com.teldadex.abuzabaalwelkhanka.Model;

/**
 * The "data" part of a push notice: its type ("ShopOrderAdded", "OrderUpdate", "DocBookAdded",
 * "DocBookUpdated"), the id of the shop or clinic item it is about, the title (the app's name)
 * and the message text.
 */
public class DataModel {
    private String type;
    private String itemId;
    private String title;
    private String body;

    public DataModel() {
    }

    public DataModel(String type, String itemId, String title, String body) {
        this.type = type;
        this.itemId = itemId;
        this.title = title;
        this.body = body;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}

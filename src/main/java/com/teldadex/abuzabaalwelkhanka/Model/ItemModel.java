/*
 * A plain bean that Firestore fills through the no-argument constructor and the getter/setter
 * pairs. It is Serializable so a whole listing can go into fragment arguments, as
 * ShopSettingFragment does. Every value is a String except sellOnline, so numbers such as price
 * and ids such as catid are stored and compared as text. ShopSettingFragment relies on itemid,
 * catid, image and sellOnline: it uses the first as the document key, the second to tell a shop,
 * and it replaces the last two after a save.
 */
package com.teldadex.abuzabaalwelkhanka.Model;

import java.io.Serializable;

/**
 * A listing (shop, clinic or plain item) from the Firestore "ItemsList" collection. The property
 * names are the keys AddItemActivity writes for a new listing.
 */
public class ItemModel implements Serializable {
    /**
     * Used as the document id in ItemsList when the listing is saved.
     */
    private String itemid;
    private String title;
    private String description;
    /**
     * A download URL; after an image change, the previous URL is handed to deleteOldImage and this
     * one is replaced.
     */
    private String image;
    /**
     * Kept as text here, unlike the double price of Products.
     */
    private String price;
    private String phone1;
    private String phone2;
    private String address;
    private String city;
    private String date;
    private String time;
    /**
     * Compared as a string: "2" marks a shop.
     */
    private String catid;
    private String subcatid;
    private String status;
    /**
     * A Boolean object, so it is null for a listing stored without the field. Readers have to test
     * it with Boolean.TRUE.equals rather than unbox it.
     */
    private Boolean sellOnline;
    private String itemDeviceToken;
    /**
     * The getter getUser_id keeps the underscore in the mapped property name, matching the stored
     * key "user_id".
     */
    private String user_id;

    public ItemModel() {
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getSubcatid() {
        return subcatid;
    }

    public void setSubcatid(String subcatid) {
        this.subcatid = subcatid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getSellOnline() {
        return sellOnline;
    }

    public void setSellOnline(Boolean sellOnline) {
        this.sellOnline = sellOnline;
    }

    public String getItemDeviceToken() {
        return itemDeviceToken;
    }

    public void setItemDeviceToken(String itemDeviceToken) {
        this.itemDeviceToken = itemDeviceToken;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

}

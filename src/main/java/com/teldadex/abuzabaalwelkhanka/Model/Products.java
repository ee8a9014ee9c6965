/*
 * A plain bean that Firestore fills through the no-argument constructor and the getter/setter
 * pairs. price is a double, unlike the text price of ItemModel, and shopid is the only link from a
 * product back to its shop's listing.
 */
package com.teldadex.abuzabaalwelkhanka.Model;

/**
 * A shop product from the Firestore "ProductsList" collection, linked to its shop by shopid.
 */
public class Products {
    private String productid;
    private String name;
    private String description;
    private String image;
    private double price;
    private String shopid;
    private String date;
    private String time;
    /**
     * The getter getUser_id keeps the underscore in the mapped property name, matching the stored
     * key "user_id".
     */
    private String user_id;

    public Products() {
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}

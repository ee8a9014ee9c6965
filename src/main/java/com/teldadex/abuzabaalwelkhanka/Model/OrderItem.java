/*
 * A plain bean that Firestore fills through the no-argument constructor and the getter/setter
 * pairs. Unlike ItemModel and DocBook it is not Serializable, so it cannot go into a Bundle as is.
 * The stored product list, a list of maps, is turned into Cart_product objects through the element
 * type declared on productList. Prices are doubles: each product carries its own Price and
 * Quantity beside orderTotalPrice, and nothing in this class ties the total to the products.
 */
package com.teldadex.abuzabaalwelkhanka.Model;

import java.util.List;

/**
 * An order from the Firestore "OrdersList" collection, as CartFragment writes it. The keys
 * "Date", "Time" and "UserDeviceToken" are capitalised, so the fields carry
 * exactly those names (Firebase falls back to a field of the key's name when the getter-derived
 * property differs only in case). productList is read back as a list of Cart_product.
 */
public class OrderItem {
    private String orderId;
    private String shopId;
    private String shopName;
    private String userId;
    private String orderPersonName;
    private String orderPersonPhone;
    private String orderAddress;
    /**
     * A double, so a stored whole number is also read into it.
     */
    private double orderTotalPrice;
    /**
     * Free text; this class sets no allowed values.
     */
    private String orderStatus;
    private String Date;
    private String Time;
    private List<Cart_product> productList;
    private String UserDeviceToken;

    /**
     * Firestore needs this constructor to create an order before filling its fields.
     */
    public OrderItem() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderPersonName() {
        return orderPersonName;
    }

    public void setOrderPersonName(String orderPersonName) {
        this.orderPersonName = orderPersonName;
    }

    public String getOrderPersonPhone() {
        return orderPersonPhone;
    }

    public void setOrderPersonPhone(String orderPersonPhone) {
        this.orderPersonPhone = orderPersonPhone;
    }

    public String getOrderAddress() {
        return orderAddress;
    }

    public void setOrderAddress(String orderAddress) {
        this.orderAddress = orderAddress;
    }

    public double getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public void setOrderTotalPrice(double orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public List<Cart_product> getProductList() {
        return productList;
    }

    public void setProductList(List<Cart_product> productList) {
        this.productList = productList;
    }

    public String getUserDeviceToken() {
        return UserDeviceToken;
    }

    public void setUserDeviceToken(String UserDeviceToken) {
        this.UserDeviceToken = UserDeviceToken;
    }

}

package com.teldadex.abuzabaalwelkhanka.Model;

/**
 * A product in a user's cart, under Abuzabaal/ItemsList/<shop id>/CartList/<phone>/<product id>.
 * ShopProductsFragment and CartFragment write these entries with the capitalised keys "PID",
 * "PNAME", "Pimage", "Price", "Quantity", "Date" and "Time"; the fields carry exactly
 * those names because Firebase falls back to a field of the key's name when the getter-derived
 * property ("pid", "pname", ...) differs only in case. Inside a stored order (OrderItem's
 * productList) the same products are written from these getters.
 */
public class Cart_product {
    /**
     * Renaming any of these fields stops entries stored under the capitalised keys from being read
     * back into them.
     */
    private String PID;
    private String PNAME;
    private String Pimage;
    private double Price;
    private int Quantity;
    private String Date;
    private String Time;

    /**
     * Firebase needs this no-argument constructor to build entries.
     */
    public Cart_product() {
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getPNAME() {
        return PNAME;
    }

    public void setPNAME(String PNAME) {
        this.PNAME = PNAME;
    }

    public String getPimage() {
        return Pimage;
    }

    public void setPimage(String Pimage) {
        this.Pimage = Pimage;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int Quantity) {
        this.Quantity = Quantity;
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
}

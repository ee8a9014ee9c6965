/*
 * A plain record for one user, filled from and written back to the Realtime Database by class
 * mapping: SigninActivity reads Users/<phone> into it, keeps it in Prevalent.currentOnlineUser,
 * and ShopActivity compares its phone with a listing's owner.
 */
package com.teldadex.abuzabaalwelkhanka.Model;

/**
 * A user record under Users/<phone>. password holds the md5 hex that ProfileFragment compares
 * with and writes.
 */
public class Users {
    private String name;
    /**
     * Same value as the Users/<phone> key; ShopActivity matches it against ItemModel's user_id to
     * decide shop ownership.
     */
    private String phone;
    private String password;
    private String image;
    private String bio;
    private String address;
    private String city;
    /**
     * Set in memory and under Users/<phone>/deviceToken by SigninActivity once the instance token
     * arrives, so it can be null just after sign-in.
     */
    private String deviceToken;

    /**
     * The empty constructor lets DataSnapshot.getValue(Users.class) build an instance before
     * filling the fields through the setters.
     */
    public Users() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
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

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}

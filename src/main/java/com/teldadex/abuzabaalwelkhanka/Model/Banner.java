package com.teldadex.abuzabaalwelkhanka.Model;

/**
 * A banner document from the Firestore "Banners" collection. bannerActionType is "whats",
 * "facebook" or "inApp"; for "inApp", inAppType "1" is a shop, "2" a clinic, anything else an
 * item, and bannerAction holds the number, page or item id.
 */
public class Banner {
    private String bannerImage;
    private String bannerActionType;
    private String bannerAction;
    /**
     * Read only when bannerActionType is "inApp".
     */
    private String inAppType;

    /**
     * Firestore needs this no-argument constructor to build a Banner from a document.
     */
    public Banner() {
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getBannerActionType() {
        return bannerActionType;
    }

    public void setBannerActionType(String bannerActionType) {
        this.bannerActionType = bannerActionType;
    }

    public String getBannerAction() {
        return bannerAction;
    }

    public void setBannerAction(String bannerAction) {
        this.bannerAction = bannerAction;
    }

    public String getInAppType() {
        return inAppType;
    }

    public void setInAppType(String inAppType) {
        this.inAppType = inAppType;
    }
}

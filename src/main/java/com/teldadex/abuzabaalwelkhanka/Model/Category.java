package com.teldadex.abuzabaalwelkhanka.Model;

/**
 * One entry of Abuzabaal/Categories or of a nested subCatList. Spinners show it through
 * toString, which returns the name.
 */
public class Category {
    private String cname;
    private String image;
    private String cid;

    public Category() {
    }

    /**
     * For entries built in code; Firebase builds stored ones through the empty constructor.
     */
    public Category(String cname, String image, String cid) {
        this.cname = cname;
        this.image = image;
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Spinners show this text, so it must stay the plain name.
     */
    @Override
    public String toString() {
        return cname;
    }
}

/*
 * A bean that Firebase fills from a stored booking through its no-argument constructor and
 * getter/setter pairs. Being Serializable, a whole booking can be passed in a Bundle or Intent
 * extra.
 */
package com.teldadex.abuzabaalwelkhanka.Model;

import java.io.Serializable;

/**
 * A clinic booking: pending under Abuzabaal/biddingBooksList/<clinic id> in the Realtime
 * Database, confirmed in the Firestore "books" collection. pID is the booker's phone and pToken
 * the booker's device token; pNumber is the patient number the clinic gives on confirming.
 */
public class DocBook implements Serializable {
    /**
     * The booking's own key, kept so the same entry can be found again for an update or removal.
     */
    private String id;
    /**
     * An int, so a booking read without a number holds 0.
     */
    private int pNumber;
    private String name;
    private String phone;
    private String date;
    private String time;
    private String bookType;
    private String description;
    private String docID;
    private String docName;
    private String pID;
    private String pToken;

    public DocBook() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getpNumber() {
        return pNumber;
    }

    public void setpNumber(int pNumber) {
        this.pNumber = pNumber;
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

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDocID() {
        return docID;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getpID() {
        return pID;
    }

    public void setpID(String pID) {
        this.pID = pID;
    }

    public String getpToken() {
        return pToken;
    }

    public void setpToken(String pToken) {
        this.pToken = pToken;
    }
}

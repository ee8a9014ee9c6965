// In-memory stand-in for com.google.firebase.iid.InstanceIdResult (not the real Firebase SDK).
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}

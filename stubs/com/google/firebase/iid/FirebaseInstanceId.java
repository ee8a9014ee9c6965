// In-memory stand-in for com.google.firebase.iid.FirebaseInstanceId (not the real Firebase SDK).
// The install id and token are random (UUID based) and kept for the life of the process.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseStandIn;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
    private final String token = id + ":" + UUID.randomUUID().toString().replace("-", "");

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** This install's push token. */
    public String getToken() {
        // Never null here; the SDK's getToken() gives null until a token exists.
        return token;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return FirebaseStandIn.<InstanceIdResult>succeeded(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }
}

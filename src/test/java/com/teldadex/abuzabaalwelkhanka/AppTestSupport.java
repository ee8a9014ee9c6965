package com.teldadex.abuzabaalwelkhanka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.FirebaseStandIn;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.teldadex.abuzabaalwelkhanka.Model.Users;
import com.teldadex.abuzabaalwelkhanka.Prevalent.Prevalent;

import java.util.HashMap;

/** Shared set-up for the tests: clean stand-in data, a signed-in user, and running callbacks. */
public final class AppTestSupport {
    /**
     * Only static helpers, so there are no instances.
     */
    private AppTestSupport() {
    }

    /** Clears the stand-in Firebase and signs in a user stored under Users/<phone>. */
    public static Users signIn(String phone) {
        // Reset first so data left by an earlier test cannot leak into this test's reads, row
        // counts or null checks.
        FirebaseStandIn.reset();
        HashMap<String, Object> user = new HashMap<>();
        user.put("phone", phone);
        user.put("name", "User " + phone);
        user.put("password", "e14fcd72fc01736928c70c08a0328de5"); // md5 hex of 123456
        // The stored record and Prevalent.currentOnlineUser carry the same phone, name and
        // password, so screens that read either one see the same user.
        FirebaseDatabase.getInstance().getReference().child("Users").child(phone).setValue(user);
        Users u = new Users();
        u.setPhone(phone);
        u.setName("User " + phone);
        u.setPassword("e14fcd72fc01736928c70c08a0328de5");
        // Screens read the signed-in user from this static field, so it must be set before any
        // activity starts.
        Prevalent.currentOnlineUser = u;
        idle();
        return u;
    }

    /** Runs every callback the stand-ins have posted to the main looper. */
    public static void idle() {
        // A callback run during one pass can post another. Five passes let such chains up to that
        // depth finish; anything deeper is still queued on return.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Reads a Realtime Database node once. */
    public static DataSnapshot read(String path) {
        // The one-element array lets the anonymous listener hand the snapshot out. It stays null
        // if the read is cancelled, and read then returns null.
        final DataSnapshot[] out = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The listener fires only when the main looper runs.
        idle();
        return out[0];
    }

    /** The value of a Realtime Database node: a map, a list, a plain value or null. */
    public static Object node(String path) {
        // Throws NullPointerException when read returns null, that is when the read was cancelled.
        return read(path).getValue();
    }

    /** Types a value into a text field of an activity. */
    public static void fill(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Types a value into a text field of a dialog. */
    public static void fill(Dialog dialog, int id, String value) {
        ((EditText) dialog.findViewById(id)).setText(value);
    }
}

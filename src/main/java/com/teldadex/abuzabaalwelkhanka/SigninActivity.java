/*
 * Signs in with phone and password. A click checks both fields are non-empty, then reads
 * Users/<phone> once. It hashes the typed password with md5 into hex and compares it with the
 * stored one. On a match it stores the user in Prevalent and starts two background writes, the
 * device token and default search settings. It then opens HomeActivity without waiting for either
 * write. Any read failure is reported as a toast.
 */
package com.teldadex.abuzabaalwelkhanka;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.teldadex.abuzabaalwelkhanka.Model.Users;
import com.teldadex.abuzabaalwelkhanka.Prevalent.Prevalent;
import com.teldadex.abuzabaalwelkhanka.Utils.md5;

import java.math.BigInteger;
import java.util.HashMap;

import io.paperdb.Paper;

/**
 * The launcher: signs a user in with phone and password against Users/<phone>, where the password
 * is kept as the md5 hex that ProfileFragment compares with, then opens HomeActivity.
 */
public class SigninActivity extends AppCompatActivity {
    private EditText phoneInput, passwordInput;
    /**
     * Database root shared by the user read and both follow-up writes.
     */
    private DatabaseReference RootRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        Paper.init(this);
        RootRef = FirebaseDatabase.getInstance().getReference();
        phoneInput = findViewById(R.id.login_phone_number_input);
        passwordInput = findViewById(R.id.login_password_input);
        Button loginBtn = findViewById(R.id.login_btn);
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneInput.getText().toString();
                String password = passwordInput.getText().toString();
                // TextUtils.isEmpty covers null and zero length; input that is only spaces still
                // goes through to the lookup.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
                    Toast.makeText(SigninActivity.this, "من فضلك ادخل رقم الهاتف والباسورد", Toast.LENGTH_SHORT).show();
                } else {
                    allowAccess(phone, password);
                }
            }
        });
    }

    private void allowAccess(final String phone, final String password) {
        RootRef.child("Users").child(phone).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Users user = dataSnapshot.getValue(Users.class);
                // BigInteger(1, digest) reads the 16 bytes as a positive number, and toString(16)
                // gives lowercase hex without leading zeros. Example: a digest whose first byte is
                // 0x0a yields 31 characters, not 32. The stored value matches only if it was
                // produced the same way.
                String password_mg = new BigInteger(1, md5.encryptMD5(password.getBytes())).toString(16);
                // A missing Users/<phone> node gives a null user; an unknown phone and a wrong
                // password get the same message.
                if (user == null || !password_mg.equals(user.getPassword())) {
                    Toast.makeText(SigninActivity.this, "رقم الهاتف او الباسورد غير صحيح", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Must come before saveDeviceToken, whose callback writes the token into this same
                // object.
                Prevalent.currentOnlineUser = user;
                saveDeviceToken(phone);
                createSearchSetting(phone);
                // Starts without waiting for the token and settings writes, which finish in the
                // background.
                startActivity(new Intent(SigninActivity.this, HomeActivity.class));
                // Removes sign-in from the back stack so Back from HomeActivity does not return
                // here.
                finish();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Toast.makeText(SigninActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The token arrives asynchronously. With no failure listener, a failed fetch leaves both the
     * in-memory user and the database field unchanged.
     */
    private void saveDeviceToken(final String phone) {
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                Prevalent.currentOnlineUser.setDeviceToken(instanceIdResult.getToken());
                // Writes only the deviceToken child, so the other Users/<phone> fields are kept.
                RootRef.child("Users").child(phone).child("deviceToken").setValue(instanceIdResult.getToken());
            }
        });
    }

    // ItemsFragment reads Setting/<phone> and nothing else writes it first.
    private void createSearchSetting(final String phone) {
        RootRef.child("Setting").child(phone).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Defaults are written only when the node is absent, so a returning user keeps
                // their saved filter.
                if (!dataSnapshot.exists()) {
                    HashMap<String, Object> settingMap = new HashMap<>();
                    settingMap.put("cities_filter", "all");
                    settingMap.put("city_index", 0);
                    RootRef.child("Setting").child(phone).setValue(settingMap);
                }
            }

            // A failed read is ignored and no defaults are written.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }
}

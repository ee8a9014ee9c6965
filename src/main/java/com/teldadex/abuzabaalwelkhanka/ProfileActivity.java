/*
 * Opens a profile by passing the "UserId" intent extra, under the same key, to a ProfileFragment
 * placed in fragmentmain2.
 */
package com.teldadex.abuzabaalwelkhanka;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.teldadex.abuzabaalwelkhanka.Fragment.ProfileFragment;

public class ProfileActivity extends AppCompatActivity {

    String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        userid = getIntent().getStringExtra("UserId");


        Bundle bundle = new Bundle();
        // If the extra is absent, getStringExtra returns null and null is passed on to the
        // fragment.
        bundle.putString("UserId",userid);
        ProfileFragment profileFragment = new ProfileFragment();
        profileFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentmain2,profileFragment).commit();

    }
}

/*
 * Shows the activity_addsponser layout and nothing else; it has no fields, listeners or logic.
 */
package com.teldadex.abuzabaalwelkhanka;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AddsponserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addsponser);
    }
}

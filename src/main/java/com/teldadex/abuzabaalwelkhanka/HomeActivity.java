/*
 * Builds the home screen once in onCreate. The toolbar becomes the action bar, so the menu
 * inflated in onCreateOptionsMenu appears on it. The bottom navigation is bound to the navigation
 * host's controller, so tapping a tab switches destination. The ad SDK is initialised before the
 * banner requests its ad, and each of the two menu entries starts its own activity.
 */
package com.teldadex.abuzabaalwelkhanka;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The home screen: toolbar, the navigation host with the browsing screens, a banner ad and the
 * bottom navigation (home, orders, profile, elections) joined to the navigation controller.
 */
public class HomeActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public BottomNavigationView navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The cast relies on the layout's navHostFragment view holding a NavHostFragment.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        NavController navController = navHostFragment.getNavController();
        navigation = findViewById(R.id.bottomNavigation);
        // NavigationUI pairs each bottom-menu item with the navigation destination that has the
        // same id.
        NavigationUI.setupWithNavController(navigation, navController);

        MobileAds.initialize(this);
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    // Nothing else opens the add-listing and sponsor screens.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add_item) {
            startActivity(new Intent(this, AddItemActivity.class));
            return true;
        } else if (item.getItemId() == R.id.add_sponser) {
            startActivity(new Intent(this, AddsponserActivity.class));
            return true;
        }
        // Items not handled above get the default handling.
        return super.onOptionsItemSelected(item);
    }
}

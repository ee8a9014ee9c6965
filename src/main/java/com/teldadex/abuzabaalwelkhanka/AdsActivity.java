/*
 * Shows a three-page tabbed screen whose first and third pages take their text from a one-time
 * read of the realtime database node Abuzabaal/Ent5bat/1. onCreate sets up the toolbar and then
 * requests the node. When the data arrives, the listener stores the about and program strings in
 * fields and only then builds the pager adapter, so getItem sees the loaded values. The pager and
 * the tab strip are both mirrored with a 180-degree Y rotation.
 */
package com.teldadex.abuzabaalwelkhanka;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.teldadex.abuzabaalwelkhanka.Fragment.AdPagesFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class AdsActivity extends AppCompatActivity {


    public Toolbar toolbar;


    /**
     * Created only inside the data callback, so it stays null until the read completes and no
     * pages exist before then.
     */
    private AdminSectionsPagerAdapter adminSectionsPagerAdapter;

    private ViewPager mViewPager;



    /**
     * Set by the database callback and read by getItem for pages 0 and 2.
     */
    String about,program;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);


        toolbar = findViewById(R.id.ads_toolbar);
        toolbar.setTitle("دكتور كريم منصور");



        setSupportActionBar(toolbar);

        mViewPager = findViewById(R.id.ad_container);
        TabLayout tabLayout = findViewById(R.id.ad_tabs);


        // A single-value listener fires once with the node's current contents and does not follow
        // later changes.
        FirebaseDatabase.getInstance().getReference()
                .child("Abuzabaal")
                .child("Ent5bat")
                .child("1")

                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Both values are read once when the listener fires; the adapter is built
                        // only after they are set. A missing about or program child gives a null
                        // text, which its page shows empty.
                        about = dataSnapshot.child("about").getValue(String.class);
                        program = dataSnapshot.child("program").getValue(String.class);

                        adminSectionsPagerAdapter = new AdminSectionsPagerAdapter(getSupportFragmentManager());

                        // The pager and the tab strip get the same 180-degree Y rotation, so tabs
                        // and pages stay in matching mirrored order.
                        mViewPager.setRotationY(180);
                        mViewPager.setAdapter(adminSectionsPagerAdapter);
                        // setupWithViewPager takes its tab labels from getPageTitle, so it must
                        // run after setAdapter.
                        tabLayout.setupWithViewPager(mViewPager);
                        tabLayout.setRotationY(180);

                    }

                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                });


    }

    /**
     * Fixed three-page adapter in which positions 0 to 2 map to the titles and fragments below;
     * any other position returns null.
     */
    public class AdminSectionsPagerAdapter extends FragmentPagerAdapter {

        public AdminSectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "نبذة عنه";
                case 1:
                    return "انجازاته";
                case 2:
                    return "البرنامج الانتخابي";
            }
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Each page fragment gets its text and its index; about and program were
                    // assigned before this adapter was created.
                    return AdPagesFragment.newInstance(about,0);
                case 1:
                    return AdPagesFragment.newInstance("Page # 2",1);
                case 2:
                    return AdPagesFragment.newInstance(program,2);
            }
            return null;
        }

        @Override
        public int getCount() {
            // Must match the number of cases in getPageTitle and getItem.
            return 3;
        }
    }
}

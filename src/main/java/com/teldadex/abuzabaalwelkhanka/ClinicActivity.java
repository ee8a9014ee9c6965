/*
 * Loads one ItemsList document by the "ItemId" extra and shows it in a mirrored tabbed pager. When
 * the item's user_id equals the current user's phone, it attaches a three-tab admin adapter that
 * adds a settings page; otherwise it attaches a two-tab adapter. Both adapters are created before
 * the read, and their getItem uses the itemModel field, which the success callback sets before
 * attaching either one. In parallel it loads an interstitial ad and reads the Banners/banner14
 * document into a tappable banner whose action type picks a chat link, a social page or another
 * in-app screen.
 */
package com.teldadex.abuzabaalwelkhanka;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teldadex.abuzabaalwelkhanka.Fragment.ClinckDetailsFragment;
import com.teldadex.abuzabaalwelkhanka.Fragment.DocAdminBookingFragment;
import com.teldadex.abuzabaalwelkhanka.Fragment.DocBookingFragment;
import com.teldadex.abuzabaalwelkhanka.Fragment.ShopSettingFragment;
import com.teldadex.abuzabaalwelkhanka.Model.Banner;
import com.teldadex.abuzabaalwelkhanka.Model.ItemModel;
import com.teldadex.abuzabaalwelkhanka.Prevalent.Prevalent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;

public class ClinicActivity extends AppCompatActivity {


    private AdminSectionsPagerAdapter adminSectionsPagerAdapter;
    private SectionsPagerAdapter mSectionsPagerAdapter;

    private ViewPager mViewPager;

    private InterstitialAd interstitialAd;

    private DocumentReference ItemRef;

    private DocumentReference BannerRef;


    /**
     * Document id taken from the "ItemId" extra; it is used both to read the item and to write the
     * device token back to it.
     */
    private String itemid;

    /**
     * Assigned in the item read callback before any adapter is attached; every page fragment is
     * built from it.
     */
    private ItemModel itemModel;
     /**
      * From the "openBooks" extra, defaulting to false; when true, the second tab is selected once
      * the pager is set up.
      */
     boolean openBooks;

     /**
      * Shown while the item loads and hidden on each outcome: owner, non-owner, missing document,
      * failure callback or thrown exception.
      */
     private ProgressBar progressBar;

     ImageView banner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clinic);
        Intent intent = getIntent();

        progressBar = findViewById(R.id.clinicProgressBar);

        itemid = intent.getStringExtra("ItemId");
        openBooks = intent.getBooleanExtra("openBooks",false);
        MobileAds.initialize(this);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // onAdLoaded shows the ad right away, so it appears over this screen as soon as it has
        // loaded.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });


        BannerRef = FirebaseFirestore.getInstance().collection("Banners").document("banner14");

        banner = findViewById(R.id.banner7);

        BannerRef.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                // The screen may have been left before the banner arrived; Glide refuses to load
                // for a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                if (documentSnapshot.exists()){
                    // bannerActionType decides what a tap does and bannerAction carries its
                    // argument: a phone number, a page id or an item id.
                    Banner model = documentSnapshot.toObject(Banner.class);
                    banner.setVisibility(View.VISIBLE);
                    Glide.with(ClinicActivity.this)
                            .load(model.getBannerImage())
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(banner);


                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Types are matched exactly, so a type other than "whats", "facebook"
                            // or "inApp" makes the tap do nothing.
                            if (model.getBannerActionType().equals("whats")){


                                    // The number from bannerAction gets a "+2" prefix inside the
                                    // send link; for example, an action of 1001234567 gives
                                    // phone=+21001234567.
                                    String url = "https://api.whatsapp.com/send?phone="+ "+2" + model.getBannerAction();
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(url));
                                    startActivity(i);



                            }
                            else if (model.getBannerActionType().equals("facebook")){

                                // getFacebookPageURL picks a deep link or a plain web address,
                                // depending on whether that app is installed and which version it
                                // is.
                                String facebookUrl = getFacebookPageURL(ClinicActivity.this,model.getBannerAction());
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(facebookUrl));
                                startActivity(i);


                            }



                            else if (model.getBannerActionType().equals("inApp")){
                                // inAppType "1" opens ShopActivity and "2" opens another
                                // ClinicActivity; anything else opens ItemsDetailsActivity. Each
                                // receives bannerAction as its ItemId extra.
                                if (model.getInAppType().equals("1")){
                                    Intent intent = new Intent(ClinicActivity.this, ShopActivity.class);
                                    intent.putExtra("ItemId",model.getBannerAction());
                                    startActivity(intent);
                                }
                                else if (model.getInAppType().equals("2")){
                                    Intent intent = new Intent(ClinicActivity.this, ClinicActivity.class);
                                    intent.putExtra("ItemId",model.getBannerAction());
                                    startActivity(intent);
                                }
                                else {
                                    Intent intent = new Intent(ClinicActivity.this, ItemsDetailsActivity.class);
                                    intent.putExtra("ItemId",model.getBannerAction());
                                    startActivity(intent);
                                }

                            }
                        }
                    });
                }
                else {
                    banner.setVisibility(View.GONE);
                }

            }
        });

        // Both adapters exist before the read, and ownership decides which one gets attached;
        // neither builds a page until then.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        adminSectionsPagerAdapter = new AdminSectionsPagerAdapter(getSupportFragmentManager());

        ItemRef = FirebaseFirestore.getInstance().collection("ItemsList").document(itemid);

              // The try only covers setting up the request. Errors reported later arrive in the
              // failure listener instead.
              try {
                  ItemRef.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                      @Override
                      public void onSuccess(DocumentSnapshot documentSnapshot) {
                          if (documentSnapshot.exists()) {
                              ItemModel itemModel = documentSnapshot.toObject(ItemModel.class);

                              // The local variable shadows the field, so it is copied into the
                              // field here; the adapters read only the field.
                              ClinicActivity.this.itemModel = itemModel;


                              // the owner of the item gets the admin tabs and registers this device's token
                              if (itemModel.getUser_id().equals(Prevalent.currentOnlineUser.getPhone())) {

                                  // Firestore update writes only itemDeviceToken and leaves the
                                  // document's other fields as they are.
                                  HashMap<String ,Object> hashMap = new HashMap<>();
                                  hashMap.put("itemDeviceToken" , FirebaseInstanceId.getInstance().getToken());

                                  FirebaseFirestore.getInstance().collection("ItemsList").document(itemid)
                                          .update(hashMap);


                                  mViewPager = findViewById(R.id.container);
                                  // Mirrored the same way as the tab strip so the two stay in
                                  // matching order.
                                  mViewPager.setRotationY(180);
                                  mViewPager.setAdapter(adminSectionsPagerAdapter);
                                  TabLayout tabLayout = findViewById(R.id.tabs);
                                  // Tab labels come from AdminSectionsPagerAdapter.getPageTitle,
                                  // which is available only because the adapter was set on the
                                  // line before.
                                  tabLayout.setupWithViewPager(mViewPager);
                                  tabLayout.setRotationY(180);
                                  if (openBooks){
                                      // Index 1 exists in both adapters, since each has at least
                                      // two pages.
                                      tabLayout.getTabAt(1).select();
                                  }

                                  progressBar.setVisibility(View.GONE);


                              } else {


                                  // Same layout as the owner branch but with the two-tab adapter.
                                  // Setting the rotation after the adapter here gives the same
                                  // result as the other order.
                                  mViewPager = findViewById(R.id.container);
                                  mViewPager.setAdapter(mSectionsPagerAdapter);
                                  mViewPager.setRotationY(180);
                                  TabLayout tabLayout = findViewById(R.id.tabs);
                                  tabLayout.setupWithViewPager(mViewPager);
                                  tabLayout.setRotationY(180);
                                  if (openBooks){
                                      tabLayout.getTabAt(1).select();
                                  }
                                  progressBar.setVisibility(View.GONE);


                              }


                          }
                          else {
                              // For a missing document no adapter is attached, so the pager stays
                              // empty and only the toast explains why.
                              progressBar.setVisibility(View.GONE);
                              Toast.makeText(ClinicActivity.this, "هذا العنصر غير موجود", Toast.LENGTH_SHORT).show();
                          }

                      }
                  }).addOnFailureListener(new OnFailureListener() {
                      @Override
                      public void onFailure(@NonNull Exception e) {
                          progressBar.setVisibility(View.GONE);
                          Toast.makeText(ClinicActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                      }
                  });
              }catch (Exception e){
                  e.printStackTrace();
                  progressBar.setVisibility(View.GONE);
              }

    }

    public String getFacebookPageURL(Context context , String facebookPageId) {
        String FACEBOOK_URL = "https://www.facebook.com/" + facebookPageId;
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + facebookPageId;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }



    /**
     * Adapter for non-owners with two pages, details and bookings, both built from itemModel at
     * the time the pager first asks for them.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "الدكتور";
                case 1:
                    return "الحجوزات";
            }
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new ClinckDetailsFragment(itemModel);
                case 1:
                    return new DocBookingFragment(itemModel);
            }
            return null;
        }

        @Override
        public int getCount() {
            // Must match the cases in getPageTitle and getItem.
            return 2;
        }
    }

    /**
     * Adapter for the owner. The bookings page uses DocAdminBookingFragment, and a third settings
     * page is backed by ShopSettingFragment.
     */
    public class AdminSectionsPagerAdapter extends FragmentPagerAdapter {

        public AdminSectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "الدكتور";
                case 1:
                    return "الحجوزات";
                case 2:
                    return "الاعدادات";
            }
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new ClinckDetailsFragment(itemModel);
                case 1:
                    return new DocAdminBookingFragment(itemModel);
                case 2:
                    return new ShopSettingFragment(itemModel);
            }
            return null;
        }

        @Override
        public int getCount() {
            // Must match the three cases in getPageTitle and getItem.
            return 3;
        }
    }
}

/*
 * Shows one shop named by the "ItemId" extra. It reads a promotional banner document and the
 * shop's ItemsList document from Firestore. Once the item document arrives, it builds the tabs and
 * decides ownership by comparing the item's user_id with the signed-in phone. The owner also gets
 * a fresh itemDeviceToken written to the item. The pager adapter is created only inside that
 * callback because every tab fragment is built from itemModel. The progress bar is hidden only on
 * that path, so a missing item document leaves it showing with no tabs.
 */
package com.teldadex.abuzabaalwelkhanka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId;
import com.teldadex.abuzabaalwelkhanka.Fragment.CartFragment;
import com.teldadex.abuzabaalwelkhanka.Fragment.HomeFragment;
import com.teldadex.abuzabaalwelkhanka.Fragment.ShopOrdersFragment;
import com.teldadex.abuzabaalwelkhanka.Fragment.ShopProductsFragment;
import com.teldadex.abuzabaalwelkhanka.Fragment.ShopSettingFragment;
import com.teldadex.abuzabaalwelkhanka.Model.Banner;
import com.teldadex.abuzabaalwelkhanka.Model.ItemModel;
import com.teldadex.abuzabaalwelkhanka.Prevalent.Prevalent;

import java.util.HashMap;

/**
 * A shop, started with extra "ItemId": visitors get the products and the cart; the owner gets the
 * products, the shop's orders and its settings, and registers this device's token for notices.
 */
public class ShopActivity extends AppCompatActivity {
    /**
     * Document id in ItemsList; must be supplied by the starting Intent, since both the read and
     * the owner's token update address it.
     */
    private String itemid;
    /**
     * Null until the item callback runs; the adapter and its fragments read it, which is why they
     * are created only after it is set.
     */
    private ItemModel itemModel;
    private ProgressBar progressBar;
    private ImageView banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        Intent intent = getIntent();
        itemid = intent.getStringExtra("ItemId");
        progressBar = findViewById(R.id.shopProgressBar);

        banner = findViewById(R.id.banner5);
        // Runs independently of the item read below; whichever finishes first, the banner and the
        // tabs fill in on their own.
        FirebaseFirestore.getInstance().collection("Banners").document("banner12").get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                if (documentSnapshot.exists()) {
                    // Declared final so the click listener can capture the same parsed banner it
                    // displayed.
                    final Banner model = documentSnapshot.toObject(Banner.class);
                    banner.setVisibility(View.VISIBLE);
                    Glide.with(ShopActivity.this)
                            .load(model.getBannerImage())
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(banner);
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HomeFragment.openBanner(ShopActivity.this, model);
                        }
                    });
                } else {
                    // With no banner12 document the view takes no space at all.
                    banner.setVisibility(View.GONE);
                }
            }
        });

        // Only a success listener is attached, so a failed read leaves the progress bar visible.
        FirebaseFirestore.getInstance().collection("ItemsList").document(itemid).get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                if (!documentSnapshot.exists()) {
                    return;
                }
                itemModel = documentSnapshot.toObject(ItemModel.class);
                // Depends on sign-in having set Prevalent.currentOnlineUser before this activity
                // opens.
                boolean owner = itemModel.getUser_id().equals(Prevalent.currentOnlineUser.getPhone());
                if (owner) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    // update() changes only the itemDeviceToken field and leaves the rest of the
                    // document intact.
                    hashMap.put("itemDeviceToken", FirebaseInstanceId.getInstance().getToken());
                    FirebaseFirestore.getInstance().collection("ItemsList").document(itemid).update(hashMap);
                }
                ViewPager mViewPager = findViewById(R.id.container);
                // The pager and the tab strip get the same 180 degree Y rotation so tab order and
                // page order stay matched; rotating only one would make them run in opposite
                // directions.
                mViewPager.setRotationY(180);
                // The owner flag decided above is fixed into the adapter and decides both the tab
                // count and the second tab.
                mViewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager(), owner));
                TabLayout tabLayout = findViewById(R.id.tabs);
                tabLayout.setupWithViewPager(mViewPager);
                tabLayout.setRotationY(180);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Tabs: the products, then the cart for a visitor, or the orders and settings for the owner.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Set once at construction; changing ownership needs a new adapter.
         */
        private final boolean owner;

        public SectionsPagerAdapter(FragmentManager fm, boolean owner) {
            super(fm);
            this.owner = owner;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Example: a visitor at position 1 gets the cart title, the owner at position 1 the
            // orders title; position 2 is reached only when the count is 3.
            switch (position) {
                case 0:
                    return "المنتجات";
                case 1:
                    return owner ? "الطلبات" : "السلة";
                case 2:
                    return "الاعدادات";
            }
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new ShopProductsFragment(itemModel);
                case 1:
                    return owner ? new ShopOrdersFragment(itemModel) : new CartFragment(itemModel);
                case 2:
                    return new ShopSettingFragment(itemModel);
            }
            return null;
        }

        @Override
        public int getCount() {
            // Visitor: products and cart (2); owner: products, orders and settings (3).
            return owner ? 3 : 2;
        }
    }
}

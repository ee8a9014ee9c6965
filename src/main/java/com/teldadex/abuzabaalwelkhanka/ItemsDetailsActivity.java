/*
 * Shows one listing, read from the Firestore "ItemsList" document whose id arrives in the "ItemId"
 * extra, with a banner from the "Banners" collection and an interstitial ad. onCreate binds the
 * views, builds ItemRef, starts the ad and the banner fetch, then calls getItemsData, which
 * pull-to-refresh calls again. Each getItemsData answer fills the text fields, contact buttons,
 * price row, image gallery fragment, full-screen image viewer and owner-only edit and delete
 * controls, re-attaching every click listener to that answer's model. ItemRef must be set before
 * getItemsData runs, because the load, refresh and delete all go through it.
 */
package com.teldadex.abuzabaalwelkhanka;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.teldadex.abuzabaalwelkhanka.Fragment.ImagesFragment;
import com.teldadex.abuzabaalwelkhanka.Model.Banner;
import com.teldadex.abuzabaalwelkhanka.Model.ItemModel;
import com.teldadex.abuzabaalwelkhanka.Prevalent.Prevalent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The view fields are declared at the bottom of the class and assigned in onCreate before any
 * fetch can answer.
 */
public class ItemsDetailsActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_items_details);
        pullToRefresh = findViewById(R.id.swipeRefreshItemsDetailsActivity);
        // The spinner starts on and is turned off when the item fetch answers, whether or not the
        // document exists, or fails.
        pullToRefresh.setRefreshing(true);

        // The same "ItemId" key is used when the banner opens another item screen, so this screen
        // can be nested inside itself.
        itemid = getIntent().getStringExtra("ItemId");

        title = findViewById(R.id.item_details_title);
        desc = findViewById(R.id.item_details_desc);
        date = findViewById(R.id.item_details_data);
        phone2group = findViewById(R.id.item_phone2_group);
        priceLin = findViewById(R.id.price_lin);
        call = findViewById(R.id.item_details_call);
        whats = findViewById(R.id.item_details_call2);
        city = findViewById(R.id.item_details_city);
        price = findViewById(R.id.item_details_price);
        price_tx = findViewById(R.id.price_tx);
        address = findViewById(R.id.item_details_address);
        delete = findViewById(R.id.item_delete);
        edit = findViewById(R.id.item_edit);
        item_image = findViewById(R.id.item_details_image);

        // Built once; every later fetch and the delete reuse this reference, so a refresh always
        // reloads the same document.
        ItemRef = FirebaseFirestore.getInstance().collection("ItemsList").document(itemid);


        MobileAds.initialize(this);
        // The ad is shown from onAdLoaded as soon as loading finishes, with no other trigger, so
        // it can appear over the item while the user reads it.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });


        // A fixed document id is read; if it does not exist, the banner view is hidden and gets no
        // click action.
        BannerRef = FirebaseFirestore.getInstance().collection("Banners").document("banner13");
        banner = findViewById(R.id.banner6);
        BannerRef.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                // A screen left before the answer has nothing to show it on.
                if (isDestroyed()) return;

                if (documentSnapshot.exists()) {

                    Banner model = documentSnapshot.toObject(Banner.class);

                    banner.setVisibility(View.VISIBLE);
                    Glide.with(ItemsDetailsActivity.this)
                            .load(model.getBannerImage())
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(banner);

                    // The banner action is chosen by type: "whats" opens a WhatsApp link,
                    // "facebook" opens a page link, and "inApp" opens a screen chosen by
                    // getInAppType. Any other type does nothing on tap.
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (model.getBannerActionType().equals("whats")) {
                                String url = "https://api.whatsapp.com/send?phone=+2" + model.getBannerAction();
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                startActivity(i);
                            } else if (model.getBannerActionType().equals("facebook")) {
                                String facebookUrl = getFacebookPageURL(ItemsDetailsActivity.this, model.getBannerAction());
                                Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                                facebookIntent.setData(Uri.parse(facebookUrl));
                                startActivity(facebookIntent);
                            } else if (model.getBannerActionType().equals("inApp")) {
                                // For inApp, type "1" opens ShopActivity, "2" opens ClinicActivity
                                // and any other value opens another item screen. Each one receives
                                // getBannerAction as its "ItemId".
                                if (model.getInAppType().equals("1")) {
                                    Intent intent = new Intent(ItemsDetailsActivity.this, ShopActivity.class);
                                    intent.putExtra("ItemId", model.getBannerAction());
                                    startActivity(intent);
                                } else if (model.getInAppType().equals("2")) {
                                    Intent intent = new Intent(ItemsDetailsActivity.this, ClinicActivity.class);
                                    intent.putExtra("ItemId", model.getBannerAction());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(ItemsDetailsActivity.this, ItemsDetailsActivity.class);
                                    intent.putExtra("ItemId", model.getBannerAction());
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                } else {
                    banner.setVisibility(View.GONE);
                }

            }
        });

        // The first load runs with the spinner already on, which was set above.
        getItemsData();

        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each refresh runs the whole fill again. setOnClickListener replaces the earlier
                // listeners, so the buttons act on the newest model.
                getItemsData();
            }
        });


    }

    public void getItemsData() {
        // The try only covers building the request; failures of the asynchronous fetch reach the
        // failure listener, which stops the spinner and shows the error.
        try {

            ItemRef.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                @Override
                public void onSuccess(DocumentSnapshot documentSnapshot) {
                    // A screen left before the answer has nothing to show it on.
                    if (isDestroyed()) return;

                    if (documentSnapshot.exists()) {

                        ItemModel model = documentSnapshot.toObject(ItemModel.class);

                        // Any status other than "active" puts a fixed notice line above the title
                        // instead of showing the title alone.
                        if (model.getStatus().equals("active")) {
                            title.setText(model.getTitle());
                        } else {
                            title.setText("غير متوفر حاليايرجي تجديد الاشترك " + "\n" + model.getTitle());
                        }

                        desc.setText(model.getDescription());

                        // TextUtils.isEmpty treats null and "" alike, so a missing number hides
                        // its button. The listeners below are still attached, but a hidden button
                        // cannot be tapped.
                        if (TextUtils.isEmpty(model.getPhone1()))
                            call.setVisibility(View.GONE);
                        else
                            call.setVisibility(View.VISIBLE);

                        if (TextUtils.isEmpty(model.getPhone2()))
                            whats.setVisibility(View.GONE);
                        else
                            whats.setVisibility(View.VISIBLE);

                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                // An ACTION_DIAL intent only fills in the dialer with the number,
                                // so no call permission is needed.
                                intent.setData(Uri.parse("tel:" + model.getPhone1()));
                                startActivity(intent);
                            }
                        });

                        whats.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This uses the same WhatsApp link format as the banner, with
                                // phone2 after "+2".
                                String url = "https://api.whatsapp.com/send?phone=+2" + model.getPhone2();
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                startActivity(i);
                            }
                        });
                        city.setText(model.getCity());

                        address.setText(model.getAddress());

                        date.setText(model.getDate());

                        // Only categories "5" and "6" show a price, each with its own label. Every
                        // other category hides the whole price row.
                        if (model.getCatid().equals("5")) {
                            price_tx.setText("المرتب او السعر المطلوب : ");
                            price.setText(model.getPrice());
                        } else if (model.getCatid().equals("6")) {
                            price_tx.setText("سعر المنتج : ");
                            price.setText(model.getPrice());
                        } else {
                            priceLin.setVisibility(View.GONE);
                        }

                        // A new images fragment replaces the previous one on every load, so
                        // refreshing rebuilds the gallery; the answer may come while the screen is
                        // in the background, after its state was saved.
                        getSupportFragmentManager().beginTransaction().replace(R.id.navHostImagesFragment, new ImagesFragment(model)).commitAllowingStateLoss();

                        // The thumbnail uses Glide's default caching. The full-size viewer below
                        // loads the same URL again as a bitmap.
                        Glide.with(ItemsDetailsActivity.this)
                                .load(model.getImage())
                                .fitCenter()
                                .into(item_image);

                        item_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // A new dialog and layout are made on every tap. The two fields
                                // assigned next therefore always point at the views of the latest
                                // dialog.
                                Dialog show_image_dialog = new Dialog(ItemsDetailsActivity.this, R.style.FullScreenDialogStyle);
                                View view = LayoutInflater.from(ItemsDetailsActivity.this).inflate(R.layout.show_image_dialog_view, null);

                                show_image_container = view.findViewById(R.id.show_image);
                                close_show_image = view.findViewById(R.id.close_image);

                                close_show_image.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        show_image_dialog.dismiss();
                                    }
                                });

                                // The full image is decoded as a bitmap and handed to the zoomable
                                // view when it is ready. The dialog is shown without waiting, so
                                // it can open empty for a moment.
                                Glide.with(ItemsDetailsActivity.this)
                                        .asBitmap()
                                        .load(model.getImage())
                                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                show_image_container.setImage(ImageSource.bitmap(resource));
                                            }
                                        });


                                // The window is anchored to the top and stretched to fill the
                                // screen before the content is set and the dialog is shown.
                                Window window = show_image_dialog.getWindow();
                                window.setGravity(Gravity.TOP);
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                show_image_dialog.setContentView(view);
                                show_image_dialog.show();
                            }
                        });

                        // Ownership means the item's user_id equals the signed-in user's phone. An
                        // owner always sees edit, but sees delete only for categories "5" and "6".
                        if (model.getUser_id().equals(Prevalent.currentOnlineUser.getPhone())) {
                            edit.setVisibility(View.VISIBLE);

                            if (model.getCatid().equals("5") || model.getCatid().equals("6")) {
                                delete.setVisibility(View.VISIBLE);

                            }

                        } else {
                            edit.setVisibility(View.GONE);
                            delete.setVisibility(View.GONE);
                        }


                        // The delete listener is attached for every item, but it only has an
                        // effect when the delete view is visible.
                        delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The negative button has a null listener, so it only closes the
                                // dialog.
                                new AlertDialog.Builder(ItemsDetailsActivity.this)
                                        .setMessage("هل انت متاكد من انك تريد الحذف")
                                        .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {


                                                // The screen closes at once, without waiting for the
                                                // delete. The completion listener touches only
                                                // Storage and no views, so it still works after
                                                // finish.
                                                ItemsDetailsActivity.this.finish();

                                                // The stored image is removed once the delete has
                                                // succeeded, and requires getImage() to be a Firebase
                                                // Storage URL.
                                                ItemRef.delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                                                    @Override
                                                    public void onComplete(@NonNull Task<Void> task) {
                                                        // If the document delete fails, the image is left in
                                                        // Storage and nothing is reported to the user.
                                                        if (task.isSuccessful())
                                                            FirebaseStorage.getInstance().getReferenceFromUrl(model.getImage()).delete();
                                                    }
                                                });

                                            }
                                        }).setNegativeButton("تراجع",null).show();



                            }
                        });

                        edit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(ItemsDetailsActivity.this, EditItemActivity.class);
                                // The edit screen receives the id stored inside the model, not the
                                // itemid field that was read from the intent.
                                intent.putExtra("ItemId", model.getItemid());
                                startActivity(intent);
                            }
                        });
                    }
                    // Reached whether or not the document exists.
                    pullToRefresh.setRefreshing(false);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // On failure the previously shown data stays on screen. Only the spinner stops
                    // and the error message is shown.
                    pullToRefresh.setRefreshing(false);
                    Toast.makeText(ItemsDetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            // This catch handles only errors thrown while the request is being set up. The spinner
            // is stopped so the screen does not stay in its loading state.
            e.printStackTrace();
            pullToRefresh.setRefreshing(false);
        }

    }

    // Newer Facebook app versions open pages through the facewebmodal link
    public String getFacebookPageURL(Context context, String pageName) {
        PackageManager packageManager = context.getPackageManager();
        String facebookUrl = "https://www.facebook.com/" + pageName;
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) {
                return "fb://facewebmodal/f?href=" + facebookUrl;
            } else {
                return "fb://page/" + pageName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return facebookUrl;
        }
    }


    /**
     * These two are reassigned on every tap of the image and belong to the most recently opened
     * dialog.
     */
    CircleImageView close_show_image;
    SubsamplingScaleImageView show_image_container;
    ImageView item_image;
    /**
     * The spinner is shared by onCreate, by both fetch listeners and by the catch in getItemsData.
     */
    SwipeRefreshLayout pullToRefresh;
    TextView title, desc, date, address, delete,edit,city;
    TextView price,price_tx;
    LinearLayout priceLin,phone2group;
    Button call, whats;
    ImageView banner;
    private String itemid;
    private InterstitialAd interstitialAd;

    /**
     * Set once in onCreate. getItemsData and the delete handler rely on it not being null.
     */
    private DocumentReference ItemRef;
    private DocumentReference BannerRef;

}

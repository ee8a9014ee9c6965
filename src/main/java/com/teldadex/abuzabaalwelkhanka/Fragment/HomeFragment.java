/*
 * Builds the home screen from two sources. A single Firestore document, Banners/banner1, supplies
 * the banner image and its tap action. The Realtime Database node Abuzabaal/Categories is bound
 * live to a grid through a FirebaseUI adapter, and each category tap navigates with the category's
 * id and name in a bundle. openBanner is static and needs only a Context and a Banner, so any
 * caller holding those can route a banner to its intent.
 */
package com.teldadex.abuzabaalwelkhanka.Fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.teldadex.abuzabaalwelkhanka.ClinicActivity;
import com.teldadex.abuzabaalwelkhanka.HomeActivity;
import com.teldadex.abuzabaalwelkhanka.ItemsDetailsActivity;
import com.teldadex.abuzabaalwelkhanka.Model.Banner;
import com.teldadex.abuzabaalwelkhanka.Model.Category;
import com.teldadex.abuzabaalwelkhanka.R;
import com.teldadex.abuzabaalwelkhanka.ShopActivity;
import com.teldadex.abuzabaalwelkhanka.ViewHolder.CategoryViewHolder;

/**
 * The start destination: banner1 and a two-column grid of the categories; a tap opens the
 * category's subcategories.
 */
public class HomeFragment extends Fragment {
    /**
     * Written only from the Firestore callback, which either shows it with a click action or hides
     * it.
     */
    private ImageView banner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ((HomeActivity) getActivity()).toolbar.setTitle(R.string.app_name);
        banner = view.findViewById(R.id.banner1);
        FirebaseFirestore.getInstance().collection("Banners").document("banner1").get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                // The read can finish after the fragment has left its activity. A missing document
                // or a null context both take the else branch and hide the banner, so Glide never
                // gets a null context.
                if (documentSnapshot.exists() && getContext() != null) {
                    // final so the click listener below can capture it.
                    final Banner model = documentSnapshot.toObject(Banner.class);
                    banner.setVisibility(View.VISIBLE);
                    Glide.with(getContext())
                            .load(model.getBannerImage())
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(banner);
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getContext() is read when the banner is tapped, not when the
                            // listener is set.
                            openBanner(getContext(), model);
                        }
                    });
                } else {
                    banner.setVisibility(View.GONE);
                }
            }
        });

        // Each child of this node becomes one grid cell, mapped onto Category by FirebaseUI.
        final DatabaseReference CategoryRef = FirebaseDatabase.getInstance().getReference().child("Abuzabaal").child("Categories");
        RecyclerView recyclerView = view.findViewById(R.id.cat_recy);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        FirebaseRecyclerOptions<Category> options =
                new FirebaseRecyclerOptions.Builder<Category>()
                        .setQuery(CategoryRef, Category.class)
                        .build();
        // The adapter holds a live listener, so categories added, changed or removed in the
        // database show in the grid without a reload.
        FirebaseRecyclerAdapter<Category, CategoryViewHolder> adapter =
                new FirebaseRecyclerAdapter<Category, CategoryViewHolder>(options) {
                    @Override
                    protected void onBindViewHolder(@NonNull CategoryViewHolder holder, int position, @NonNull final Category model) {
                        holder.txtcatName.setText(model.getCname());
                        Glide.with(getContext())
                                .load(model.getImage())
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(holder.catimageView);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // The category's id and display name travel to the subcategories
                                // destination under the keys CID and CNAME.
                                bundle.putString("CID", model.getCid());
                                bundle.putString("CNAME", model.getCname());
                                Navigation.findNavController(v).navigate(R.id.action_homeFragment_to_subcatsFragment2, bundle);
                            }
                        });
                    }

                    @NonNull
                    @Override
                    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);
                        return new CategoryViewHolder(view);
                    }
                };
        recyclerView.setAdapter(adapter);
        // Until startListening is called the adapter attaches no listener and the grid stays
        // empty.
        adapter.startListening();
        return view;
    }

    // The same actions as the other screens' banners: a WhatsApp chat, a Facebook page, or a
    // screen of the app (1 shop, 2 clinic, else listing details).
    public static void openBanner(Context context, Banner model) {
        Intent i;
        // Dispatches on bannerActionType: "whats", "facebook" or "inApp".
        if (model.getBannerActionType().equals("whats")) {
            // The banner action is appended to the WhatsApp send link after a fixed +2 prefix.
            i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=+2" + model.getBannerAction()));
        } else if (model.getBannerActionType().equals("facebook")) {
            i = new Intent(Intent.ACTION_VIEW, Uri.parse(new SubcatsFragment().getFacebookPageURL(context, model.getBannerAction())));
        } else if (model.getBannerActionType().equals("inApp")) {
            Class<?> screen = model.getInAppType().equals("1") ? ShopActivity.class
                    : model.getInAppType().equals("2") ? ClinicActivity.class : ItemsDetailsActivity.class;
            // The chosen screen receives the banner action as its ItemId extra.
            i = new Intent(context, screen);
            i.putExtra("ItemId", model.getBannerAction());
        } else {
            // Any other action type opens nothing.
            return;
        }
        context.startActivity(i);
    }
}

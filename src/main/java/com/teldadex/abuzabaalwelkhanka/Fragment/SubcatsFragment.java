/*
 * Shows one category's second-level subcategories in a two-column grid, read live from the
 * Realtime Database at Abuzabaal/Categories/<CID>/subCatList, with a Firestore banner chosen by
 * CID. An interstitial ad is requested each time the view is created. Tapping a row first reads
 * that row's node once. If the node has its own subCatList, the app goes to the deeper subcategory
 * screen; otherwise it goes straight to the items screen. Banner taps are dispatched on the
 * banner's action type as in Subcats2Fragment, with getFacebookPageURL building facebook links.
 * The adapter listens from onCreateView until onDestroyView.
 */
package com.teldadex.abuzabaalwelkhanka.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.teldadex.abuzabaalwelkhanka.ClinicActivity;
import com.teldadex.abuzabaalwelkhanka.HomeActivity;
import com.teldadex.abuzabaalwelkhanka.ItemsDetailsActivity;
import com.teldadex.abuzabaalwelkhanka.Model.Banner;
import com.teldadex.abuzabaalwelkhanka.Model.Category;
import com.teldadex.abuzabaalwelkhanka.R;
import com.teldadex.abuzabaalwelkhanka.ShopActivity;
import com.teldadex.abuzabaalwelkhanka.ViewHolder.CategoryViewHolder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

public class SubcatsFragment extends Fragment {
    private RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    private DatabaseReference CategoryRef;
    CategoryViewHolder categoryViewHolder;
    ImageView banner;
    /**
     * Set from the CID and CNAME arguments; catid is forwarded as CID on every row tap.
     */
    String catid,title;
    private DocumentReference BannerRef;
    private InterstitialAd interstitialAd;
    private FirebaseRecyclerAdapter<Category,CategoryViewHolder> adapter;

    /**
     * Needs an arguments Bundle with a non-null CID, which goes into equals() and child() calls,
     * plus CNAME for the title. The host must be a HomeActivity, because the toolbar is reached
     * through that cast.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subcats, container, false);
        Bundle bundle = getArguments();
        catid = bundle.getString("CID");
        title =bundle.getString("CNAME");

        // A new interstitial is built and requested each time the view is created, so returning to
        // this screen requests another ad.
        interstitialAd = new InterstitialAd(getContext());
        // set the ad unit ID
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Interstitial Ads
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown as soon as loading finishes, with no other condition.
                interstitialAd.show();
            }
        });
        ((HomeActivity)getActivity()).toolbar.setTitle(title);
        // For CID "3" the grid lists the children of Abuzabaal/Categories/3/subCatList.
        CategoryRef = FirebaseDatabase.getInstance().getReference().child("Abuzabaal").child("Categories").child(catid).child("subCatList");
        recyclerView = view.findViewById(R.id.subcat_recy);
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(layoutManager);

        // Only CID values "1" to "6" get a banner document; any other value leaves BannerRef null
        // and the banner is hidden.
        if (catid.equals("1")){
            // Each handled CID reads the banner one number higher: "1" reads banner2, "4" reads
            // banner5 and "6" reads banner7.
            BannerRef = FirebaseFirestore.getInstance().collection("Banners").document("banner2");

        }
        else if (catid.equals("2")){
            BannerRef = FirebaseFirestore.getInstance().collection("Banners").document("banner3");

        }
        else if (catid.equals("3")){
            BannerRef = FirebaseFirestore.getInstance().collection("Banners").document("banner4");

        }
        else if (catid.equals("4")){
            BannerRef = FirebaseFirestore.getInstance().collection("Banners").document("banner5");

        }
        else if (catid.equals("5")){
            BannerRef = FirebaseFirestore.getInstance().collection("Banners").document("banner6");

        }
        else if (catid.equals("6")){
            BannerRef = FirebaseFirestore.getInstance().collection("Banners").document("banner7");

        }

        banner = view.findViewById(R.id.banner2);
        // Needed because the chain above has no default branch; for an unhandled CID the banner is
        // hidden and no Firestore read is made.
        if (BannerRef == null) {
            banner.setVisibility(View.GONE);
        } else {
        // One-shot read that calls back later on the main thread; only success is handled, so
        // after a failed read the banner stays as the layout shows it.
        BannerRef.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {

                // The user may have left the screen before the read completed; the fragment then
                // has no context for Glide.
                if (!isAdded()) {
                    return;
                }
                if (documentSnapshot.exists()){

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
                            // "whats" and "facebook" open a link with ACTION_VIEW, "inApp" opens
                            // an activity of this app, and any other action type leaves the tap
                            // with no effect.
                            if (model.getBannerActionType().equals("whats")){
                                    String url = "https://api.whatsapp.com/send?phone=+2"+model.getBannerAction();
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(url));
                                    startActivity(i);
                            }else if (model.getBannerActionType().equals("facebook")){
                                    String url = getFacebookPageURL(getContext(), model.getBannerAction());
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(url));
                                    startActivity(i);
                            }else if (model.getBannerActionType().equals("inApp")){
                                    // "1" opens ShopActivity, "2" opens ClinicActivity and any
                                    // other value opens ItemsDetailsActivity, each with the banner
                                    // action as the "ItemId" extra.
                                    if (model.getInAppType().equals("1")){
                                    Intent i = new Intent(getActivity(), ShopActivity.class);
                                    i.putExtra("ItemId",model.getBannerAction());
                                    startActivity(i);
                                }else if (model.getInAppType().equals("2")){
                                    Intent i = new Intent(getActivity(), ClinicActivity.class);
                                    i.putExtra("ItemId",model.getBannerAction());
                                    startActivity(i);
                                }else {
                                    Intent i = new Intent(getActivity(), ItemsDetailsActivity.class);
                                    i.putExtra("ItemId",model.getBannerAction());
                                    startActivity(i);
                                }
                            }
                        }
                    });

                }else {
                    // A missing banner document hides the image view.
                    banner.setVisibility(View.GONE);
                }
            }
        });
        }

        // Binds the adapter to the children of CategoryRef, each mapped to a Category; the grid
        // follows changes while the adapter is listening.
        FirebaseRecyclerOptions<Category> options =
                new FirebaseRecyclerOptions.Builder<Category>()
                        .setQuery(CategoryRef,Category.class)
                        .build();

        adapter=
                new FirebaseRecyclerAdapter<Category, CategoryViewHolder>(options) {
                    // Runs for each visible row: fills in the name and image and attaches a tap
                    // handler that captures this row's model.
                    @Override
                    protected void onBindViewHolder(@NonNull final CategoryViewHolder holder, int position, @NonNull final Category model) {

                        holder.txtcatName.setText(model.getCname());
                        Glide.with(getContext())
                                .load(model.getImage())
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(holder.catimageView);

                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    // Reads the tapped entry's node once, at tap time, and then
                                    // detaches. v is final so the callback can find the
                                    // NavController from it after the read returns.
                                    CategoryRef.child(model.getCid()).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                                            // An entry with its own subCatList child goes one
                                            // level deeper; an entry without one sends the user to
                                            // the items screen.
                                            if (dataSnapshot.child("subCatList").exists()){
                                                Bundle bundle = new Bundle();
                                                bundle.putString("CID",catid);
                                                bundle.putString("SUBCATID",model.getCid());
                                                bundle.putString("CNAME",model.getCname());
                                                // Sends CID, SUBCATID and CNAME, the keys
                                                // Subcats2Fragment reads to build its list path and
                                                // title.
                                                Navigation.findNavController(v).navigate(R.id.action_subcatsFragment2_to_subcats2Fragment2,bundle);

                                            }else {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("CID",catid);
                                                bundle.putString("SUBCATID",model.getCid());
                                                // This is the literal text "null", not a Java null,
                                                // so getString on the receiving side returns the
                                                // four-letter string rather than null.
                                                bundle.putString("SUBCATID2","null");
                                                bundle.putString("CNAME",model.getCname());
                                                Navigation.findNavController(v).navigate(R.id.action_subcatsFragment2_to_itemsFragment2,bundle);
                                            }

                                        }

                                        // A cancelled read is reported, and the tap then has no
                                        // other effect.
                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            Toast.makeText(v.getContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    });


                                }
                            });

                    }

                    // Every row uses the category_item layout; viewType is ignored.
                    @Override
                    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);
                        return new CategoryViewHolder(view);
                    }
                };

        recyclerView.setAdapter(adapter);
        // Started here and stopped in onDestroyView, so the listener ends with the view.
        adapter.startListening();

        return view;
    }

    /**
     * Pairs with startListening in onCreateView; a new adapter is created each time the view is
     * created, so listening ends with each view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter.stopListening();
    }

    public String getFacebookPageURL(Context context, String Username) {
        PackageManager packageManager = context.getPackageManager();
        String FACEBOOK_URL = "https://www.facebook.com/"+Username;
        String FACEBOOK_PAGE_ID = Username;
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }
}

/*
 * Shows a two-column grid of third-level category entries, read live from the Realtime Database at
 * Abuzabaal/Categories/<CID>/subCatList/<SUBCATID>/subCatList, with a banner loaded from Firestore
 * above it. onCreateView reads the CID, SUBCATID and CNAME arguments and titles the host toolbar.
 * It then picks a banner document from the CID and SUBCATID pair, starts a one-shot read of it,
 * and builds a FirebaseRecyclerAdapter whose rows navigate to the items screen. A banner tap is
 * dispatched on the banner's action type to a link or to one of three activities, and
 * getFacebookPageURL builds the link for the facebook type. The adapter listens from onCreateView
 * until onDestroyView.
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
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

public class Subcats2Fragment extends Fragment {
    private RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    private DatabaseReference CategoryRef;
    CategoryViewHolder categoryViewHolder;
    ImageView banner;
    /**
     * Set from the arguments on every onCreateView; catid and subcatid are passed on unchanged
     * when a row is tapped, so the next screen keeps the full category path.
     */
    String subcatid,catid,title;
    private DocumentReference BannerRef;
    private InterstitialAd interstitialAd;
    private FirebaseRecyclerAdapter<Category, CategoryViewHolder> adapter;
    /**
     * Needs an arguments Bundle with non-null CID and SUBCATID, which go into equals() and child()
     * calls, plus CNAME for the title. The host must be a HomeActivity, because the toolbar is
     * reached through that cast.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subcats2, container, false);
        Bundle bundle = getArguments();
        catid = bundle.getString("CID");
        subcatid =bundle.getString("SUBCATID");
        title =bundle.getString("CNAME");
        ((HomeActivity)getActivity()).toolbar.setTitle(title);
        // Builds the nested list path from both ids; for example CID "2" and SUBCATID "3" point at
        // Abuzabaal/Categories/2/subCatList/3/subCatList, whose children become the grid rows.
        CategoryRef = FirebaseDatabase.getInstance().getReference().child("Abuzabaal").child("Categories").child(catid).child("subCatList")
                .child(subcatid).child("subCatList");
        recyclerView = view.findViewById(R.id.subcat2_recy);
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(layoutManager);

        // Only three id pairs have their own banner: (1,3) reads banner8, (2,3) reads banner9 and
        // (2,1) reads banner10. Every other pair, such as CID "1" with SUBCATID "1", falls through
        // to banner1, so BannerRef is never null here.
        if (catid.equals("1") && subcatid.equals("3")){
            BannerRef = FirebaseFirestore.getInstance().collection("Banners").document("banner8");

        }
        else if (catid.equals("2") && subcatid.equals("3")){
            BannerRef = FirebaseFirestore.getInstance().collection("Banners").document("banner9");

        }
        else if (catid.equals("2") && subcatid.equals("1")){
            BannerRef = FirebaseFirestore.getInstance().collection("Banners").document("banner10");

        }
        else{
            BannerRef = FirebaseFirestore.getInstance().collection("Banners").document("banner1");
        }

        banner = view.findViewById(R.id.banner3);
        // get() reads the document once and calls back later on the main thread; only a success
        // listener is attached, so after a failed read the banner keeps the visibility the layout
        // gives it.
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
                    // RESOURCE keeps the decoded, fitted image in the disk cache, so a later load
                    // of the same image can reuse it without transforming it again.
                    Glide.with(getContext())
                            .load(model.getBannerImage())
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(banner);

                    // Dispatches on the action type: "whats" and "facebook" open a link with
                    // ACTION_VIEW, "inApp" opens an activity of this app, and any other value
                    // leaves the tap with no effect.
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (model.getBannerActionType().equals("whats")){
                                String url = "https://api.whatsapp.com/send?phone=+2"+model.getBannerAction();
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                startActivity(i);
                            }else if (model.getBannerActionType().equals("facebook")){
                                // The resulting link depends on whether the package
                                // com.facebook.katana is installed and on its version code; see
                                // getFacebookPageURL.
                                String url = getFacebookPageURL(getContext(), model.getBannerAction());
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                startActivity(i);
                            }else if (model.getBannerActionType().equals("inApp")){
                                // inAppType "1" opens ShopActivity, "2" opens ClinicActivity and
                                // any other value opens ItemsDetailsActivity; each one receives
                                // the banner action as the "ItemId" extra.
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
                    banner.setVisibility(View.GONE);
                }
            }
        });
        // The adapter mirrors the children of CategoryRef as Category objects and updates the grid
        // as they change while it is listening.
        FirebaseRecyclerOptions<Category> options =
                new FirebaseRecyclerOptions.Builder<Category>()
                        .setQuery(CategoryRef, Category.class)
                        .build();

        adapter=
                new FirebaseRecyclerAdapter<Category, CategoryViewHolder>(options){
                    // Called for each visible row: sets the name and image and attaches a tap
                    // handler that captures this row's model.
                    @Override
                    protected void onBindViewHolder(@NonNull final CategoryViewHolder holder, int position, @NonNull final Category model) {

                        holder.txtcatName.setText(model.getCname());
                        Glide.with(getContext())
                                .load(model.getImage())
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(holder.catimageView);

                        // Passes CID and SUBCATID on unchanged, and adds the tapped entry's id as
                        // SUBCATID2 and its name as CNAME.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("CID", catid);
                                bundle.putString("SUBCATID", subcatid);
                                bundle.putString("SUBCATID2", model.getCid());
                                bundle.putString("CNAME", model.getCname());
                                Navigation.findNavController(v).navigate(R.id.action_subcats2Fragment2_to_itemsFragment2, bundle);
                            }
                        });

                    }

                    @Override
                    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.category_item, parent, false);
                        return new CategoryViewHolder(view);
                    }
                };

        recyclerView.setAdapter(adapter);
        // The adapter is started here and stopped in onDestroyView, so it stops listening when
        // the view is gone.
        adapter.startListening();
        return view;
    }

    /**
     * Pairs with startListening in onCreateView. The adapter field is reassigned each time the
     * view is created, so each view's listener is the one stopped here.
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

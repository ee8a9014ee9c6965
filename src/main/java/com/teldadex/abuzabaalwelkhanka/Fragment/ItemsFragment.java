/*
 * Lists the active items for one catid/subcatid/subcatid2 triple, filtered by the city the user
 * last chose, under a banner picked by category and with an interstitial ad. onCreateView reads
 * the ids and title from the arguments, loads the banner document once, builds the fixed city list
 * and calls getItemsData. getItemsData watches the user's settings node in the Realtime Database.
 * Each settings change rebuilds the Firestore query and swaps in a new recycler adapter. The city
 * spinner writes choices back to that same node, which sets off the rebuild again. onDestroyView
 * detaches the settings listener and stops the adapter.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.teldadex.abuzabaalwelkhanka.ClinicActivity;
import com.teldadex.abuzabaalwelkhanka.HomeActivity;
import com.teldadex.abuzabaalwelkhanka.ItemsDetailsActivity;
import com.teldadex.abuzabaalwelkhanka.Model.Banner;
import com.teldadex.abuzabaalwelkhanka.Model.ItemModel;
import com.teldadex.abuzabaalwelkhanka.Model.SearchSettingModel;
import com.teldadex.abuzabaalwelkhanka.Prevalent.Prevalent;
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
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemsFragment extends Fragment {
   String title;
   /**
    * Set from the arguments CID, SUBCATID and SUBCATID2. They choose the banner, are joined with
    * dashes into the query key, and must be non-null because equals is called on them.
    */
   String catid,subcatid,subcatid2;
   RecyclerView.LayoutManager layoutManager;
   private RecyclerView recyclerView;
    String city;
    Spinner city_spinner;
    String city_filter;
    ArrayAdapter cities_adapter;
        /**
         * Spinner position of the chosen city, written to the settings as city_index and restored
         * from there.
         */
        int cityIndex;
        private ArrayList<String> cities;
    private Query ItemsQuery;
    private DatabaseReference SettingRef;

    CategoryViewHolder categoryViewHolder;
    SwipeRefreshLayout pullToRefresh;
    private DocumentReference BannerRef;
    ImageView banner;
private InterstitialAd interstitialAd;
    /**
     * Kept so the next getItemsData call and onDestroyView can detach exactly the listener that
     * was added last.
     */
    private ValueEventListener settingListener;
    /**
     * Replaced on each settings change; the old one is stopped first so only one Firestore
     * listener feeds the list.
     */
    private FirestoreRecyclerAdapter<ItemModel, CategoryViewHolder> adapter;
    public ItemsFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.fragment_items, container, false);
        Bundle bundle=getArguments();
        catid=bundle.getString("CID");
        subcatid=bundle.getString("SUBCATID");
        subcatid2=bundle.getString("SUBCATID2");
        title=bundle.getString("CNAME");
        interstitialAd=new InterstitialAd(getContext());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest=new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // The ad is shown from onAdLoaded, so it appears as soon as loading finishes, with no
        // other trigger.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        ((HomeActivity) getActivity()).toolbar.setTitle(title);
        // The banner document depends on the (catid, subcatid) pair: (1,3) gives banner8, (2,3)
        // banner9, (2,1) banner10, and any other pair banner11. For example, catid "2" with
        // subcatid "1" fails the first two tests and loads banner10.
        if (catid.equals("1") && subcatid.equals("3"))
        {
            BannerRef= FirebaseFirestore.getInstance().collection("Banners").document("banner8");
        }
       else if (catid.equals("2") && subcatid.equals("3"))
        {
            BannerRef= FirebaseFirestore.getInstance().collection("Banners").document("banner9");
        }

        else  if (catid.equals("2") && subcatid.equals("1"))
        {
            BannerRef= FirebaseFirestore.getInstance().collection("Banners").document("banner10");
        }
        else
        {
            BannerRef= FirebaseFirestore.getInstance().collection("Banners").document("banner11");
        }
        banner=view.findViewById(R.id.banner4);
   // This is a one-time get, not a listener, so the banner does not change while the screen is
   // open. Only success is handled; on failure the banner keeps the visibility it has in the
   // layout.
   BannerRef.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
       @Override
       public void onSuccess(DocumentSnapshot documentSnapshot) {
           // The user may have left the screen before the read completed; the fragment then has
           // no context for Glide.
           if (!isAdded()) {
               return;
           }
           if (documentSnapshot.exists())
           {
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

                       // bannerActionType picks what a tap does. "whats" opens a chat URL,
                       // "facebook" opens the page through getFacebookPageURL, and "inApp" opens a
                       // screen chosen by inAppType. Any other type does nothing.
                       if (model.getBannerActionType().equals("whats"))
                       {
                           String url = "https://api.whatsapp.com/send?phone=+2" + model.getBannerAction();
                           Intent i = new Intent(Intent.ACTION_VIEW);
                           i.setData(Uri.parse(url));
                           startActivity(i);
                       } else if (model.getBannerActionType().equals("facebook")) {
                           String facebookUrl = getFacebookPageURL(getContext(), model.getBannerAction());
                           Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                           facebookIntent.setData(Uri.parse(facebookUrl));
                           startActivity(facebookIntent);
                       } else if (model.getBannerActionType().equals("inApp")) {
                           // inAppType "1" opens ShopActivity, "2" opens ClinicActivity and any
                           // other value opens ItemsDetailsActivity. Each gets the banner action
                           // under "ItemId".
                           if (model.getInAppType().equals("1")) {
                               Intent i = new Intent(getActivity(), ShopActivity.class);
                               i.putExtra("ItemId", model.getBannerAction());
                               startActivity(i);

                           } else if (model.getInAppType().equals("2")) {
                               Intent i = new Intent(getActivity(), ClinicActivity.class);
                               i.putExtra("ItemId", model.getBannerAction());
                               startActivity(i);
                           } else {
                               Intent i = new Intent(getActivity(), ItemsDetailsActivity.class);
                               i.putExtra("ItemId", model.getBannerAction());
                               startActivity(i);
                           }
                       }}
                       });


           }
           else
           {

               banner.setVisibility(View.GONE);

           }



       }
   });

        recyclerView=view.findViewById(R.id.items_recy);
        // Root of the per-user settings. getItemsData uses the child keyed by the current user's
        // phone.
        SettingRef= FirebaseDatabase.getInstance().getReference().child("Setting");
        city_spinner=view.findViewById(R.id.items_city_spiner);

        cities=new ArrayList<>();
        pullToRefresh=view.findViewById(R.id.swipeRefreshItemsFragment);
        // A refresh re-adds the settings listener. A Realtime Database value listener fires at
        // once with the current data, so the list is rebuilt.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getItemsData();
            }
        });
        // The spinner shows as refreshing before the first load. getItemsData clears it once the
        // settings have arrived and the list is set up.
        pullToRefresh.setRefreshing(true);
        // onDataChange puts cities_adapter on the spinner, and it is built only further down.
        // Database callbacks are delivered on the main thread, so they run only after onCreateView
        // returns.
        getItemsData();
             city_spinner.setVisibility(View.VISIBLE);
                          // Positions must line up with the saved city_index values. Position 0
                          // maps to the filter value "all"; any other position uses the entry text
                          // itself, which becomes part of the Firestore key.
                          cities.add(0,"كل المدن");
                          cities.add(1,"أبوزعبل");
                          cities.add(2,"الخانكة");
                          cities.add(3,"الجبل");
                          cities.add(4,"القلج");
                          cities.add(5,"سرياقوس");
                          cities.add(6,"كفرحمزة");
                          //Creating the ArrayAdapter instance having the city list
                             cities_adapter = new ArrayAdapter(getContext(),android.R.layout.simple_spinner_item,cities);
                          cities_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);








              return view;
    }

    /**
     * Reads the user's search settings under Setting/<phone> and rebuilds the query and the
     * adapter. Each call, including each pull-to-refresh, first removes the value listener of the
     * previous call, so one listener rebuilds the list on each later settings change.
     */
    public void getItemsData()
    {
        // Without this removal, each refresh would add another listener and every settings change
        // would rebuild the list once per listener.
        if (settingListener != null) {
            SettingRef.child(Prevalent.currentOnlineUser.getPhone()).removeEventListener(settingListener);
        }
        settingListener = SettingRef.child(Prevalent.currentOnlineUser.getPhone()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Expects the settings node to exist with cities_filter and city_index;
                // city_filter is compared with equals below.
                SearchSettingModel searchSettingModel=dataSnapshot.getValue(SearchSettingModel.class);
                city_filter=searchSettingModel.getCities_filter();
                cityIndex=searchSettingModel.getCity_index();
                // The adapter and selection are reapplied on each settings change, so the spinner
                // always shows the saved city.
                city_spinner.setAdapter(cities_adapter);
                city_spinner.setSelection(cityIndex);
                // A selection writes cities_filter and city_index to the node this listener
                // watches, so onDataChange runs again and rebuilds the query with the new filter.
                city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int position, long id) {
                        // For example, position 0 writes "all" and 0, while position 2 writes the
                        // third entry's text and 2.
                        if (position==0)
                        { city="all";
                            cityIndex=position;}
                        else {
                            city = arg0.getItemAtPosition(position).toString();
                            cityIndex=position;}
                        HashMap<String,Object> settingMap=new HashMap<>();
                        settingMap.put("cities_filter",city);
                        settingMap.put("city_index",cityIndex);
                        SettingRef.child(Prevalent.currentOnlineUser.getPhone()).updateChildren(settingMap);
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

                // Matching uses one precomposed field instead of several where clauses. With
                // "all", s0_s1_s2_status must equal "catid-subcatid-subcatid2-active", e.g.
                // "1-3-2-active". Otherwise s0_s1_s2_city_status must equal the same ids with the
                // city text inserted before "-active". Only items stored with the "active" suffix
                // are listed.
                if (city_filter.equals("all")) {
                    ItemsQuery = FirebaseFirestore.getInstance().collection("ItemsList").whereEqualTo("s0_s1_s2_status", catid + "-" + subcatid + "-" + subcatid2 + "-active");
                } else {
                    ItemsQuery = FirebaseFirestore.getInstance().collection("ItemsList").whereEqualTo("s0_s1_s2_city_status", catid + "-" + subcatid + "-" + subcatid2 + "-" + city_filter + "-active");

                }
                // A grid with one column, so the items form a single vertical list.
                layoutManager = new GridLayoutManager(getActivity(), 1);
                recyclerView.setLayoutManager(layoutManager);


                FirestoreRecyclerOptions<ItemModel> options =
                        new FirestoreRecyclerOptions.Builder<ItemModel>()
                                .setQuery(ItemsQuery, ItemModel.class)
                                .build();

                if (adapter != null) {
                    adapter.stopListening();
                }
                adapter =
                        new FirestoreRecyclerAdapter<ItemModel, CategoryViewHolder>(options) {
                            @Override
                            protected void onBindViewHolder(final CategoryViewHolder holder, final int i, final ItemModel model) {

                                holder.txtcatName.setText(model.getTitle());
                                Glide.with(getContext())
                                        .load(model.getImage())
                                        .fitCenter()
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .into(holder.catimageView);
                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The screen opened depends on the item's own ids: catid
                                        // "2" opens ShopActivity, catid "1" with subcatid "3"
                                        // opens ClinicActivity, and anything else opens
                                        // ItemsDetailsActivity. Each gets the item id under
                                        // "ItemId".
                                        if (model.getCatid().equals("2")) {

                                            Intent i = new Intent(getActivity(), ShopActivity.class);

                                            i.putExtra("ItemId", model.getItemid());
                                            startActivity(i);
                                        } else if (model.getCatid().equals("1") && model.getSubcatid().equals("3")) {

                                            Intent i = new Intent(getActivity(), ClinicActivity.class);

                                            i.putExtra("ItemId", model.getItemid());
                                            startActivity(i);

                                        } else {
                                            Intent i = new Intent(getActivity(), ItemsDetailsActivity.class);

                                            i.putExtra("ItemId", model.getItemid());
                                            startActivity(i);


                                        }


                                    }
                                });

                            }


                            @Override
                            public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                View view = LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.category_item, parent, false);
                                return new CategoryViewHolder(view);
                            }

                        };

                // The adapter receives no data until startListening. The refresh indicator is
                // cleared only once the new list is wired up.
                recyclerView.setAdapter(adapter);
                adapter.startListening();
                pullToRefresh.setRefreshing(false);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // On a cancelled read the error message is shown and the refresh indicator
                // cleared; the previous list stays on screen.
                Toast.makeText(getContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                pullToRefresh.setRefreshing(false);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the settings listener so its callback no longer touches this fragment's views,
        // and stops the adapter's Firestore listener.
        SettingRef.child(Prevalent.currentOnlineUser.getPhone()).removeEventListener(settingListener);
        if (adapter != null) {
            adapter.stopListening();
        }
    }

    public String getFacebookPageURL(Context context, String pageuserName) {
        PackageManager packageManager = context.getPackageManager();
        String FACEBOOK_URL ="https://www.facebook.com/"+pageuserName;
        String FACEBOOK_URL_PROFILE ="fb://page/"+pageuserName;
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL ;
            } else { //older versions of fb app
                return FACEBOOK_URL_PROFILE;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }
}

/*
 * Shows the signed-in user's orders in three tabs. The in-progress and completed tabs read live
 * from the Firestore OrdersList collection, and the bookings tab hands off to a child
 * MainBookingFragment. onCreateView builds the default query, the banner, the ad and the tab
 * listeners, then starts the first load. Each order-tab click rewrites the shared orderQuery and
 * calls fetchOrdersData, which replaces both the snapshot listener and the recycler adapter to
 * match. Tapping an order row opens a full-screen dialog that showOrderDetails fills from that
 * row's OrderItem alone.
 */
package com.teldadex.abuzabaalwelkhanka.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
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
import com.teldadex.abuzabaalwelkhanka.Model.OrderItem;
import com.teldadex.abuzabaalwelkhanka.Prevalent.Prevalent;
import com.teldadex.abuzabaalwelkhanka.R;
import com.teldadex.abuzabaalwelkhanka.ShopActivity;
import com.teldadex.abuzabaalwelkhanka.ViewHolder.OrderProductsAdapter;
import com.teldadex.abuzabaalwelkhanka.ViewHolder.OrderViewHolder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

public class MainOrdersFragment extends Fragment {
    /**
     * Query the list currently follows. The order-tab listeners replace it, and fetchOrdersData
     * reads it both for its snapshot listener and for the adapter options, so it must be set
     * before each fetch.
     */
    Query orderQuery;
    /**
     * Registration of the live listener on orderQuery, kept so that the next fetch and
     * onDestroyView can remove it.
     */
    private ListenerRegistration ordersListener;
    /**
     * Adapter of the visible order list. It is rebuilt on each non-empty snapshot, and the
     * previous one is stopped first.
     */
    private FirestoreRecyclerAdapter<OrderItem, OrderViewHolder> adapter;
    /**
     * Tab labels plus the empty-list message. The selected tab is drawn white on black and the
     * other two black on white.
     */
    TextView prosing_btn, completed_btn, books_btn, empty_orders;
    RecyclerView.LayoutManager layoutManager;
    com.google.android.gms.tasks.Task<QuerySnapshot> orderRef;
    private RecyclerView recyclerView;
    /**
     * lin1 holds the order list and frame1 hosts the bookings child fragment. The tabs show one
     * and hide the other.
     */
    private LinearLayout lin1;
    private FragmentContainerView frame1;
    /**
     * Its spinner is turned off by every snapshot event, including errors and empty results, and
     * by the bookings tab directly.
     */
    SwipeRefreshLayout pullToRefresh;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    FirebaseFirestore db;

    //Views of the order details dialog
    TextView doi_shop_name,
            doi_recipient_name,
            doi_recipient_phone,
            doi_recipient_address,
            doi_user_phone,
            doi_user_report,
            doi_date,
            doi_time,
            doi_price;
    Button doi_status;
    RecyclerView doi_recyclerView;
    ImageView doi_back;
    /**
     * The dialog and the doi_ views are reassigned each time showOrderDetails runs, so they always
     * refer to the most recently opened order.
     */
    Dialog showOrderDetailsDialog;
    /**
     * Single banner document, read once per view creation rather than listened to.
     */
    private DocumentReference BannerRef;
    ImageView banner;

    public MainOrdersFragment() {
        // Required empty public constructor
    }


    /**
     * Requires the host to be HomeActivity, since it casts getActivity to set the toolbar title.
     * Also requires Prevalent.currentOnlineUser to be set, because the default query is built from
     * its phone.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main_orders, container, false);

        ((HomeActivity) getActivity()).toolbar.setTitle("الطلبات");
        db = FirebaseFirestore.getInstance();
        // Default tab is in-progress: orders whose userId_status equals the user's phone plus
        // "-now", newest orderId first. For a phone of "123" the filter value is "123-now".
        orderQuery = db.collection("OrdersList")
                .whereEqualTo("userId_status", Prevalent.currentOnlineUser.getPhone() + "-now")
                .orderBy("orderId", Query.Direction.DESCENDING);
        BannerRef = FirebaseFirestore.getInstance().collection("Banners").document("banner15");

        // Interstitial ad, shown as soon as it has loaded
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // show is called from onAdLoaded, so the interstitial appears whenever loading finishes,
        // with no user action needed.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });

        banner = view.findViewById(R.id.banner8);

        // A missing document hides the banner. A failed read adds no handling, so the banner keeps
        // its layout visibility.
        BannerRef.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                // The screen may be left before the banner arrives; then there is nothing to show.
                if (getContext() == null) {
                    return;
                }
                if (documentSnapshot.exists()) { //Here document checked whether exist or not and if exist will retrive data
                    // The model is captured by the click listener below, so later taps use the
                    // values from this one read.
                    Banner model = documentSnapshot.toObject(Banner.class);
                    banner.setVisibility(View.VISIBLE);
                    Glide
                            .with(getContext())
                            .load(model.getBannerImage())
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(banner);
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The action type selects the target. "whats" opens a chat URL with
                            // "+2" put before getBannerAction, "facebook" opens a link from
                            // getFacebookPageURL, and "inApp" opens an activity chosen by
                            // getInAppType. Any other type makes a tap do nothing.
                            if (model.getBannerActionType().equals("whats")) {
                                String url = "https://api.whatsapp.com/send?phone=+2" + model.getBannerAction();
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                startActivity(i);
                            } else if (model.getBannerActionType().equals("facebook")) {
                                String fbUrl = getFacebookPageURL(getContext(), model.getBannerAction());
                                Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                                facebookIntent.setData(Uri.parse(fbUrl));
                                startActivity(facebookIntent);
                            } else if (model.getBannerActionType().equals("inApp")) {
                                // In-app type "1" opens ShopActivity, "2" opens ClinicActivity,
                                // and anything else opens ItemsDetailsActivity. Each gets
                                // getBannerAction as the "ItemId" extra.
                                if (model.getInAppType().equals("1")) {
                                    Intent intent = new Intent(getActivity(), ShopActivity.class);
                                    intent.putExtra("ItemId", model.getBannerAction());
                                    startActivity(intent);
                                } else if (model.getInAppType().equals("2")) {
                                    Intent intent = new Intent(getActivity(), ClinicActivity.class);
                                    intent.putExtra("ItemId", model.getBannerAction());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), ItemsDetailsActivity.class);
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


        recyclerView = view.findViewById(R.id.main_orders_recy);
        lin1 = view.findViewById(R.id.main__lin1);
        frame1 = view.findViewById(R.id.navHostImagesFragment3);
        // A one-column grid, so rows stack like a vertical list.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);


        prosing_btn = view.findViewById(R.id.prossingBtn);
        completed_btn = view.findViewById(R.id.completedBtn);
        books_btn = view.findViewById(R.id.booksBtn);
        empty_orders = view.findViewById(R.id.emptyordersMessage);

        // Each tab click restyles all three labels before loading, so exactly one looks selected.
        prosing_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prosing_btn.setBackground(ContextCompat.getDrawable(getContext(), R.color.black));
                prosing_btn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                completed_btn.setBackground(ContextCompat.getDrawable(getContext(), R.color.white));
                completed_btn.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                books_btn.setBackground(ContextCompat.getDrawable(getContext(), R.color.white));
                books_btn.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                empty_orders.setText("لا توجد طلبات جارية الان");
                // The spinner stays on until the new query's first snapshot arrives and
                // fetchOrdersData turns it off.
                pullToRefresh.setRefreshing(true);
                lin1.setVisibility(View.VISIBLE);
                frame1.setVisibility(View.GONE);
                // Same filter as the default query. Choosing this tab restores it after the
                // completed tab has replaced it.
                orderQuery = db.collection("OrdersList")
                        .whereEqualTo("userId_status", Prevalent.currentOnlineUser.getPhone() + "-now")
                        .orderBy("orderId", Query.Direction.DESCENDING);
                fetchOrdersData();

            }
        });
        completed_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                completed_btn.setBackground(ContextCompat.getDrawable(getContext(), R.color.black));
                completed_btn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                prosing_btn.setBackground(ContextCompat.getDrawable(getContext(), R.color.white));
                prosing_btn.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                books_btn.setBackground(ContextCompat.getDrawable(getContext(), R.color.white));
                books_btn.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                empty_orders.setText("لا توجد طلبات مكتملة الان");
                pullToRefresh.setRefreshing(true);
                lin1.setVisibility(View.VISIBLE);
                frame1.setVisibility(View.GONE);
                // Only the status suffix differs from the in-progress query: "-completed" instead
                // of "-now".
                orderQuery = db.collection("OrdersList")
                        .whereEqualTo("userId_status", Prevalent.currentOnlineUser.getPhone() + "-completed")
                        .orderBy("orderId", Query.Direction.DESCENDING);
                fetchOrdersData();
            }
        });
        // The bookings tab loads no orders. It hides the list, puts a new MainBookingFragment in
        // frame1 and clears the spinner at once. The order snapshot listener stays registered
        // while this tab is shown.
        books_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                books_btn.setBackground(ContextCompat.getDrawable(getContext(), R.color.black));
                books_btn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                prosing_btn.setBackground(ContextCompat.getDrawable(getContext(), R.color.white));
                prosing_btn.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                completed_btn.setBackground(ContextCompat.getDrawable(getContext(), R.color.white));
                completed_btn.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                pullToRefresh.setRefreshing(true);
                lin1.setVisibility(View.GONE);
                frame1.setVisibility(View.VISIBLE);
                // replace swaps out a booking fragment left from an earlier click instead of
                // stacking another on top.
                getChildFragmentManager().beginTransaction().replace(R.id.navHostImagesFragment3,new MainBookingFragment()).commit();
                pullToRefresh.setRefreshing(false);
            }
        });

        // Found after the tab listeners are set. They only read pullToRefresh when clicked, and by
        // then this assignment has run.
        pullToRefresh = view.findViewById(R.id.swipeRefreshMainOrders);
        pullToRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A pull re-subscribes with the current orderQuery, so refreshing stays on
                        // whichever order tab was last chosen.
                        fetchOrdersData();
                    }
                });
        pullToRefresh.setRefreshing(true);
        // First load uses the default in-progress query set above, with the spinner already
        // showing.
        fetchOrdersData();

        return view;
    }

    public String getFacebookPageURL(Context context, String pageId) {
        String FACEBOOK_URL = "https://www.facebook.com/" + pageId;
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which sends
            // control to the web URL fallback.
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + pageId;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }

    private void fetchOrdersData() {
        // Each call replaces the snapshot listener of the previous call, so only the query of the
        // current tab updates the list.
        if (ordersListener != null) {
            ordersListener.remove();
        }
        // Firestore calls onEvent once with the current results and again after each change to the
        // matching documents.
        ordersListener = orderQuery.addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(QuerySnapshot querySnapshot, FirebaseFirestoreException e) {
                // On error the spinner stops and the message is toasted. The list and its adapter
                // are left as they were.
                if (e != null) {
                    pullToRefresh.setRefreshing(false);
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A null or empty snapshot leads to the empty-message branch. Otherwise a fresh
                // adapter is built over the same query.
                if (querySnapshot != null && !querySnapshot.isEmpty()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    empty_orders.setVisibility(View.GONE);
                    pullToRefresh.setRefreshing(false);
                    // The adapter is given orderQuery rather than querySnapshot, so the rows it
                    // shows come from its own listener on that query.
                    FirestoreRecyclerOptions<OrderItem> options =
                            new FirestoreRecyclerOptions.Builder<OrderItem>()
                                    .setQuery(orderQuery, OrderItem.class)
                                    .build();

                    if (adapter != null) {
                        adapter.stopListening();
                    }
                    adapter = new FirestoreRecyclerAdapter<OrderItem, OrderViewHolder>(options) {

                        @Override
                        protected void onBindViewHolder(OrderViewHolder holder, int position, final OrderItem model) {
                            holder.oi_Name.setText(model.getShopName());
                            holder.oi_Price.setText(model.getOrderTotalPrice() + "جنبه");
                            holder.oi_date.setText(model.getDate());
                            holder.oi_time.setText(model.getTime());

                            // Maps the stored status code to display text. Any other code sets no
                            // text, so the view keeps whatever text it held before.
                            if (model.getOrderStatus().equals("added")) {
                                holder.oi_status.setText("تمت الاضافة");
                            } else if (model.getOrderStatus().equals("preparing")) {
                                holder.oi_status.setText("جاري التجهيز");
                            } else if (model.getOrderStatus().equals("delivering")) {
                                holder.oi_status.setText("جاري التوصيل");
                            } else if (model.getOrderStatus().equals("completed")) {
                                holder.oi_status.setText("تم التسليم");
                            }

                            // model is final and captured, so each row opens the dialog for the
                            // order bound at that moment.
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showOrderDetails(model);
                                }
                            });
                        }

                        @NonNull
                        @Override
                        public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item_view, parent, false);
                            return new OrderViewHolder(view);
                        }
                    };
                    recyclerView.setAdapter(adapter);
                    // startListening is needed for a FirestoreRecyclerAdapter to load rows. A new
                    // adapter is created and started on every non-empty event, and the one it
                    // replaces is stopped above.
                    adapter.startListening();
                } else {
                    // An empty result hides the list and shows the tab's empty message. The old
                    // adapter is neither stopped nor replaced here.
                    pullToRefresh.setRefreshing(false);
                    recyclerView.setVisibility(View.GONE);
                    empty_orders.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Removes the order listener and stops the adapter before the view is torn down, so
        // callbacks from this query stop updating views that are going away.
        ordersListener.remove();
        if (adapter != null) {
            adapter.stopListening();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the second bottom-navigation item (index 1) as checked. This also relies on the
        // host being HomeActivity.
        BottomNavigationView bottomNavigationView = ((HomeActivity) getActivity()).navigation;
        bottomNavigationView.getMenu().getItem(1).setChecked(true);

    }

    /**
     * Builds a new full-screen dialog on each call and fills it from model alone, with no extra
     * reads. doi_user_report is always hidden here.
     */
    private void showOrderDetails(final OrderItem model) {
        showOrderDetailsDialog = new Dialog(getActivity(), R.style.FullScreenDialogStyle);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.show_order_dialog_view, null);

        doi_shop_name = dialogView.findViewById(R.id.doi_shop_name);
        doi_recipient_name = dialogView.findViewById(R.id.doi_recipient_name);
        doi_recipient_phone = dialogView.findViewById(R.id.doi_recipient_phone);
        doi_recipient_address = dialogView.findViewById(R.id.doi_recipient_address);
        doi_user_phone = dialogView.findViewById(R.id.doi_user_phone);
        doi_date = dialogView.findViewById(R.id.doi_date);
        doi_time = dialogView.findViewById(R.id.doi_time);
        doi_price = dialogView.findViewById(R.id.doi_price);
        doi_status = dialogView.findViewById(R.id.doi_status);
        doi_recyclerView = dialogView.findViewById(R.id.doi_orders_recy);
        doi_back = dialogView.findViewById(R.id.doi_back);
        doi_user_report = dialogView.findViewById(R.id.doi_user_report);
        doi_user_report.setVisibility(View.GONE);

        doi_shop_name.setText(model.getShopName());
        doi_price.setText(model.getOrderTotalPrice() + "جنيه");
        doi_recipient_name.setText(model.getOrderPersonName());
        doi_recipient_phone.setText(model.getOrderPersonPhone());
        doi_recipient_address.setText(model.getOrderAddress());
        doi_date.setText(model.getDate());
        doi_time.setText(model.getTime());
        doi_user_phone.setText(model.getUserId());
        // Same status mapping as the list rows. An unknown code leaves the button's text from the
        // layout.
        if (model.getOrderStatus().equals("added")) {
            doi_status.setText("تمت الاضافة");
        } else if (model.getOrderStatus().equals("preparing")) {
            doi_status.setText("جاري التجهيز");
        } else if (model.getOrderStatus().equals("delivering")) {
            doi_status.setText("جاري التوصيل");
        } else if (model.getOrderStatus().equals("completed")) {
            doi_status.setText("تم التسليم");
        }

        // Opens ShopActivity with the order's shop id under the same "ItemId" extra key the banner
        // uses.
        doi_shop_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShopActivity.class);
                intent.putExtra("ItemId", model.getShopId());
                startActivity(intent);
            }
        });

        doi_recyclerView.setHasFixedSize(true);
        // Reassigns the shared layoutManager field. The main list keeps the manager it was given
        // in onCreateView, because setLayoutManager has already run for it.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        doi_recyclerView.setLayoutManager(layoutManager);
        // The products come from the list carried inside the order object, so the dialog needs no
        // query of its own.
        final OrderProductsAdapter productsAdapter = new OrderProductsAdapter(model.getProductList(), getContext());
        doi_recyclerView.setAdapter(productsAdapter);
        productsAdapter.notifyDataSetChanged();

        doi_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrderDetailsDialog.dismiss();
            }
        });

        // Gravity and size are set on the window before setContentView and show. MATCH_PARENT in
        // both directions makes the dialog cover the screen.
        showOrderDetailsDialog.getWindow().setGravity(Gravity.TOP);
        showOrderDetailsDialog.getWindow()
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        showOrderDetailsDialog.setContentView(dialogView);
        showOrderDetailsDialog.show();
    }
}

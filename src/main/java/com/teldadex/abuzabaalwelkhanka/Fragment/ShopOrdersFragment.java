/*
 * Lists a shop's orders from the Firestore "OrdersList" collection in two tabs, in progress and
 * completed, by matching each document's shopId_status field against the shop's item id plus a
 * "-now" or "-completed" suffix. A tab click or a pull-to-refresh replaces orderQuery and calls
 * fetchOrdersData. fetchOrdersData attaches a snapshot listener that updates the empty message,
 * the order count and the sales total, and builds a FirestoreRecyclerAdapter over the same query.
 * Both a list row and the full-screen detail dialog can move an order to preparing, delivering or
 * completed by updating three fields of its document. Each successful update sends a push message
 * through the Retrofit ApiInterface. onDestroyView detaches the listener and the adapter.
 */
package com.teldadex.abuzabaalwelkhanka.Fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.teldadex.abuzabaalwelkhanka.Model.DataModel;
import com.teldadex.abuzabaalwelkhanka.Model.ItemModel;
import com.teldadex.abuzabaalwelkhanka.Model.OrderItem;
import com.teldadex.abuzabaalwelkhanka.Model.RootModel;
import com.teldadex.abuzabaalwelkhanka.R;
import com.teldadex.abuzabaalwelkhanka.Utils.ApiClient;
import com.teldadex.abuzabaalwelkhanka.Utils.ApiInterface;
import com.teldadex.abuzabaalwelkhanka.ViewHolder.OrderProductsAdapter;
import com.teldadex.abuzabaalwelkhanka.ViewHolder.OrderViewHolder;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopOrdersFragment extends Fragment {
    /**
     * Firestore instance set in onCreateView. It is shared by the order queries and by every
     * status update.
     */
    FirebaseFirestore db;
    private RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    TextView empty_orders, prosing_btn, completed_btn, orders_num, orders_total_price;
    /**
     * Query for the selected tab. The snapshot listener and the adapter options both read it, so
     * the summary and the rows come from the same documents. Tab clicks replace it before they
     * call fetchOrdersData.
     */
    private Query orderQuery;
    /**
     * Registration of the active snapshot listener. It is kept so the next fetchOrdersData call
     * and onDestroyView can remove it.
     */
    private ListenerRegistration ordersListener;
    /**
     * Replaced by a new adapter on every non-empty snapshot event.
     */
    private FirestoreRecyclerAdapter<OrderItem, OrderViewHolder> OrderItemsAdapter;
    SwipeRefreshLayout pullToRefresh;


    /**
     * These dialog fields are reassigned on each showOrderDetails call, so they always point at
     * the views of the dialog opened last.
     */
    Dialog showOrderDetailsDialog;
    TextView doi_shop_name, doi_recipient_name,
            doi_recipient_phone, doi_recipient_address,
            doi_user_phone, doi_date, doi_time, doi_price,
            doi_user_report;
    Button doi_status;
    RecyclerView doi_recyclerView;
    ImageView doi_back;

    /**
     * Sum of getOrderTotalPrice over the current snapshot, reset to zero on each event. For
     * example, orders of 25.5 and 40 give 65.5, which is shown followed by the currency suffix.
     */
    double total_price = 0;
    /**
     * The shop whose orders are listed. getItemid supplies the prefix of shopId_status and the
     * sender id in outgoing notifications.
     */
    ItemModel itemModel;


    /**
     * requireArguments in onCreateView throws IllegalStateException when no arguments are set. A
     * fragment built with this constructor therefore needs a Bundle with the key "itemModel"
     * passed to setArguments before its view is created. When the framework recreates the
     * fragment, it restores the saved arguments.
     */
    public ShopOrdersFragment() {
    }

    /**
     * The model is also put in the arguments Bundle because only the Bundle survives recreation
     * through the empty constructor. putSerializable requires ItemModel to be Serializable.
     */
    public ShopOrdersFragment(ItemModel itemModel) {
        this.itemModel = itemModel;
        Bundle args = new Bundle();
        args.putSerializable("itemModel", itemModel);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Read back from the arguments rather than the field, so this also works after recreation,
        // when the field is null.
        itemModel = (ItemModel) requireArguments().getSerializable("itemModel");
        View v = inflater.inflate(R.layout.fragment_shop_orders, container, false);
        db = FirebaseFirestore.getInstance();

        // Opens on the in-progress tab. For an item id of "s1", this matches documents whose
        // shopId_status is "s1-now", newest orderId first. Firestore needs a composite index when
        // an equality filter is combined with ordering on a different field.
        orderQuery = db.collection("OrdersList").whereEqualTo("shopId_status", itemModel.getItemid() + "-now").orderBy("orderId", Query.Direction.DESCENDING);
        recyclerView = v.findViewById(R.id.shop_orders_recy);
        // A span count of 1 gives a single-column list.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);

        prosing_btn = v.findViewById(R.id.shop_prossingBtn);
        completed_btn = v.findViewById(R.id.shop_completedBtn);
        empty_orders = v.findViewById(R.id.emptyshopordersMessage);
        orders_num = v.findViewById(R.id.ORDERS_NUM);
        orders_total_price = v.findViewById(R.id.ORDERS_Value);


        // Selects the in-progress tab. It swaps the tab colours, hides the count and total (only
        // the completed tab shows them), shows the spinner, and restores the "-now" query.
        prosing_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prosing_btn.setBackground(ContextCompat.getDrawable(getContext(), R.color.black));
                prosing_btn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                completed_btn.setBackground(ContextCompat.getDrawable(getContext(), R.color.white));
                completed_btn.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                empty_orders.setText("لا توجد طلبات جارية الان");
                orders_num.setVisibility(View.GONE);
                orders_total_price.setVisibility(View.GONE);
                // pullToRefresh is assigned further down in onCreateView. That is fine here,
                // because a click can only arrive after onCreateView has returned.
                pullToRefresh.setRefreshing(true);
                orderQuery = db.collection("OrdersList").whereEqualTo("shopId_status", itemModel.getItemid() + "-now").orderBy("orderId", Query.Direction.DESCENDING);
                fetchOrdersData();
            }
        });
        // Selects the completed tab by the same steps as the in-progress tab, but with the
        // "-completed" suffix. It also shows the count and total, so that sum reads as completed
        // sales.
        completed_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completed_btn.setBackground(ContextCompat.getDrawable(getContext(), R.color.black));
                completed_btn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                prosing_btn.setBackground(ContextCompat.getDrawable(getContext(), R.color.white));
                empty_orders.setText("لا توجد طلبات مكتملة الان");
                prosing_btn.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                orders_num.setVisibility(View.VISIBLE);
                orders_total_price.setVisibility(View.VISIBLE);
                pullToRefresh.setRefreshing(true);
                orderQuery = db.collection("OrdersList").whereEqualTo("shopId_status", itemModel.getItemid() + "-completed").orderBy("orderId", Query.Direction.DESCENDING);
                fetchOrdersData();
            }
        });

        //Data View Swipe Refresh Code
        pullToRefresh = v.findViewById(R.id.swipeRefreshShopOrders);
        // A refresh re-runs the fetch with whatever orderQuery currently holds, so it reloads the
        // selected tab.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchOrdersData();
            }
        });

        // Initial load of the in-progress tab. This also guarantees ordersListener is set before
        // onDestroyView can run.
        pullToRefresh.setRefreshing(true);
        fetchOrdersData();

        return v;
    }

    /**
     * Two listeners watch the same query: this snapshot listener drives the empty state and the
     * totals, and the adapter's own listener drives the rows.
     */
    private void fetchOrdersData() {
        // Each call replaces the snapshot listener of the previous call with one on the current
        // orderQuery. The listener fires again whenever matching documents change, so this body
        // can run many times per fetch.
        if (ordersListener != null) {
            ordersListener.remove();
        }
        ordersListener = orderQuery.addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(@Nullable QuerySnapshot snapshots, @Nullable FirebaseFirestoreException e) {
                // The spinner is turned off on every event, including errors and the later change
                // events that no refresh started.
                pullToRefresh.setRefreshing(false);
                // Firestore passes a null snapshot together with a non-null exception, so this
                // return keeps the code below from reading it.
                if (e != null) {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!snapshots.isEmpty()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    empty_orders.setVisibility(View.GONE);


                    // The count is the number of documents in this snapshot, i.e. every order in
                    // the selected tab.
                    orders_num.setText("أجمالي عدد الطلبات \n" + snapshots.getDocuments().size());
                    // The sales total sums every order in the snapshot, bound on screen or not.
                    total_price = 0.0;
                    // toObjects maps each document to an OrderItem, in query order.
                    for (OrderItem order : snapshots.toObjects(OrderItem.class)) {
                        total_price += order.getOrderTotalPrice();
                    }
                    orders_total_price.setText("أجمالي المبيعات" + "\n" + total_price + "جنيه");

                    // Built from the same orderQuery as this listener, so the adapter's rows match
                    // the documents counted above.
                    FirestoreRecyclerOptions<OrderItem> OrderItemsOptions = new FirestoreRecyclerOptions
                            .Builder<OrderItem>().setQuery(orderQuery, OrderItem.class).build();


                    // The adapter of the previous event is stopped before a new one replaces it.
                    if (OrderItemsAdapter != null) {
                        OrderItemsAdapter.stopListening();
                    }
                    // Because a new adapter is built per event, any change to the matching orders
                    // replaces the adapter and rebinds the list.
                    OrderItemsAdapter = new FirestoreRecyclerAdapter<OrderItem, OrderViewHolder>(OrderItemsOptions) {
                        @Override
                        protected void onBindViewHolder(@NonNull final OrderViewHolder holder, final int position, @NonNull final OrderItem model) {
                            holder.oi_Name.setText(model.getOrderPersonName());
                            holder.oi_Price.setText(model.getOrderTotalPrice() + "جنبه");
                            holder.oi_date.setText(model.getDate());
                            holder.oi_time.setText(model.getTime());
                            // Maps the stored orderStatus values added, preparing, delivering and
                            // completed to their display labels.
                            if (model.getOrderStatus().equals("added")) {
                                holder.oi_status.setText("تمت الاضافة");
                            } else if (model.getOrderStatus().equals("preparing")) {
                                holder.oi_status.setText("جاري التجهيز");
                            } else if (model.getOrderStatus().equals("delivering")) {
                                holder.oi_status.setText("جاري التوصيل");
                            } else if (model.getOrderStatus().equals("completed")) {
                                holder.oi_status.setText("تم التسليم");
                            }

                            holder.oi_status.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The label set for "completed" is the only gate. Once an
                                    // order shows it, tapping the status does nothing, so a
                                    // completed order cannot be changed from the list.
                                    if (!holder.oi_status.getText().toString().equals("تم التسليم")) {
                                        // The which index passed to the item click selects one of
                                        // these three labels. Each branch below compares against
                                        // the label text, not the index.
                                        final String[] options = {"جاري التجهيز", "جاري التوصيل", "تم التسليم"};
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        builder.setTitle("تغير حالة الطلب");
                                        builder.setItems(options, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The document is addressed by getOrderId, so each
                                                // order is stored under its own orderId as document
                                                // id.
                                                DocumentReference OrderItemsRef = db.collection("OrdersList").document(model.getOrderId());
                                                if ("جاري التجهيز".equals(options[which])) {
                                                    // Preparing keeps both status fields on "-now", so
                                                    // the order stays in the in-progress tab.
                                                    // shopId_status and userId_status are rewritten
                                                    // together so they always carry the same suffix.
                                                    HashMap<String, Object> map = new HashMap<>();
                                                    map.put("orderStatus", "preparing");
                                                    map.put("shopId_status", model.getShopId() + "-now");
                                                    map.put("userId_status", model.getUserId() + "-now");
                                                    // The notification is sent once the update has
                                                    // succeeded.
                                                    OrderItemsRef.update(map).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                        @Override
                                                        public void onSuccess(Void unused) {
                                                            sendNotificationToUser(model.getUserDeviceToken(), "جاري تجهيز الطلب الخاص بك في " + model.getShopName());
                                                        }
                                                    });
                                                } else if ("جاري التوصيل".equals(options[which])) {
                                                    // Same as the preparing branch, with orderStatus
                                                    // delivering and the "-now" suffix kept.
                                                    HashMap<String, Object> map = new HashMap<>();
                                                    map.put("orderStatus", "delivering");
                                                    map.put("shopId_status", model.getShopId() + "-now");
                                                    map.put("userId_status", model.getUserId() + "-now");
                                                    OrderItemsRef.update(map).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                        @Override
                                                        public void onSuccess(Void unused) {
                                                            sendNotificationToUser(model.getUserDeviceToken(), "جاري توصيل الطلب الخاص بك في " + model.getShopName());
                                                        }
                                                    });
                                                } else if ("تم التسليم".equals(options[which])) {
                                                    // Completion asks for a second confirmation, because
                                                    // the gate above blocks any later change to a
                                                    // completed order.
                                                    new AlertDialog.Builder(getActivity())
                                                            .setMessage("هل انت متاكد من تسليم هذا الاوردر لا يمكن الترجع عنها فيما بعد")
                                                            .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    HashMap<String, Object> map = new HashMap<>();
                                                                    map.put("orderStatus", "completed");
                                                                    // Switching both fields to "-completed" takes the
                                                                    // document out of the "-now" query. The snapshot
                                                                    // listener then fires again and the order leaves the
                                                                    // in-progress list.
                                                                    map.put("shopId_status", model.getShopId() + "-completed");
                                                                    map.put("userId_status", model.getUserId() + "-completed");
                                                                    OrderItemsRef.update(map).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                        @Override
                                                                        public void onSuccess(Void unused) {
                                                                            sendNotificationToUser(model.getUserDeviceToken(), "تم توصيل واكتمال الطلب الخاص بك في " + model.getShopName());
                                                                        }
                                                                    });
                                                                }
                                                            }).setNegativeButton("تراجع", null).show();
                                                }
                                            }
                                        });
                                        builder.show();
                                    }
                                }
                            });
                            // Tapping the rest of the row opens the detail dialog for the same
                            // model.
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showOrderDetails(model);
                                }
                            });

                        }

                        @Override
                        public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item_view, parent, false);
                            return new OrderViewHolder(view);

                        }
                    };
                    // The adapter is attached before startListening, so the rows it receives from
                    // its own query listener have a RecyclerView to go to.
                    recyclerView.setAdapter(OrderItemsAdapter);

                    OrderItemsAdapter.startListening();
                } else {
                    // With no matching orders, the list and both summary views are hidden and only
                    // the tab's empty message shows.
                    recyclerView.setVisibility(View.GONE);
                    empty_orders.setVisibility(View.VISIBLE);
                    orders_num.setVisibility(View.GONE);
                    orders_total_price.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        // ordersListener is always set by the first fetchOrdersData in onCreateView. Removing it
        // and stopping the adapter stops callbacks from touching views that are being destroyed.
        ordersListener.remove();
        if (OrderItemsAdapter != null) {
            OrderItemsAdapter.stopListening();
        }
        super.onDestroyView();
    }

    /**
     * Each call builds a new full-screen dialog from show_order_dialog_view and binds it to a
     * fixed OrderItem. The dialog is not refreshed by the snapshot listener, so the status button
     * updates its own label after each write.
     */
    private void showOrderDetails(OrderItem model) {
        showOrderDetailsDialog = new Dialog(getActivity(), R.style.FullScreenDialogStyle);
        // The parent is null because the Dialog supplies its own window when setContentView is
        // called below.
        View showdata_orderview = LayoutInflater.from(getActivity()).inflate(R.layout.show_order_dialog_view, null);
        doi_shop_name = showdata_orderview.findViewById(R.id.doi_shop_name);
        doi_recipient_name = showdata_orderview.findViewById(R.id.doi_recipient_name);
        doi_recipient_phone = showdata_orderview.findViewById(R.id.doi_recipient_phone);
        doi_recipient_address = showdata_orderview.findViewById(R.id.doi_recipient_address);
        doi_user_phone = showdata_orderview.findViewById(R.id.doi_user_phone);
        doi_date = showdata_orderview.findViewById(R.id.doi_date);
        doi_time = showdata_orderview.findViewById(R.id.doi_time);
        doi_price = showdata_orderview.findViewById(R.id.doi_price);
        doi_user_report = showdata_orderview.findViewById(R.id.doi_user_report);
        doi_status = showdata_orderview.findViewById(R.id.doi_status);
        doi_recyclerView = showdata_orderview.findViewById(R.id.doi_orders_recy);
        doi_back = showdata_orderview.findViewById(R.id.doi_back);

        // A report is written to the Realtime Database, not Firestore, under
        // Abuzabaal/UserReports. The key is the shop name, "-", and the user id; for example, shop
        // "A" and user "u" give "A-u". updateChildren merges into that node, so a repeat report
        // from the same shop for the same user overwrites it.
        doi_user_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(getActivity())
                        .setMessage("هل انت متاكد من التبليغ عن هذا العميل كمتطفل")
                        .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("user_id", model.getUserId());
                                map.put("reporter_id", model.getShopId());
                                map.put("reporter_name", model.getShopName());
                                FirebaseDatabase.getInstance().getReference()
                                        .child("Abuzabaal").child("UserReports").child(model.getShopName() + "-" + model.getUserId())
                                        .updateChildren(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        if (task.isSuccessful()) {
                                            Toast.makeText(getContext(), "تم التبليغ عن هذا المستخدم", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // task.getException is non-null when the task did not
                                            // succeed.
                                            Toast.makeText(getContext(), task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        }).setNegativeButton("تراجع", null).show();
            }
        });

        // ACTION_DIAL only opens the dialer with the number filled in. It places no call and needs
        // no call permission.
        doi_recipient_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                phoneIntent.setData(Uri.parse("tel:" + model.getOrderPersonPhone()));
                startActivity(phoneIntent);
            }
        });
        // The user id itself is dialled as the phone number, matching the value shown in
        // doi_user_phone.
        doi_user_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                phoneIntent.setData(Uri.parse("tel:" + model.getUserId()));
                startActivity(phoneIntent);
            }
        });
        doi_shop_name.setText(model.getShopName());
        doi_price.setText(model.getOrderTotalPrice() + "جنيه");
        doi_recipient_name.setText(model.getOrderPersonName());
        doi_recipient_phone.setText(model.getOrderPersonPhone());
        doi_recipient_address.setText(model.getOrderAddress());
        doi_date.setText(model.getDate());
        doi_time.setText(model.getTime());
        doi_user_phone.setText(model.getUserId());
        if (model.getOrderStatus().equals("added")) {
            doi_status.setText("تمت الاضافة");
        } else if (model.getOrderStatus().equals("preparing")) {
            doi_status.setText("جاري التجهيز");
        } else if (model.getOrderStatus().equals("delivering")) {
            doi_status.setText("جاري التوصيل");
        } else if (model.getOrderStatus().equals("completed")) {
            doi_status.setText("تم التسليم");
        }
        // Same status flow and completed-label gate as in the list rows. On success it also sets
        // doi_status, because this dialog's model is never refreshed from Firestore.
        doi_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!doi_status.getText().toString().equals("تم التسليم")) {
                    final String[] options = {"جاري التجهيز", "جاري التوصيل", "تم التسليم"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("تغير حالة الطلب");
                    builder.setItems(options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DocumentReference OrderItemsRef = db.collection("OrdersList").document(model.getOrderId());
                            if ("جاري التجهيز".equals(options[which])) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("orderStatus", "preparing");
                                map.put("shopId_status", model.getShopId() + "-now");
                                map.put("userId_status", model.getUserId() + "-now");
                                OrderItemsRef.update(map).addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void unused) {
                                        sendNotificationToUser(model.getUserDeviceToken(), "جاري تجهيز الطلب الخاص بك في " + model.getShopName());
                                        doi_status.setText("جاري التجهيز");
                                    }
                                });
                            } else if ("جاري التوصيل".equals(options[which])) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("orderStatus", "delivering");
                                map.put("shopId_status", model.getShopId() + "-now");
                                map.put("userId_status", model.getUserId() + "-now");
                                OrderItemsRef.update(map).addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void unused) {
                                        sendNotificationToUser(model.getUserDeviceToken(), "جاري توصيل الطلب الخاص بك في " + model.getShopName());
                                        doi_status.setText("جاري التوصيل");
                                    }
                                });
                            } else if ("تم التسليم".equals(options[which])) {
                                new AlertDialog.Builder(getActivity())
                                        .setMessage("هل انت متاكد من تسليم هذا الاوردر لا يمكن الترجع عنها فيما بعد")
                                        .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                HashMap<String, Object> map = new HashMap<>();
                                                map.put("orderStatus", "completed");
                                                map.put("shopId_status", model.getShopId() + "-completed");
                                                map.put("userId_status", model.getUserId() + "-completed");
                                                OrderItemsRef.update(map).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                    @Override
                                                    public void onSuccess(Void unused) {
                                                        sendNotificationToUser(model.getUserDeviceToken(), "تم توصيل واكتمال الطلب الخاص بك في " + model.getShopName());
                                                        doi_status.setText("تم التسليم");
                                                    }
                                                });
                                            }
                                        }).setNegativeButton("تراجع", null).show();
                            }
                        }
                    });
                    builder.show();
                }
            }
        });
        // Lists the products of this order in one column from getProductList.
        doi_recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 1);
        doi_recyclerView.setLayoutManager(layoutManager);
        OrderProductsAdapter rAdapter = new OrderProductsAdapter(model.getProductList(), getContext());
        doi_recyclerView.setAdapter(rAdapter);
        rAdapter.notifyDataSetChanged();
        doi_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrderDetailsDialog.dismiss();
            }
        });
        // Gravity and size are set on the dialog window before the content view is attached and
        // shown.
        showOrderDetailsDialog.getWindow().setGravity(Gravity.TOP);
        showOrderDetailsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        showOrderDetailsDialog.setContentView(showdata_orderview);
        showOrderDetailsDialog.show();
    }

    /**
     * Builds the push payload: the target device token and a DataModel holding the type
     * "OrderUpdate", this shop's item id, a fixed app title and the message. The request is sent
     * asynchronously. onResponse logs every HTTP reply, error codes included, and onFailure does
     * nothing, so a failed send never reaches the user interface.
     */
    private void sendNotificationToUser(final String userDeviceToken, String message) {
        RootModel rootModel = new RootModel(
                userDeviceToken, new DataModel("OrderUpdate", itemModel.getItemid(), "تطبيق خدمات ابوزعبل والخانكة", message));
        // A Retrofit service proxy is created from ApiClient.getClient on each call.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.sendNotification(rootModel).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("TAG", "Successfully notification send by using retrofit.+" + response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }

}

/*
 * Shows the current user's cart for one shop, which lives in the Realtime Database under the
 * shop's item id and the user's phone, and turns it into an order. A value listener attached in
 * onCreateView rebuilds the local product list and running total on every change. It also swaps in
 * a fresh FirebaseRecyclerAdapter over the same node, and the row buttons write quantity changes
 * or deletions straight back to that node, which fires the listener again. Checkout validates
 * recipient fields in a full-screen dialog, writes an order document to Firestore, clears the cart
 * node and posts a push request through Retrofit. onDestroyView detaches both the value listener
 * and the adapter.
 */
package com.teldadex.abuzabaalwelkhanka.Fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.teldadex.abuzabaalwelkhanka.Model.Cart_product;
import com.teldadex.abuzabaalwelkhanka.Model.DataModel;
import com.teldadex.abuzabaalwelkhanka.Model.ItemModel;
import com.teldadex.abuzabaalwelkhanka.Model.RootModel;
import com.teldadex.abuzabaalwelkhanka.Prevalent.Prevalent;
import com.teldadex.abuzabaalwelkhanka.R;
import com.teldadex.abuzabaalwelkhanka.Utils.ApiClient;
import com.teldadex.abuzabaalwelkhanka.Utils.ApiInterface;
import com.teldadex.abuzabaalwelkhanka.ViewHolder.CartViewHolder;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartFragment extends Fragment {

    private RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    private DatabaseReference Cart_Products_Ref;
    private TextView totalprice,txempty;
    private Button CHECKOUT, confirmCheckout, cancelCheckout;
    /**
     * Copy of the cart from the last snapshot, refilled on every change; its size decides whether
     * checkout opens and it is stored as the order's productList.
     */
    ArrayList<Cart_product> productslist;
    private String saveCurrentDate, saveCurrentTime;
    /**
     * Sum of price times quantity over the last snapshot, reset to 0 before each recount and after
     * a successful order.
     */
    double overtotalprice;
    EditText con_recipient_name, con_recipient_phone, con_recipient_address;
    FirebaseFirestore db;
    Dialog showOrderConfirmDialog, showOrderDoneDialog;
    ItemModel itemModel;
    /**
     * Kept so onDestroyView can remove exactly this listener from Cart_Products_Ref.
     */
    private ValueEventListener cartListener;
    /**
     * Replaced on every cart change; the previous instance is stopped before the new one starts.
     */
    private FirebaseRecyclerAdapter<Cart_product, CartViewHolder> adapter;

    /**
     * Used by the framework when it re-creates the fragment, in which case itemModel comes back
     * only through the saved arguments.
     */
    public CartFragment() {
    }

    /**
     * The model is also put into the arguments so onCreateView can read it with requireArguments
     * after the fragment is re-created.
     */
    public CartFragment(ItemModel itemModel) {
        this.itemModel = itemModel;
        Bundle args = new Bundle();
        args.putSerializable("itemModel", itemModel);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments throws when no arguments were set, so the fragment must be built
        // through the ItemModel constructor or given an "itemModel" argument by hand.
        itemModel = (ItemModel) requireArguments().getSerializable("itemModel");
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        productslist = new ArrayList<>();
        overtotalprice = 0;
        totalprice = view.findViewById(R.id.cart_total_price);
        txempty = view.findViewById(R.id.txempty);

        CHECKOUT = view.findViewById(R.id.cart_checkout_btn);

        db = FirebaseFirestore.getInstance();

        // Points at Abuzabaal/ItemsList/<item id>/CartList/<user phone>; each row's update and
        // remove address a child of this node by the product's PID.
        Cart_Products_Ref = FirebaseDatabase.getInstance().getReference().child("Abuzabaal").child("ItemsList").child(itemModel.getItemid()).child("CartList")
                .child(Prevalent.currentOnlineUser.getPhone());

        recyclerView = view.findViewById(R.id.cart_recy);
        // Stays hidden until the first snapshot says whether the cart has anything in it.
        recyclerView.setVisibility(View.GONE);

        // Fires once with the current data and again after every write to the node, including
        // quantity saves, row removals and the removal after checkout.
        cartListener = Cart_Products_Ref.addValueEventListener(new ValueEventListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {

                    // Reset so repeated events do not add onto the previous total.
                    overtotalprice = 0;
                    txempty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // A new layout manager is set on every event, each one built from the current
                    // activity.
                    layoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(layoutManager);

                    productslist.clear();
                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                        Cart_product product = child.getValue(Cart_product.class);
                        productslist.add(product);
                        // Example: items priced 10 with quantity 2 and 5 with quantity 1 give 20 +
                        // 5 = 25.0.
                        overtotalprice += product.getPrice() * product.getQuantity();
                    }
                    // String.valueOf on a double always prints a decimal part, so 25 shows as
                    // "25.0".
                    totalprice.setText("المبلغ الكلي: " + String.valueOf(overtotalprice) + " " + "جنيه ");

                    // The adapter runs its own query on the same node, so the rows it shows and
                    // productslist are filled by separate listeners.
                    FirebaseRecyclerOptions<Cart_product> options =
                            new FirebaseRecyclerOptions.Builder<Cart_product>()
                                    .setQuery(Cart_Products_Ref, Cart_product.class)
                                    .build();

                    // Stopping the old adapter first leaves only one adapter listening to the node
                    // at a time.
                    if (adapter != null) {
                        adapter.stopListening();
                    }
                    adapter =
                            new FirebaseRecyclerAdapter<Cart_product, CartViewHolder>(options) {
                                @Override
                                protected void onBindViewHolder(@NonNull final CartViewHolder holder, int position, @NonNull final Cart_product model) {

                                    holder.Pci_Name.setText(model.getPNAME());
                                    holder.Pci_Price.setText(model.getPrice() + " جنيه");
                                    holder.pci_quantity.setNumber(model.getQuantity() + "");
                                    Glide.with(getContext()).load(model.getPimage())
                                            .fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.Pci_img);

                                    holder.pci_save_image.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            HashMap<String, Object> quantityMap = new HashMap<>();
                                            // parseInt needs the quantity widget to hold a whole
                                            // number; the write fires the value listener, which
                                            // recalculates the total.
                                            quantityMap.put("Quantity", Integer.parseInt(holder.pci_quantity.getNumber()));

                                            // updateChildren changes only the Quantity key and
                                            // leaves the product's other fields as they are.
                                            Cart_Products_Ref.child(model.getPID()).updateChildren(quantityMap);

                                        }
                                    });

                                    holder.pci_remove_image.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Deleting the last product makes the snapshot not
                                            // exist, so the listener takes the empty branch and
                                            // shows txempty.
                                            Cart_Products_Ref.child(model.getPID()).removeValue()
                                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                        @Override
                                                        public void onComplete(@NonNull Task<Void> task) {
                                                            // A toast is shown only when the removal succeeds.
                                                            if (task.isSuccessful()) {

                                                                Toast.makeText(getActivity(), "تم الحذف بنجاح", Toast.LENGTH_LONG).show();
                                                            }
                                                        }
                                                    });
                                        }
                                    });

                                }

                                @NonNull
                                @Override
                                public CartViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

                                    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_cart_item_products, viewGroup, false);
                                    return new CartViewHolder(view);

                                }

                            };
                    recyclerView.setAdapter(adapter);

                    adapter.startListening();

                } else {
                    // Reached when the cart node has no data, such as after the last item is
                    // removed or after checkout clears it.
                    recyclerView.setVisibility(View.GONE);
                    txempty.setVisibility(View.VISIBLE);
                    overtotalprice = 0;
                    productslist.clear();
                    totalprice.setText("المبلغ الكلي : " + String.valueOf(overtotalprice) + "جنيه");


                }


            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // The database error message is appended to the toast text.
                Toast.makeText(getActivity(), "حدث خطا ما" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


        CHECKOUT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the list from the last snapshot, so before the first event arrives the cart
                // counts as empty.
                if (productslist.size() > 0) {

                    confirmOrder();
                } else {

                    Toast.makeText(getActivity(), "العربة فارغة", Toast.LENGTH_SHORT).show();
                }
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the listener would keep writing to txempty, recyclerView and totalprice of
        // a view that no longer exists.
        Cart_Products_Ref.removeEventListener(cartListener);
        if (adapter != null) {
            adapter.stopListening();
        }
    }

    /**
     * A new dialog and new field references are created on every call, replacing those from
     * earlier checkouts.
     */
    private void confirmOrder() {

        showOrderConfirmDialog = new Dialog(getActivity(), R.style.FullScreenDialogStyle);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate(R.layout.cofirm_order_dialog_view, null);
        con_recipient_name = view.findViewById(R.id.con_user_name);
        con_recipient_phone = view.findViewById(R.id.con_user_phone);
        con_recipient_address = view.findViewById(R.id.con_user_address);

        confirmCheckout = view.findViewById(R.id.con_Btn);
        cancelCheckout = view.findViewById(R.id.con_cancel);

        // Recipient fields start with the signed-in user's name, phone and address and can be
        // edited before confirming.
        con_recipient_name.setText(Prevalent.currentOnlineUser.getName());
        con_recipient_phone.setText(Prevalent.currentOnlineUser.getPhone());
        con_recipient_address.setText(Prevalent.currentOnlineUser.getAddress());

        confirmCheckout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onClick(View view) {

                // Checks run in order and stop at the first failure, leaving the dialog open; the
                // phone must be exactly 11 characters long, whatever those characters are.
                if (con_recipient_name.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "يرجي ادخال اسم المستلم", Toast.LENGTH_SHORT).show();

                } else if (con_recipient_phone.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "يرجي ادخال تلفون المستلم", Toast.LENGTH_SHORT).show();


                } else if (!(con_recipient_phone.getText().toString().length() == 11)) {

                    Toast.makeText(getActivity(), " تلفون المستلم غير صحيح ", Toast.LENGTH_SHORT).show();
                } else if (con_recipient_address.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "يرجي ادخال عنوان المستلم", Toast.LENGTH_SHORT).show();

                } else {


                    // Closed before the write starts, so the result is reported only through the
                    // done dialog or a toast.
                    showOrderConfirmDialog.dismiss();

                    Calendar callForDate = Calendar.getInstance();
                    SimpleDateFormat currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    saveCurrentDate = currentDate.format(callForDate.getTime());

                    // The pattern begins with a colon, giving text like ":14:05:09:123 PM", which
                    // separates time from date in the order id.
                    SimpleDateFormat currentTime = new SimpleDateFormat(":HH:mm:ss:SSS a", Locale.US);
                    saveCurrentTime = currentTime.format(callForDate.getTime());

                    // Date, time to the millisecond, item id and phone are joined with no
                    // separator, so one user placing two orders at the same shop gets distinct ids
                    // unless both fall in the same millisecond.
                    String orderId = saveCurrentDate + saveCurrentTime + itemModel.getItemid() + Prevalent.currentOnlineUser.getPhone();
                    HashMap<String, Object> ordersMap = new HashMap<>();
                    ordersMap.put("orderId", orderId);
                    ordersMap.put("shopId", itemModel.getItemid());
                    ordersMap.put("shopName", itemModel.getTitle());
                    ordersMap.put("userId", Prevalent.currentOnlineUser.getPhone());
                    ordersMap.put("orderAddress", con_recipient_address.getText().toString());
                    ordersMap.put("orderPersonName", con_recipient_name.getText().toString());
                    ordersMap.put("orderPersonPhone", con_recipient_phone.getText().toString());
                    // The total comes from the last snapshot and is not recalculated here.
                    ordersMap.put("orderTotalPrice", overtotalprice);
                    ordersMap.put("orderStatus", "added");
                    ordersMap.put("Date", saveCurrentDate);
                    ordersMap.put("Time", saveCurrentTime);
                    // The whole Cart_product list is stored as a field inside the order document.
                    ordersMap.put("productList", productslist);
                    // Each of these two fields joins an id with the fixed suffix "-now" into a
                    // single value.
                    ordersMap.put("shopId_status", itemModel.getItemid() + "-now");
                    ordersMap.put("userId_status", Prevalent.currentOnlineUser.getPhone() + "-now");
                    ordersMap.put("UserDeviceToken", FirebaseInstanceId.getInstance().getToken());
                    ordersMap.put("ShopDeviceToken", itemModel.getItemDeviceToken());


                    // set with orderId as the document name writes a new document, or replaces one
                    // that already has that id.
                    db.collection("OrdersList").document(orderId).set(ordersMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @SuppressLint("InflateParams")
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {

                            if (task.isSuccessful()) {

                                // The removal is not awaited; when it lands, the value listener
                                // takes the empty branch and clears the list and label.
                                Cart_Products_Ref.removeValue();
                                overtotalprice = 0;
                                // Sent before the activity check, so the shop is notified even
                                // when the user has already left the screen.
                                sendNotificationToUser(itemModel.getItemDeviceToken());
                                if (getActivity() == null) {
                                    return; // the user has left the screen: no dialog to show
                                }


                                showOrderDoneDialog = new Dialog(getActivity(),R.style.FullScreenDialogStyle);
                                @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate(R.layout.done_order_dialog_view, null);

                                showOrderDoneDialog.getWindow().setGravity(Gravity.TOP);
                                showOrderDoneDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                showOrderDoneDialog.setContentView(view);
                                showOrderDoneDialog.show();

                                // A Handler built with no arguments uses the current thread's
                                // looper, the main thread here, since Firebase completion
                                // listeners run there by default.
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Closes the confirmation screen 3000 ms after it is
                                        // shown.
                                        showOrderDoneDialog.dismiss();
                                    }
                                }, 3000);


                            } else if (getActivity() != null) {
                                // Failed to save the order
                                Toast.makeText(getActivity(), "حدث خطا ما" + task.getException(), Toast.LENGTH_SHORT).show();
                                // Logs the exception under the tag "mo" alongside the toast.
                                Log.d( "mo", task.getException() + " v");
                            }

                        }
                    });

                }


            }
        });
        cancelCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Closes the dialog without saving; the cart is left unchanged.
                showOrderConfirmDialog.dismiss();
            }
        });

        // Gravity and full-size layout are set on the window before show, so the dialog opens
        // covering the screen from the top.
        showOrderConfirmDialog.getWindow().setGravity(Gravity.TOP);
        showOrderConfirmDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        showOrderConfirmDialog.setContentView(view);
        showOrderConfirmDialog.show();


    }

    /**
     * Builds a RootModel addressed to the given device token and posts it through ApiInterface;
     * the response is only logged, and the user sees nothing either way.
     */
    private void sendNotificationToUser(final String ShopDeviceToken) {

        // The payload holds a fixed type string, the shop's item id, a title and a message naming
        // the current user and the shop title.
        RootModel rootModel = new RootModel(ShopDeviceToken, new DataModel("ShopOrderAdded", itemModel.getItemid(), "تطبيق خدمات ابوزعبل والخانكة",
                "تم اضافة أوردر جديد من " + Prevalent.currentOnlineUser.getName() + " في " + itemModel.getTitle()));

        Call<ResponseBody> call = ApiClient.getClient().create(ApiInterface.class).sendNotification(rootModel);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // The response object is appended to the log text.
                Log.d("TAG", "Successfully notification send by using retrofit." + "+" + response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}

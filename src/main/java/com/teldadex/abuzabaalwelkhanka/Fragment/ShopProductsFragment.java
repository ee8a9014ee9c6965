package com.teldadex.abuzabaalwelkhanka.Fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.teldadex.abuzabaalwelkhanka.Model.ItemModel;
import com.teldadex.abuzabaalwelkhanka.Model.Products;
import com.teldadex.abuzabaalwelkhanka.Prevalent.Prevalent;
import com.teldadex.abuzabaalwelkhanka.R;
import com.teldadex.abuzabaalwelkhanka.ViewHolder.ProductsViewHolder;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.rey.material.widget.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import static android.app.Activity.RESULT_OK;

/**
 * Ownership is decided throughout by comparing the shop's user_id with the phone of
 * Prevalent.currentOnlineUser. A match shows the add button and the per-product edit and delete
 * actions; any other user sees only browsing and, where the shop sells online, the cart controls.
 */
public class ShopProductsFragment extends Fragment {


    private RecyclerView imageRecyclerView , recyclerView;
    RecyclerView.LayoutManager layoutManager;
    FloatingActionButton add_item_fab;
    private StorageReference ProductsImagesRef;
    private FirebaseFirestore db;
    private DocumentReference ItemRef;
    private Query ProductsRef;
    /**
     * The shop being shown. onCreateView reads it back from the argument bundle rather than
     * trusting this field, so the value comes from the arguments the framework keeps for the
     * fragment.
     */
    private ItemModel itemModel;
    SwipeRefreshLayout pullToRefresh;
    /**
     * Widget fields for the dialogs are reassigned each time a dialog is built, so they refer to
     * the most recently opened dialog of that kind; for example, prod_quantity read in
     * addingtocartlist is the picker of the last details dialog.
     */
    ImageView item_image,back_prod,prod_image,edit_img_view,show_prod_image;
    Button call,whats,update_btn, edit_cancel_btn,add_prod_tocart,add_prod,cancel_add_prod;
    TextView title,desc,city,show_prod_name,show_prod_desc,show_prod_price,delete_btn,edit_img,edit_update_btn;
    ElegantNumberButton prod_quantity;
    EditText prod_name,prod_desc,prod_price,edit_name,edit_desc,edit_price;
    private ProgressDialog loadingBar;
    Dialog showProductDetailsDialog,showAddProductDialog,showEditProductDialog;
    /**
     * Both are captured when the edit dialog opens. SaveEditProductInfoToDatabase later uses
     * modelProductId to choose the document to update and delete_image_url to find the old image
     * to delete.
     */
    private String modelProductId,delete_image_url;
    /**
     * Written by the upload continuations and read by the save methods. It is reset to null after
     * a successful save.
     */
    private String downloadImageUrl;
    private Uri ImageUri;
    /**
     * Request code passed to startActivityForResult; onActivityResult ignores results carrying any
     * other code.
     */
    private static final int GalleryPick = 1;
    /**
     * Filled by the store methods and by addingtocartlist from the same two patterns. Joined
     * together (date text first, then time text) they form the product key used as the document id
     * and inside the Storage file name.
     */
    private String saveCurrentDate,  saveCurrentTime,productRandomKey;
    /**
     * 0 means the add dialog opened the picker and 1 means the edit dialog did; onActivityResult
     * reads it to choose the preview ImageView.
     */
    int index=0;
    CardView addImage;
    /**
     * Form values copied by the validation methods. They are read again only after the
     * asynchronous upload finishes, so they must not be overwritten between validation and save.
     */
    private String item_title,item_desc,item_price;
    SubsamplingScaleImageView show_image_container;
    CircleImageView close_show_image;


    /**
     * Fragments need a public no-argument constructor for recreation. This one sets no arguments,
     * so onCreateView works only if a bundle holding "itemModel" was supplied some other way.
     */
    public ShopProductsFragment() {
    }

    /**
     * Stores the model in the field and also in the arguments bundle as a Serializable under
     * "itemModel", which is the copy onCreateView actually reads.
     */
    public ShopProductsFragment(ItemModel itemModel) {
        this.itemModel = itemModel;
        Bundle args = new Bundle();
        args.putSerializable("itemModel", itemModel);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when no bundle was set, and a bundle
        // without "itemModel" yields null here.
        itemModel = (ItemModel) requireArguments().getSerializable("itemModel");
        View rootView = inflater.inflate(R.layout.fragment_shop_products, container, false);
        title = rootView.findViewById(R.id.shop_details_title);
        desc = rootView.findViewById(R.id.shop_details_desc);
        call = rootView.findViewById(R.id.shop_details_call2);
        whats = rootView.findViewById(R.id.shop_details_call);
        city = rootView.findViewById(R.id.shop_details_city);
        item_image = rootView.findViewById(R.id.shop_details_image);
        pullToRefresh = rootView.findViewById(R.id.swipeRefreshShopDetailsFragment);
        // The spinner starts on here and is cleared only inside the load callbacks or the catch
        // below.
        pullToRefresh.setRefreshing(true);

        loadingBar = new ProgressDialog(getContext());
        ProductsImagesRef = FirebaseStorage.getInstance().getReference().child("Products Images");

        add_item_fab = rootView.findViewById(R.id.add_product_fab);
        // Non-owners lose the add button. GONE also removes its space from the layout.
        if (!itemModel.getUser_id().equals(Prevalent.currentOnlineUser.getPhone())){
            add_item_fab.setVisibility(View.GONE);
        }
        add_item_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddProductDialog();
            }
        });
        db = FirebaseFirestore.getInstance();
        // The product query keeps only documents whose shopid equals this shop's item id. The same
        // id names the shop's own document in ItemsList, which SaveProductInfoToDatabase relies on
        // when it writes shopid.
        ProductsRef = FirebaseFirestore.getInstance().collection("ProductsList").whereEqualTo("shopid", itemModel.getItemid());
        ItemRef = FirebaseFirestore.getInstance().collection("ItemsList").document(itemModel.getItemid());
        recyclerView = rootView.findViewById(R.id.products_recy);
        // Two columns per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // Initial load. Pulling down re-runs getShopData, which rebuilds the header and creates a
        // new adapter each time.
        getShopData();
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getShopData();
            }
        });

        return rootView;
    }

    /**
     * Makes a one-shot read of the shop document. On success it fills the header, wires the dial,
     * message and image-viewer actions, then builds a FirestoreRecyclerAdapter over ProductsRef.
     * The spinner stop after the if block runs whether or not the document exists, so a missing
     * shop leaves the views unchanged and just ends the refresh.
     */
    public void getShopData() {
        // The catch only covers exceptions thrown while the request is being set up. Failures
        // reported later by the task reach the failure listener, which also stops the spinner.
        try {
            ItemRef.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                @Override
                public void onSuccess(DocumentSnapshot documentSnapshot) {
                    if (documentSnapshot.exists()) {
                        final ItemModel model = documentSnapshot.toObject(ItemModel.class);
                        // Any status other than "active" puts a notice line above the title
                        // instead of showing the title alone.
                        if (model.getStatus().equals("active")){
                            title.setText(model.getTitle());
                        }else {
                            title.setText("غير متوفر حاليايرجي تجديد الاشترك \n" + model.getTitle());
                        }

                        desc.setText(model.getAddress()+"\n"+model.getDescription());
                        // Lets the TextView scroll its own text when the address plus the
                        // description are taller than the view.
                        desc.setMovementMethod(new ScrollingMovementMethod());
                        // INVISIBLE keeps each phone button's space, so the row does not shift
                        // when one number is missing, unlike the GONE used for owner-only
                        // controls.
                        if (TextUtils.isEmpty(model.getPhone1())) {
                            call.setVisibility(View.INVISIBLE);
                        } else {
                            call.setVisibility(View.VISIBLE);
                        }
                        if (TextUtils.isEmpty(model.getPhone2())) {
                            whats.setVisibility(View.INVISIBLE);
                        } else {
                            whats.setVisibility(View.VISIBLE);
                        }
                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still places the call, so no call permission is involved.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + model.getPhone1()));
                                startActivity(intent);
                            }
                        });
                        whats.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Builds a send-message URL from phone2 with a "+2" prefix and
                                // opens it through ACTION_VIEW, so whichever installed app handles
                                // that URL receives it.
                                String whatsappUrl = "https://api.whatsapp.com/send?phone=+2" + model.getPhone2();
                                Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
                                whatsappIntent.setData(Uri.parse(whatsappUrl));
                                startActivity(whatsappIntent);
                            }
                        });
                        city.setText("فرع : " + model.getCity());
                        // fitCenter scales the shop image to fit the view while keeping its aspect
                        // ratio.
                        Glide.with(getActivity()).load(model.getImage()).fitCenter().into(item_image);
                        item_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A fresh full-screen viewer is built on every tap.
                                // show_image_container and close_show_image are reassigned each
                                // time, so they point at the newest viewer.
                                final Dialog show_image_dialog = new Dialog(getActivity(), R.style.FullScreenDialogStyle);
                                LayoutInflater inflater = LayoutInflater.from(getActivity());
                                View view = inflater.inflate(R.layout.show_image_dialog_view, null);

                                show_image_container = view.findViewById(R.id.show_image);
                                close_show_image = view.findViewById(R.id.close_image);
                                close_show_image.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        show_image_dialog.dismiss();
                                    }
                                });

                                        // The image is loaded as a Bitmap into a SimpleTarget
                                        // rather than an ImageView because
                                        // SubsamplingScaleImageView takes an ImageSource. The
                                        // bitmap may arrive after the dialog is already visible,
                                        // at which point it is set on the zoomable view.
                                        Glide.with(getActivity())
                                                .asBitmap()
                                                .load(model.getImage())
                                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                                                .into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                                        show_image_container.setImage(ImageSource.bitmap(resource));
                                                    }
                                                });
                                                // Top gravity plus MATCH_PARENT in both directions
                                                // make the dialog window fill the screen;
                                                // setContentView then places the inflated viewer
                                                // inside it.
                                                show_image_dialog.getWindow().setGravity(Gravity.TOP);
                                                show_image_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                show_image_dialog.setContentView(view);
                                                show_image_dialog.show();
                                            }
                                        });
                        // The options bind ProductsRef to the Products class, so each query
                        // document is converted to a Products object before binding.
                        FirestoreRecyclerOptions<Products> options = new FirestoreRecyclerOptions.Builder<Products>()
                                .setQuery(ProductsRef, Products.class)
                                .build();
                        // The adapter is created inside the success callback so each item's click
                        // handler can read sellOnline from the freshly loaded shop model.
                        FirestoreRecyclerAdapter<Products, ProductsViewHolder> adapter = new FirestoreRecyclerAdapter<Products, ProductsViewHolder>(options) {
                            @Override
                            protected void onBindViewHolder(@NonNull ProductsViewHolder holder, int position, @NonNull final Products productModel) {
                                holder.productname.setText(productModel.getName());
                                Glide.with(getContext()).load(productModel.getImage()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.productimageView);
                                // The price is shown as its text form followed by a currency
                                // suffix.
                                holder.productprice.setText(productModel.getPrice() + "جنبه");
                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Passes this shop's sellOnline flag, which decides
                                        // whether the details dialog offers the cart controls.
                                        showProductDetails(productModel,model.getSellOnline());
                                    }
                                });
                            }

                            @NonNull
                            @Override
                            public ProductsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                                View view = LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.product_item_layout, parent, false);
                                return new ProductsViewHolder(view);
                            }
                        };

                        // setAdapter replaces any adapter attached by an earlier refresh.
                        recyclerView.setAdapter(adapter);
                        // startListening registers the snapshot listener on the query; without it
                        // the adapter receives no documents and the grid stays empty. Products
                        // added, edited or deleted later appear through this listener without a
                        // manual refresh.
                        adapter.startListening();
                    }
                    pullToRefresh.setRefreshing(false);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // Shows the exception text in a short toast.
                    Toast.makeText(getActivity(), "Error: " + e.toString(), Toast.LENGTH_SHORT).show();
                    pullToRefresh.setRefreshing(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            pullToRefresh.setRefreshing(false);
        }
    }

    /**
     * Builds a full-screen dialog for one product and keeps it in showProductDetailsDialog so the
     * cart, delete and back actions can close it. Owners get edit and delete; sellOnline controls
     * whether the quantity picker and cart button appear.
     */
    private void showProductDetails(final Products model, Boolean sellOnline) {
        showProductDetailsDialog = new Dialog(getActivity(), R.style.FullScreenDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.show_product_dialog_view, null);
        //content of dialog setup
        show_prod_name = view.findViewById(R.id.pdtitle);
        show_prod_desc = view.findViewById(R.id.pddescribtion);
        show_prod_price = view.findViewById(R.id.pdprice);
        show_prod_image = view.findViewById(R.id.show_product_image);
        prod_quantity = view.findViewById(R.id.pdquantity);
        add_prod_tocart = view.findViewById(R.id.addtocartbtn);
        back_prod = view.findViewById(R.id.back_show_product);
        edit_update_btn = view.findViewById(R.id.edit_prod);
        delete_btn = view.findViewById(R.id.delete_prod);
        // Same ownership rule as the add button in onCreateView.
        if (!itemModel.getUser_id().equals(Prevalent.currentOnlineUser.getPhone())){
            delete_btn.setVisibility(View.GONE);
            edit_update_btn.setVisibility(View.GONE);
        }else {
            delete_btn.setVisibility(View.VISIBLE);
            edit_update_btn.setVisibility(View.VISIBLE);
        }

        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Asks for confirmation first; the negative button has no listener, so it only
                // closes the alert.
                new AlertDialog.Builder(getActivity())
                        .setMessage("هل انت متاكد من انك تريد حذف المنتج")
                        .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The Firestore document is deleted first and the stored image
                                // second, only once the document is gone. The dialog closes after
                                // the image delete completes, whether or not that step succeeded.
                                db.collection("ProductsList").document(model.getProductid())
                                        .delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        if (!task.isSuccessful()) {
                                            Toast.makeText(getActivity(), "Error: " + task.getException().toString(), Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        // getReferenceFromUrl turns the stored download URL back
                                        // into a Storage reference so the file itself can be
                                        // deleted.
                                        FirebaseStorage.getInstance().getReferenceFromUrl(model.getImage()).
                                                delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {
                                                showProductDetailsDialog.dismiss();
                                            }
                                        });
                                    }
                                });

                            }
                        })

                        .setNegativeButton("تراجع", null)
                        .show();
            }
        });
        show_prod_name.setText(model.getName());
        show_prod_price.setText(model.getPrice() + "جنيه");
        show_prod_desc.setText(model.getDescription());
        Glide.with(getContext()).load(model.getImage()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(show_prod_image);
        // Opens the same kind of zoomable viewer as the shop image, loading this product's image.
        show_prod_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog show_image_dialog = new Dialog(getActivity(), R.style.FullScreenDialogStyle);
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View view = inflater.inflate(R.layout.show_image_dialog_view, null);

                show_image_container = view.findViewById(R.id.show_image);
                close_show_image = view.findViewById(R.id.close_image);

                close_show_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        show_image_dialog.dismiss();
                    }
                });

                Glide.with(getActivity())
                        .asBitmap()
                        .load(model.getImage())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                show_image_container.setImage(ImageSource.bitmap(resource));
                            }
                        });
                show_image_dialog.getWindow().setGravity(Gravity.TOP);
                show_image_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                show_image_dialog.setContentView(view);
                show_image_dialog.show();
            }
        });
        back_prod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProductDetailsDialog.dismiss();
            }
        });
        // The cart action reads the quantity from this dialog's picker through the shared
        // prod_quantity field.
        add_prod_tocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addingtocartlist(model);
            }
        });
        // The edit dialog opens on top of the details dialog, which stays open underneath.
        edit_update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditProductDialog(model);
            }
        });

        // When the shop does not sell online, both cart controls are removed with GONE.
        if (sellOnline) {
            add_prod_tocart.setVisibility(View.VISIBLE);
            prod_quantity.setVisibility(View.VISIBLE);
        } else {
            add_prod_tocart.setVisibility(View.GONE);
            prod_quantity.setVisibility(View.GONE);
        }
        showProductDetailsDialog.getWindow().setGravity(Gravity.TOP);
        showProductDetailsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        showProductDetailsDialog.setContentView(view);
        showProductDetailsDialog.show();
    }

    /**
     * Opens an empty add form. ImageUri is cleared so a picture picked for an earlier form does
     * not count here, and ValidateProductData then demands a new pick.
     */
    private void showAddProductDialog() {
        showAddProductDialog = new Dialog(getActivity(), R.style.FullScreenDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.add_product_dialog_view, null);
        //content of dialog setup

        prod_name = view.findViewById(R.id.added_product_name);
        prod_desc = view.findViewById(R.id.added_product_desc);
        prod_price = view.findViewById(R.id.added_product_price);
        prod_image = view.findViewById(R.id.select_product_image);
        add_prod = view.findViewById(R.id.add_new_product);
        cancel_add_prod = view.findViewById(R.id.add_cancel);
        ImageUri = null;

        prod_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // index 0 tells onActivityResult to show the picked image in prod_image.
                index = 0;
                OpenGallery();
            }
        });

        cancel_add_prod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddProductDialog.dismiss();
            }
        });
        // The add runs in this order: validation, then image upload, then the Firestore write.
        add_prod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidateProductData();
            }
        });

        showAddProductDialog.getWindow().setGravity(Gravity.TOP);
        showAddProductDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        showAddProductDialog.setContentView(view);
        showAddProductDialog.show();
    }

    /**
     * Pre-fills the edit form from the product and records its id and current image URL in fields.
     * ImageUri is cleared so the stored image is kept unless the user picks a new one.
     */
    private void showEditProductDialog(final Products model) {
        showEditProductDialog = new Dialog(getActivity(), R.style.FullScreenDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.edit_product_dialog_view, null);
        //content of dialog setup

        edit_name = view.findViewById(R.id.edit_product_name);
        edit_desc = view.findViewById(R.id.edit_product_desc);
        edit_price = view.findViewById(R.id.edit_product_price);
        edit_img_view = view.findViewById(R.id.edit_select_product_image);
        update_btn = view.findViewById(R.id.edit_new_product);
        edit_cancel_btn = view.findViewById(R.id.edit_cancel);
        edit_img = view.findViewById(R.id.edit_img);
        delete_image_url = model.getImage();
        modelProductId = model.getProductid();
        ImageUri = null;

        edit_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // index 1 tells onActivityResult to show the picked image in edit_img_view.
                index = 1;
                OpenGallery();
            }
        });

        edit_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditProductDialog.dismiss();
            }
        });
        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current image URL, which StoreEditProductInformation deletes once a
                // new image is uploaded.
                ValidateEditProductData(model.getImage());
            }
        });
        //by default
        edit_name.setText(model.getName());
        edit_desc.setText(model.getDescription());
        // Appending an empty string turns the numeric price into editable text.
        edit_price.setText(model.getPrice() + "");
        Glide.with(getContext()).load(model.getImage()).into(edit_img_view);

        showEditProductDialog.getWindow().setGravity(Gravity.TOP);
        showEditProductDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        showEditProductDialog.setContentView(view);
        showEditProductDialog.show();
    }

    /**
     * Reads the user's cart node for this shop once, then either adds the picked quantity to an
     * existing entry for the product or writes a new entry. The details dialog closes only when
     * the write succeeds; a failed write shows nothing and leaves the dialog open.
     */
    private void addingtocartlist(final Products model) {

        Calendar calForDate = Calendar.getInstance();
        // Locale.US fixes the digits and the AM/PM marker, so the stored date and time do not
        // depend on the device's language.
        SimpleDateFormat currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        saveCurrentDate = currentDate.format(calForDate.getTime());

        SimpleDateFormat currentTime = new SimpleDateFormat(":HH:mm:ss:ms a", Locale.US);
        saveCurrentTime = currentTime.format(calForDate.getTime());

        // The cart lives at Abuzabaal/ItemsList/<shopid>/CartList/<user phone>/<productid>, so
        // each user has a separate cart per shop and one entry per product.
        final DatabaseReference cartListRef = FirebaseDatabase.getInstance().getReference().child("Abuzabaal").child("ItemsList").child(model.getShopid()).child("CartList").child(Prevalent.currentOnlineUser.getPhone());
        cartListRef
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.child(model.getProductid()).exists()) {
                            HashMap<String, Object> map = new HashMap<>();
                            // getNumber returns text, so both sides are parsed as integers and
                            // added. For example, a stored Quantity of 3 plus a picker value of 2
                            // writes 5. Only Quantity is updated; the other fields keep their
                            // first values.
                            map.put("Quantity", Integer.parseInt(prod_quantity.getNumber()) + Integer.parseInt(snapshot.child(model.getProductid()).child("Quantity").getValue().toString()));
                            cartListRef.child(model.getProductid())
                                    .updateChildren(map)
                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            if (task.isSuccessful()) {
                                                Toast.makeText(getActivity(), "quantity updated in cart list ...", Toast.LENGTH_SHORT).show();
                                                showProductDetailsDialog.dismiss();
                                            }
                                        }
                                    });
                        } else {
                            // A new entry stores the product's id, image, name and price along
                            // with the date, the time and the picked quantity.
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("PID", model.getProductid());
                            map.put("Pimage", model.getImage());

                            map.put("PNAME", model.getName());
                            map.put("Price", model.getPrice());
                            map.put("Date", saveCurrentDate);
                            map.put("Time", saveCurrentTime);
                            map.put("Quantity", Integer.parseInt(prod_quantity.getNumber()));
                            // Discount is written as an empty string.
                            map.put("Discount", "");

                            cartListRef.child(model.getProductid())
                                    .updateChildren(map)
                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            if (task.isSuccessful()) {
                                                Toast.makeText(getActivity(), "Added to cart list ...", Toast.LENGTH_SHORT).show();
                                                showProductDetailsDialog.dismiss();
                                            }
                                        }
                                    });
                        }
                    }

                    // On cancellation nothing is written and the error is shown.
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(getActivity(), "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void OpenGallery() {
        Intent galleryIntent = new Intent();
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        startActivityForResult(galleryIntent, GalleryPick);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, another request code or a missing intent leaves ImageUri and the
        // previews as they were.
        if (requestCode == GalleryPick && resultCode == RESULT_OK && data != null) {
            // ImageUri is shared by the add and edit flows. It stays set until a successful save
            // or the opening of either dialog clears it.
            ImageUri = data.getData();
            // Any index other than 0 or 1 stores the URI without updating a preview.
            switch (index) {
                case 0:
                    prod_image.setImageURI(ImageUri);
                    break;
                case 1:
                    edit_img_view.setImageURI(ImageUri);
                    break;
            }

        }
    }

    /**
     * Checks run in order: image, then name, then price, and only the first failure is reported.
     * The description is optional.
     */
    private void ValidateProductData() {
        item_title = prod_name.getText().toString();
        item_desc = prod_desc.getText().toString();
        item_price = prod_price.getText().toString();

        if (ImageUri == null) {
            Toast.makeText(getContext(), "من فضلك قم باضافة صورة", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(item_title)) {
            Toast.makeText(getContext(), "من فضلك قم باضافة اسم المنتج", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(item_price) || !item_price.matches("\\d+\\.?\\d*|\\.\\d+")) {
            Toast.makeText(getContext(), "من فضلك قم باضافة سعر المنتج", Toast.LENGTH_SHORT).show();
        } else {
            StoreProductInformation();
        }
    }

    /**
     * Same name and price rules as ValidateProductData, but no image is required. A newly picked
     * image sends the edit through the upload path; otherwise the text fields go straight to
     * Firestore.
     */
    private void ValidateEditProductData(String Url) {
        item_title = edit_name.getText().toString();
        item_desc = edit_desc.getText().toString();
        item_price = edit_price.getText().toString();

        if (TextUtils.isEmpty(item_title)) {
            Toast.makeText(getContext(), "من فضلك قم باضافة اسم المنتج", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(item_price) || !item_price.matches("\\d+\\.?\\d*|\\.\\d+")) {
            Toast.makeText(getContext(), "من فضلك قم باضافة سعر المنتج", Toast.LENGTH_SHORT).show();
        } else if (ImageUri != null) {
            StoreEditProductInformation(Url);
        } else {
            SaveEditProductInfoToDatabase();
        }
    }

    /**
     * Shows a blocking progress dialog, builds the product key from the current date and time,
     * uploads ImageUri to the "Products Images" folder, fetches the download URL and then calls
     * SaveProductInfoToDatabase. Every failure path dismisses the progress dialog.
     */
    private void StoreProductInformation() {
        loadingBar.setTitle("جاري الاضافة يرجي الانتظار...");
        // Touching outside the progress dialog does not close it.
        loadingBar.setCanceledOnTouchOutside(false);
        loadingBar.show();

        Calendar calForDate = Calendar.getInstance();
        SimpleDateFormat currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        saveCurrentDate = currentDate.format(calForDate.getTime());

        SimpleDateFormat currentTime = new SimpleDateFormat(":HH:mm:ss:ms a", Locale.US);
        saveCurrentTime = currentTime.format(calForDate.getTime());

        // This key is used in the file name and, rebuilt from the same two fields, as the document
        // id in SaveProductInfoToDatabase.
        productRandomKey = saveCurrentDate + saveCurrentTime;

        // The file name is the picked URI's last path segment, then the key, then ".jpg", so
        // picking the same file again at another time produces a different name.
        final StorageReference filePath = ProductsImagesRef.child(ImageUri.getLastPathSegment() + productRandomKey + ".jpg");

        // putFile uploads the content behind the URI.
        final UploadTask uploadTask = filePath.putFile(ImageUri);
        uploadTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                String message = e.toString();
                Toast.makeText(getActivity(), "Error: " + message, Toast.LENGTH_SHORT).show();
                loadingBar.dismiss();
            }
        }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                // The download URL becomes available only after the upload finishes, so it is
                // fetched in a continuation. The value set in then() is replaced by the real URL in
                // onComplete.
                uploadTask.continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                    @Override
                    public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                        if (!task.isSuccessful()) {
                            throw task.getException();
                        }
                        downloadImageUrl = filePath.getDownloadUrl().toString();
                        return filePath.getDownloadUrl();
                    }
                }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                    @Override
                    public void onComplete(@NonNull Task<Uri> task) {
                        // If fetching the URL fails, nothing is saved and the error is shown.
                        if (task.isSuccessful()) {
                            downloadImageUrl = task.getResult().toString();
                            SaveProductInfoToDatabase();
                        } else {
                            loadingBar.dismiss();
                            Toast.makeText(getActivity(), "Error: " + task.getException().toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Works like StoreProductInformation, but once the new URL is known it deletes the image at
     * mImageUrl. SaveEditProductInfoToDatabase runs after that delete completes, whether or not
     * the delete succeeded.
     */
    private void StoreEditProductInformation(final String mImageUrl) {
        loadingBar.setTitle("جاري الاضافة يرجي الانتظار...");
        loadingBar.setCanceledOnTouchOutside(false);
        loadingBar.show();

        Calendar calForDate = Calendar.getInstance();
        SimpleDateFormat currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        saveCurrentDate = currentDate.format(calForDate.getTime());

        SimpleDateFormat currentTime = new SimpleDateFormat(":HH:mm:ss:ms a", Locale.US);
        saveCurrentTime = currentTime.format(calForDate.getTime());

        productRandomKey = saveCurrentDate + saveCurrentTime;

        final StorageReference filePath = ProductsImagesRef.child(ImageUri.getLastPathSegment() + productRandomKey + ".jpg");

        final UploadTask uploadTask = filePath.putFile(ImageUri);
        uploadTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                String message = e.toString();
                Toast.makeText(getActivity(), "Error: " + message, Toast.LENGTH_SHORT).show();
                loadingBar.dismiss();
            }
        }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                uploadTask.continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                    @Override
                    public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                        if (!task.isSuccessful()) {
                            throw task.getException();
                        }
                        downloadImageUrl = filePath.getDownloadUrl().toString();
                        return filePath.getDownloadUrl();
                    }
                }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                    @Override
                    public void onComplete(@NonNull Task<Uri> task) {
                        if (task.isSuccessful()) {
                            downloadImageUrl = task.getResult().toString();
                            // mImageUrl is the product's image URL at the time the edit dialog was
                            // opened.
                            FirebaseStorage.getInstance().getReferenceFromUrl(mImageUrl).
                                    delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    SaveEditProductInfoToDatabase();
                                }
                            });
                        } else {
                            loadingBar.dismiss();
                            Toast.makeText(getActivity(), "Error: " + task.getException().toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Writes a new product document. docKey is rebuilt from the saveCurrentDate and
     * saveCurrentTime set by StoreProductInformation, so it matches the key in the uploaded file's
     * name. The same value is both the document id and the productid field, and the delete action
     * uses getProductid to find the document.
     */
    private void SaveProductInfoToDatabase() {
        String docKey = saveCurrentDate + saveCurrentTime;
            //Save Now
        Map<String, Object> map = new HashMap<>();
        map.put("productid", docKey );
        map.put("image", downloadImageUrl);
        map.put("name", item_title);
        map.put("description", item_desc);
        // Double.parseDouble throws NumberFormatException for text that is not a number;
        // ValidateProductData lets only numbers through.
        map.put("price", Double.parseDouble(item_price));
        // shopid matches the filter of ProductsRef, so the new product appears through the live
        // adapter.
        map.put("shopid", itemModel.getItemid());
        map.put("date", saveCurrentDate);
        map.put("time", saveCurrentTime);
        // The owner's phone, the same value that the ownership checks compare.
        map.put("user_id",Prevalent.currentOnlineUser.getPhone());
        // set creates the document with that id, or replaces it completely if it already exists.
        db.collection("ProductsList")
                .document(docKey)
                .set(map).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    loadingBar.dismiss();
                    Toast.makeText(getContext(), "تمت الاضافة بنجاح ", Toast.LENGTH_LONG).show();
                    showAddProductDialog.dismiss();
                    // Cleared so the next add or edit starts without a leftover image or URL.
                    ImageUri =null;
                    downloadImageUrl=null;
                } else {
                    loadingBar.dismiss();
                    String message = task.getException().toString();
                    Toast.makeText(getActivity(), "Error: " + message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Updates only the edited fields of the product document named by modelProductId. It is
     * reached directly for text-only edits and after the upload and old-image delete when a new
     * image was picked.
     */
    private void SaveEditProductInfoToDatabase() {
        Map<String, Object> map = new HashMap<>();
        // The image field is written only when a new file was uploaded, so a text-only edit keeps
        // the stored URL.
        if (ImageUri != null) {
            map.put("image", downloadImageUrl);
        }
        map.put("name", item_title);
        map.put("description", item_desc);
        // item_price has passed the same number check as in ValidateEditProductData before this
        // parse.
        map.put("price", Double.parseDouble(item_price));
        // Unlike set, update fails when the document does not exist, and it leaves fields not in
        // the map unchanged.
        db.collection("ProductsList")
                .document(modelProductId)
                .update(map)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            // After a successful update that used a new image, a delete is issued
                            // for delete_image_url without waiting for its result.
                            if (ImageUri != null) {
                                FirebaseStorage.getInstance().getReferenceFromUrl(delete_image_url).
                                        delete();
                            }
                            loadingBar.dismiss();
                            Toast.makeText(getContext(), "تمت التعديل بنجاح", Toast.LENGTH_LONG).show();
                            showEditProductDialog.dismiss();
                            // Cleared so a later add or edit does not reuse this image or URL.
                            ImageUri =null;
                            downloadImageUrl=null;
                        } else {
                            loadingBar.dismiss();
                            String message = task.getException().toString();
                            Toast.makeText(getActivity(), "Error: " + message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}

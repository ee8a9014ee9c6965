/*
 * Shows one clinic item read from a Firestore document and lets the user book a visit there.
 * onCreateView resolves the item from the fragment arguments and builds the document reference.
 * getClinicData then fills the title, description, call buttons, city and image, and a
 * pull-to-refresh reruns it. The booking button opens a full-screen dialog. Its chosen date and
 * type are held in fields that ValidateBookData checks. SaveBookInfoToDatabase writes the booking
 * to the Realtime Database and, only after a successful write, sendNotificationToUser pushes a
 * notice to the item's device token.
 */
package com.teldadex.abuzabaalwelkhanka.Fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.teldadex.abuzabaalwelkhanka.Model.DataModel;
import com.teldadex.abuzabaalwelkhanka.Model.ItemModel;
import com.teldadex.abuzabaalwelkhanka.Model.RootModel;
import com.teldadex.abuzabaalwelkhanka.Prevalent.Prevalent;
import com.teldadex.abuzabaalwelkhanka.R;
import com.teldadex.abuzabaalwelkhanka.Utils.ApiClient;
import com.teldadex.abuzabaalwelkhanka.Utils.ApiInterface;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The item travels in the arguments bundle as well as in the field, so a fragment recreated
 * through the no-argument constructor can still find it in onCreateView.
 */
public class ClinckDetailsFragment extends Fragment {


    /**
     * Source of the item id (Firestore document id and booking path key), the title used in the
     * notification text, and the device token the notification targets.
     */
    private ItemModel itemModel;
    TextView title, desc, city;
    Button call, book, whats;
    ImageView item_image;
    SwipeRefreshLayout pullToRefresh;
    /**
     * Built once per view creation from the item id and reused by every refresh, each of which
     * issues a new one-shot read.
     */
    private DocumentReference ItemRef;
    CircleImageView close_show_image;
    /**
     * Reassigned each time the image dialog opens, so the Glide callback always writes into the
     * view of the most recently opened dialog.
     */
    SubsamplingScaleImageView show_image_container;

    Button cancel_add_book;
    /**
     * Replaced on every booking tap; the save callback takes its toast context from this field and
     * dismisses it, so it must be the dialog that started the save.
     */
    Dialog showAddBookDialog;
    EditText bookId, bookName, bookNum;
    public TextView date, time;
    Button add_book, selectDate, selectTime;
    CheckBox checkBox1, checkBox2;
    /**
     * Value stored as the booking's type; a click on either check box overwrites it, and each new
     * dialog resets it to this first value.
     */
    String bookType = "كشف";

    /**
     * Root of the Realtime Database tree under which bookings are written.
     */
    private DatabaseReference addingBookRef;
    /**
     * book_id is rebuilt on every add tap and used as the booking's key; book_date stays null
     * until a date is picked, which is what the date check tests.
     */
    String book_id, book_date, getBook_name;


    /**
     * Needed by the framework to recreate the fragment; itemModel is then filled from the
     * arguments bundle.
     */
    public ClinckDetailsFragment() {
    }

    /**
     * Puts the item under the key "itemModel", the same key onCreateView reads back; ItemModel
     * must be Serializable for putSerializable to accept it.
     */
    public ClinckDetailsFragment(ItemModel itemModel) {

        this.itemModel = itemModel;
        Bundle args = new Bundle();
        args.putSerializable("itemModel", itemModel);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments throws when no arguments were set, so the fragment must have been built
        // with the item constructor or given the same bundle.
        itemModel = (ItemModel) requireArguments().getSerializable("itemModel");
        View view = inflater.inflate(R.layout.fragment_clinck_details, container, false);
        title = view.findViewById(R.id.clinic_details_title);
        desc = view.findViewById(R.id.clinic_details_desc);
        call = view.findViewById(R.id.clinic_details_call2);
        book = view.findViewById(R.id.clinic_details_book);
        whats = view.findViewById(R.id.clinic_details_call);
        city = view.findViewById(R.id.clinic_details_city);
        item_image = view.findViewById(R.id.clinic_details_image);
        pullToRefresh = view.findViewById(R.id.swipeRefreshDocDetailsFragment);
        // The spinner shows from the first load. It is cleared when the read ends, whether or not
        // the document exists or the read fails.
        pullToRefresh.setRefreshing(true);

        addingBookRef = FirebaseDatabase.getInstance().getReference().child("Abuzabaal");

        // The item id doubles as the document id in the "ItemsList" collection.
        ItemRef = FirebaseFirestore.getInstance().collection("ItemsList").document(itemModel.getItemid());
        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddBookDialog();
            }
        });

        // Initial load; the refresh listener below calls the same method, so a swipe repeats the
        // whole fill.
        getClinicData();
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getClinicData();
            }
        });

        return view;
    }

    /**
     * Runs one asynchronous get: success fills the views, failure shows the message, and the catch
     * covers exceptions thrown while setting up the request. Every path clears the spinner.
     */
    public void getClinicData() {
        try {
            ItemRef.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                @Override
                public void onSuccess(DocumentSnapshot documentSnapshot) {
                    // The screen may have been left before the document arrived: nothing to fill.
                    if (getActivity() == null) {
                        return;
                    }
                    // A missing document leaves the views as they were; only the spinner is
                    // cleared further down.
                    if (documentSnapshot.exists()) {
                        ItemModel model = documentSnapshot.toObject(ItemModel.class);

                        // Any status other than "active" puts a notice line above the title
                        // instead of showing the title alone.
                        if (model.getStatus().equals("active")) {
                            title.setText(model.getTitle());
                        } else {
                            title.setText("غير متوفر حاليايرجي تجديد الاشترك \n" + model.getTitle());
                        }


                        // Address first, description on the next line; the scrolling movement
                        // method lets long text scroll inside the TextView.
                        desc.setText(model.getAddress() + "\n" + model.getDescription());
                        desc.setMovementMethod(new ScrollingMovementMethod());
                        // INVISIBLE rather than GONE keeps the button's space, so the layout does
                        // not shift when a phone is missing.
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
                        // Listeners are rebound on each load so they capture the newest model's
                        // phone numbers.
                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + model.getPhone1()));
                                startActivity(intent);
                            }
                        });
                        whats.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The number is appended after "+2"; for example phone2
                                // "01012345678" gives "phone=+201012345678".
                                String url = "https://api.whatsapp.com/send?phone=+2" + model.getPhone2();
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                startActivity(i);
                            }
                        });
                        city.setText("فرع : " + model.getCity());

                        // Glide is bound to the activity, which the null check above confirmed is
                        // still attached.
                        Glide.with(getActivity()).load(model.getImage()).fitCenter().into(item_image);

                        // A tap opens a full-screen dialog holding a zoomable copy of the same
                        // image.
                        item_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view2) {
                                final Dialog show_image_dialog = new Dialog(getActivity(),
                                        R.style.FullScreenDialogStyle);
                                View dialogView = LayoutInflater.from(getActivity())
                                        .inflate(R.layout.show_image_dialog_view, null);
                                show_image_container = dialogView.findViewById(R.id.show_image);
                                close_show_image = dialogView.findViewById(R.id.close_image);
                                close_show_image.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        show_image_dialog.dismiss();
                                    }
                                });
                                // Loaded as a bitmap because the scale view takes an ImageSource;
                                // the image appears when the bitmap is ready, which may be after
                                // the dialog is already showing.
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(model.getImage())
                                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                show_image_container.setImage(ImageSource.bitmap(resource));
                                            }
                                        });
                                // Top gravity plus match-parent width and height make the dialog
                                // cover the whole screen.
                                show_image_dialog.getWindow().setGravity(Gravity.TOP);
                                show_image_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.MATCH_PARENT);
                                show_image_dialog.setContentView(dialogView);
                                show_image_dialog.show();
                            }
                        });
                    }
                    // Reached whether or not the document existed.
                    pullToRefresh.setRefreshing(false);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    pullToRefresh.setRefreshing(false);
                    // Takes the context from a view so no activity lookup is needed inside the
                    // callback.
                    Toast.makeText(pullToRefresh.getContext(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Clears the spinner that was set before this call, so it does not keep spinning.
            e.printStackTrace();
            pullToRefresh.setRefreshing(false);
        }

    }

    /**
     * Inflates a fresh view each time, so every widget field afterwards points at the newest
     * dialog's views.
     */
    private void showAddBookDialog() {
        // A new dialog starts with no date and the default type, whatever an earlier one held.
        book_date = null;
        bookType = "كشف";
        showAddBookDialog = new Dialog(getActivity(),
                R.style.FullScreenDialogStyle);
        View dialogView = LayoutInflater.from(getActivity())
                .inflate(R.layout.add_docbook_dialog_view, null);
        bookId = dialogView.findViewById(R.id.added_book_id);
        bookNum = dialogView.findViewById(R.id.added_book_num);
        bookName = dialogView.findViewById(R.id.added_book_name);
        selectDate = dialogView.findViewById(R.id.added_book_date);
        checkBox1 = dialogView.findViewById(R.id.checkbox1);
        checkBox2 = dialogView.findViewById(R.id.checkbox2);


        date = dialogView.findViewById(R.id.show_book_date);
        time = dialogView.findViewById(R.id.show_book_time);
        selectTime = dialogView.findViewById(R.id.added_book_time);

        add_book = dialogView.findViewById(R.id.add_new_book);
        cancel_add_book = dialogView.findViewById(R.id.book_cancel);

        selectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Today's date is the picker's initial selection.
                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                final int day = calendar.get(Calendar.DAY_OF_MONTH);
                final int month = calendar.get(Calendar.MONTH);
                final int year = calendar.get(Calendar.YEAR);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String pattern = "yyyy-MM-dd";
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
                        Date date = null;
                        // The picker's month is zero-based, hence the +1; month 2, day 5 gives
                        // "…-3-5", which the parse and format below turn into the padded
                        // "…-03-05".
                        String string_date = year + "-" + (month + 1) + "-" + dayOfMonth;
                        try {
                            date = simpleDateFormat.parse(string_date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The label and the stored book_date get the same formatted string, so the
                        // user sees exactly what is saved.
                        ClinckDetailsFragment.this.date.setText(simpleDateFormat.format(date));
                        book_date = simpleDateFormat.format(date);

                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });

        // Only a date is collected: the time picker, time label and id field are hidden.
        selectTime.setVisibility(View.GONE);
        bookId.setVisibility(View.GONE);
        time.setVisibility(View.GONE);
        // The two boxes act as a pair: clicking one checks it and unchecks the other, and bookType
        // follows the last click; a dialog closed with no click keeps the default type.
        checkBox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBox1.setChecked(true);
                checkBox2.setChecked(false);
                bookType = "كشف";
            }
        });
        checkBox2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBox2.setChecked(true);
                checkBox1.setChecked(false);
                bookType = "أستشارة";
            }
        });

        cancel_add_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddBookDialog.dismiss();
            }
        });

        // Saving happens only if every check passes; on a failed check the dialog stays open with
        // its input intact.
        add_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidateBookData();
            }
        });
        showAddBookDialog.getWindow().setGravity(Gravity.TOP);
        showAddBookDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        showAddBookDialog.setContentView(dialogView);
        showAddBookDialog.show();
    }

    /**
     * Builds book_id before any check, then checks phone, name and date in that order; only the
     * first failing check shows a message.
     */
    private void ValidateBookData() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String saveCurrentDate = currentDate.format(calendar.getTime());

        // Time part with a leading colon, joined to the date and phone below to make the booking
        // key.
        SimpleDateFormat currentTime = new SimpleDateFormat(":HH:mm:ss:ms", Locale.US);
        String saveCurrentTime = currentTime.format(calendar.getTime());

        // Key shape is "<date> : <time part> : <phone>", for example ending in " : 01012345678";
        // the time part makes keys from repeated taps differ.
        book_id = saveCurrentDate + " : " + saveCurrentTime + " : " + bookNum.getText().toString();

        // Accept 11-digit mobile numbers starting with 010, 011, 012 or 015
        if (bookNum.getText().toString().length() == 11
                && bookNum.getText().toString().substring(0, 2).equals("01")
                && (bookNum.getText().toString().substring(2, 3).equals("2")
                || bookNum.getText().toString().substring(2, 3).equals("1")
                || bookNum.getText().toString().substring(2, 3).equals("0")
                || bookNum.getText().toString().substring(2, 3).equals("5"))
        ) {

            // Reached only once the phone format has passed.
            if (TextUtils.isEmpty(bookName.getText().toString())) {
                Toast.makeText(getContext(), "من فضلك قم باضافة اسم المريض", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(book_date)) {
                Toast.makeText(getContext(), "من فضلك قم باضافة يوم الحجز", Toast.LENGTH_SHORT).show();
            }
            else {
                // All three inputs are present here, so every value SaveBookInfoToDatabase reads
                // has been filled.
                SaveBookInfoToDatabase();
            }
        } else {
            Toast.makeText(getContext(), "من فضلك قم باضافة رقم تلفون المريض بشكل صحيح", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Writes the booking map under biddingBooksList/<item id>/<book_id>, where setValue replaces
     * whatever is at that key. The booker's token and phone come from Prevalent.currentOnlineUser,
     * so a signed-in user must be set before this runs.
     */
    private void SaveBookInfoToDatabase() {
        HashMap<String, Object> bookMap = new HashMap<>();
        bookMap.put("id", book_id);
        bookMap.put("phone", bookNum.getText().toString());
        bookMap.put("name", bookName.getText().toString());
        bookMap.put("date", book_date);
        bookMap.put("pToken", Prevalent.currentOnlineUser.getDeviceToken());
        bookMap.put("pID", Prevalent.currentOnlineUser.getPhone());
        bookMap.put("bookType", bookType);

        addingBookRef.child("biddingBooksList").child(itemModel.getItemid()).child(book_id).setValue(bookMap)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            // The notification goes out only after the write succeeds, and it is
                            // not awaited before the dialog closes.
                            sendNotificationToUser(itemModel.getItemDeviceToken());
                            Toast.makeText(showAddBookDialog.getContext(), "تمت الاضافة بنجاح ", Toast.LENGTH_LONG).show();
                            showAddBookDialog.dismiss();
                            // Clears the date so a later dialog cannot reuse it without a new
                            // pick.
                            book_date = null;

                        } else {
                            // On failure the dialog stays open, so the user can press add again
                            // with the same input.
                            String message = task.getException().toString();
                            Toast.makeText(showAddBookDialog.getContext(), "Error: " + message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * The caller passes the clinic item's device token here. RootModel takes it as the push target.
     */
    private void sendNotificationToUser(String deviceToken) {

        // Data payload: a "DocBookAdded" tag, the item id, the app title, and a message naming the
        // current user and the clinic title.
        DataModel drData = new DataModel(
                "DocBookAdded",
                itemModel.getItemid(),
                "تطبيق خدمات ابوزعبل والخانكة",
                "تم اضافة حجز جديد من " + Prevalent.currentOnlineUser.getName() + " في عيادة " + itemModel.getTitle());
        RootModel rootModel = new RootModel(deviceToken,drData);
        // Client and call are created per notification and enqueued asynchronously; the response
        // is only logged, and the booking is already saved whatever the outcome.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> responseBodyCall = apiInterface.sendNotification(rootModel);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Logs the whole response object, including its status, under a fixed tag.
                Log.d("TAG", "Successfully notification send by using retrofit."+"+"+response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}

/*
 * Shows a clinic's pending bookings as a live list read from the Realtime Database, and lets staff
 * confirm or cancel each one in a full-screen dialog. Tapping a row opens the dialog for that
 * booking. Confirming needs a patient number and a picked time: the booking is written to the
 * Firestore "books" collection, then removed from the pending list, then the patient is notified.
 * Cancelling removes the pending entry and notifies the patient without any Firestore write. The
 * picked time is held in book_time, which the picker, the validation, the save and the
 * notification all share.
 */
package com.teldadex.abuzabaalwelkhanka.Fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.teldadex.abuzabaalwelkhanka.Model.DataModel;
import com.teldadex.abuzabaalwelkhanka.Model.DocBook;
import com.teldadex.abuzabaalwelkhanka.Model.ItemModel;
import com.teldadex.abuzabaalwelkhanka.Model.RootModel;
import com.teldadex.abuzabaalwelkhanka.R;
import com.teldadex.abuzabaalwelkhanka.Utils.ApiClient;
import com.teldadex.abuzabaalwelkhanka.Utils.ApiInterface;
import com.teldadex.abuzabaalwelkhanka.ViewHolder.BookingViewHolder;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClinicBookingFragment extends Fragment {


    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    /**
     * The clinic item. Its id picks the pending list and goes into each saved booking, and its
     * title goes into the patient messages.
     */
    private ItemModel itemModel;



    /**
     * Points at this clinic's pending bookings. It is the adapter's query and also the place
     * entries are deleted from on confirm or cancel.
     */
    private DatabaseReference pendingBooksRef;
    private FirebaseRecyclerAdapter<DocBook, BookingViewHolder> adapter;

    public TextView empty_books;

    /**
     * These dialog widgets are looked up again each time showAddBookDialog runs, so they always
     * point at the dialog opened most recently.
     */
    EditText bookId, bookName, bookNum;
    CheckBox checkBox1, checkBox2;
    Button selectDate, selectTime, add_book, cancel_add_book;
    public TextView date, time, kt, est;
    Dialog showAddBookDialog;
    /**
     * book_time stays null until a time is picked. It is reset when a dialog opens and again when
     * a notification call finishes, so a time from one booking does not carry over to the next.
     */
    String book_date, book_time, getBook_name,book_id;

    private FirebaseFirestore addingBookRef;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when no arguments were set, so the
        // fragment needs the model constructor or a system re-creation from saved arguments.
        itemModel = (ItemModel) requireArguments().getSerializable("itemModel");

        View v = inflater.inflate(R.layout.fragment_clinic_booking, container, false);


        recyclerView = v.findViewById(R.id.booking_recy);
        empty_books = v.findViewById(R.id.empty_books);

        // The list is read under Abuzabaal/biddingBooksList/<item id>.
        pendingBooksRef = FirebaseDatabase.getInstance().getReference().child("Abuzabaal").child("biddingBooksList").child(itemModel.getItemid());
        addingBookRef = FirebaseFirestore.getInstance();


        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVisibility(View.VISIBLE);
        empty_books.setVisibility(View.GONE);

        // The query is live. A booking removed under pendingBooksRef, whether confirmed or cancelled,
        // drops out of the list without any manual refresh.
        FirebaseRecyclerOptions<DocBook> options =
                new FirebaseRecyclerOptions.Builder<DocBook>()
                        .setQuery(pendingBooksRef, DocBook.class)
                        .build();

        adapter = new FirebaseRecyclerAdapter<DocBook, BookingViewHolder>(options) {


            @Override
            protected void onBindViewHolder(@NonNull final BookingViewHolder holder, int position, @NonNull final DocBook model) {


                // Four fields are shown with Arabic labels: name, date, phone and visit type. The
                // fifth holder view is hidden in this list.
                holder.p1.setText("اسم المريض :\n       " + model.getName());
                holder.p2.setText("تاريخ الكشف :\n                " + model.getDate());
                holder.p3.setText("رقم الهاتف :\n       " + model.getPhone());
                holder.p4.setText("نوع الكشف :\n                " + model.getBookType());
               holder.p5.setVisibility(View.GONE);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bound model is passed on, so the dialog acts on the booking of the
                        // row that was tapped.
                        showAddBookDialog(model);
                    }
                });

            }


            @NonNull
            @Override
            public BookingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.doc_book, parent, false);
                return new BookingViewHolder(view);
            }
        };
        recyclerView.setAdapter(adapter);
        // Paired with stopListening in onDestroyView, so the adapter stops with its view.
        adapter.startListening();


        return v;
    }

    @Override
    public void onDestroyView() {
        // Stops the live query before the view goes away, so no more rows are bound into a
        // destroyed RecyclerView.
        adapter.stopListening();
        super.onDestroyView();
    }

    /**
     * The data comes in through the constructor and is kept in the arguments, from which the
     * fragment reads it again when the system re-creates it.
     */
    public ClinicBookingFragment() {
    }

    /**
     * The model is also stored in the arguments, and onCreateView reads it back from there. The
     * arguments copy is the one the view actually uses.
     */
    public ClinicBookingFragment(ItemModel model) {
        itemModel = model;
        Bundle args = new Bundle();
        args.putSerializable("itemModel", model);
        setArguments(args);
    }

    private void showAddBookDialog(final DocBook bookModel) {
        // Each dialog starts without a time; one picked in an earlier dialog does not carry over.
        book_time = null;

        // The dialog is stored in a field so that both the cancel callback and the Firestore
        // completion callback can dismiss it.
        showAddBookDialog = new Dialog(getActivity(), R.style.FullScreenDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View addDialog = inflater.inflate(R.layout.add_docbook_dialog_view, null);

        bookId = addDialog.findViewById(R.id.added_book_id);
        bookNum = addDialog.findViewById(R.id.added_book_num);
        bookName = addDialog.findViewById(R.id.added_book_name);
        selectDate = addDialog.findViewById(R.id.added_book_date);
        checkBox1 = addDialog.findViewById(R.id.checkbox1);
        checkBox2 = addDialog.findViewById(R.id.checkbox2);
        date = addDialog.findViewById(R.id.show_book_date);
        time = addDialog.findViewById(R.id.show_book_time);
        kt = addDialog.findViewById(R.id.kt);
        est = addDialog.findViewById(R.id.est);
        selectTime = addDialog.findViewById(R.id.added_book_time);
        add_book = addDialog.findViewById(R.id.add_new_book);
        cancel_add_book = addDialog.findViewById(R.id.book_cancel);


        // The add-booking layout is reused here. Its date, name, number and checkbox widgets are
        // hidden, which leaves the patient-number field, the time picker and the two buttons,
        // relabelled as confirm and as cancel-and-delete.
        kt.setVisibility(View.GONE);
        est.setVisibility(View.GONE);
        selectDate.setVisibility(View.GONE);
        bookName.setVisibility(View.GONE);
        bookNum.setVisibility(View.GONE);
        date.setVisibility(View.GONE);
        checkBox1.setVisibility(View.GONE);
        checkBox2.setVisibility(View.GONE);
        add_book.setText("تاكيد الحجز");
        cancel_add_book.setText("الغاء وحذف الحجز");


        selectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The picker opens at the current hour and minute.
                final Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog =
                        new TimePickerDialog(
                                getActivity(),
                                new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(
                                            TimePicker timePicker, int selectedHour, int selectedMinute) {
                                        String session;
                                        // Converts 24-hour values to a 12-hour clock with a
                                        // suffix. For example, 15 becomes 3 with the evening
                                        // suffix, 0 becomes 12 with the morning suffix, 12 stays
                                        // 12 with the evening suffix, and 1 to 11 keep the morning
                                        // suffix.
                                        if (selectedHour > 12) {
                                            selectedHour -= 12;
                                            session = " مساء ";
                                        } else if (selectedHour == 0) {
                                            selectedHour += 12;
                                            session = " صباحا ";
                                        } else if (selectedHour == 12)
                                            session = " مساءً ";

                                        else
                                            session = " صباحا ";

                                        String mMinute;
                                        // Pads single-digit minutes, so 15:05 is shown as "3:05"
                                        // followed by the suffix instead of "3:5".
                                        if (selectedMinute < 10) {
                                            mMinute = "0" + selectedMinute;
                                        } else {
                                            mMinute = String.valueOf(selectedMinute);
                                        }

                                        String showTime = selectedHour + ":" + mMinute + session;
                                        time.setText(showTime);

                                        // The same text that is shown is stored. It becomes part
                                        // of the Firestore document id and the confirmation
                                        // message.
                                        book_time = selectedHour + ":" + mMinute + session;
                                    }
                                },
                                hour,
                                minute,
                                false);
                // The false passed above makes the picker use a 12-hour view.
                timePickerDialog.show();
            }
        });


        cancel_add_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getActivity())
                        .setMessage("هل انت متاكد من حذف والغاء هذا الحجز")
                        .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Deletes the pending child whose key is the booking's id. The
                                // notification below is sent without waiting for this removal to
                                // finish.
                                pendingBooksRef.child(bookModel.getId()).removeValue();

                                sendNotificationToUser(bookModel,"تم الغاء وحذف الحجز الخاص بك في عيادة"+itemModel.getTitle()+" يرجي التواصل معهم لمعرفة سبب الرفض او اختيار يوم اخر");

                                showAddBookDialog.dismiss();

                            }
                        }).setNegativeButton("تراجع", null).show();

            }
        });


        add_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // All checks and the save run from here. The dialog stays open unless the save
                // succeeds.
                ValidateBookData(bookModel);
            }
        });


        // Anchors the window at the top and makes it fill the screen.
        showAddBookDialog.getWindow().setGravity(Gravity.TOP);
        showAddBookDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        showAddBookDialog.setContentView(addDialog);
        showAddBookDialog.show();


    }







    private void ValidateBookData(DocBook bookModel) {

         // The id joins date, picked time and phone with " : ", for example "5/3 : 3:05 م : 0100".
         // It is built before the checks, but it is only used after they pass.
         book_id = bookModel.getDate()+" : "+book_time+" : "+bookModel.getPhone();

        // The bookId field holds the patient's number in the visit queue. It is checked before the
        // time, so only one toast shows at a time.
        if (TextUtils.isEmpty(bookId.getText().toString())) {
            Toast.makeText(getContext(), "من فضلك قم باضافة رقم المريض في الكشف", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(book_time)) {
            Toast.makeText(getContext(), "من فضلك قم باضافة وقت الحجز", Toast.LENGTH_SHORT).show();
        } else {
            SaveBookInfoToDatabase(bookModel);

        }

    }

    private void SaveBookInfoToDatabase(final DocBook bookModel) {
        HashMap<String, Object> BookMap = new HashMap<>();
        // The same string is used as the Firestore document id below.
        BookMap.put("id", book_id);
        // Integer.parseInt throws on input that is not a whole number or does not fit in an int;
        // the dialog then stays open with its input and asks for a correct number.
        try {
            BookMap.put("pNumber", Integer.parseInt(bookId.getText().toString()));
        } catch (NumberFormatException e) {
            Toast.makeText(getContext(), "من فضلك قم باضافة رقم المريض في الكشف بشكل صحيح", Toast.LENGTH_SHORT).show();
            return;
        }
        BookMap.put("name", bookModel.getName());
        BookMap.put("date", bookModel.getDate());
        BookMap.put("time", book_time);
        BookMap.put("docID",itemModel.getItemid());
        BookMap.put("docName", itemModel.getTitle());
        BookMap.put("docToken", itemModel.getItemDeviceToken());
        BookMap.put("phone", bookModel.getPhone());
        BookMap.put("bookType", bookModel.getBookType());
        BookMap.put("pID", bookModel.getpID());
        BookMap.put("pToken", bookModel.getpToken());


        // set replaces any document with the same id. A second booking with the same date, time
        // and phone therefore overwrites the first one.
        addingBookRef.collection("books").document(book_id).set(BookMap)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // The pending entry is deleted only after the Firestore write succeeds. A
                        // failed write leaves the booking pending and the dialog open.
                        if (task.isSuccessful()) {

                            pendingBooksRef.child(bookModel.getId()).removeValue();

                            // book_time is still set at this point, because it is only cleared
                            // when the notification call returns.
                            sendNotificationToUser(bookModel,"تم تاكيد الحجز الخاص بك في عيادة"+itemModel.getTitle()+" ليكون في الساعة  "+book_time);

                            Toast.makeText(showAddBookDialog.getContext(), "تمت الاضافة بنجاح ", Toast.LENGTH_LONG).show();
                            showAddBookDialog.dismiss();
                        } else {
                            // On failure the task carries the exception, and its text is shown to
                            // the user.
                            String message = task.getException().toString();
                            Toast.makeText(showAddBookDialog.getContext(), "Error: " + message, Toast.LENGTH_SHORT).show();
                        }

                    }
                });


    }

    private void sendNotificationToUser(DocBook docBook, String message) {

        // Addressed to the patient's device token. The payload carries the type "DocBookUpdated",
        // the clinic id, the app title and the given message.
        RootModel docAdminNotification = new RootModel(docBook.getpToken(),new DataModel("DocBookUpdated",itemModel.getItemid(),"تطبيق خدمات ابوزعبل والخانكة",message));

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // enqueue runs the call asynchronously, so this method returns before the response
        // arrives.
        apiInterface.sendNotification(docAdminNotification)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Log.d("TAG", "Successfully notification send by using retrofit."+"+"+response);
                        // Both outcomes clear book_time, so the next dialog starts with no time
                        // whether or not the notification was delivered.
                        book_time =null;
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                        book_time =null;

                    }
                });
    }








}

/*
 * Shows the bookings stored in the Firestore "books" collection for one item on one day, and lets
 * the user step to other days or pick a date. The list uses two listeners on the same query.
 * getData's snapshot listener only switches between the list and the empty label and rebuilds the
 * adapter, and the adapter keeps the rows current with its own listener. The user whose phone
 * equals the item's user id gets the add button and the edit, date-change and delete controls.
 * book_date, book_time and bookType are shared by the add and edit dialogs and are reset or seeded
 * whenever either dialog opens.
 */
package com.teldadex.abuzabaalwelkhanka.Fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.teldadex.abuzabaalwelkhanka.BookImagesActivity;
import com.teldadex.abuzabaalwelkhanka.Model.DocBook;
import com.teldadex.abuzabaalwelkhanka.Model.ItemModel;
import com.teldadex.abuzabaalwelkhanka.Prevalent.Prevalent;
import com.teldadex.abuzabaalwelkhanka.R;
import com.teldadex.abuzabaalwelkhanka.ViewHolder.BookingViewHolder;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.rey.material.widget.FloatingActionButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class DocBookingFragment extends Fragment {
    private ItemModel itemModel;
    /**
     * With this constructor no arguments are set, so requireArguments() in onCreateView throws
     * IllegalStateException unless arguments are supplied some other way.
     */
    public DocBookingFragment() {
    }

    /**
     * Stores the model under the "itemModel" key, the same key onCreateView reads, so the value
     * survives when the system recreates the fragment with the no-argument constructor.
     */
    public DocBookingFragment(ItemModel itemModel) {
        this.itemModel=itemModel;
        Bundle args = new Bundle();
        args.putSerializable("itemModel", itemModel);
        setArguments(args);
    }

    /**
     * Set in onCreateView and used by both save methods, so a save can only run after the view has
     * been created.
     */
    private FirebaseFirestore addingBookRef;
    FloatingActionButton addFab;
    /**
     * showBookDialog stays referenced after the edit dialog opens, because a successful edit
     * dismisses both dialogs.
     */
    Dialog showBookDialog,showAddBookDialog,showEditBookDialog;
    /**
     * Holds the query for the day currently shown; it is reused as the adapter's query so the rows
     * and the empty-state toggle track the same data.
     */
    private Query booksRef;
    /**
     * Registration of the empty-state listener. It is removed before a new day is queried and
     * again when the view is destroyed.
     */
    private ListenerRegistration booksListener;
    private FirestoreRecyclerAdapter<DocBook, BookingViewHolder> adapter;
    EditText desc;
    /**
     * date and time belong to the add dialog and dateE and timeE to the edit dialog; both pairs
     * show the text that is stored in book_date and book_time.
     */
    public TextView bookDay,date,time,dateE,timeE,empty_books;
    ImageView preDay,nextDay;
    Button edit_book,delete_book,editBookDate,selectDate,selectTime,add_book,cancel_add_book,images_book
            ,selectEDate,selectETime,add_E_book,cancel_E_book;
    TextView bookNum_d,bookPhone_d,bookName_d,bookType_d,date_d,time_d;
    EditText bookId,bookNum,bookName,bookEId,bookENum,bookEName;
    CheckBox checkBox1,checkBox2,checkEBox1,checkEBox2;
    /**
     * book_date and book_time stay null until a picker sets them or the edit dialog seeds them.
     * The validators treat null as missing.
     */
    String getBook_name,book_id,book_date,book_time,bookType="كشف";
    /**
     * The day shown in the list; the list's day picker and both booking date pickers are seeded
     * from it.
     */
    Calendar cldr;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reloads the model from the arguments so the field is set even when the one-argument
        // constructor was not used.
        itemModel = (ItemModel) requireArguments().getSerializable("itemModel");
        View view = inflater.inflate(R.layout.fragment_doc_booking, container, false);
        addFab=view.findViewById(R.id.add_book_fab);
        recyclerView=view.findViewById(R.id.booking_recy);
        empty_books=view.findViewById(R.id.empty_books);
        bookDay=view.findViewById(R.id.book_day);
        nextDay=view.findViewById(R.id.next_day);
        preDay=view.findViewById(R.id.pre_day);
        addingBookRef = FirebaseFirestore.getInstance();
        layoutManager =new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // This same comparison of the item's user id with the current user's phone also decides
        // whether patient names are revealed, whether rows are clickable and whether edit and
        // delete controls appear.
        if (!itemModel.getUser_id().equals(Prevalent.currentOnlineUser.getPhone())){
            addFab.setVisibility(View.GONE);
        }else {
            addFab.setVisibility(View.VISIBLE);
        }
        addFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddBookDialog();
            }
        });

        // Only the date part of cldr matters. It is always formatted as yyyy-MM-dd, the same
        // format that is stored in a booking's "date" field and matched by getData.
        cldr = Calendar.getInstance(Locale.ENGLISH);
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        bookDay.setText(sdformat.format(cldr.getTime()));
        getData(sdformat.format(cldr.getTime()));
        nextDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar.add carries across month and year ends, so stepping forward from the
                // last day of a month lands on day 1 of the next month.
                cldr.add(Calendar.DAY_OF_MONTH, 1);
                bookDay.setText(sdformat.format(cldr.getTime()));
                getData(sdformat.format(cldr.getTime()));
            }
        });
        preDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cldr.add(Calendar.DAY_OF_MONTH, -1);
                bookDay.setText(sdformat.format(cldr.getTime()));
                getData(sdformat.format(cldr.getTime()));
            }
        });

        // Tapping the day label opens a picker that starts on the day currently shown rather than
        // on today.
        bookDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int cYear = cldr.get(Calendar.YEAR);
                int cMonth = cldr.get(Calendar.MONTH);
                int cDay = cldr.get(Calendar.DAY_OF_MONTH);
                // date picker dialog
                DatePickerDialog picker = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                Date d = null;
                                try {
                                    // The picker's month is zero-based, hence the +1. The string
                                    // is not zero-padded: month index 2 and day 5 give "Y-3-5".
                                    // The yyyy-MM-dd parser accepts single digits, and format then
                                    // pads the result to "Y-03-05".
                                    d = sdformat.parse(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // Moves cldr to the picked day so the arrows then step from it.
                                cldr.setTime(d);
                                bookDay.setText(sdformat.format(d));
                                getData(sdformat.format(d));
                            }
                        }, cYear, cMonth, cDay);
                picker.show();
            }
        });
        return view;
    }

    /**
     * Queries the bookings whose docID is this item's id and whose date string equals day exactly,
     * sorted by patient number ascending. Because the string must match exactly, a "date" stored
     * in any other format never appears.
     */
    private void getData(String day) {
        // get data from database
        booksRef = FirebaseFirestore.getInstance().collection("books").whereEqualTo("docID" ,itemModel.getItemid()).whereEqualTo("date" ,day)
                .orderBy("pNumber", Query.Direction.ASCENDING);
        // Only one day's listener may stay attached. Otherwise snapshots for a previously shown
        // day could keep toggling the empty label.
        if (booksListener != null) {
            booksListener.remove();
        }
        // This listener fires on every change to the day's bookings, not just once, so the
        // branches below run again after each add, edit or delete.
        booksListener = booksRef.addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(@Nullable QuerySnapshot value, @Nullable FirebaseFirestoreException error) {
                // A null snapshot means the query failed; the views are left as they were.
                if (value == null) {
                    Toast.makeText(getActivity(), "Error: " + error.toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The empty branch only swaps visibility and leaves the old adapter as it is,
                // since the list is hidden.
                if (value.isEmpty()){
                    recyclerView.setVisibility(View.GONE);
                    empty_books.setVisibility(View.VISIBLE);
                }else {
                    recyclerView.setVisibility(View.VISIBLE);
                    empty_books.setVisibility(View.GONE);
                    // Each document in the query result is mapped onto a DocBook for the adapter.
                    FirestoreRecyclerOptions<DocBook> options = new FirestoreRecyclerOptions.Builder<DocBook>()
                            .setQuery(booksRef, DocBook.class).build();

                    // Stops the previous adapter's listener before replacing the adapter, so only
                    // one adapter listens at a time.
                    if (adapter != null) {
                        adapter.stopListening();
                    }
                    adapter = new FirestoreRecyclerAdapter<DocBook, BookingViewHolder>(options) {
                        @Override
                        protected void onBindViewHolder(@NonNull BookingViewHolder holder, int position, @NonNull DocBook model) {
                            // Reveals the patient name only to the item's user or to the user
                            // whose phone equals the booking's pID. Everyone else sees a fixed
                            // masked placeholder.
                            if (itemModel.getUser_id().equals(Prevalent.currentOnlineUser.getPhone())||
                                    model.getpID().equals(Prevalent.currentOnlineUser.getPhone())){
                                holder.p3.setText("اسم المريض :\n       "+model.getName());
                            }else {
                                holder.p3.setText("اسم المريض :\n        ******** ");
                            }

                            holder.p2.setText("موعد الكشف :\n                "+model.getTime());
                            holder.p1.setText("رقم الكشف :\n                     "+model.getpNumber());
                            holder. p4.setText("نوع الكشف :\n                "+model.getBookType());
                            // p5 is hidden on every row.
                            holder. p5.setVisibility(View.GONE);
                            // Rows open the details dialog only under the same condition that
                            // reveals the name.
                            if (itemModel.getUser_id().equals(Prevalent.currentOnlineUser.getPhone())||
                                    model.getpID().equals(Prevalent.currentOnlineUser.getPhone())) {
                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showBookDetails(model);
                                    }
                                });
                            }
                        }

                        @NonNull
                        @Override
                        public BookingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                            // Each row inflates the doc_book layout, which must contain the views
                            // that BookingViewHolder binds as p1 to p5.
                            View view = LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.doc_book, parent, false);
                            return new BookingViewHolder(view);
                        }
                    };
                    recyclerView.setAdapter(adapter);
                    adapter.startListening();
                }

            }
        });

    }

    @Override
    public void onDestroyView() {
        // Both listeners update views of this fragment, so they are detached before those views
        // are destroyed.
        if (booksListener != null) {
            booksListener.remove();
        }
        if (adapter != null) {
            adapter.stopListening();
        }
        super.onDestroyView();
    }

    /**
     * Builds a full-screen dialog filled from the booking, with the diagnosis field read-only at
     * first. The edit, delete and date-change buttons are made visible only for the item's user;
     * otherwise they keep the visibility set in the layout.
     */
    private void showBookDetails(DocBook model) {
        showBookDialog = new Dialog(getActivity(),R.style.FullScreenDialogStyle);
        View bookView = LayoutInflater.from(getActivity()).inflate(R.layout.docbook_details_dialog_view, null);
        bookNum_d=bookView.findViewById(R.id.book_num_details);
        bookPhone_d=bookView.findViewById(R.id.booker_phone_details);
        bookName_d=bookView.findViewById(R.id.booker_name_details);
        bookType_d=bookView.findViewById(R.id.book_type_details);
        date_d=bookView.findViewById(R.id.book_date_details);
        time_d=bookView.findViewById(R.id.book_time_details);
        desc=bookView.findViewById(R.id.desc_details);

        edit_book=bookView.findViewById(R.id.edit_book);
        delete_book=bookView.findViewById(R.id.book_delete);
        editBookDate=bookView.findViewById(R.id.edit_book_date);
        images_book=bookView.findViewById(R.id.images_book);

        bookNum_d.setText(Integer.toString(model.getpNumber()));
        bookName_d.setText(model.getName());
        bookPhone_d.setText(model.getPhone());
        bookType_d.setText(model.getBookType());
        date_d.setText(model.getDate());
        time_d.setText(model.getTime());
        desc.setEnabled(false);
        desc.setText(model.getDescription());

        // Passes the whole booking as the "model" extra; this compiles only because DocBook is
        // Serializable or Parcelable.
        images_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), BookImagesActivity.class);
                intent.putExtra("model",model);
                startActivity(intent);
            }
        });
        if (itemModel.getUser_id().equals(Prevalent.currentOnlineUser.getPhone())){
            editBookDate.setVisibility(View.VISIBLE);
            edit_book.setVisibility(View.VISIBLE);
            delete_book.setVisibility(View.VISIBLE);
        }
        editBookDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditBookDialog(model);
            }
        });
        // edit_book is a two-state toggle that reads its own caption to know which state it is in.
        // In the first state it unlocks the diagnosis field and renames both buttons. In the
        // second state it saves.
        edit_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edit_book.getText().toString().equals("تعديل التشخيص")){
                    desc.setEnabled(true);
                    desc.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.input_desgin));
                    edit_book.setText("حفظ");
                    delete_book.setText("ألغاء");
                }else if (edit_book.getText().toString().equals("حفظ")) {
                    // Only the "description" field is sent, so no other field of the booking
                    // changes.
                    HashMap<String,Object>updateBook=new HashMap<>();
                    updateBook.put("description", desc.getText().toString());
                    // get the booking document from database
                    DocumentReference updateBookRef = FirebaseFirestore.getInstance().collection("books").document(model.getId());
                    updateBookRef.update(updateBook).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()){
                                desc.setEnabled(false);
                                desc.setBackground(ContextCompat.getDrawable(getContext(), R.color.white));
                                edit_book.setText("تعديل التشخيص");
                                delete_book.setText("حذف");
                                Toast.makeText(getContext(), "تمت اضافة التشخيص ", Toast.LENGTH_LONG).show();
                                // Dismissing and then showing the same dialog redisplays it, now
                                // back in read mode because of the caption resets above.
                                showBookDialog.dismiss();
                                showBookDialog.show();
                            }
                            else {
                                String message = task.getException().toString();
                                Toast.makeText(getActivity(), "Error: " + message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });
        // delete_book shares the toggle. When it shows the cancel caption it returns to read mode;
        // the typed diagnosis stays in the field but is not written.
        delete_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delete_book.getText().toString().equals("ألغاء")){
                    desc.setEnabled(false);
                    desc.setBackground(ContextCompat.getDrawable(getContext(), R.color.white));
                    edit_book.setText("تعديل التشخيص");
                    delete_book.setText("حذف");
                }else if (delete_book.getText().toString().equals("حذف")){
                    AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
                    builder.setMessage("هل انت متاكد من حذف والغاء هذا الحجز")
                            .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The delete is sent without waiting for its result and the
                                    // dialog closes at once. The row disappears through the
                                    // snapshot listeners once the delete applies.
                                    DocumentReference book= FirebaseFirestore.getInstance().collection("books")
                                            .document(model.getId());
                                    book.delete();
                                    showBookDialog.dismiss();
                                }
                            }).setNegativeButton("تراجع",null).show();
                }
            }
        });
        // Top gravity and match-parent size make the dialog fill the screen from the top, together
        // with the full-screen style given to the Dialog.
        showBookDialog.getWindow().setGravity(Gravity.TOP);
        showBookDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        showBookDialog.setContentView(bookView);
        showBookDialog.show();
    }

    /**
     * Builds a fresh add dialog each time it is opened.
     */
    private void showAddBookDialog() {
        showAddBookDialog = new Dialog(getActivity(),R.style.FullScreenDialogStyle);
        View addBookView = LayoutInflater.from(getActivity()).inflate(R.layout.add_docbook_dialog_view, null);
        bookId=addBookView.findViewById(R.id.added_book_id);
        bookNum=addBookView.findViewById(R.id.added_book_num);
        bookName=addBookView.findViewById(R.id.added_book_name);
        selectDate=addBookView.findViewById(R.id.added_book_date);
        checkBox1=addBookView.findViewById(R.id.checkbox1);
        checkBox2=addBookView.findViewById(R.id.checkbox2);
        date=addBookView.findViewById(R.id.show_book_date);
        time=addBookView.findViewById(R.id.show_book_time);
        selectTime=addBookView.findViewById(R.id.added_book_time);
        add_book=addBookView.findViewById(R.id.add_new_book);
        cancel_add_book=addBookView.findViewById(R.id.book_cancel);
        // Clears the shared booking fields so values from an earlier add or edit cannot pass
        // validation for this new booking.
        book_date=null;
        book_time=null;
        bookType="كشف";
        selectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // start from the day currently shown
                int cYear = cldr.get(Calendar.YEAR);
                int cMonth = cldr.get(Calendar.MONTH);
                int cDay = cldr.get(Calendar.DAY_OF_MONTH);
                // date picker dialog
                DatePickerDialog picker = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                Date d = null;
                                try {
                                    d = s.parse(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // set day of month , month and year value in the edit text
                                date.setText(s.format(d));
                                book_date=s.format(d);
                            }
                        }, cYear, cMonth, cDay);
                picker.show();
            }
        });
        // time picker dialog
        selectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar class to get the current date
                final Calendar localCalender = Calendar.getInstance(Locale.ENGLISH);
                // The time picker starts at the current clock time, not at a time taken from the
                // day shown.
                int cHour = localCalender.get(Calendar.HOUR_OF_DAY);
                int cMinute = localCalender.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {

                                // Display Selected time in textbox
                                String am_pm = " صباحا ";
                                // Converts the 24-hour picker value to 12-hour form. Hours 13 to
                                // 23 lose 12 and take the second suffix, 0 becomes 12 with the
                                // default suffix, and 12 stays 12 with the second suffix. For
                                // example, 15 with minute 7 becomes "3:07" plus the second suffix.
                                if (hourOfDay > 12) {
                                    hourOfDay-=12;
                                    am_pm=" مساءً ";
                                }
                                else if(hourOfDay== 0 ) {
                                    hourOfDay+=12;
                                }else if(hourOfDay== 12 ){
                                    am_pm=" مساءً ";
                                }
                                String t = null;
                                // Minutes are padded to two digits (7 becomes "07"), but hours are
                                // not, so the stored time looks like "3:07" followed by the
                                // suffix.
                                if (minute < 10) {
                                    t="0"+minute;
                                }else t=String.valueOf(minute);
                                time.setText(hourOfDay
                                        + ":" + t+am_pm);
                                // This exact string is what gets stored in "time" and shown on the
                                // rows, and it also becomes part of the new booking's document id.
                                book_time= hourOfDay
                                        + ":" + t+am_pm;
                            }
                        }, cHour, cMinute, false);
                timePickerDialog.show();
            }
        });
        // The two checkboxes act as a radio pair. Each click forces the tapped box on, even if the
        // tap would have unchecked it, clears the other box and sets bookType.
        checkBox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBox1.setChecked(true);
                checkBox2.setChecked(false);
                bookType="كشف";
            }
        });
        checkBox2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBox2.setChecked(true);
                checkBox1.setChecked(false);
                bookType="أستشارة";
            }
        });
        cancel_add_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddBookDialog.dismiss();
            }
        });

        // Saving runs only through validation, which writes nothing unless every check passes.
        add_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ValidateBookData();
            }
        });
        showAddBookDialog.getWindow().setGravity(Gravity.TOP);
        showAddBookDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        showAddBookDialog.setContentView(addBookView);
        showAddBookDialog.show();
    }

    /**
     * Reuses the add layout for editing. It pre-fills the fields from the booking and seeds
     * book_date, book_time and bookType from it, so untouched values pass validation and are
     * written back unchanged.
     */
    private void showEditBookDialog(DocBook model) {
        showEditBookDialog = new Dialog(getActivity(),R.style.FullScreenDialogStyle);
        View editBookView = LayoutInflater.from(getActivity()).inflate(R.layout.add_docbook_dialog_view, null);
        bookEId=editBookView.findViewById(R.id.added_book_id);
        bookENum=editBookView.findViewById(R.id.added_book_num);
        bookEName=editBookView.findViewById(R.id.added_book_name);
        selectEDate=editBookView.findViewById(R.id.added_book_date);
        checkEBox1=editBookView.findViewById(R.id.checkbox1);
        checkEBox2=editBookView.findViewById(R.id.checkbox2);
        dateE=editBookView.findViewById(R.id.show_book_date);
        timeE=editBookView.findViewById(R.id.show_book_time);
        selectETime=editBookView.findViewById(R.id.added_book_time);
        add_E_book=editBookView.findViewById(R.id.add_new_book);
        cancel_E_book=editBookView.findViewById(R.id.book_cancel);
        add_E_book.setText("تعديل البيانات");
        // The patient number goes into bookEId and the phone into bookENum, matching the fields
        // that ValidateEBookData and SaveEditInfoToDatabase read.
        bookEId.setText(Integer.toString(model.getpNumber()));
        bookEName.setText(model.getName());
        bookENum.setText(model.getPhone());
        dateE.setText(model.getDate());
        timeE.setText(model.getTime());
        book_time=model.getTime();
        book_date=model.getDate();
        // If the stored type matches neither string, no box is checked and bookType keeps whatever
        // value it already held.
        if (model.getBookType().equals("كشف")){
            checkEBox1.setChecked(true);
            checkEBox2.setChecked(false);
            bookType="كشف";
        }else if (model.getBookType().equals("أستشارة")){
            checkEBox2.setChecked(true);
            checkEBox1.setChecked(false);
            bookType="أستشارة";
        }
        // Like the add dialog, this date picker starts on the day shown in the list rather than on
        // the booking's own date.
        selectEDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // start from the day currently shown
                int cYear = cldr.get(Calendar.YEAR);
                int cMonth = cldr.get(Calendar.MONTH);
                int cDay = cldr.get(Calendar.DAY_OF_MONTH);
                // date picker dialog
                DatePickerDialog picker = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                Date d = null;
                                try {
                                    d = s.parse(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // set day of month , month and year value in the edit text
                                dateE.setText(s.format(d));
                                book_date=s.format(d);
                            }
                        }, cYear, cMonth, cDay);
                picker.show();
            }
        });
        // time picker dialog
        selectETime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar class to get the current date
                final Calendar localCalender = Calendar.getInstance(Locale.ENGLISH);
                int cHour = localCalender.get(Calendar.HOUR_OF_DAY);
                int cMinute = localCalender.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {

                                // Display Selected time in textbox
                                String am_pm = " صباحا ";
                                if (hourOfDay > 12) {
                                    hourOfDay-=12;
                                    am_pm=" مساءً ";
                                }
                                else if(hourOfDay== 0 ) {
                                    hourOfDay+=12;
                                }else if(hourOfDay== 12 ){
                                    am_pm=" مساءً ";
                                }
                                String t = null;
                                if (minute < 10) {
                                    t="0"+minute;
                                }else t=String.valueOf(minute);
                                timeE.setText(hourOfDay
                                        + ":" + t+am_pm);
                                book_time= hourOfDay
                                        + ":" + t+am_pm;
                            }
                        }, cHour, cMinute, false);
                timePickerDialog.show();
            }
        });
        checkEBox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkEBox1.setChecked(true);
                checkEBox2.setChecked(false);
                bookType="كشف";
            }
        });
        checkEBox2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkEBox2.setChecked(true);
                checkEBox1.setChecked(false);
                bookType="أستشارة";
            }
        });
        cancel_E_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditBookDialog.dismiss();
            }
        });

        // The booking is passed along so the update targets its existing document id.
        add_E_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ValidateEBookData(model);
            }
        });
        showEditBookDialog.getWindow().setGravity(Gravity.TOP);
        showEditBookDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        showEditBookDialog.setContentView(editBookView);
        showEditBookDialog.show();
    }

    /**
     * Checks run in order, and the first failure shows one toast and stops. book_id is built
     * before the checks, so it may contain "null" for a missing date or time, but such a value
     * never reaches the save.
     */
    private void ValidateBookData() {
        // The id is date, time and phone joined with " : ". A second booking with the same date,
        // time and phone gets the same id and replaces the earlier document through set().
        book_id=book_date+" : "+book_time+" : "+bookNum.getText().toString();
        // The patient number must be digits only: any leading zeros, then one to nine digits, with
        // no sign and not empty. Nine digits stay below Integer.MAX_VALUE, so parseInt in the save
        // cannot overflow; for example "007" is saved as 7.
        if (!bookId.getText().toString().matches("0*\\d{1,9}")) {
            Toast.makeText(getContext(),"من فضلك قم باضافة رقم المريض في الكشف",Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(bookNum.getText().toString())||
                bookNum.getText().length()<11) {
            Toast.makeText(getContext(),"من فضلك قم باضافة رقم تلفون المريض",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(bookName.getText().toString())) {
            Toast.makeText(getContext(),"من فضلك قم باضافة اسم المريض",Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(book_date)) {
            Toast.makeText(getContext(),"من فضلك قم باضافة يوم الحجز",Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(book_time)) {
            Toast.makeText(getContext(),"من فضلك قم باضافة موعد الحجز",Toast.LENGTH_SHORT).show();
        }
        else {
            SaveBookInfoToDatabase();
        }
    }

    /**
     * set() writes the whole map as the document at book_id. pNumber is stored as an int so the
     * orderBy in getData sorts numerically. pID is the phone that onBindViewHolder compares with
     * the current user's phone.
     */
    private void SaveBookInfoToDatabase() {
        HashMap<String, Object> bookMap = new HashMap<>();
        bookMap.put("id",book_id);
        bookMap.put("pNumber",Integer.parseInt(bookId.getText().toString()));
        bookMap.put("name",bookName.getText().toString());
        bookMap.put("date",book_date);
        bookMap.put("time",book_time);
        bookMap.put("docID" ,itemModel.getItemid());
        bookMap.put("docName" ,itemModel.getTitle());
        bookMap.put("docToken" ,itemModel.getItemDeviceToken());
        bookMap.put("phone",bookNum.getText().toString());
        bookMap.put("bookType",bookType);
        bookMap.put("pID",bookNum.getText().toString());
        bookMap.put("pToken",bookNum.getText().toString());

        DocumentReference bookById= addingBookRef.collection("books").document(book_id);
        bookById.set(bookMap)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // On success only the add dialog closes. The list shows the new booking
                        // through the listeners only if its date is the day currently shown.
                        if (task.isSuccessful()) {
                            Toast.makeText(getContext(), "تمت الاضافة بنجاح ", Toast.LENGTH_LONG).show();
                            showAddBookDialog.dismiss();
                        }
                        else {
                            String message = task.getException().toString();
                            Toast.makeText(getActivity(), "Error: " + message, Toast.LENGTH_SHORT).show();
                        }}
                });
    }

    /**
     * Runs the same checks as ValidateBookData but does not build an id, because the edit keeps
     * the booking's existing document.
     */
    private void ValidateEBookData(DocBook model) {
        if (!bookEId.getText().toString().matches("0*\\d{1,9}")) {
            Toast.makeText(getContext(),"من فضلك قم باضافة رقم المريض في الكشف",Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(bookENum.getText().toString())||
                bookENum.getText().length()<11) {
            Toast.makeText(getContext(),"من فضلك قم باضافة رقم تلفون المريض",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(bookEName.getText().toString())) {
            Toast.makeText(getContext(),"من فضلك قم باضافة اسم المريض",Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(book_date)) {
            Toast.makeText(getContext(),"من فضلك قم باضافة يوم الحجز",Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(book_time)) {
            Toast.makeText(getContext(),"من فضلك قم باضافة موعد الحجز",Toast.LENGTH_SHORT).show();
        }
        else {
            SaveEditInfoToDatabase(model);
        }
    }

    /**
     * update() changes only the listed fields, so docName, pID and pToken keep their stored
     * values. The document keeps its id even when date, time or phone change, so the id can differ
     * from the date : time : phone form that ValidateBookData composes.
     */
    private void SaveEditInfoToDatabase(DocBook model) {
        HashMap<String, Object> updateMap=new HashMap<>();
        updateMap.put("id",model.getId());
        updateMap.put("pNumber",Integer.parseInt(bookEId.getText().toString()));
        updateMap.put("name",bookEName.getText().toString());
        updateMap.put("date",book_date);
        updateMap.put("time",book_time);
        updateMap.put("docID" ,itemModel.getItemid());
        updateMap.put("docToken" ,itemModel.getItemDeviceToken());
        updateMap.put("phone",bookENum.getText().toString());
        updateMap.put("bookType",bookType);
        DocumentReference book= addingBookRef.collection("books").document(model.getId());
        book.update(updateMap).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()){
                    Toast.makeText(getContext(), "تمت التعديل بنجاح ", Toast.LENGTH_LONG).show();
                    // Resets the shared fields after a successful edit. Both dialogs then close,
                    // since the details dialog still shows the old values.
                    book_date=null;
                    book_time=null;
                    bookType="كشف";
                    showEditBookDialog.dismiss();
                    showBookDialog.dismiss();
                }
                else {
                    String message = task.getException().toString();
                    Toast.makeText(getActivity(), "Error: " + message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

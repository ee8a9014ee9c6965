/*
 * Lists the current user's bookings from the Firestore "books" collection, latest date and time
 * first, and opens a full-screen details dialog when one is tapped. onCreateView sets up the
 * recycler and calls getData. getData builds the query on pID equal to the user's phone and
 * attaches a snapshot listener. That listener toggles between the list and the empty message and
 * installs a FirebaseUI adapter on the same query. onDestroyView removes the snapshot listener and
 * stops the adapter.
 */
package com.teldadex.abuzabaalwelkhanka.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.teldadex.abuzabaalwelkhanka.BookImagesActivity;
import com.teldadex.abuzabaalwelkhanka.Model.DocBook;
import com.teldadex.abuzabaalwelkhanka.Prevalent.Prevalent;
import com.teldadex.abuzabaalwelkhanka.R;
import com.teldadex.abuzabaalwelkhanka.ViewHolder.BookingViewHolder;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

public class MainBookingFragment extends Fragment {
    private Query booksRef;
    /**
     * Registration returned by addSnapshotListener, kept so onDestroyView can remove it.
     */
    private ListenerRegistration booksListener;
    /**
     * Stays null until the first non-empty snapshot, and is replaced on every later non-empty
     * snapshot.
     */
    private FirestoreRecyclerAdapter<DocBook,BookingViewHolder> adapter;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    public TextView date,time,empty_books;

    /**
     * Views of the details dialog, looked up again each time showBookDetails builds a dialog.
     */
    Button edit_book,delete_book,editBookDate,images_book;
    EditText desc;
    TextView bookNum_d,bookPhone_d,bookName_d,bookType_d,date_d,time_d;
    Dialog showBookDialog;
    public MainBookingFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_main_booking, container, false);
        recyclerView=view.findViewById(R.id.booking_recy);
        empty_books=view.findViewById(R.id.empty_books);
        layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        getData();
        return view;
    }
    private void getData()
    {
        // Firestore needs a composite index for an equality filter on pID combined with ordering
        // on date and then time. Without that index the listener receives an error instead of a
        // snapshot.
        booksRef=FirebaseFirestore.getInstance().collection("books")
                .whereEqualTo("pID", Prevalent.currentOnlineUser.getPhone())
                .orderBy("date",Query.Direction.DESCENDING)
                .orderBy("time",Query.Direction.DESCENDING);
        // The snapshot listener only switches between the list and the empty message. Each
        // non-empty snapshot builds a new adapter and starts it listening on the same query, after
        // stopping the one before; both end with the view.
        booksListener = booksRef.addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(@Nullable QuerySnapshot queryDocumentSnapshots, @Nullable FirebaseFirestoreException e) {

                // A null snapshot comes with an error, which is shown; the views stay as they were.
                if (queryDocumentSnapshots == null)
                {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // For example, a snapshot with 3 bookings shows the list and hides the message,
                // while one with 0 does the reverse. The rows themselves come from the adapter's
                // own listener, not from this snapshot.
                if(!queryDocumentSnapshots.isEmpty())
                {
                    recyclerView.setVisibility(View.VISIBLE);
                    empty_books.setVisibility(View.GONE);
                    FirestoreRecyclerOptions<DocBook> options= new FirestoreRecyclerOptions.Builder<DocBook>().setQuery(booksRef,DocBook.class).build();

                    if (adapter != null)
                    {
                        adapter.stopListening();
                    }
                    adapter=new FirestoreRecyclerAdapter<DocBook, BookingViewHolder>(options) {
                        @Override
                        protected void onBindViewHolder(@NonNull BookingViewHolder holder, int i, final DocBook model) {
                            // Each row shows a fixed Arabic label, a line break and then the model
                            // value. p5 is hidden for booking rows.
                            holder.p3.setText("اسم العيادة :\n       " + model.getDocName());
                            holder.p2.setText("موعد الكشف :\n" + model.getDate() + " : " + model.getTime());
                            holder.p1.setText("رقم الكشف :\n                     "+model.getpNumber());
                            holder.p4.setText("نوع الكشف :\n                "+model.getBookType());
                            holder.p5.setVisibility(View.GONE);

                    // Each bind sets a fresh listener that captures that row's model, so a
                    // recycled row opens the booking last bound to it.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showBookDetails(model);
                        }
                    });
                        }

                        @NonNull
                        @Override
                        public BookingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.doc_book,parent,false);
                            return new BookingViewHolder(view);
                        }
                    };
                    recyclerView.setAdapter(adapter);
                    adapter.startListening();
                }
                else
                {
                    recyclerView.setVisibility(View.GONE);
                    empty_books.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    @Override
    public void onDestroyView() {
        // The adapter can still be null if no non-empty snapshot ever arrived, hence the checks.
        if (booksListener != null)
        {
            // Removing the snapshot listener first keeps its callback from touching views that are
            // being torn down.
            booksListener.remove();
        }
        if (adapter != null)
        {
            adapter.stopListening();
        }
        super.onDestroyView();
    }
    /**
     * Each tap builds a new dialog, fills it from the booking and shows it. Its widgets are stored
     * in the fragment's fields, replacing those of any earlier dialog.
     */
    private void showBookDetails(final DocBook model)
    {
        showBookDialog=new Dialog(getActivity(),R.style.FullScreenDialogStyle);
        LayoutInflater inflater=LayoutInflater.from(getActivity());
        View dialogView =inflater.inflate(R.layout.docbook_details_dialog_view,null);
        bookNum_d=dialogView.findViewById(R.id.book_num_details);
        bookPhone_d=dialogView.findViewById(R.id.booker_phone_details);
        bookName_d=dialogView.findViewById(R.id.booker_name_details);
        bookType_d=dialogView.findViewById(R.id.book_type_details);
        date_d=dialogView.findViewById(R.id.book_date_details);
        time_d=dialogView.findViewById(R.id.book_time_details);
        desc=dialogView.findViewById(R.id.desc_details);
        edit_book=dialogView.findViewById(R.id.edit_book);
        delete_book=dialogView.findViewById(R.id.book_delete);
        editBookDate=dialogView.findViewById(R.id.edit_book_date);
        images_book=dialogView.findViewById(R.id.images_book);
        // pNumber is an int and is turned into a String first, because passing an int to setText
        // is read as a string resource id.
        bookNum_d.setText(Integer.toString(model.getpNumber()));
        bookName_d.setText(model.getName());
        bookPhone_d.setText(model.getPhone());
        bookType_d.setText(model.getBookType());
        date_d.setText(model.getDate());
        time_d.setText(model.getTime());
        // A disabled EditText shows the description without letting it be edited.
        desc.setEnabled(false);
        desc.setText(model.getDescription());

        images_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getActivity(),BookImagesActivity.class);
                // The whole booking goes along as an extra, which putExtra accepts only because
                // DocBook is Serializable or Parcelable.
                i.putExtra("model",model);
                startActivity(i);
            }
        });


        // Together with FullScreenDialogStyle, this pins the dialog to the top and sizes it to
        // fill the screen.
        showBookDialog.getWindow().setGravity(Gravity.TOP);
        showBookDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        showBookDialog.setContentView(dialogView);

        showBookDialog.show();




    }
}

/*
 * Hosts a two-tab pager for a clinic's bookings: the first tab shows unconfirmed bookings
 * (ClinicBookingFragment) and the second shows confirmed ones (DocBookingFragment), and both are
 * built from the same ItemModel. The ItemModel is passed in through the constructor and read back
 * from the arguments when the view is created.
 */
package com.teldadex.abuzabaalwelkhanka.Fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.teldadex.abuzabaalwelkhanka.Model.ItemModel;
import com.teldadex.abuzabaalwelkhanka.R;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.rey.material.widget.FloatingActionButton;

public class DocAdminBookingFragment extends Fragment {




    private ViewPager mViewPager;
    private AdminSectionsPagerAdapter adminSectionsPagerAdapter;

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    private ItemModel itemModel;



    private DatabaseReference CategoryRef;
    private Query booksRef;

    public TextView empty_books;

    EditText bookId, bookName;

    Dialog showAddProductDialog;
    public TextView  time;
    FloatingActionButton addFab;

    private FirebaseFirestore addingBookRef;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read from the arguments so that re-created instances get the same clinic. The page
        // factory below uses this field.
        itemModel = (ItemModel) requireArguments().getSerializable("itemModel");

        View v = inflater.inflate(R.layout.fragment_doc_admin_booking, container, false);



        empty_books =v.findViewById(R.id.empty_books);


        booksRef = FirebaseFirestore.getInstance().collection("booksList").document(itemModel.getItemid()).collection("books");

        addingBookRef = FirebaseFirestore.getInstance();

        // The child fragment manager ties the page fragments to this fragment's lifecycle instead
        // of the activity's.
        adminSectionsPagerAdapter = new AdminSectionsPagerAdapter(getChildFragmentManager());

        // Mirror horizontally
        mViewPager = v.findViewById(R.id.containerAdmin);
        // Rotating the tab layout the same way keeps the tab order matched to the swipe direction
        // of the mirrored pager.
        mViewPager.setRotationY(180);

        mViewPager.setAdapter(adminSectionsPagerAdapter);
        TabLayout tabLayout = v.findViewById(R.id.tabsAdmin);
        // Tab count and titles come from getCount and getPageTitle below.
        tabLayout.setupWithViewPager(mViewPager);

        // Mirror horizontally
        tabLayout.setRotationY(180);


        return v;
    }

    /**
     * As with the child fragments, the model arrives through the constructor and is kept in the
     * arguments.
     */
    public DocAdminBookingFragment() {
    }

    /**
     * Stores the model in the arguments so that a system-recreated instance can read it back in
     * onCreateView.
     */
    public DocAdminBookingFragment(ItemModel model) {
        itemModel = model;
        Bundle args = new Bundle();
        args.putSerializable("itemModel", model);
        setArguments(args);
    }

    /**
     * Declared as an inner, non-static class so that getItem can reach the outer fragment's
     * itemModel.
     */
    public class AdminSectionsPagerAdapter extends FragmentPagerAdapter {

        public AdminSectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for pages that are not already in the fragment
            // manager. Position 0 is the unconfirmed list and position 1 is the confirmed list.
            switch (position) {
                case 0:
                    return new ClinicBookingFragment(itemModel);
                case 1:
                    return new DocBookingFragment(itemModel);

            }
            return null;
        }

        @Override
        public int getCount() {
            // Must match the cases handled in getItem and getPageTitle.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    // The titles read "unconfirmed" and "confirmed", in the same order as the
                    // pages.
                    return "الغير موكدة";
                case 1:
                    return "المؤكدة";

            }
            return null;
        }
    }



}

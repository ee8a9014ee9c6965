/*
 * Shows the items stored under Abuzabaal/Ent5bat as a live two-column grid of titled images.
 * Tapping a tile opens AdsActivity for that item. The adapter listens from the moment the view is
 * created until it is destroyed.
 */
package com.teldadex.abuzabaalwelkhanka.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.teldadex.abuzabaalwelkhanka.AdsActivity;
import com.teldadex.abuzabaalwelkhanka.Model.ItemModel;
import com.teldadex.abuzabaalwelkhanka.R;
import com.teldadex.abuzabaalwelkhanka.ViewHolder.CategoryViewHolder;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

public class Ent5batListFragment extends Fragment {


    CategoryViewHolder categoryViewHolder;

    RecyclerView.LayoutManager layoutManager;

    private RecyclerView recyclerView;
    /**
     * A live query over the Ent5bat node. Each child is mapped to an ItemModel.
     */
    private Query Ent5batRef;
    private FirebaseRecyclerAdapter<ItemModel, CategoryViewHolder> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

       View v= inflater.inflate(R.layout.fragment_ent5bat_list, container, false);


        recyclerView=v.findViewById(R.id.ent5bat_recy);
        Ent5batRef = FirebaseDatabase.getInstance().getReference().child("Abuzabaal").child("Ent5bat");

        // Tells the RecyclerView that its own size does not change when adapter items change, so
        // it can skip re-measuring itself.
        recyclerView.setHasFixedSize(true);
        // Two tiles per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);


        FirebaseRecyclerOptions<ItemModel> options =
                new FirebaseRecyclerOptions.Builder<ItemModel>()
                        .setQuery(Ent5batRef, ItemModel.class)
                        .build();

        adapter = new FirebaseRecyclerAdapter<ItemModel, CategoryViewHolder>(options) {


            @Override
            protected void onBindViewHolder(@NonNull final CategoryViewHolder holder, int position, @NonNull final ItemModel model) {


                // The title comes from the model and the image is loaded from the model's image
                // URL.
                holder.txtcatName.setText(model.getTitle());
                // Glide is bound to getContext(), which is null once the fragment is detached; the
                // adapter stops listening when the view is destroyed, before that.
                Glide.with(getContext())
                        .load(model.getImage())
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.catimageView);


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getActivity(), AdsActivity.class);
                        // AdsActivity receives the item id under the key "ItemId".
                        i.putExtra("ItemId", model.getItemid());
                        startActivity(i);
                    }
                });


            }


            @NonNull
            @Override
            public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.category_item, parent, false);
                return new CategoryViewHolder(view);
            }
        };
        recyclerView.setAdapter(adapter);
        // The adapter starts listening here and stops when the view is destroyed; a new view
        // starts a new adapter.
        adapter.startListening();


        return v;
    }

    @Override
    public void onDestroyView() {
        // Stops the live query when the view goes away, so no rows are bound into a destroyed
        // RecyclerView.
        adapter.stopListening();
        super.onDestroyView();
    }
}

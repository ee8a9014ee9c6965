package com.teldadex.abuzabaalwelkhanka.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldadex.abuzabaalwelkhanka.R;

/**
 * A row of layout category_item in a profile's own listings: the listing's title and image.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public TextView txtcatName;
    public ImageView catimageView;

    /**
     * This binds the same ids on the same layout as CategoryViewHolder, so editing category_item
     * affects both holders.
     */
    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
        txtcatName = itemView.findViewById(R.id.cat_name);
        catimageView = itemView.findViewById(R.id.cat_image);
    }
}

package com.teldadex.abuzabaalwelkhanka.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldadex.abuzabaalwelkhanka.R;

/**
 * A cell of layout category_item: a category, subcategory or listing with its name and image.
 */
public class CategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView txtcatName;
    public ImageView catimageView;

    /**
     * This shares layout category_item with ItemViewHolder. cat_name and cat_image must stay in
     * that layout for both holders.
     */
    public CategoryViewHolder(@NonNull View itemView) {
        super(itemView);
        txtcatName = itemView.findViewById(R.id.cat_name);
        catimageView = itemView.findViewById(R.id.cat_image);
    }
}

/*
 * Holds the name, price and image views of one product cell, looked up once when the cell is
 * inflated.
 */
package com.teldadex.abuzabaalwelkhanka.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldadex.abuzabaalwelkhanka.R;

/**
 * A product cell of layout product_item_layout: name, price and image.
 */
public class ProductsViewHolder extends RecyclerView.ViewHolder {
    public TextView productname, productprice;
    public ImageView productimageView;

    /**
     * Each lookup is done here once, so binding a recycled cell needs no further findViewById
     * calls.
     */
    public ProductsViewHolder(@NonNull View itemView) {
        super(itemView);
        productname = itemView.findViewById(R.id.product_name);
        productprice = itemView.findViewById(R.id.product_price);
        productimageView = itemView.findViewById(R.id.product_image);
    }
}

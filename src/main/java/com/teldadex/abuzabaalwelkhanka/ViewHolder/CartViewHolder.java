/*
 * Holds the views of one cart row, found once per inflated row, for the cart adapter to fill and
 * wire up.
 */
package com.teldadex.abuzabaalwelkhanka.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;
import com.teldadex.abuzabaalwelkhanka.R;

/**
 * A cart row of layout product_cart_item_products: name, price, image, a quantity picker and
 * the save-quantity and remove buttons.
 */
public class CartViewHolder extends RecyclerView.ViewHolder {
    /**
     * Public fields are bound directly by the adapter; Pci_Name reads the view with id pci_title.
     */
    public TextView Pci_Name, Pci_Price;
    public ImageView Pci_img, pci_save_image, pci_remove_image;
    /**
     * A stepper widget from the elegantnumberbutton library that holds the quantity picked in the
     * row.
     */
    public ElegantNumberButton pci_quantity;

    public CartViewHolder(@NonNull View itemView) {
        super(itemView);
        Pci_Name = itemView.findViewById(R.id.pci_title);
        Pci_Price = itemView.findViewById(R.id.pci_price);
        Pci_img = itemView.findViewById(R.id.pci_img);
        pci_quantity = itemView.findViewById(R.id.pci_quantity);
        // Field and id names differ: pci_save_image reads pci_save_img and pci_remove_image reads
        // pci_remove_img.
        pci_save_image = itemView.findViewById(R.id.pci_save_img);
        pci_remove_image = itemView.findViewById(R.id.pci_remove_img);
    }
}

package com.teldadex.abuzabaalwelkhanka.ViewHolder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldadex.abuzabaalwelkhanka.R;

/**
 * An order row of layout order_item_view. oi_Name is the row's title (the shop for the buyer,
 * the recipient for the shop) and oi_status the status button.
 */
public class OrderViewHolder extends RecyclerView.ViewHolder {
    public TextView oi_Name, oi_Price, oi_date, oi_time;
    public Button oi_status;

    public OrderViewHolder(@NonNull View itemView) {
        super(itemView);
        // Field names don't follow the ids (oi_Name reads oi_title). oi_status is a Button so that
        // the status can be tapped.
        oi_Name = itemView.findViewById(R.id.oi_title);
        oi_Price = itemView.findViewById(R.id.oi_price);
        oi_date = itemView.findViewById(R.id.oi_date);
        oi_time = itemView.findViewById(R.id.oi_time);
        oi_status = itemView.findViewById(R.id.oi_status);
    }
}

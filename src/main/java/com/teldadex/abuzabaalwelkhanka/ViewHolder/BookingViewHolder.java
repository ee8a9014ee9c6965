package com.teldadex.abuzabaalwelkhanka.ViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldadex.abuzabaalwelkhanka.R;

/**
 * A booking row of layout doc_book: five text lines p1 to p5, filled by each list as it needs.
 */
public class BookingViewHolder extends RecyclerView.ViewHolder {
    public TextView p1, p2, p3, p4, p5;

    public BookingViewHolder(@NonNull View itemView) {
        super(itemView);
        // These ids must exist in doc_book. An absent id leaves the field null, which fails only
        // when a list sets its text.
        p1 = itemView.findViewById(R.id.p1);
        p2 = itemView.findViewById(R.id.p2);
        p3 = itemView.findViewById(R.id.p3);
        p4 = itemView.findViewById(R.id.p4);
        p5 = itemView.findViewById(R.id.p5);
    }
}

/*
 * Adapter over a list of Cart_product held as given: each position becomes one inflated row. The
 * nested holder finds its four views once, and each bind writes the product's fields into them and
 * loads its image with Glide.
 */
package com.teldadex.abuzabaalwelkhanka.ViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldadex.abuzabaalwelkhanka.Model.Cart_product;
import com.teldadex.abuzabaalwelkhanka.R;

import java.util.List;

/**
 * Lists the products of one stored order (layout products_order_item): name, price, quantity
 * and image. An order without a product list shows no rows.
 */
public class OrderProductsAdapter extends RecyclerView.Adapter<OrderProductsAdapter.OrderProductViewHolder> {
    private List<Cart_product> productList;
    private Context context;

    public OrderProductsAdapter(List<Cart_product> productList, Context context) {
        this.productList = productList;
        this.context = context;
    }

    @NonNull
    @Override
    public OrderProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false, because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.products_order_item, parent, false);
        return new OrderProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderProductViewHolder holder, int position) {
        Cart_product product = productList.get(position);
        holder.pdoi_title.setText(product.getPNAME());
        // Shows the price followed by the currency word, for example 25 becomes "25 جنيه".
        holder.pdoi_price.setText(product.getPrice() + " جنيه");
        // String.valueOf turns the quantity into text; if it is an int, passing it straight to
        // setText would be read as a string resource id.
        holder.pdoi_quantity.setText(String.valueOf(product.getQuantity()));
        // Glide is tied to the adapter's context, so the load follows that context's lifecycle.
        Glide.with(context).load(product.getPimage()).fitCenter().into(holder.pdoi_img);
    }

    @Override
    public int getItemCount() {
        return productList == null ? 0 : productList.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    public static class OrderProductViewHolder extends RecyclerView.ViewHolder {
        public TextView pdoi_title, pdoi_price, pdoi_quantity;
        public ImageView pdoi_img;

        public OrderProductViewHolder(@NonNull View itemView) {
            super(itemView);
            pdoi_title = itemView.findViewById(R.id.pdoi_title);
            pdoi_price = itemView.findViewById(R.id.pdoi_price);
            pdoi_quantity = itemView.findViewById(R.id.pdoi_quantity);
            pdoi_img = itemView.findViewById(R.id.pdoi_img);
        }
    }
}

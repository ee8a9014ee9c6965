/*
 * Shows one listing in full. onCreateView takes the ItemModel passed in the arguments and fills
 * the title, date, description, phone and image views from it. The price row appears only for
 * category id "6", and the second-phone row only when that phone is non-empty. It also sets the
 * host HomeActivity's toolbar title to the item title, so the fragment must sit in a HomeActivity.
 */
package com.teldadex.abuzabaalwelkhanka.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teldadex.abuzabaalwelkhanka.HomeActivity;
import com.teldadex.abuzabaalwelkhanka.Model.ItemModel;
import com.teldadex.abuzabaalwelkhanka.R;

public class ItemDetailsFragment extends Fragment {
    private TextView item_title,item_price,item_desc,item_phone1,item_date,item_phone2;
    private LinearLayout price_group,phone2_group;
    private ImageView item_image;
    public ItemDetailsFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_item_details, container, false);
        // Precondition: the arguments hold the item as a Serializable under the key "ItemModel".
        // getSerializable returns it typed as Serializable, hence the cast.
        Bundle bundle=getArguments();
        ItemModel itemModel= (ItemModel) bundle.getSerializable("ItemModel");

        item_title=view.findViewById(R.id.item_title_details);
        item_price=view.findViewById(R.id.item_price_details);
        item_date=view.findViewById(R.id.item_date_details);
        item_desc=view.findViewById(R.id.item_desc_details);
        item_phone1=view.findViewById(R.id.item_phone1_details);
        item_phone2=view.findViewById(R.id.item_phone2_details);
        item_image=view.findViewById(R.id.item_image_details);

        price_group=view.findViewById(R.id.item_price_group);
        phone2_group=view.findViewById(R.id.item_phone2_group);

        // Glide scales the image to fit inside the view and keeps only the decoded, transformed
        // result in its disk cache.
        Glide.with(getContext())
                .load(itemModel.getImage())
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(item_image);
        item_title.setText(itemModel.getTitle());
        // Both branches set visibility explicitly, so the row is right whatever the layout default
        // is. For example, catid "6" with price "150" shows "150$", and any other catid hides the
        // row and leaves the price text untouched.
        if (itemModel.getCatid().equals("6"))
        {
            price_group.setVisibility(View.VISIBLE);
             item_price.setText(itemModel.getPrice() +"$");
        }
        else
        {
            price_group.setVisibility(View.GONE);
        }

        item_date.setText(itemModel.getDate());
        item_desc.setText(itemModel.getDescription());
        // The phone gets a fixed suffix with two spaces: a phone value P shows as "P  Call Now".
        item_phone1.setText(itemModel.getPhone1() + "  Call Now");
        // An empty or missing second phone hides its row.
        if (!TextUtils.isEmpty(itemModel.getPhone2()))
        {
            phone2_group.setVisibility(View.VISIBLE);
            item_phone2.setText(itemModel.getPhone2()+"  Call Now");

        }
        else
        {
            phone2_group.setVisibility(View.GONE);
        }
        ((HomeActivity) getActivity()).toolbar.setTitle(itemModel.getTitle());

        return view;
    }
}

/*
 * Robolectric tests for two HomeActivity paths outside orders: the item-details navigation
 * destination, fed a serialized ItemModel argument, and the options-menu route to the sponsor
 * form. Each test signs a user in and builds HomeActivity through setup() before acting. Views are
 * read back by id through the local text helper.
 */
package com.teldadex.abuzabaalwelkhanka;

import static com.teldadex.abuzabaalwelkhanka.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.teldadex.abuzabaalwelkhanka.Model.ItemModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void itemDetailsDestinationShowsListingFromItsArgument() {
        AppTestSupport.signIn("01055555555");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NavController nav = Navigation.findNavController(home, R.id.navHostFragment);

        // First listing: a price and no second phone. The price shows with a "$" suffix, phone1
        // gets two spaces and "Call Now", and the phone2 group is hidden.
        nav.navigate(R.id.itemDetailsFragment, args("Flat for sale", "6", "250", ""));
        idle();
        assertEquals("Flat for sale", home.toolbar.getTitle());
        assertEquals("Flat for sale", text(home, R.id.item_title_details));
        assertEquals(View.VISIBLE, home.findViewById(R.id.item_price_group).getVisibility());
        assertEquals("250$", text(home, R.id.item_price_details));
        assertEquals("01012345678  Call Now", text(home, R.id.item_phone1_details));
        assertEquals(View.GONE, home.findViewById(R.id.item_phone2_group).getVisibility());

        // With catid 3, the price group is hidden even though a price is set. A non-empty phone2
        // shows its group in the same format as phone1.
        nav.navigate(R.id.itemDetailsFragment, args("Plumber", "3", "90", "01112345678"));
        idle();
        assertEquals("Plumber", text(home, R.id.item_title_details));
        assertEquals(View.GONE, home.findViewById(R.id.item_price_group).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.item_phone2_group).getVisibility());
        assertEquals("01112345678  Call Now", text(home, R.id.item_phone2_details));
    }

    @Test
    public void homeMenuOpensSponsorForm() {
        AppTestSupport.signIn("01055555555");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Calls the menu handler directly with a fake item, so no menu needs to be inflated.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.add_sponser));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AddsponserActivity.class.getName(), next.getComponent().getClassName());

        AddsponserActivity form = Robolectric.buildActivity(AddsponserActivity.class, next).setup().get();
        // Every form field and the add button must be visible on the started form.
        for (int id : new int[] {R.id.spons_item_title, R.id.spons_item_desc, R.id.spons_item_phone1, R.id.spons_item_phone2, R.id.add_new_sponseradd}) {
            assertTrue(form.findViewById(id).isShown());
        }
    }

    /**
     * Builds the navigation argument under the key ItemModel. phone1 and the image are fixed, so
     * only the title, catid, price and phone2 vary between calls.
     */
    private static Bundle args(String title, String catid, String price, String phone2) {
        ItemModel item = new ItemModel();
        item.setTitle(title);
        item.setCatid(catid);
        item.setPrice(price);
        item.setPhone1("01012345678");
        item.setPhone2(phone2);
        item.setImage("");
        Bundle bundle = new Bundle();
        bundle.putSerializable("ItemModel", item);
        return bundle;
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}

/*
 * Robolectric tests that drive HomeActivity's category browsing. Each test seeds data first:
 * category trees under Abuzabaal/Categories in the Realtime Database, listings in Firestore
 * ItemsList, and banner documents in Firestore Banners. Only then does it build the activity, so
 * the activity's startup reads see that data. The helpers lay grids out to read their cell names,
 * tap cells, and read the current navigation destination or the user's saved Setting node. Every
 * test starts signed in with an unfiltered city setting, and each assertion follows an idle() so
 * that pending reads and listeners have run.
 */
package com.teldadex.abuzabaalwelkhanka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.teldadex.abuzabaalwelkhanka.Fragment.ItemsFragment;
import com.teldadex.abuzabaalwelkhanka.Model.SearchSettingModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Browsing: home grid -> subcategories -> second level -> items, and the tap that opens a listing. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * The signed-in user's phone; it is also the key of that user's node under Setting, which
     * holds the city filter.
     */
    private static final String PHONE = "01022222222";
    /**
     * Each child is keyed by its cid; a category map may nest a "subCatList" map whose entries are
     * keyed the same way, giving further browsing levels.
     */
    private final DatabaseReference categories =
            FirebaseDatabase.getInstance().getReference().child("Abuzabaal").child("Categories");

    @Before
    public void setUp() {
        // Sign in before writing the setting, because the setting is stored under this user's
        // phone.
        AppTestSupport.signIn(PHONE);
        // Reset to "all" at index 0 so each test browses unfiltered unless it writes its own
        // setting.
        setting("all", 0);
    }

    /**
     * setValue replaces the whole Setting node, so both fields are always written together. For
     * example, ("الخانكة", 2) makes the items screen's spinner open at position 2. The idle() lets
     * listeners on the node react before the caller goes on.
     */
    private static void setting(String city, int index) {
        HashMap<String, Object> s = new HashMap<>();
        s.put("cities_filter", city);
        s.put("city_index", index);
        FirebaseDatabase.getInstance().getReference().child("Setting").child(PHONE).setValue(s);
        AppTestSupport.idle();
    }

    /**
     * A category with an empty image; callers put a "subCatList" map into the result to nest the
     * next level.
     */
    private static Map<String, Object> cat(String cid, String name) {
        HashMap<String, Object> c = new HashMap<>();
        c.put("cid", cid);
        c.put("cname", name);
        c.put("image", "");
        return c;
    }

    /**
     * Both composite keys are written by hand. For example, "2-1-4-active" is catid 2, subcatid 1,
     * second level 4, and the status. A category with no second level uses "null" in that place,
     * as in "1-3-null-active". The city variant inserts the city name before the status.
     */
    private static void item(String id, String catid, String subcatid, String key, String cityKey) {
        HashMap<String, Object> m = new HashMap<>();
        m.put("itemid", id);
        m.put("title", "Listing " + id);
        m.put("catid", catid);
        m.put("subcatid", subcatid);
        m.put("s0_s1_s2_status", key);
        m.put("s0_s1_s2_city_status", cityKey);
        FirebaseFirestore.getInstance().collection("ItemsList").document(id).set(m);
    }

    private static HomeActivity home() {
        // setup() runs create, start and resume; the idle() that follows delivers the asynchronous
        // reads before any assertion.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppTestSupport.idle();
        return home;
    }

    /** Lays the grid out as a screen would and returns its cells' names. */
    private static String names(HomeActivity home, int recyclerId) {
        RecyclerView grid = home.findViewById(recyclerId);
        // Without an explicit measure and layout, the RecyclerView creates no child views, and
        // getChildCount() would be 0.
        grid.measure(0, 0);
        // Only cells that fit in this 1000x4000 area are laid out, so the result lists on-screen
        // cells, not the adapter's whole count.
        grid.layout(0, 0, 1000, 4000);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Joins names with commas and no leading comma, such as "عيادات,محلات". Every grid
            // read this way must have a cat_name TextView in its cell layout.
            sb.append(i == 0 ? "" : ",").append(((TextView) grid.getChildAt(i).findViewById(R.id.cat_name)).getText());
        }
        return sb.toString();
    }

    private static void tap(HomeActivity home, int recyclerId, int position) {
        // Called for its layout side effect, so that getChildAt(position) returns a view that can
        // be clicked.
        names(home, recyclerId);
        ((RecyclerView) home.findViewById(recyclerId)).getChildAt(position).performClick();
        // Lets the navigation, or the started activity, and the next screen's reads finish.
        AppTestSupport.idle();
    }

    private static int destination(HomeActivity home) {
        return Navigation.findNavController(home, R.id.navHostFragment).getCurrentDestination().getId();
    }

    private static FragmentManager screens(HomeActivity home) {
        // The screens live in the nav host's child fragment manager; tests flush it to make
        // navigation happen at once.
        return home.getSupportFragmentManager().findFragmentById(R.id.navHostFragment).getChildFragmentManager();
    }

    /**
     * Passes the string "null" as SUBCATID2 when there is no second level, matching the form of
     * the item keys.
     */
    private static Bundle args(String cid, String subcatid, String subcatid2) {
        Bundle b = new Bundle();
        b.putString("CID", cid);
        b.putString("SUBCATID", subcatid);
        b.putString("SUBCATID2", subcatid2);
        b.putString("CNAME", "x");
        return b;
    }

    private static SearchSettingModel savedSetting() {
        // Reads the user's Setting node back, to check what the spinner saved.
        return AppTestSupport.read("Setting/" + PHONE).getValue(SearchSettingModel.class);
    }
    @Test
    public void homeToSecondLevelToItemsAndTapOpensShop() {
        // Category 2 nests category 1 at its first level, and that in turn nests category 4,
        // giving three levels before the items screen.
        Map<String, Object> shops = cat("2", "محلات");
        Map<String, Object> food = cat("1", "مطاعم");
        HashMap<String, Object> level2 = new HashMap<>();
        level2.put("4", cat("4", "بيتزا"));
        food.put("subCatList", level2);
        HashMap<String, Object> level1 = new HashMap<>();
        level1.put("1", food);
        shops.put("subCatList", level1);
        categories.child("1").setValue(cat("1", "عيادات"));
        categories.child("2").setValue(shops);
        // shop7 and shop8 share a category path, but only shop7 is active; the items screen is
        // later expected to list shop7 alone.
        item("shop7", "2", "1", "2-1-4-active", "2-1-4-أبوزعبل-active");
        item("shop8", "2", "1", "2-1-4-pending", "2-1-4-أبوزعبل-pending");
        HashMap<String, Object> b = new HashMap<>();
        b.put("bannerImage", "");
        FirebaseFirestore.getInstance().collection("Banners").document("banner3").set(b);
        FirebaseFirestore.getInstance().collection("Banners").document("banner10").set(b);

        HomeActivity home = home();
        // The bottom navigation has four entries, and its second opens the orders screen.
        assertEquals(4, home.navigation.getMenu().size());
        assertEquals(R.id.mainOrdersFragment, home.navigation.getMenu().getItem(1).getItemId());
        // The names come in cid order, category 1 before category 2.
        assertEquals("عيادات,محلات", names(home, R.id.cat_recy));

        // Position 1 is category 2, so the toolbar takes that category's name.
        tap(home, R.id.cat_recy, 1);
        assertEquals(R.id.subcatsFragment2, destination(home));
        assertEquals("محلات", home.toolbar.getTitle());
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner2).getVisibility());
        tap(home, R.id.subcat_recy, 0);
        assertEquals(R.id.subcats2Fragment2, destination(home));
        assertEquals("بيتزا", names(home, R.id.subcat2_recy));
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner3).getVisibility());
        // The pending listing shop8 does not appear, even though it shares the category path.
        tap(home, R.id.subcat2_recy, 0);
        assertEquals(R.id.itemsFragment2, destination(home));
        assertEquals("Listing shop7", names(home, R.id.items_recy));
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner4).getVisibility());

        // A listing under category 2 opens ShopActivity and carries its id in "ItemId".
        tap(home, R.id.items_recy, 0);
        Intent shop = shadowOf(home).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("shop7", shop.getStringExtra("ItemId"));
    }

    @Test
    public void subcategoryWithoutSecondLevelGoesStraightToItemsAndTapOpensClinic() {
        // Category 1's subcategory 3 has no "subCatList", so tapping it skips the second-level
        // screen.
        Map<String, Object> clinics = cat("1", "عيادات");
        HashMap<String, Object> level1 = new HashMap<>();
        level1.put("3", cat("3", "اطباء"));
        clinics.put("subCatList", level1);
        categories.child("1").setValue(clinics);
        // With no second level, "null" fills that place in both keys.
        item("doc1", "1", "3", "1-3-null-active", "1-3-null-الخانكة-active");

        HomeActivity home = home();
        tap(home, R.id.cat_recy, 0);
        tap(home, R.id.subcat_recy, 0);
        assertEquals(R.id.itemsFragment2, destination(home));
        assertEquals("Listing doc1", names(home, R.id.items_recy));

        tap(home, R.id.items_recy, 0);
        // A listing under category 1 opens ClinicActivity instead.
        Intent clinic = shadowOf(home).getNextStartedActivity();
        assertEquals(ClinicActivity.class.getName(), clinic.getComponent().getClassName());
        assertEquals("doc1", clinic.getStringExtra("ItemId"));
    }

    @Test
    public void savedCityFilterChoosesItemsAndPickingACitySavesIt() {
        Map<String, Object> services = cat("3", "خدمات");
        HashMap<String, Object> level1 = new HashMap<>();
        level1.put("1", cat("1", "سباكة"));
        services.put("subCatList", level1);
        categories.child("3").setValue(services);
        // Two listings on the same path differ only in the city inside the city key.
        item("a", "3", "1", "3-1-null-active", "3-1-null-أبوزعبل-active");
        item("b", "3", "1", "3-1-null-active", "3-1-null-الخانكة-active");
        // Saved before the activity starts, so the items screen must restore it: the spinner at
        // position 2, and only listing b shown.
        setting("الخانكة", 2);

        HomeActivity home = home();
        tap(home, R.id.cat_recy, 0);
        tap(home, R.id.subcat_recy, 0);
        Spinner spinner = home.findViewById(R.id.items_city_spiner);
        assertEquals(2, spinner.getSelectedItemPosition());
        assertEquals("Listing b", names(home, R.id.items_recy));

        tap(home, R.id.items_recy, 0);
        Intent details = shadowOf(home).getNextStartedActivity();
        // A category 3 listing opens ItemsDetailsActivity.
        assertEquals(ItemsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("b", details.getStringExtra("ItemId"));

        // Picking position 1 saves both the filter and the index, then lists only listing a.
        spinner.setSelection(1);
        AppTestSupport.idle();
        assertEquals("أبوزعبل", savedSetting().getCities_filter());
        assertEquals(1, savedSetting().getCity_index());
        assertEquals("Listing a", names(home, R.id.items_recy));

        spinner.setSelection(0);
        AppTestSupport.idle();
        assertEquals("all", savedSetting().getCities_filter());
        // Position 0 saves "all", and both listings return. The adapter's count is checked rather
        // than the laid-out cells.
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.items_recy)).getAdapter().getItemCount());
    }

    @Test
    public void homeBannerActions() {
        HomeActivity home = home();
        // No banner1 document exists yet, so the home banner stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.banner1).getVisibility());

        // Columns are: action type, action, inAppType, the expected activity class (null for a
        // link), and the expected URL. inAppType 1, 2 and 3 open shop, clinic and details screens,
        // and each receives the action as "ItemId".
        String[][] cases = {
                {"whats", "1001234567", "", null, "https://api.whatsapp.com/send?phone=+21001234567"},
                {"facebook", "somepage", "", null, "https://www.facebook.com/somepage"},
                {"inApp", "s1", "1", ShopActivity.class.getName(), null},
                {"inApp", "c1", "2", ClinicActivity.class.getName(), null},
                {"inApp", "i1", "3", ItemsDetailsActivity.class.getName(), null},
        };
        for (String[] c : cases) {
            HashMap<String, Object> b = new HashMap<>();
            b.put("bannerImage", "");
            b.put("bannerActionType", c[0]);
            b.put("bannerAction", c[1]);
            b.put("inAppType", c[2]);
            // Each case rewrites banner1, and a fresh HomeActivity is built so the banner reads
            // the new document.
            FirebaseFirestore.getInstance().collection("Banners").document("banner1").set(b);
            home = home();
            View banner = home.findViewById(R.id.banner1);
            assertEquals(View.VISIBLE, banner.getVisibility());
            banner.performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            if (c[3] != null) {
                assertEquals(c[3], opened.getComponent().getClassName());
                assertEquals(c[1], opened.getStringExtra("ItemId"));
            } else {
                // Link actions start an ACTION_VIEW intent whose data is the expected URL.
                assertEquals(Intent.ACTION_VIEW, opened.getAction());
                assertEquals(c[4], opened.getDataString());
            }
        }
        // Each activity's click is consumed by getNextStartedActivity; nothing further was started
        // on the last one.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void categoryWithoutItsOwnBannerOpensWithTheBannerHidden() {
        // No Banners document is written in this test, so the subcategory screen's banner must
        // stay GONE.
        Map<String, Object> other = cat("7", "اخرى");
        HashMap<String, Object> level1 = new HashMap<>();
        level1.put("1", cat("1", "متنوع"));
        other.put("subCatList", level1);
        categories.child("7").setValue(other);

        HomeActivity home = home();
        tap(home, R.id.cat_recy, 0);
        assertEquals(R.id.subcatsFragment2, destination(home));
        assertEquals("متنوع", names(home, R.id.subcat_recy));
        assertEquals(View.GONE, home.findViewById(R.id.banner2).getVisibility());
    }

    @Test
    public void leavingBeforeTheBannerArrivesDoesNotCrash() {
        HashMap<String, Object> b = new HashMap<>();
        b.put("bannerImage", "");
        // Banner documents exist, so each screen issues a banner read whose result lands only
        // after the screen is popped.
        for (String d : new String[]{"banner1", "banner2", "banner11"}) {
            FirebaseFirestore.getInstance().collection("Banners").document(d).set(b);
        }
        HomeActivity home = home();
        NavController nav = Navigation.findNavController(home, R.id.navHostFragment);
        for (int screen : new int[]{R.id.subcatsFragment2, R.id.subcats2Fragment2, R.id.itemsFragment2}) {
            nav.navigate(screen, args("1", "1", "null"));
            // executePendingTransactions makes the screen's view be created, and then destroyed,
            // before idle() delivers the banner result. The test passes if nothing throws and
            // navigation ends back on home.
            screens(home).executePendingTransactions();
            nav.popBackStack();
            screens(home).executePendingTransactions();
            AppTestSupport.idle();
            assertEquals(R.id.homeFragment, destination(home));
        }
    }

    @Test
    public void refreshAndLeavingReleaseTheOldSettingListenerAndLists() {
        item("a", "3", "1", "3-1-null-active", "3-1-null-أبوزعبل-active");
        HomeActivity home = home();
        NavController nav = Navigation.findNavController(home, R.id.navHostFragment);
        // Navigates straight to the items screen for category 3, subcategory 1, with no second
        // level.
        nav.navigate(R.id.itemsFragment2, args("3", "1", "null"));
        AppTestSupport.idle();
        RecyclerView grid = home.findViewById(R.id.items_recy);
        RecyclerView.Adapter<?> first = grid.getAdapter();
        ((ItemsFragment) screens(home).getPrimaryNavigationFragment()).getItemsData();
        AppTestSupport.idle();
        RecyclerView.Adapter<?> second = grid.getAdapter();
        int firstCount = first.getItemCount();

        nav.popBackStack();
        AppTestSupport.idle();
        int secondCount = second.getItemCount();
        // After leaving, a matching listing is added. Neither adapter's count may change, so
        // neither list is still following the query.
        item("b", "3", "1", "3-1-null-active", "3-1-null-أبوزعبل-active");
        AppTestSupport.idle();
        assertEquals(firstCount, first.getItemCount());
        assertEquals(secondCount, second.getItemCount());
        // Changing the setting must not rebuild the list: the old setting listener was released
        // along with the screen.
        setting("أبوزعبل", 1);
        assertSame(second, grid.getAdapter());
    }
}

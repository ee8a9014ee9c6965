/*
 * Exercises ShopActivity under Robolectric. setUp stores one shop with two products and leaves the
 * buyer signed in; a test may then switch the current user with as() and open the screen with
 * openShop or startShop. The helpers click through the real views: product rows, their dialogs and
 * the pager tabs. Results are then read back from Firestore, Storage and the realtime database
 * (node), and idle() is called after writes and clicks before anything is read. Tests switch the
 * user before opening the screen, because the owner and a visitor see different tabs and buttons.
 */
package com.teldadex.abuzabaalwelkhanka;

import static com.teldadex.abuzabaalwelkhanka.AppTestSupport.idle;
import static com.teldadex.abuzabaalwelkhanka.AppTestSupport.node;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.storage.FirebaseStorage;
import com.teldadex.abuzabaalwelkhanka.Fragment.ShopSettingFragment;
import com.teldadex.abuzabaalwelkhanka.Model.Users;
import com.teldadex.abuzabaalwelkhanka.Prevalent.Prevalent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/** ShopActivity and ShopProductsFragment; the static helpers serve CartCheckoutTest and OrdersTest too. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * Phone numbers used as user keys: OWNER is the shop's user_id and gets the owner views, BUYER
     * is the user seedShop signs in, and cart entries are stored under BUYER's number.
     */
    static final String OWNER = "01000000001";
    static final String BUYER = "01000000002";
    /**
     * Decoded once; pickImage serves these same bytes as the content of every image Uri it hands
     * to the screen.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    /** Signs BUYER in and stores shop1 (owned by OWNER) with the products Rice (10) and Tea (2.5). */
    static void seedShop(boolean sellOnline, String status) {
        // The buyer is signed in first, so unless a test calls as() it runs as a visitor to a shop
        // owned by someone else.
        AppTestSupport.signIn(BUYER);
        HashMap<String, Object> shop = new HashMap<>();
        shop.put("itemid", "shop1");
        shop.put("title", "Market");
        shop.put("user_id", OWNER);
        // status and sellOnline are the two switches the tests vary: setUp passes "active" and
        // true, and the not-selling test reseeds with "expired" and false to get the renewal
        // notice and the hidden cart controls.
        shop.put("status", status);
        shop.put("sellOnline", sellOnline);
        shop.put("city", "Khanka");
        // A fixed token, so the owner test can see it replaced by the device's own token once the
        // owner opens the screen.
        shop.put("itemDeviceToken", "owner-token");
        // The document id and itemid are both shop1, matching the ItemId extra startShop passes
        // and the shopid written on each product; set() replaces any earlier shop1 document whole.
        FirebaseFirestore.getInstance().collection("ItemsList").document("shop1").set(shop);
        // Empty image strings mean the seeded products start with no stored picture, which the
        // cancelled-pick test relies on when it expects the image to stay empty after an edit.
        product("pa", "Rice", 10.0, "");
        product("pb", "Tea", 2.5, "");
        // The three writes are waited for only here; product() itself does not call idle().
        idle();
    }

    /**
     * Writes ProductsList/<id> with productid equal to the document id and the shop fixed to
     * shop1, so product("pa", "Rice", 10.0, "") stores price 10.0 as a double.
     */
    private static void product(String id, String name, double price, String image) {
        HashMap<String, Object> p = new HashMap<>();
        p.put("productid", id);
        p.put("name", name);
        p.put("price", price);
        p.put("shopid", "shop1");
        p.put("image", image);
        FirebaseFirestore.getInstance().collection("ProductsList").document(id).set(p);
    }

    /** Switches the signed-in user without clearing the data. */
    static void as(String phone) {
        // Only Prevalent.currentOnlineUser changes, and the name is built from the phone:
        // as(OWNER) gives "User " followed by OWNER's number.
        Users u = new Users();
        u.setPhone(phone);
        u.setName("User " + phone);
        Prevalent.currentOnlineUser = u;
    }

    static ShopActivity openShop() {
        // Drops the controller; tests that must recreate the activity use startShop instead.
        return startShop().get();
    }

    /** Starts shop1's screen as the items list does and runs its first reads. */
    static ActivityController<ShopActivity> startShop() {
        // setup() takes the activity through create, start and resume, and idle() then lets its
        // first reads arrive before callers assert on the views.
        ActivityController<ShopActivity> c = Robolectric.buildActivity(ShopActivity.class,
                new Intent().putExtra("ItemId", "shop1")).setup();
        idle();
        return c;
    }

    /** Swipes the shop's pager to a tab and returns that tab's view. */
    static View tab(ShopActivity a, int index, Class<? extends Fragment> type) {
        ((ViewPager) a.findViewById(R.id.container)).setCurrentItem(index, false);
        // Lets the page change settle so the fragment for that page is created and attached.
        idle();
        // Returns the first attached fragment of the requested type, which need not be the page at
        // index; if none matches, the test fails with an AssertionError naming the type.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static RecyclerView list(View root, int id) {
        // Measured and laid out by hand at 1000 by 3000 pixels so the RecyclerView creates row
        // views; getChildAt and getChildCount only see rows that fit in that height.
        RecyclerView rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv;
    }

    static String text(View root, int id) {
        // Throws a ClassCastException if the id does not belong to a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Map<String, Object> doc(String collection, String id) {
        // getResult() throws unless the task has completed, so idle() must run between get() and
        // getResult(); getData() gives null for a document that does not exist, which the delete
        // check relies on.
        Task<DocumentSnapshot> t = FirebaseFirestore.getInstance().collection(collection).document(id).get();
        idle();
        return t.getResult().getData();
    }

    static Dialog openProduct(Activity a, int row) {
        // Clicks the row found from the decor view and returns the latest dialog Robolectric saw,
        // so a click that opens nothing returns whatever dialog was shown before.
        list(a.getWindow().getDecorView(), R.id.products_recy).getChildAt(row).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    static void addToCart(Activity a, int row, String quantity) {
        // The quantity is set as text on the number button before the add button is clicked; the
        // first test shows that adding to an existing cart entry sums the quantities, 2 then 3
        // giving 5.
        Dialog d = openProduct(a, row);
        ((ElegantNumberButton) d.findViewById(R.id.pdquantity)).setNumber(quantity);
        d.findViewById(R.id.addtocartbtn).performClick();
        idle();
    }

    private static boolean stored(String url) {
        // A successful download URL means the object at that storage URL still exists; after a
        // delete or a replaced image the task fails and this returns false.
        Task<Uri> t = FirebaseStorage.getInstance().getReferenceFromUrl(url).getDownloadUrl();
        idle();
        return t.isSuccessful();
    }

    /** Taps the picker and answers the gallery intent with a content: Uri, as a gallery app does. */
    private static void pickImage(Activity a, View picker, String name) {
        // The same bytes are registered on the activity's resolver and on the application's, so
        // the image can be read through either context.
        Uri uri = Uri.parse("content://com.example.gallery/images/" + name);
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(PNG));
        shadowOf(a.getApplicationContext().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(PNG));
        picker.performClick();
        // Takes the started intent off Robolectric's queue; it must be a GET_CONTENT request
        // before it is answered.
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Delivers RESULT_OK with the Uri as data to the activity, as if the user had chosen that
        // image, and idle() lets the screen handle it.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    @Before
    public void setUp() {
        // Every test starts from an active shop that sells online, seen by BUYER; tests that need
        // another state or user change it afterwards.
        seedShop(true, "active");
    }

    @Test
    public void visitorSeesShopAndAddsToCartThenIncreasesQuantity() {
        HashMap<String, Object> banner = new HashMap<>();
        banner.put("bannerImage", "https://example.invalid/b.png");
        // Stored before the screen opens so that its first reads can find the banner.
        FirebaseFirestore.getInstance().collection("Banners").document("banner12").set(banner);
        idle();
        ShopActivity a = openShop();
        View root = a.getWindow().getDecorView();
        ViewPager pager = a.findViewById(R.id.container);
        // A visitor gets two tabs; the owner test expects three.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("السلة", pager.getAdapter().getPageTitle(1));
        assertEquals(View.GONE, a.findViewById(R.id.shopProgressBar).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.banner5).getVisibility());
        assertEquals("Market", text(root, R.id.shop_details_title));
        assertEquals("فرع : Khanka", text(root, R.id.shop_details_city));
        // The add-product button stays hidden for anyone but OWNER.
        assertEquals(View.GONE, a.findViewById(R.id.add_product_fab).getVisibility());
        assertEquals("Rice", text(list(root, R.id.products_recy).getChildAt(0), R.id.product_name));

        Dialog d = openProduct(a, 0);
        assertEquals(View.GONE, d.findViewById(R.id.edit_prod).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.delete_prod).getVisibility());
        // addToCart opens row 0 again, so a second product dialog is shown while the one just
        // checked was never closed.
        addToCart(a, 0, "2");
        assertEquals("Added to cart list ...", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Realtime database path of the cart entry: the shop, then the buyer's phone, then the
        // product id.
        String entry = "Abuzabaal/ItemsList/shop1/CartList/" + BUYER + "/pa";
        assertEquals("Rice", ((Map<?, ?>) node(entry)).get("PNAME"));
        // Whole numbers come back from the realtime database as Long, hence 2L.
        assertEquals(2L, ((Map<?, ?>) node(entry)).get("Quantity"));

        // Adding the same product again sums the quantities, 2 + 3 = 5, and gives a different
        // toast from the first add.
        addToCart(a, 0, "3");
        assertEquals("quantity updated in cart list ...", ShadowToast.getTextOfLatestToast());
        assertEquals(5L, ((Map<?, ?>) node(entry)).get("Quantity"));
    }

    @Test
    public void shopNotSellingOnlineHidesCartControlsAndInactiveShopShowsRenewNotice() {
        // Reseeds over setUp's data: set() replaces shop1 with sellOnline false and status
        // "expired", and the same two products are written again.
        seedShop(false, "expired");
        ShopActivity a = openShop();
        // The inactive status puts a renewal notice at the start of the title instead of showing
        // the shop name alone.
        assertTrue(text(a.getWindow().getDecorView(), R.id.shop_details_title).startsWith("غير متوفر حاليايرجي تجديد الاشترك"));
        Dialog d = openProduct(a, 0);
        // With sellOnline false, the product dialog hides both the add button and the quantity
        // picker.
        assertEquals(View.GONE, d.findViewById(R.id.addtocartbtn).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.pdquantity).getVisibility());
    }

    @Test
    public void ownerGetsOrdersAndSettingsTabsAndRegistersDeviceToken() {
        // Switched before openShop so that the screen opens for the owner.
        as(OWNER);
        ShopActivity a = openShop();
        ViewPager pager = a.findViewById(R.id.container);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("الطلبات", pager.getAdapter().getPageTitle(1));
        assertEquals("الاعدادات", pager.getAdapter().getPageTitle(2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.add_product_fab).getVisibility());
        // Swiping to the third tab must create the settings fragment with a view.
        assertNotNull(tab(a, 2, ShopSettingFragment.class));
        // When the owner opens the screen, the seeded "owner-token" in the shop document is
        // replaced with this device's token.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), doc("ItemsList", "shop1").get("itemDeviceToken"));
    }

    @Test
    public void priceMustBeANumberAndACancelledAddLeavesNoImageForTheNextEdit() {
        as(OWNER);
        ShopActivity a = openShop();
        a.findViewById(R.id.add_product_fab).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.added_product_name)).setText("Sugar");
        ((EditText) add.findViewById(R.id.added_product_price)).setText(".");
        pickImage(a, add.findViewById(R.id.select_product_image), "pick");
        add.findViewById(R.id.add_new_product).performClick();
        idle();
        assertEquals("من فضلك قم باضافة سعر المنتج", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isShowing());
        // Cancel closes the dialog with a picked image that was never uploaded.
        add.findViewById(R.id.add_cancel).performClick();

        // Edits Rice (pa) in row 0, and this edit dialog is given no new image.
        openProduct(a, 0).findViewById(R.id.edit_prod).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText price = edit.findViewById(R.id.edit_product_price);
        price.setText(".");
        // No idle() before the toast is read, because the bad price is rejected without waiting on
        // Firebase.
        edit.findViewById(R.id.edit_new_product).performClick();
        assertEquals("من فضلك قم باضافة سعر المنتج", ShadowToast.getTextOfLatestToast());
        price.setText("9");
        edit.findViewById(R.id.edit_new_product).performClick();
        idle();
        assertEquals("تمت التعديل بنجاح", ShadowToast.getTextOfLatestToast());
        // "9" is stored as the double 9.0.
        assertEquals(9.0, doc("ProductsList", "pa").get("price"));
        assertEquals("", doc("ProductsList", "pa").get("image")); // the cancelled pick is not uploaded
    }

    @Test
    public void ownerAddsEditsAndDeletesProductsWithImages() {
        as(OWNER);
        ShopActivity a = openShop();
        a.findViewById(R.id.add_product_fab).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.added_product_price)).setText("12.5");
        // With the price set but no image and no name, the image toast comes first, so the image
        // is checked before the name.
        d.findViewById(R.id.add_new_product).performClick();
        assertEquals("من فضلك قم باضافة صورة", ShadowToast.getTextOfLatestToast());
        pickImage(a, d.findViewById(R.id.select_product_image), "pick");
        d.findViewById(R.id.add_new_product).performClick();
        assertEquals("من فضلك قم باضافة اسم المنتج", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.added_product_name)).setText("Sugar");
        // All three fields are valid now, so the product is saved, the dialog closes and the list
        // grows from two rows to three.
        d.findViewById(R.id.add_new_product).performClick();
        idle();
        assertEquals("تمت الاضافة بنجاح ", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
        assertEquals(3, list(a.getWindow().getDecorView(), R.id.products_recy).getChildCount());
        // The app generates the new product's id, so the test finds it by querying on its name.
        Task<QuerySnapshot> q = FirebaseFirestore.getInstance().collection("ProductsList").whereEqualTo("name", "Sugar").get();
        idle();
        String id = q.getResult().getDocuments().get(0).getId();
        Map<String, Object> added = doc("ProductsList", id);
        // productid matches the generated document id, as it does for the seeded products.
        assertEquals(id, added.get("productid"));
        assertEquals("shop1", added.get("shopid"));
        assertEquals(12.5, added.get("price"));
        // The image field holds a storage URL whose object exists.
        assertTrue(stored((String) added.get("image")));

        openProduct(a, 0).findViewById(R.id.edit_prod).performClick(); // the new product's id (a date) sorts first
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText price = edit.findViewById(R.id.edit_product_price);
        // The edit dialog is filled from the stored double 12.5.
        assertEquals("12.5", price.getText().toString());
        // An empty price gives the same toast as ".".
        price.setText("");
        edit.findViewById(R.id.edit_new_product).performClick();
        assertEquals("من فضلك قم باضافة سعر المنتج", ShadowToast.getTextOfLatestToast());
        price.setText("11");
        // edit_img is the edit dialog's picker, and the new image replaces the old one.
        pickImage(a, edit.findViewById(R.id.edit_img), "new");
        edit.findViewById(R.id.edit_new_product).performClick();
        idle();
        assertEquals("تمت التعديل بنجاح", ShadowToast.getTextOfLatestToast());
        Map<String, Object> edited = doc("ProductsList", id);
        assertEquals(11.0, edited.get("price"));
        assertTrue(stored((String) edited.get("image")));
        // The previous image is removed from storage once the edit succeeds.
        assertFalse(stored((String) added.get("image")));

        Dialog shown = openProduct(a, 0);
        shown.findViewById(R.id.delete_prod).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(doc("ProductsList", id));
        // The product's image is deleted along with its document, and the product dialog closes.
        assertFalse(stored((String) edited.get("image")));
        assertFalse(shown.isShowing());
        // The list is back to the two seeded rows.
        assertEquals(2, list(a.getWindow().getDecorView(), R.id.products_recy).getChildCount());
    }

    @Test
    public void shopTabsAreRecreatedWithTheirShopAfterRotation() {
        // Runs once as a visitor and once as the owner, each on a fresh activity over the same
        // seeded data, because the two users get different tab sets.
        for (String user : new String[] {BUYER, OWNER}) {
            as(user);
            ActivityController<ShopActivity> c = startShop();
            ((ViewPager) c.get().findViewById(R.id.container)).setCurrentItem(1, false); // with its neighbours
            idle();
            // recreate() destroys and rebuilds the activity, restoring the pager's fragments from
            // saved state; the checks that follow show the restored screen still shows shop1's
            // title and products.
            c.recreate();
            idle();
            View root = c.get().getWindow().getDecorView();
            assertEquals("Market", text(root, R.id.shop_details_title));
            assertEquals("Rice", text(list(root, R.id.products_recy).getChildAt(0), R.id.product_name));
        }
    }
}

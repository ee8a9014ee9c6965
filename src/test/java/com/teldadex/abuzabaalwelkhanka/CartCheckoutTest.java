/*
 * Robolectric tests for CartFragment, opened as the second tab of ShopActivity by the visitor
 * BUYER on shop1. The cart lives in the Realtime Database at the path in CART, and the fragment
 * follows it live to show its rows and total. Checkout validates a dialog, writes a document to
 * Firestore OrdersList, and sends a notification through ApiClient, which a local MockWebServer
 * answers. setUp seeds a cart of 10.0 x 2 + 2.5 x 4 = 30.0, which most totals below start from.
 */
package com.teldadex.abuzabaalwelkhanka;

import static com.teldadex.abuzabaalwelkhanka.AppTestSupport.fill;
import static com.teldadex.abuzabaalwelkhanka.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.teldadex.abuzabaalwelkhanka.ShopTest.BUYER;
import static com.teldadex.abuzabaalwelkhanka.ShopTest.list;
import static com.teldadex.abuzabaalwelkhanka.AppTestSupport.node;
import static com.teldadex.abuzabaalwelkhanka.ShopTest.tab;
import static com.teldadex.abuzabaalwelkhanka.ShopTest.text;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.teldadex.abuzabaalwelkhanka.Fragment.CartFragment;
import com.teldadex.abuzabaalwelkhanka.Utils.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** CartFragment in a visitor's ShopActivity: the live cart, its total, quantity save and remove, the checkout checks. */
@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest {
    /**
     * The visitor's own cart under the shop's listing.
     */
    private static final String CART = "Abuzabaal/ItemsList/shop1/CartList/" + BUYER;

    @Before
    public void setUp() {
        // Seeds the shop before the cart entries, and idle() applies every write before a test
        // opens the shop.
        ShopTest.seedShop(true, "active");
        cartEntry("pa", "Rice", 10.0, 2);
        cartEntry("pb", "Tea", 2.5, 4);
        idle();
    }

    /** A cart entry with the keys ShopProductsFragment writes. */
    private static void cartEntry(String id, String name, double price, int quantity) {
        HashMap<String, Object> e = new HashMap<>();
        e.put("PID", id);
        e.put("PNAME", name);
        e.put("Pimage", "");
        e.put("Price", price);
        e.put("Quantity", quantity);
        e.put("Discount", "");
        // updateChildren merges into the entry, so writing the same id again updates its fields.
        // Quantity is stored as a number and reads back as a Long, as in 3L.
        FirebaseDatabase.getInstance().getReference().child(CART).child(id).updateChildren(e);
    }

    private static String total(View cart) {
        // Runs list on the cart recycler before reading the total; the list's return value is
        // unused.
        list(cart, R.id.cart_recy);
        return text(cart, R.id.cart_total_price);
    }

    private static List<DocumentSnapshot> orders() {
        Task<QuerySnapshot> t = FirebaseFirestore.getInstance().collection("OrdersList").get();
        // The Task must complete during idle(); getResult() is only read after it.
        idle();
        return t.getResult().getDocuments();
    }

    private static Dialog checkout(View cart) {
        // With an empty cart, a toast shows instead, and the returned dialog is not used.
        cart.findViewById(R.id.cart_checkout_btn).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Fills the address (the signed-in user has none) and confirms the order. */
    private static void order(View cart) {
        cart.findViewById(R.id.cart_checkout_btn).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        fill(d, R.id.con_user_address, "1 Nile St");
        // No idle() follows, so callers can place a second order before the first is saved.
        d.findViewById(R.id.con_Btn).performClick();
    }

    /** A local push server that answers each order's notification. */
    private static MockWebServer pushServer(int orders) throws Exception {
        MockWebServer server = new MockWebServer();
        for (int i = 0; i < orders; i++) {
            // One "{}" reply is queued for each expected order notification.
            server.enqueue(new MockResponse().setBody("{}"));
        }
        server.start();
        // BASE_URL is static, so all later ApiClient calls go to this server.
        ApiClient.BASE_URL = server.url("/").toString();
        return server;
    }

    @Test
    public void cartShowsTotalSavesQuantityRemovesAndEmptyCartCannotCheckOut() {
        View cart = tab(ShopTest.openShop(), 1, CartFragment.class);
        assertEquals(2, list(cart, R.id.cart_recy).getChildCount());
        // 10.0 x 2 + 2.5 x 4 = 30.0.
        assertEquals("المبلغ الكلي: 30.0 جنيه ", total(cart));

        View rice = list(cart, R.id.cart_recy).getChildAt(0);
        ((ViewGroup) rice.findViewById(R.id.pci_quantity)).getChildAt(2).performClick(); // +
        rice.findViewById(R.id.pci_save_img).performClick();
        idle();
        assertEquals(3L, node(CART + "/pa/Quantity"));
        // 3 x 10.0 + 4 x 2.5 = 40.0.
        assertEquals("المبلغ الكلي: 40.0 جنيه ", total(cart));

        list(cart, R.id.cart_recy).getChildAt(1).findViewById(R.id.pci_remove_img).performClick();
        idle();
        assertEquals("تم الحذف بنجاح", ShadowToast.getTextOfLatestToast());
        assertNull(node(CART + "/pb"));
        // Tea is removed, leaving 3 x 10.0 = 30.0.
        assertEquals("المبلغ الكلي: 30.0 جنيه ", total(cart));

        list(cart, R.id.cart_recy).getChildAt(0).findViewById(R.id.pci_remove_img).performClick();
        idle();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.txempty).getVisibility());
        // The empty cart's total uses a different text format from the filled cart's total.
        assertEquals("المبلغ الكلي : 0.0جنيه", total(cart));
        checkout(cart);
        assertEquals("العربة فارغة", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartLongerThanTheScreenTotalsAndOrdersEveryProduct() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{}"));
        server.start();
        ApiClient.BASE_URL = server.url("/").toString();
        for (int i = 1; i <= 10; i++) {
            // Prices 1 to 10 at quantity 1 add 55, so with setUp's 30 the total is 85.0 over 12
            // products.
            cartEntry("p" + i, "Item " + i, i, 1);
        }
        idle();
        View cart = tab(ShopTest.openShop(), 1, CartFragment.class);
        // Fewer rows are bound than there are products, yet the total and the order cover all 12,
        // so both come from the cart data rather than from bound rows.
        assertTrue(((RecyclerView) cart.findViewById(R.id.cart_recy)).getChildCount() < 12); // only some rows are bound
        assertEquals("المبلغ الكلي: 85.0 جنيه ", text(cart, R.id.cart_total_price));

        Dialog d = checkout(cart);
        fill(d, R.id.con_user_address, "1 Nile St");
        d.findViewById(R.id.con_Btn).performClick();
        idle();
        Map<String, Object> order = orders().get(0).getData();
        assertEquals(85.0, order.get("orderTotalPrice"));
        assertEquals(12, ((List<?>) order.get("productList")).size());
        server.shutdown();
    }

    @Test
    public void twoOrdersWithinOneSecondAreBothKept() throws Exception {
        MockWebServer server = pushServer(2);
        View cart = tab(ShopTest.openShop(), 1, CartFragment.class);
        // Waits until the current second is at most 300 ms old, so the two orders placed next are
        // very likely to share one wall-clock second.
        while (System.currentTimeMillis() % 1000 > 300) { // both orders fall in the same second
            Thread.sleep(5);
        }
        order(cart);
        order(cart); // again, before the first is saved
        idle();
        // Both documents must exist, so two orders in the same second do not overwrite each other.
        assertEquals(2, orders().size());
        server.shutdown();
    }

    @Test
    public void leavingBeforeTheOrderIsSavedKeepsTheOrderAndStopsFollowingTheCart() throws Exception {
        MockWebServer server = pushServer(1);
        ActivityController<ShopActivity> shop = ShopTest.startShop();
        View cart = tab(shop.get(), 1, CartFragment.class);
        order(cart);
        // The activity is destroyed before idle(), so the order is saved after the fragment is
        // gone.
        shop.pause().stop().destroy();
        idle();
        assertEquals(1, orders().size());
        // The order was still written, and the cart node was removed.
        assertNull(node(CART));
        assertEquals("المبلغ الكلي: 30.0 جنيه ", text(cart, R.id.cart_total_price)); // the emptied cart no longer reaches it
        server.shutdown();
    }

    @Test
    public void checkoutChecksNamePhoneAndAddressBeforeOrdering() {
        View cart = tab(ShopTest.openShop(), 1, CartFragment.class);
        Dialog d = checkout(cart);
        // The checks run in order: name, phone, phone format, then address. Each click stops at
        // the first failing check.
        fill(d, R.id.con_user_name, "");
        d.findViewById(R.id.con_Btn).performClick();
        assertEquals("يرجي ادخال اسم المستلم", ShadowToast.getTextOfLatestToast());
        fill(d, R.id.con_user_name, "Ali");
        fill(d, R.id.con_user_phone, "");
        d.findViewById(R.id.con_Btn).performClick();
        assertEquals("يرجي ادخال تلفون المستلم", ShadowToast.getTextOfLatestToast());
        fill(d, R.id.con_user_phone, "0100000000");
        d.findViewById(R.id.con_Btn).performClick();
        // A 10-digit phone is rejected, and the 11-digit one below passes the phone checks.
        assertEquals(" تلفون المستلم غير صحيح ", ShadowToast.getTextOfLatestToast());
        fill(d, R.id.con_user_phone, "01000000003");
        d.findViewById(R.id.con_Btn).performClick(); // the signed-in user has no address
        assertEquals("يرجي ادخال عنوان المستلم", ShadowToast.getTextOfLatestToast());
        idle();
        assertTrue(d.isShowing());
        // After every failing check, the dialog stays open and no order is written.
        assertTrue(orders().isEmpty());

        d.findViewById(R.id.con_cancel).performClick();
        assertFalse(d.isShowing());
    }
}

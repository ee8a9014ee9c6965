/*
 * Robolectric tests that drive the shop owner's orders tab and the buyer's My orders screen
 * against the Firestore and Realtime Database instances the app uses, with a local MockWebServer
 * receiving the push-notice requests. Each test seeds the shop through ShopTest.seedShop, writes
 * orders directly or through the cart, switches the signed-in user with as(), then clicks views
 * and checks rows, dialogs, stored documents and the JSON bodies posted to the server. Because
 * setUp points ApiClient.BASE_URL at that server, every notice the app sends becomes one recorded
 * request, and notice() consumes them in arrival order. Tests must therefore read notices in the
 * same sequence the app sends them.
 */
package com.teldadex.abuzabaalwelkhanka;

import static com.teldadex.abuzabaalwelkhanka.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.teldadex.abuzabaalwelkhanka.ShopTest.BUYER;
import static com.teldadex.abuzabaalwelkhanka.ShopTest.OWNER;
import static com.teldadex.abuzabaalwelkhanka.ShopTest.addToCart;
import static com.teldadex.abuzabaalwelkhanka.ShopTest.as;
import static com.teldadex.abuzabaalwelkhanka.ShopTest.doc;
import static com.teldadex.abuzabaalwelkhanka.ShopTest.list;
import static com.teldadex.abuzabaalwelkhanka.AppTestSupport.node;
import static com.teldadex.abuzabaalwelkhanka.ShopTest.openShop;
import static com.teldadex.abuzabaalwelkhanka.ShopTest.tab;
import static com.teldadex.abuzabaalwelkhanka.ShopTest.text;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseStandIn;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.iid.FirebaseInstanceId;
import com.teldadex.abuzabaalwelkhanka.Fragment.CartFragment;
import com.teldadex.abuzabaalwelkhanka.Fragment.ShopOrdersFragment;
import com.teldadex.abuzabaalwelkhanka.Utils.ApiClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * ShopOrdersFragment (the owner's orders tab) and MainOrdersFragment (My orders in HomeActivity),
 * plus the whole way of an order from the cart to completed.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * A new server is made for each test, so queued responses and recorded requests never carry
     * over from one test to the next.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Four canned responses cover the longest flow here: one notice at checkout plus one for
        // each of three status changes. MockWebServer answers each request with the next queued
        // response.
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setBody("{}"));
        }
        server.start();
        // This runs after start() because url() needs the bound port. Setting it before any
        // activity starts sends the app's notice requests to this server.
        ApiClient.BASE_URL = server.url("/").toString();
        // Every test opens the shop this seeds. The order documents and notice texts below refer
        // to it as shop1 and Market.
        ShopTest.seedShop(true, "active");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Opens the status chooser of one order row and clicks list entry `option`. The main test
     * shows that index 2 needs an extra confirmation and ends in the completed tab. The details
     * test shows that index 1 stores delivering.
     */
    private static void chooseStatus(View row, int option) {
        row.findViewById(R.id.oi_status).performClick();
        idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getListView().performItemClick(null, option, option);
        idle();
    }

    /**
     * Waits up to five seconds for the next request the app sent and parses its body as JSON. A
     * null result means nothing was sent, and the test fails with "no notice". Each call consumes
     * one request.
     */
    private JSONObject notice() throws Exception {
        RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no notice", r);
        return new JSONObject(r.getBody().readUtf8());
    }

    /** An order as CartFragment writes it, with one product. */
    private static void order(String id, String status, String suffix, double total) {
        HashMap<String, Object> product = new HashMap<>();
        product.put("PID", "pa");
        product.put("PNAME", "Rice");
        product.put("Price", 10.0);
        product.put("Quantity", 3);
        HashMap<String, Object> o = new HashMap<>();
        o.put("orderId", id);
        o.put("shopId", "shop1");
        o.put("shopName", "Market");
        o.put("userId", BUYER);
        o.put("orderPersonName", "Ali");
        o.put("orderTotalPrice", total);
        o.put("orderStatus", status);
        o.put("Date", "2024-05-01");
        o.put("productList", Collections.singletonList(product));
        // Both combined keys join an id with the suffix, e.g. suffix "completed" gives
        // shop1-completed. The completed-tab test shows that only orders written with "completed"
        // are counted there, while the one written with "now" stays in the default tab.
        o.put("shopId_status", "shop1-" + suffix);
        o.put("userId_status", BUYER + "-" + suffix);
        o.put("UserDeviceToken", "buyer-token");
        FirebaseFirestore.getInstance().collection("OrdersList").document(id).set(o);
        // Lets the write settle before any screen opens or reads it.
        idle();
    }

    /**
     * Builds HomeActivity through setup() and clicks the My orders destination. The idle calls let
     * the orders listener deliver rows before callers inspect them.
     */
    private static HomeActivity myOrders() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(R.id.mainOrdersFragment).performClick();
        idle();
        return home;
    }

    /**
     * Looks the list up from the window root on every call, so it finds the current list even
     * after a tab switch.
     */
    private static RecyclerView myOrderRows(HomeActivity home) {
        return list(home.findViewById(R.id.swipeRefreshMainOrders).getRootView(), R.id.main_orders_recy);
    }

    @Test
    public void orderGoesFromCartThroughStatusesToCompletedWithNotices() throws Exception {
        // Buyer side: two cart lines with quantities 2 and 4, then checkout.
        ShopActivity visitor = openShop();
        addToCart(visitor, 0, "2");
        addToCart(visitor, 1, "4");
        View cart = tab(visitor, 1, CartFragment.class);
        list(cart, R.id.cart_recy);
        cart.findViewById(R.id.cart_checkout_btn).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.con_Btn).performClick(); // no address yet
        assertEquals("يرجي ادخال عنوان المستلم", ShadowToast.getTextOfLatestToast());
        ((EditText) confirm.findViewById(R.id.con_user_address)).setText("1 Nile St");
        confirm.findViewById(R.id.con_Btn).performClick();
        idle();
        // Checkout sends exactly one notice, addressed to the owner's token and typed
        // ShopOrderAdded.
        JSONObject added = notice();
        assertEquals("owner-token", added.getString("to"));
        assertEquals("ShopOrderAdded", added.getJSONObject("data").getString("type"));
        assertEquals("تم اضافة أوردر جديد من User " + BUYER + " في Market", added.getJSONObject("data").getString("body"));
        Task<QuerySnapshot> stored = FirebaseFirestore.getInstance().collection("OrdersList").get();
        idle();
        // get(0) is valid because this test stores only this one order.
        Map<String, Object> order = stored.getResult().getDocuments().get(0).getData();
        assertEquals(30.0, order.get("orderTotalPrice"));
        assertEquals("added", order.get("orderStatus"));
        // A new order gets the "now" suffix in both combined keys, the same pattern order() writes
        // by hand.
        assertEquals("shop1-now", order.get("shopId_status"));
        assertEquals(BUYER + "-now", order.get("userId_status"));
        List<?> products = (List<?>) order.get("productList");
        assertEquals("Rice", ((Map<?, ?>) products.get(0)).get("PNAME"));
        assertEquals(4L, ((Map<?, ?>) products.get(1)).get("Quantity"));
        // Checkout also removes the buyer's cart node for this shop.
        assertNull(node("Abuzabaal/ItemsList/shop1/CartList/" + BUYER));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        // The success dialog stays up until the looper advances three seconds, then a delayed task
        // dismisses it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(done.isShowing());
        cart.findViewById(R.id.cart_checkout_btn).performClick(); // the cart is empty now
        assertEquals("العربة فارغة", ShadowToast.getTextOfLatestToast());

        HomeActivity home = myOrders();
        assertEquals(1, myOrderRows(home).getChildCount());
        assertEquals("تمت الاضافة", text(myOrderRows(home).getChildAt(0), R.id.oi_status));

        // Owner side: the shop orders tab lists the same order, titled "User " plus the buyer id.
        as(OWNER);
        View orders = tab(openShop(), 1, ShopOrdersFragment.class);
        RecyclerView rows = list(orders, R.id.shop_orders_recy);
        assertEquals(1, rows.getChildCount());
        assertEquals("User " + BUYER, text(rows.getChildAt(0), R.id.oi_title));
        // Notice bodies expected for options 0, 1 and 2, in that order.
        String[] bodies = {"جاري تجهيز الطلب الخاص بك في Market", "جاري توصيل الطلب الخاص بك في Market",
                "تم توصيل واكتمال الطلب الخاص بك في Market"};
        for (int option = 0; option < 3; option++) {
            chooseStatus(list(orders, R.id.shop_orders_recy).getChildAt(0), option);
            // Only the last option asks for confirmation, so its notice is read after the positive
            // button is clicked.
            if (option == 2) {
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                idle();
            }
            JSONObject update = notice();
            // This order came from checkout on this same device, so its buyer token is the one
            // FirebaseInstanceId gives here. The details test shows that orders written by order()
            // get their stored buyer-token instead.
            assertEquals(FirebaseInstanceId.getInstance().getToken(), update.getString("to"));
            assertEquals("OrderUpdate", update.getJSONObject("data").getString("type"));
            assertEquals(bodies[option], update.getJSONObject("data").getString("body"));
            // The buyer's row, still bound in home, updates live to the delivering label.
            if (option == 1) {
                assertEquals("جاري التوصيل", text(myOrderRows(home).getChildAt(0), R.id.oi_status));
            }
        }
        // Once completed, the order leaves the owner's default tab.
        assertEquals(0, list(orders, R.id.shop_orders_recy).getChildCount());

        as(BUYER);
        // It also leaves the buyer's default list and reappears under the completed button with
        // the delivered label.
        assertEquals(0, myOrderRows(home).getChildCount());
        home.findViewById(R.id.completedBtn).performClick();
        idle();
        assertEquals(1, myOrderRows(home).getChildCount());
        assertEquals("تم التسليم", text(myOrderRows(home).getChildAt(0), R.id.oi_status));
    }

    @Test
    public void shopCompletedTabCountsAndTotalsEveryOrderAndCompletedOrderCannotChange() {
        // Eight completed orders of 10, 20, … 80 sum to 360.0. One open order of 20.0 follows and
        // must not be counted.
        for (int i = 1; i <= 8; i++) {
            order("o" + i, "completed", "completed", 10.0 * i);
        }
        order("o9", "added", "now", 20.0);
        as(OWNER);
        View orders = tab(openShop(), 1, ShopOrdersFragment.class);
        RecyclerView rows = orders.findViewById(R.id.shop_orders_recy);
        // The default tab shows only the open order and hides both totals.
        assertEquals(1, rows.getChildCount());
        assertEquals(View.GONE, orders.findViewById(R.id.ORDERS_NUM).getVisibility());
        assertEquals(View.GONE, orders.findViewById(R.id.ORDERS_Value).getVisibility());

        orders.findViewById(R.id.shop_completedBtn).performClick();
        idle();
        assertTrue(rows.getChildCount() < 8); // the default screen binds only some of the orders
        // The count and sum cover all eight documents, not only the bound rows, since fewer than
        // eight rows exist.
        assertEquals("أجمالي عدد الطلبات \n8", text(orders, R.id.ORDERS_NUM));
        assertEquals("أجمالي المبيعات\n360.0جنيه", text(orders, R.id.ORDERS_Value));

        Dialog before = ShadowDialog.getLatestDialog();
        rows.getChildAt(0).findViewById(R.id.oi_status).performClick();
        idle();
        // Clicking the status of a completed order opens no new dialog, so the latest dialog is
        // still the one captured before the click.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void shopOrderDetailsShowProductsChangeStatusAndReportCustomer() throws Exception {
        order("o1", "added", "now", 30.0);
        as(OWNER);
        View orders = tab(openShop(), 1, ShopOrdersFragment.class);
        // Clicking the row itself opens the details dialog for o1.
        list(orders, R.id.shop_orders_recy).getChildAt(0).performClick();
        idle();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Ali", text(details.getWindow().getDecorView(), R.id.doi_recipient_name));
        RecyclerView products = list(details.getWindow().getDecorView(), R.id.doi_orders_recy);
        assertEquals(1, products.getChildCount());
        assertEquals("Rice", text(products.getChildAt(0), R.id.pdoi_title));
        assertEquals("3", text(products.getChildAt(0), R.id.pdoi_quantity));

        Button status = details.findViewById(R.id.doi_status);
        // The details dialog has its own status button. Choosing index 1 changes the button text
        // and the stored orderStatus, and sends a notice to the order's UserDeviceToken.
        status.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("جاري التوصيل", status.getText().toString());
        assertEquals("delivering", doc("OrdersList", "o1").get("orderStatus"));
        assertEquals("buyer-token", notice().getString("to"));

        // Reporting needs a confirmation. The report is stored under "Market-" plus the buyer id,
        // with the shop as reporter.
        details.findViewById(R.id.doi_user_report).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("تم التبليغ عن هذا المستخدم", ShadowToast.getTextOfLatestToast());
        Map<?, ?> report = (Map<?, ?>) node("Abuzabaal/UserReports/Market-" + BUYER);
        assertEquals(BUYER, report.get("user_id"));
        assertEquals("shop1", report.get("reporter_id"));
        assertEquals("Market", report.get("reporter_name"));
    }

    @Test
    public void myOrderDetailsListProductsAndBookingsButtonShowsBookings() {
        order("o1", "preparing", "now", 30.0);
        HomeActivity home = myOrders();
        // Opening My orders also sets the toolbar title, checks the second bottom-navigation item
        // and hides the bookings host.
        assertEquals("الطلبات", home.toolbar.getTitle().toString());
        assertTrue(home.navigation.getMenu().getItem(1).isChecked());
        assertEquals(View.GONE, home.findViewById(R.id.navHostImagesFragment3).getVisibility());
        assertEquals("2024-05-01", text(myOrderRows(home).getChildAt(0), R.id.oi_date));
        myOrderRows(home).getChildAt(0).performClick();
        idle();
        Dialog details = ShadowDialog.getLatestDialog();
        View root = details.getWindow().getDecorView();
        assertEquals("Market", text(root, R.id.doi_shop_name));
        assertEquals("جاري التجهيز", text(root, R.id.doi_status));
        // The report button is hidden when the buyer opens the details.
        assertEquals(View.GONE, root.findViewById(R.id.doi_user_report).getVisibility());
        RecyclerView products = list(root, R.id.doi_orders_recy);
        assertEquals("Rice", text(products.getChildAt(0), R.id.pdoi_title));
        assertEquals("10.0 جنيه", text(products.getChildAt(0), R.id.pdoi_price));
        // The shop name starts ShopActivity, passing the shop id as the ItemId extra.
        root.findViewById(R.id.doi_shop_name).performClick();
        Intent shop = shadowOf(home).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("shop1", shop.getStringExtra("ItemId"));
        root.findViewById(R.id.doi_back).performClick();
        assertFalse(details.isShowing());

        // The bookings button shows the bookings host and hides the orders list. prossingBtn
        // switches back.
        home.findViewById(R.id.booksBtn).performClick();
        idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.navHostImagesFragment3).getVisibility());
        assertNotNull(home.findViewById(R.id.booking_recy));
        assertFalse(home.findViewById(R.id.main_orders_recy).isShown());
        home.findViewById(R.id.prossingBtn).performClick();
        idle();
        assertTrue(home.findViewById(R.id.main_orders_recy).isShown());
        assertEquals(View.GONE, home.findViewById(R.id.navHostImagesFragment3).getVisibility());
    }

    @Test
    public void myOrdersFollowOnlyTheChosenTabWithOneLiveList() {
        order("o1", "added", "now", 30.0);
        HomeActivity home = myOrders();
        // Keeps the first adapter so the test can show it empties once the list is replaced.
        RecyclerView.Adapter<?> first = myOrderRows(home).getAdapter();
        order("o2", "added", "now", 20.0);
        assertEquals(0, first.getItemCount()); // the replaced list no longer follows the orders
        home.findViewById(R.id.completedBtn).performClick();
        idle();
        order("o3", "added", "now", 10.0); // a new order on the tab left behind
        // After switching to completed, the new added order does not appear; the empty message
        // shows instead.
        assertEquals(View.VISIBLE, home.findViewById(R.id.emptyordersMessage).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.main_orders_recy).getVisibility());
    }

    @Test
    public void leavingMyOrdersBeforeTheBannerArrivesIsSafe() {
        HashMap<String, Object> b = new HashMap<>();
        b.put("bannerImage", "");
        // Writes the banner document so My orders has a banner load outstanding when the activity
        // goes away.
        FirebaseFirestore.getInstance().collection("Banners").document("banner15").set(b);
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        c.get().findViewById(R.id.mainOrdersFragment).performClick();
        // Runs the navigation now, without idling, so the orders fragment is attached but its
        // banner result has not arrived.
        c.get().getSupportFragmentManager().findFragmentById(R.id.navHostFragment).getChildFragmentManager().executePendingTransactions();
        c.pause().stop().destroy();
        // The test only requires that this late delivery raises nothing.
        idle(); // the banner arrives after the screen is gone
    }

    @Test
    public void shopOrdersFollowOnlyTheChosenTabWithOneLiveList() {
        order("o1", "completed", "completed", 30.0);
        order("o2", "added", "now", 20.0);
        as(OWNER);
        View orders = tab(openShop(), 1, ShopOrdersFragment.class);
        // Keeps the default tab's adapter to prove that switching tabs empties it.
        RecyclerView.Adapter<?> first = ((RecyclerView) orders.findViewById(R.id.shop_orders_recy)).getAdapter();
        orders.findViewById(R.id.shop_completedBtn).performClick();
        idle();
        assertEquals(0, first.getItemCount()); // the list of the tab left behind is stopped
        order("o3", "added", "now", 10.0); // a new order on the tab left behind
        // The totals stay at the single completed o1 (1 order, 30.0) after o3 arrives, so the
        // default tab's listener does not write into this view.
        assertEquals("أجمالي عدد الطلبات \n1", text(orders, R.id.ORDERS_NUM));
        assertEquals("أجمالي المبيعات\n30.0جنيه", text(orders, R.id.ORDERS_Value));
    }

    @Test
    public void shopOrdersShowAFailedQuery() {
        // Makes reads of OrdersList fail with a permission error. The tab must show that message
        // as a toast and stop the refresh spinner.
        FirebaseStandIn.deny("OrdersList");
        as(OWNER);
        View orders = tab(openShop(), 1, ShopOrdersFragment.class);
        assertEquals("PERMISSION_DENIED: Missing or insufficient permissions.", ShadowToast.getTextOfLatestToast());
        assertFalse(((SwipeRefreshLayout) orders.findViewById(R.id.swipeRefreshShopOrders)).isRefreshing());
    }
}

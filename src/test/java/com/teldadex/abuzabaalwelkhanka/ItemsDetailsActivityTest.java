/*
 * Tests the listing details screen against Firestore listings, a Banners document and Firebase
 * Storage files, each seeded by the static helpers at the bottom. ListingEditTest reuses those
 * helpers, so their behaviour is shared by both files. A typical test writes a listing with
 * listing(), opens the screen with open(), which idles before and after start so writes land and
 * fetches answer, then asserts on views or on the intents and dialogs Robolectric records. With ME
 * signed in, a listing owned by OTHER shows the visitor view and one owned by ME shows the owner
 * view.
 */
package com.teldadex.abuzabaalwelkhanka;

import static com.teldadex.abuzabaalwelkhanka.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.teldadex.abuzabaalwelkhanka.Fragment.ImagesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/** The listing page: ItemsDetailsActivity started with "ItemId", as the items list and banners start it. */
@RunWith(RobolectricTestRunner.class)
public class ItemsDetailsActivityTest {
    /**
     * The signed-in user; a listing whose user_id equals this value gets the owner controls.
     */
    private static final String ME = "01011111111";
    /**
     * Owner of the listings that the signed-in user sees as a visitor.
     */
    private static final String OTHER = "01022222222";

    @Before
    public void setUp() {
        AppTestSupport.signIn(ME);
        // Listing images are download URLs, and without this Glide would try to fetch them over
        // the network while the tests run.
        noNetworkImages();
    }

    @Test
    public void visitorSeesTheListingWithCallWhatsAppAndPrice() {
        // Category 5, active, owned by OTHER, with both phones set: the visitor case in which
        // every contact button shows.
        listing("it1", OTHER, "5", "active", "01000000001", "01000000002");
        ItemsDetailsActivity a = open("it1");

        assertEquals("Car", text(a, R.id.item_details_title));
        assertEquals("Red car", text(a, R.id.item_details_desc));
        assertEquals("Khanka", text(a, R.id.item_details_city));
        assertEquals("Main st", text(a, R.id.item_details_address));
        assertEquals("2024-01-01", text(a, R.id.item_details_data));
        // Category 5 gets this price label; category 6 gets a different one, checked in the next
        // test.
        assertEquals("المرتب او السعر المطلوب : ", text(a, R.id.price_tx));
        assertEquals("150", text(a, R.id.item_details_price));
        assertEquals(View.VISIBLE, a.findViewById(R.id.price_lin).getVisibility());
        // Edit and delete stay hidden because the listing's owner is not the signed-in user.
        assertEquals(View.GONE, a.findViewById(R.id.item_edit).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.item_delete).getVisibility());
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.navHostImagesFragment) instanceof ImagesFragment);
        // The button that adds gallery images is likewise for the owner only.
        assertEquals(View.GONE, a.findViewById(R.id.add_image_fab).getVisibility());

        a.findViewById(R.id.item_details_call).performClick();
        // The call button opens the dialer rather than placing a call, so the intent is
        // ACTION_DIAL with a tel: URI built from phone1.
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01000000001", dial.getDataString());
        a.findViewById(R.id.item_details_call2).performClick();
        // The second button opens WhatsApp with phone2 in the phone parameter, after a +2 prefix
        // in front of its leading zero.
        assertEquals("https://api.whatsapp.com/send?phone=+201000000002", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void priceRowTitleNoticeAndPhonesFollowTheData() {
        // Category 6 with an empty phone2: the WhatsApp button hides while phone1 keeps the call
        // button.
        listing("it1", OTHER, "6", "active", "01000000001", "");
        ItemsDetailsActivity a = open("it1");
        assertEquals("سعر المنتج : ", text(a, R.id.price_tx));
        assertEquals(View.VISIBLE, a.findViewById(R.id.item_details_call).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.item_details_call2).getVisibility());

        // The opposite phone case, with an expired status: empty phone1 hides the call button and
        // phone2 keeps the WhatsApp button.
        listing("it2", OTHER, "3", "expired", "", "01000000002");
        a = open("it2");
        // An expired listing's title is the renewal notice, then a newline, then the stored title.
        assertEquals("غير متوفر حاليايرجي تجديد الاشترك \nCar", text(a, R.id.item_details_title));
        assertEquals(View.GONE, a.findViewById(R.id.price_lin).getVisibility());
        // isShown is false because the price view's row is GONE, even if the view's own visibility
        // is unchanged.
        assertFalse(a.findViewById(R.id.item_details_price).isShown());
        assertEquals(View.GONE, a.findViewById(R.id.item_details_call).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.item_details_call2).getVisibility());
    }

    @Test
    public void bannerOpensItsTargetOrHidesWhenAbsent() {
        listing("it1", OTHER, "5", "active", "1", "2");
        ItemsDetailsActivity a = open("it1");
        // No document exists at Banners/banner13 yet, so the banner view is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.banner6).getVisibility());

        HashMap<String, Object> banner = new HashMap<>();
        banner.put("bannerImage", "gs://bucket/banner.jpg");
        banner.put("bannerActionType", "inApp");
        banner.put("inAppType", "2");
        banner.put("bannerAction", "clinic9");
        FirebaseFirestore.getInstance().collection("Banners").document("banner13").set(banner);
        // The banner is read when the screen opens, so the screen is opened again after each
        // change to the document.
        a = open("it1");
        assertEquals(View.VISIBLE, a.findViewById(R.id.banner6).getVisibility());
        a.findViewById(R.id.banner6).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ClinicActivity.class.getName(), next.getComponent().getClassName());
        // An inApp banner with inAppType 2 opens ClinicActivity and passes bannerAction on as its
        // ItemId.
        assertEquals("clinic9", next.getStringExtra("ItemId"));

        // The same document becomes a whats banner, whose action is a phone number.
        banner.put("bannerActionType", "whats");
        banner.put("bannerAction", "01033333333");
        FirebaseFirestore.getInstance().collection("Banners").document("banner13").set(banner);
        a = open("it1");
        a.findViewById(R.id.banner6).performClick();
        // The banner's number gets the same +2 prefix as the listing's second phone.
        assertEquals("https://api.whatsapp.com/send?phone=+201033333333", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void pullingTheListingDownRefreshesIt() {
        listing("it1", OTHER, "5", "active", "1", "2");
        ItemsDetailsActivity a = open("it1");
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipeRefreshItemsDetailsActivity);
        assertFalse(swipe.isRefreshing());

        View title = a.findViewById(R.id.item_details_title);
        int[] at = new int[2];
        // Window coordinates of the title, so the touches land on content inside the refresh
        // layout.
        title.getLocationInWindow(at);
        View window = a.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // A press just inside the title, then twenty moves 30 pixels apart at 10 ms steps, and a
        // release 600 pixels lower: one long downward drag.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 2, 0));
        for (int k = 1; k <= 20; k++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, at[0] + 5, at[1] + 2 + k * 30, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 602, 0));
        assertTrue(swipe.isRefreshing());
    }

    @Test
    public void tappingTheImageShowsItFullScreen() {
        listing("it1", OTHER, "5", "active", "1", "2");
        ItemsDetailsActivity a = open("it1");
        a.findViewById(R.id.item_details_image).performClick();
        // ShadowDialog keeps the last dialog shown, here the full-screen image dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(d.findViewById(R.id.show_image) != null);
        // The close button dismisses the dialog.
        d.findViewById(R.id.close_image).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void ownerEditsThroughEditItemActivity() {
        // Category 3 owned by ME: the owner view of a category without delete.
        listing("it1", ME, "3", "active", "1", "2");
        ItemsDetailsActivity a = open("it1");
        assertEquals(View.VISIBLE, a.findViewById(R.id.item_edit).getVisibility());
        // Delete is offered for categories 5 and 6 only.
        assertEquals(View.GONE, a.findViewById(R.id.item_delete).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.add_image_fab).getVisibility());

        a.findViewById(R.id.item_edit).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EditItemActivity.class.getName(), next.getComponent().getClassName());
        // The edit screen gets the same ItemId extra, so it loads the same document.
        assertEquals("it1", next.getStringExtra("ItemId"));
    }

    @Test
    public void listingAndOwnersGalleryComeBackAfterRotation() {
        listing("it1", ME, "3", "active", "1", "2");
        ActivityController<ItemsDetailsActivity> c = Robolectric.buildActivity(ItemsDetailsActivity.class,
                new Intent().putExtra("ItemId", "it1")).setup();
        idle();
        // recreate destroys the activity and builds a new one, as a rotation does; the idle after
        // it lets the new instance fetch again.
        c.recreate();
        idle();
        assertEquals("Car", text(c.get(), R.id.item_details_title));
        // The owner-only add-image button must come back on the new instance.
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.add_image_fab).getVisibility());
    }

    @Test
    public void ownerDeletesTheListingAndItsStoredImage() throws IOException {
        // The stored file's download URL becomes the listing image, so deleting the listing is
        // expected to delete this file too.
        String url = storeImage("car.jpg");
        HashMap<String, Object> m = listing("it1", ME, "5", "active", "1", "2");
        m.put("image", url);
        FirebaseFirestore.getInstance().collection("ItemsList").document("it1").set(m);
        ItemsDetailsActivity a = open("it1");
        assertEquals(View.VISIBLE, a.findViewById(R.id.item_delete).getVisibility());

        a.findViewById(R.id.item_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button cancels: the screen stays open and the document is still there.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(a.isFinishing());
        assertTrue(get(FirebaseFirestore.getInstance().collection("ItemsList").document("it1").get()).exists());

        a.findViewById(R.id.item_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
        assertFalse(get(FirebaseFirestore.getInstance().collection("ItemsList").document("it1").get()).exists());
        // The stored file is gone as well, shown by its download URL no longer resolving.
        assertFalse(exists(FirebaseStorage.getInstance().getReferenceFromUrl(url)));
    }

    @Test
    public void backgroundingOrLeavingBeforeTheListingArrivesDoesNotCrash() {
        listing("it1", OTHER, "5", "active", "1", "2");
        HashMap<String, Object> banner = new HashMap<>();
        banner.put("bannerImage", "gs://bucket/banner.jpg");
        // A banner document exists, so the banner fetch also answers while the screen is stopped.
        FirebaseFirestore.getInstance().collection("Banners").document("banner13").set(banner);
        idle();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ItemsDetailsActivity.class).putExtra("ItemId", "it1");
        // The fetches answer on the next idle, after the screen went to the background.
        ActivityController<ItemsDetailsActivity> c = Robolectric.buildActivity(ItemsDetailsActivity.class, i).create().start().resume();
        // Pausing and stopping before any idle means the listing and banner answers arrive while
        // the screen is stopped.
        c.pause().stop();
        idle();
        // Back in front, the screen must still host the images fragment.
        c.restart().resume();
        idle();
        assertTrue(c.get().getSupportFragmentManager().findFragmentById(R.id.navHostImagesFragment) instanceof ImagesFragment);

        // A second instance is destroyed before its fetches answer; the idle after it lets those
        // answers arrive with no screen left, and the test only needs that not to throw.
        Robolectric.buildActivity(ItemsDetailsActivity.class, i).create().start().resume().pause().stop().destroy();
        idle();
    }

    private static ItemsDetailsActivity open(String id) {
        // Opens the details screen itself.
        return open(ItemsDetailsActivity.class, id);
    }

    /** Starts the screen with the "ItemId" extra, as the app starts it. */
    static <A extends Activity> A open(Class<A> type, String id) {
        // Idles first so writes made just before land before the screen reads them.
        idle();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("ItemId", id);
        // setup runs create, start and resume and makes the screen visible.
        A a = Robolectric.buildActivity(type, i).setup().get();
        // Lets the screen's fetches answer before the caller asserts.
        idle();
        return a;
    }

    /** A listing with the keys AddItemActivity writes. */
    static HashMap<String, Object> listing(String id, String owner, String catid, String status, String phone1, String phone2) {
        HashMap<String, Object> m = new HashMap<>();
        m.put("itemid", id);
        m.put("title", "Car");
        m.put("description", "Red car");
        // A gs: path with no file behind it; tests that need a real stored image replace this key.
        m.put("image", "gs://bucket/none.jpg");
        m.put("price", "150");
        m.put("city", "Khanka");
        m.put("address", "Main st");
        m.put("phone1", phone1);
        m.put("phone2", phone2);
        m.put("date", "2024-01-01");
        m.put("catid", catid);
        m.put("status", status);
        m.put("user_id", owner);
        // The write is not waited for here; open() or the caller's idle lets it land. The same map
        // is returned so callers can change a key and write it again.
        FirebaseFirestore.getInstance().collection("ItemsList").document(id).set(m);
        return m;
    }

    /** Uploads a small file under "Items Images" and returns its download URL. */
    static String storeImage(String name) throws IOException {
        File f = File.createTempFile("pick", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Three bytes are enough for the upload; the content is never read as an image.
            out.write(new byte[] {1, 2, 3});
        }
        // The upload uses the given name, not the temp file's name.
        StorageReference ref = FirebaseStorage.getInstance().getReference().child("Items Images").child(name);
        // putFile runs asynchronously, so idle lets it finish before the download URL is
        // requested.
        ref.putFile(Uri.fromFile(f));
        idle();
        return get(ref.getDownloadUrl()).toString();
    }

    static <T> T get(Task<T> task) {
        // Idles first because getResult throws if the task has not completed, and also throws if
        // the task failed.
        idle();
        return task.getResult();
    }

    static boolean exists(StorageReference ref) {
        // A download URL is only given for a stored file, so a successful task means the file
        // exists and a failed one gives false.
        Task<Uri> t = ref.getDownloadUrl();
        idle();
        return t.isSuccessful();
    }

    static String text(Activity a, int id) {
        // The view at the id must be a TextView, or the cast fails.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Glide loads the listing's https download URLs; in tests they fail at once instead of going out. */
    static void noNetworkImages() {
        // replace drops every loader registered for GlideUrl to InputStream and puts this one in
        // their place.
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().replace(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory f) {
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override public LoadData<InputStream> buildLoadData(GlideUrl url, int w, int h, Options o) {
                        // The URL itself serves as the cache key.
                        return new LoadData<>(new ObjectKey(url), new DataFetcher<InputStream>() {
                            @Override public void loadData(Priority p, DataCallback<? super InputStream> callback) {
                                // Fails at once with an IOException, so each image load ends in
                                // failure without any network call.
                                callback.onLoadFailed(new IOException("no network in tests"));
                            }
                            @Override public void cleanup() { }
                            @Override public void cancel() { }
                            @Override public Class<InputStream> getDataClass() { return InputStream.class; }
                            @Override public DataSource getDataSource() { return DataSource.REMOTE; }
                        });
                    }
                    // Claims every URL, so no other loader is tried.
                    @Override public boolean handles(GlideUrl url) { return true; }
                };
            }
            @Override public void teardown() { }
        });
    }
}

/*
 * Tests the screens that change a listing: EditItemActivity, the settings tab that ClinicActivity
 * and ShopActivity show as their third page, and the owner's gallery on the details screen. Each
 * test starts from a listing owned by ME whose image is a file really stored in Firebase Storage.
 * That lets the tests check both the Firestore document and whether Storage files were added or
 * removed. Image choices go through pick(), which answers the GET_CONTENT intent the screen
 * started with a file Uri, and each save is followed by idle() before the stored document is read
 * back.
 */
package com.teldadex.abuzabaalwelkhanka;

import static com.teldadex.abuzabaalwelkhanka.AppTestSupport.fill;
import static com.teldadex.abuzabaalwelkhanka.AppTestSupport.idle;
import static com.teldadex.abuzabaalwelkhanka.ItemsDetailsActivityTest.exists;
import static com.teldadex.abuzabaalwelkhanka.ItemsDetailsActivityTest.get;
import static com.teldadex.abuzabaalwelkhanka.ItemsDetailsActivityTest.open;
import static com.teldadex.abuzabaalwelkhanka.ItemsDetailsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.teldadex.abuzabaalwelkhanka.Fragment.ShopSettingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/** Editing a listing (EditItemActivity), its settings tab (ShopSettingFragment) and its gallery (ImagesFragment). */
@RunWith(RobolectricTestRunner.class)
public class ListingEditTest {
    private static final String ME = "01011111111";

    /**
     * Download URL of old.jpg, uploaded again before each test and used as the image of every
     * listing written here.
     */
    private String oldImage;

    @Before
    public void setUp() throws IOException {
        AppTestSupport.signIn(ME);
        ItemsDetailsActivityTest.noNetworkImages();
        oldImage = ItemsDetailsActivityTest.storeImage("old.jpg");
    }

    @Test
    public void editItemLoadsAndSavesTheTextFields() {
        // Category 5, active, with phones 0101 and 0102 and the stored old image.
        listing("it1", "5");
        EditItemActivity a = open(EditItemActivity.class, "it1");
        assertEquals("Car", text(a, R.id.edit_title));
        assertEquals("0101", text(a, R.id.edit_phone1));

        // Spaces are typed around the title to check the saved title is trimmed.
        fill(a, R.id.edit_title, " New car ");
        fill(a, R.id.edit_desc, "Blue car");
        fill(a, R.id.edit_phone1, "0111");
        // Clearing phone2 saves an empty string rather than dropping the key.
        fill(a, R.id.edit_phone2, "");
        a.findViewById(R.id.edit_item_btn).performClick();
        idle();

        DocumentSnapshot d = doc("it1");
        assertEquals("New car", d.getString("title"));
        assertEquals("Blue car", d.getString("description"));
        assertEquals("0111", d.getString("phone1"));
        assertEquals("", d.getString("phone2"));
        // With no image picked, the old URL is kept; fields the form does not show, such as city,
        // stay as stored.
        assertEquals(oldImage, d.getString("image"));
        assertEquals("Khanka", d.getString("city"));
        assertEquals("تم التعديل بنجاح", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void editItemUploadsANewImageAndRemovesTheOldOne() throws IOException {
        listing("it1", "5");
        EditItemActivity a = open(EditItemActivity.class, "it1");
        // The change button opens the picker, which pick answers.
        a.findViewById(R.id.change_item_image_btn).performClick();
        pick(a);
        a.findViewById(R.id.edit_item_btn).performClick();
        idle();

        String image = doc("it1").getString("image");
        assertNotEquals(oldImage, image);
        StorageReference stored = FirebaseStorage.getInstance().getReferenceFromUrl(image);
        // The upload keeps the picked file's name, whose temp name starts with pick, under the
        // Items Images folder.
        assertTrue(stored.getPath().startsWith("/Items Images/pick"));
        assertTrue(exists(stored));
        // Once the new image is saved, the old file is deleted.
        assertFalse(exists(FirebaseStorage.getInstance().getReferenceFromUrl(oldImage)));
        assertEquals("تم التعديل بنجاح", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editItemSaveOfADeletedListingShowsTheErrorAndKeepsTheOldImage() throws IOException {
        listing("it1", "5");
        EditItemActivity a = open(EditItemActivity.class, "it1");
        // Here the picker is opened by tapping the image itself.
        a.findViewById(R.id.edit_item_image).performClick();
        pick(a);
        // The document is deleted after the screen has loaded it, so the save cannot update it.
        FirebaseFirestore.getInstance().collection("ItemsList").document("it1").delete();
        a.findViewById(R.id.edit_item_btn).performClick();
        idle();

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        assertFalse(a.isFinishing());
        // The failed update leaves the old file in place, the screen open and an error toast
        // starting with "Error: ".
        assertTrue(exists(FirebaseStorage.getInstance().getReferenceFromUrl(oldImage)));
    }

    @Test
    public void editItemOfAMissingListingCloses() {
        // No document with this id exists.
        EditItemActivity a = open(EditItemActivity.class, "gone");
        assertEquals("هذا العنصر غير موجود", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void clinicSettingsTabSavesWithoutSellOnline() {
        // Category 1 opens as a clinic; sellOnline is set true to see whether the tab keeps a
        // value it does not show.
        HashMap<String, Object> m = listing("c1", "1");
        m.put("sellOnline", true);
        FirebaseFirestore.getInstance().collection("ItemsList").document("c1").set(m);
        ClinicActivity a = open(ClinicActivity.class, "c1");
        ShopSettingFragment f = settingsTab(a);
        View v = f.requireView();
        assertEquals("Main st", ((EditText) v.findViewById(R.id.edit_shop_address)).getText().toString());
        // Clinics hide the sell-online row.
        assertEquals(View.GONE, v.findViewById(R.id.sell_view).getVisibility());

        ((EditText) v.findViewById(R.id.edit_shop_title)).setText("Dr. Ali ");
        ((EditText) v.findViewById(R.id.edit_shop_address)).setText("Station st");
        ((EditText) v.findViewById(R.id.edit_shop_phone2)).setText("0122");
        v.findViewById(R.id.edit_shop_btn).performClick();
        idle();

        DocumentSnapshot d = doc("c1");
        // The trailing space typed in the title is trimmed on save.
        assertEquals("Dr. Ali", d.getString("title"));
        assertEquals("Station st", d.getString("address"));
        assertEquals("0122", d.getString("phone2"));
        // sellOnline was not shown, yet it is still true after saving.
        assertEquals(Boolean.TRUE, d.get("sellOnline"));
        assertEquals("تم التعديل بنجاح", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopSettingsTabSavesSellOnlineAndANewImage() throws IOException {
        // Category 2 opens as a shop, starting with sellOnline false.
        HashMap<String, Object> m = listing("s1", "2");
        m.put("sellOnline", false);
        FirebaseFirestore.getInstance().collection("ItemsList").document("s1").set(m);
        ShopActivity a = open(ShopActivity.class, "s1");
        ShopSettingFragment f = settingsTab(a);
        View v = f.requireView();
        // Shops show the sell-online row, with its checkbox set from the stored value.
        assertEquals(View.VISIBLE, v.findViewById(R.id.sell_view).getVisibility());
        CheckBox sell = v.findViewById(R.id.edit_shop_checkbox);
        assertFalse(sell.isChecked());

        sell.setChecked(true);
        v.findViewById(R.id.change_shop_image_btn).performClick();
        pick(a);
        v.findViewById(R.id.edit_shop_btn).performClick();
        idle();

        DocumentSnapshot d = doc("s1");
        assertEquals(Boolean.TRUE, d.get("sellOnline"));
        // The new image is stored and the old file deleted, as in EditItemActivity.
        assertTrue(exists(FirebaseStorage.getInstance().getReferenceFromUrl(d.getString("image"))));
        assertFalse(exists(FirebaseStorage.getInstance().getReferenceFromUrl(oldImage)));
    }

    @Test
    public void galleryShowsImagesFullScreen() {
        listing("it1", "5");
        HashMap<String, Object> img = new HashMap<>();
        // Image records live in the listing's Images subcollection, with the document id equal to
        // imageid.
        img.put("imageid", "2024-01-01:10:00:00:000");
        img.put("image", oldImage);
        img.put("description", "Front");
        img.put("date", "2024-01-01");
        FirebaseFirestore.getInstance().collection("ItemsList").document("it1").collection("Images").document("2024-01-01:10:00:00:000").set(img);
        // The second record reuses the map with a later id and an empty description.
        img.put("imageid", "2024-01-02:10:00:00:000");
        img.put("description", "");
        FirebaseFirestore.getInstance().collection("ItemsList").document("it1").collection("Images").document("2024-01-02:10:00:00:000").set(img);
        ItemsDetailsActivity a = open(ItemsDetailsActivity.class, "it1");
        RecyclerView grid = layOut(a);
        assertEquals(2, grid.getChildCount());
        assertEquals(View.GONE, a.findViewById(R.id.emptyListMessage).getVisibility());

        grid.getChildAt(1).performClick(); // newest first: the second cell is the older image
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // A non-empty description shows the caption row with that text.
        assertEquals(View.VISIBLE, d.findViewById(R.id.ii).getVisibility());
        assertEquals("Front", ((TextView) d.findViewById(R.id.im_tv)).getText().toString());
        grid.getChildAt(0).performClick();
        // An empty description hides the caption row.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ii).getVisibility());
    }

    @Test
    public void ownerAddsAnImageToTheGallery() throws IOException {
        listing("it1", "3");
        ItemsDetailsActivity a = open(ItemsDetailsActivity.class, "it1");
        // With no Images records, the gallery shows its empty message.
        assertEquals(View.VISIBLE, a.findViewById(R.id.emptyListMessage).getVisibility());
        a.findViewById(R.id.add_image_fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.add_new_image).performClick();
        // Adding before choosing a file only shows a toast asking for an image.
        assertEquals("من فضلك قم باختيار صورة", ShadowToast.getTextOfLatestToast());

        // A file that cannot be read fails the upload and writes no record.
        dialog.findViewById(R.id.select_image_d).performClick();
        // The file is never created in the cache directory, so the upload cannot read it.
        pick(a, new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.jpg"));
        dialog.findViewById(R.id.add_new_image).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        // After the failure the dialog stays open, so the user can pick again.
        assertTrue(dialog.isShowing());
        assertEquals(0, images("it1").size());

        // The dialog's change button opens the picker again.
        dialog.findViewById(R.id.cha_im).performClick();
        pick(a);
        ((EditText) dialog.findViewById(R.id.added_image_desc)).setText(" Back side ");
        dialog.findViewById(R.id.add_new_image).performClick();
        idle();

        assertEquals("تمت الاضافة بنجاح ", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        QuerySnapshot q = images("it1");
        assertEquals(1, q.size());
        DocumentSnapshot rec = q.getDocuments().get(0);
        // The record's document id and its imageid field match, and the description is saved
        // trimmed.
        assertEquals(rec.getId(), rec.getString("imageid"));
        assertEquals("Back side", rec.getString("description"));
        StorageReference stored = FirebaseStorage.getInstance().getReferenceFromUrl(rec.getString("image"));
        // Gallery uploads go under a folder named after the listing id.
        assertTrue(stored.getPath().startsWith("/Items Images/it1/pick"));
        assertTrue(exists(stored));
        // The grid shows the new image without the screen being opened again.
        assertEquals(1, layOut(a).getChildCount());
        assertEquals(View.GONE, a.findViewById(R.id.emptyListMessage).getVisibility());
    }

    /** The owner's third tab, as a tap on it shows it. */
    private static ShopSettingFragment settingsTab(AppCompatActivity a) {
        ((ViewPager) a.findViewById(R.id.container)).setCurrentItem(2);
        // Idle lets the pager create the tab's fragment and its view.
        idle();
        // The pager keeps its neighbouring pages alive, so this looks for the settings fragment by
        // type.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopSettingFragment) {
                return (ShopSettingFragment) f;
            }
        }
        throw new AssertionError("no settings tab");
    }

    /** Answers the gallery picker the screen just opened with a file: Uri of a new temp file. */
    private static void pick(Activity a) throws IOException {
        File f = File.createTempFile("pick", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Three bytes are enough; the content is never decoded as an image.
            out.write(new byte[] {4, 5, 6});
        }
        pick(a, f);
    }

    private static void pick(Activity a, File f) {
        // The click just before must have started the picker for a result; this takes that
        // request.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // Delivers RESULT_OK with the file Uri as the result data, as a gallery app would.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        idle();
    }

    private static RecyclerView layOut(Activity a) {
        RecyclerView grid = a.findViewById(R.id.images_recy);
        // An exact 900 by 2000 size makes the grid lay out its cells; without it getChildCount
        // stays zero.
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 900, 2000);
        return grid;
    }

    /** A listing of ME whose image is the stored old.jpg. */
    private HashMap<String, Object> listing(String id, String catid) {
        // Active, owned by ME, with phones 0101 and 0102.
        HashMap<String, Object> m = ItemsDetailsActivityTest.listing(id, ME, catid, "active", "0101", "0102");
        // Rewritten with oldImage so tests can check whether the stored file is kept or removed.
        m.put("image", oldImage);
        FirebaseFirestore.getInstance().collection("ItemsList").document(id).set(m);
        return m;
    }

    private static QuerySnapshot images(String id) {
        // get() idles, then returns the query result, which throws if the read did not complete.
        return get(FirebaseFirestore.getInstance().collection("ItemsList").document(id).collection("Images").get());
    }

    private static DocumentSnapshot doc(String id) {
        // A snapshot whose exists() is false comes back when the document has been deleted.
        return get(FirebaseFirestore.getInstance().collection("ItemsList").document(id).get());
    }
}

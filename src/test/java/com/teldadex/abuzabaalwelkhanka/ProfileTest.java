/*
 * Robolectric tests for the profile: the own-profile tab in HomeActivity, ProfileActivity showing
 * another user, and the details dialog where the signed-in user edits name, address, picture and
 * password. Data is seeded straight into the Realtime Database, Firestore and Storage instances
 * the app reads. Results are checked with node(), view text and whether a Storage object still has
 * a download URL. setUp signs in ME and initialises Paper, which the password test reads
 * afterwards.
 */
package com.teldadex.abuzabaalwelkhanka;

import static com.teldadex.abuzabaalwelkhanka.AppTestSupport.fill;
import static com.teldadex.abuzabaalwelkhanka.AppTestSupport.idle;
import static com.teldadex.abuzabaalwelkhanka.AppTestSupport.node;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.teldadex.abuzabaalwelkhanka.Utils.md5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.util.HashMap;

import io.paperdb.Paper;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private static final String ME = "01011111111";
    private static final String OTHER = "01022222222";
    /**
     * Storage URL of the shared default picture. Saving a new picture must never delete this
     * object.
     */
    private static final String DEFAULT_IMAGE = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/UserImages%2F630740-200.png?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    @Before
    public void setUp() {
        AppTestSupport.signIn(ME);
        Paper.init(RuntimeEnvironment.getApplication()); // as SigninActivity does at the app's start
    }

    @Test
    public void profileTabShowsSignedInUserListingsAndFullScreenPicture() {
        userField("bio", "Baker");
        // Two listings of ME, one stopped, plus one of OTHER that must not show.
        listing("i1", ME, "Bakery", "active");
        listing("i2", ME, "Old shop", "stopped");
        listing("i3", OTHER, "Not mine", "active");
        HomeActivity home = openOwnProfile();
        assertEquals("الصفحة الشخصية", home.toolbar.getTitle());
        assertEquals("User " + ME, text(home, R.id.user_profile_name));
        assertEquals("Baker", text(home, R.id.user_profile_bio));
        RecyclerView list = home.findViewById(R.id.profile_recy);
        // Measures and lays out the list by hand so that it binds child views the test can count.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getChildCount());
        // The stopped listing comes first, with a renewal notice before its title; the active one
        // is second.
        assertEquals("غير متوفر حاليايرجي تجديد الاشترك \nOld shop", text(list.getChildAt(0), R.id.cat_name));
        assertEquals("Bakery", text(list.getChildAt(1), R.id.cat_name));
        // Clicking a listing starts ItemsDetailsActivity with its item id as the ItemId extra.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ItemsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("i1", next.getStringExtra("ItemId"));

        // The profile image opens a full-screen picture dialog, which close_image dismisses.
        home.findViewById(R.id.user_profile_image).performClick();
        Dialog picture = ShadowDialog.getLatestDialog();
        assertTrue(picture.isShowing() && picture.findViewById(R.id.show_image) != null);
        picture.findViewById(R.id.close_image).performClick();
        assertFalse(picture.isShowing());
    }

    @Test
    public void profileActivityShowsThatUserWithoutOwnerControls() {
        HashMap<String, Object> other = new HashMap<>();
        other.put("phone", OTHER);
        other.put("name", "Mona");
        other.put("city", "الخانكة");
        // Another user's record with a city. The intent's UserId extra makes ProfileActivity show
        // this user.
        FirebaseDatabase.getInstance().getReference().child("Users").child(OTHER).setValue(other);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("UserId", OTHER);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        idle();

        assertEquals("Mona", text(activity, R.id.user_profile_name));
        activity.findViewById(R.id.info_btn).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("الخانكة", ((EditText) details.findViewById(R.id.et_city)).getText().toString());
        // For someone else's profile, the details dialog hides all four edit controls.
        assertEquals(View.GONE, details.findViewById(R.id.edit_btn).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.change_pass_btn).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.save_edit_btn).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.change_img_btn).getVisibility());
    }

    @Test
    public void changePasswordChecksOldAndConfirmationThenSavesMd5() {
        HomeActivity home = openOwnProfile();
        Dialog details = openDetails(home);
        details.findViewById(R.id.change_pass_btn).performClick();
        Dialog pass = ShadowDialog.getLatestDialog();

        // A wrong old password is rejected before the other fields are checked.
        fill(pass, R.id.et_old_pass, "111111");
        fill(pass, R.id.et_new_pass, "654321");
        fill(pass, R.id.et_confirm_pass, "654321");
        pass.findViewById(R.id.save_password_btn).performClick();
        assertEquals("الباسورد القديم غير صحيح", ShadowToast.getTextOfLatestToast());

        // With the right old password, an empty new password gets its own message.
        fill(pass, R.id.et_old_pass, "123456");
        fill(pass, R.id.et_new_pass, "");
        pass.findViewById(R.id.save_password_btn).performClick();
        assertEquals("من فضلك ادخل الباسورد الجديد", ShadowToast.getTextOfLatestToast());

        fill(pass, R.id.et_new_pass, "654321");
        fill(pass, R.id.et_confirm_pass, "654320");
        pass.findViewById(R.id.save_password_btn).performClick();
        assertEquals("تاكيد الباسورد غير متطابق", ShadowToast.getTextOfLatestToast());
        // After three refused attempts, the stored hash is unchanged.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", node("Users/" + ME + "/password"));

        fill(pass, R.id.et_confirm_pass, "654321");
        pass.findViewById(R.id.save_password_btn).performClick();
        idle();
        assertEquals("تم تعديل الباسورد", ShadowToast.getTextOfLatestToast());
        // On success the stored value is the MD5 digest as lowercase hex via BigInteger, which
        // drops leading zero digits. The plain password is written to Paper under UserPassword,
        // and the dialog closes.
        assertEquals(new BigInteger(1, md5.encryptMD5("654321".getBytes())).toString(16), node("Users/" + ME + "/password"));
        assertEquals("654321", Paper.book().read("UserPassword"));
        assertFalse(pass.isShowing());
    }

    @Test
    public void saveDetailsWithoutPictureKeepsImage() {
        userField("image", DEFAULT_IMAGE);
        HomeActivity home = openOwnProfile();
        Dialog details = openDetails(home);
        details.findViewById(R.id.edit_btn).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.save_edit_btn).getVisibility());

        // An empty name is refused with a toast, and nothing is saved.
        fill(details, R.id.et_name, "");
        details.findViewById(R.id.save_edit_btn).performClick();
        assertEquals("لا يمكن ان يكون بدون اسم", ShadowToast.getTextOfLatestToast());

        fill(details, R.id.et_name, "Omar");
        fill(details, R.id.et_address, "Main street");
        details.findViewById(R.id.save_edit_btn).performClick();
        idle();
        assertEquals("تم تحديث البيانات", ShadowToast.getTextOfLatestToast());
        assertEquals("Omar", node("Users/" + ME + "/name"));
        assertEquals("Main street", node("Users/" + ME + "/address"));
        // Without a new picture, the image field keeps its earlier URL.
        assertEquals(DEFAULT_IMAGE, node("Users/" + ME + "/image"));
        assertEquals("Omar", text(home, R.id.user_profile_name));
        assertFalse(details.isShowing());
    }

    @Test
    public void saveWithNewPictureRemovesOldOneUnlessSharedDefault() {
        // Puts an object at the default image's path so exists() can tell whether it gets deleted.
        upload("UserImages/630740-200.png");
        userField("image", DEFAULT_IMAGE);
        HomeActivity home = openOwnProfile();
        // The first new picture replaces the default URL, and the default object must survive.
        String first = saveWithNewPicture(home, "77");
        assertTrue(first.startsWith("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/UserImages%2F77"));
        assertTrue(exists(first));
        assertTrue(exists(DEFAULT_IMAGE));

        // The second new picture must delete the first uploaded picture from Storage.
        String second = saveWithNewPicture(home, "78");
        assertTrue(exists(second));
        assertFalse(exists(first));
    }

    @Test
    public void closedProfileNoLongerFollowsTheUser() {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        c.get().navigation.setSelectedItemId(R.id.profileFragment);
        idle();
        // Changing the user record after destroy checks that the closed profile no longer follows
        // it; the test only requires that this delivery raises nothing.
        c.pause().stop().destroy();
        userField("name", "Later");
        idle(); // the user record changes after the screen is gone
    }

    /** Opens the details, picks a gallery picture, saves; returns the stored image URL. */
    private static String saveWithNewPicture(HomeActivity home, String picture) {
        Dialog details = openDetails(home);
        details.findViewById(R.id.edit_btn).performClick();
        details.findViewById(R.id.change_img_btn).performClick();
        // The change-picture button must start a GET_CONTENT pick for result. Returning RESULT_OK
        // with a gallery Uri acts as the user's choice.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(gallery(picture)));
        details.findViewById(R.id.save_edit_btn).performClick();
        idle();
        assertEquals("تم تحديث البيانات", ShadowToast.getTextOfLatestToast());
        // Reads back the image URL that the save stored for ME.
        return (String) node("Users/" + ME + "/image");
    }

    private HomeActivity openOwnProfile() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.navigation.setSelectedItemId(R.id.profileFragment);
        idle();
        return home;
    }

    /**
     * Opens the details dialog and asserts it starts in view mode: edit shown, save hidden.
     */
    private static Dialog openDetails(HomeActivity home) {
        home.findViewById(R.id.info_btn).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, details.findViewById(R.id.edit_btn).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.save_edit_btn).getVisibility());
        return details;
    }

    private static void userField(String key, String value) {
        // Writes a single field under ME's Users node.
        FirebaseDatabase.getInstance().getReference().child("Users").child(ME).child(key).setValue(value);
    }

    private static void listing(String id, String owner, String title, String status) {
        // Firestore listing owned by user_id, with catid and subcatid fixed for every listing.
        HashMap<String, Object> item = new HashMap<>();
        item.put("itemid", id);
        item.put("user_id", owner);
        item.put("title", title);
        item.put("status", status);
        item.put("catid", "3");
        item.put("subcatid", "1");
        FirebaseFirestore.getInstance().collection("ItemsList").document(id).set(item);
    }

    /** A picture as the gallery hands it back: a content Uri the app can read. */
    private static Uri gallery(String id) {
        // Registers three bytes as the content of this Uri so the app's ContentResolver can open
        // it. Each id gives a distinct Uri.
        Uri uri = Uri.parse("content://gallery.test/images/" + id);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        return uri;
    }

    private static void upload(String path) {
        // Starts the upload without idling; the next idle in the test lets it finish.
        FirebaseStorage.getInstance().getReference().child(path).putFile(gallery("upload"));
    }

    private static boolean exists(String url) {
        // An object counts as existing if its download-URL request succeeds after the looper
        // idles.
        Task<Uri> task = FirebaseStorage.getInstance().getReferenceFromUrl(url).getDownloadUrl();
        idle();
        return task.isSuccessful();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}

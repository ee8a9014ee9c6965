/*
 * Robolectric tests of AddItemActivity. Each test signs in as ME and seeds a category tree whose
 * list index equals the cid. The tests drive the form through its views and then read back what
 * landed under Abuzabaal/Biding_Items and in Storage. They cover the full flow from the home menu,
 * the order of validation messages, the fields that depend on the chosen category, and two
 * submissions made in the same second. idle() is called after each write or click so pending
 * callbacks run before assertions.
 */
package com.teldadex.abuzabaalwelkhanka;

import static com.teldadex.abuzabaalwelkhanka.AppTestSupport.fill;
import static com.teldadex.abuzabaalwelkhanka.AppTestSupport.idle;
import static com.teldadex.abuzabaalwelkhanka.AppTestSupport.node;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.teldadex.abuzabaalwelkhanka.Model.Users;
import com.teldadex.abuzabaalwelkhanka.Prevalent.Prevalent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddItemActivityTest {
    private static final String ME = "01033333333";
    /**
     * The phone message is shown for every bad phone case, so it is kept once for reuse.
     */
    private static final String BAD_PHONE = "من فضلك قم باضافة رقم الموبيل او الواتس ويجب ان يكون رقم صالح";
    private static final String BAD_CATEGORY = "من فضلك قم اختيار قسم صحيح";

    @Before
    public void setUp() {
        AppTestSupport.signIn(ME);
        // Abuzabaal/Categories as the admin keeps it: a list whose index is the cid, slot 0 a prompt;
        // category 1 has two deeper levels, 2 (shops), 5 (jobs) and 6 (for sale) none.
        String[] names = {"-", "عيادات", "محلات", "خدمات", "مدارس", "وظائف", "للبيع"};
        // The list index is also the cid, so selecting spinner position n picks cid n.
        List<Object> cats = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            cats.add(category(names[i], i));
        }
        List<Object> subs = new ArrayList<>();
        subs.add(category("-", 0));
        subs.add(category("اسنان", 1));
        subs.add(category("اطفال", 2));
        List<Object> subs2 = new ArrayList<>();
        subs2.add(category("-", 0));
        subs2.add(category("تقويم", 1));
        ((Map<String, Object>) subs.get(1)).put("subCatList", subs2);
        ((Map<String, Object>) cats.get(1)).put("subCatList", subs);
        // idle afterwards lets the write land before any activity reads the categories.
        FirebaseDatabase.getInstance().getReference().child("Abuzabaal").child("Categories").setValue(cats);
        idle();
    }

    @Test
    public void homeMenuOpensFormThatWritesListingForApproval() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.add_item));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AddItemActivity.class.getName(), next.getComponent().getClassName());
        AddItemActivity a = Robolectric.buildActivity(AddItemActivity.class, next).setup().get();
        idle();

        // Seven entries: the prompt in slot 0 plus six categories, matching the seeded list.
        assertEquals(7, spinner(a, R.id.item_category_spiner).getCount());
        assertEquals(View.GONE, a.findViewById(R.id.item_sub_category_spiner).getVisibility());
        // Before any category is chosen, both the second level and the price are hidden.
        assertEquals(View.GONE, a.findViewById(R.id.item_price).getVisibility());
        pickImage(a);
        fill(a, R.id.item_title, "Dr. Sami");
        fill(a, R.id.item_phone1, "0101234567");
        // phone1 is only 10 digits and invalid while phone2 is valid, showing that one valid phone
        // is enough.
        fill(a, R.id.item_phone2, "01512345678");
        // City position 2 shows up as الخانكة in the keys checked below; position 1 gives أبوزعبل
        // in the next test.
        select(a, R.id.item_city_spiner, 2);
        select(a, R.id.item_category_spiner, 1);
        select(a, R.id.item_sub_category_spiner, 1);
        select(a, R.id.item_sub_category2_spiner, 1);
        a.findViewById(R.id.add_new_item).performClick();
        idle();

        assertEquals("تمت الاضافة بنجاح ‘ وبنتظار الموافقة عليه...", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        Map<String, Object> all = (Map<String, Object>) node("Abuzabaal/Biding_Items");
        // A single listing is expected, and its push key is also stored as itemid.
        String key = all.keySet().iterator().next();
        Map<String, Object> item = (Map<String, Object>) all.get(key);
        assertEquals(key, item.get("itemid"));
        assertEquals("01512345678", item.get("phone2"));
        // The composite key is cid, then the second and third level choices, then the status:
        // 1-1-1-active.
        assertEquals("1-1-1-active", item.get("s0_s1_s2_status"));
        assertEquals("1-1-1-الخانكة-active", item.get("s0_s1_s2_city_status"));
        assertEquals(ME, item.get("user_id"));
        assertEquals(false, item.get("sellOnline"));
        // Category 1 has no price field, so no price key is written.
        assertFalse(item.containsKey("price"));
        // Image name built from the picked file's last segment "photo" plus the listing key; the
        // listing's image must equal this object's download URL.
        Task<Uri> stored = FirebaseStorage.getInstance().getReference().child("Items Images").child("photo" + key + ".jpg").getDownloadUrl();
        idle();
        assertEquals(stored.getResult().toString(), item.get("image"));
    }

    @Test
    public void checksRunInOrderWithTheirMessagesIncludingPhoneRule() {
        AddItemActivity a = start();
        submit(a, "من فضلك قم باضافة صورة");
        pickImage(a);
        submit(a, "من فضلك قم باضافة اسم للعنصر");
        fill(a, R.id.item_title, "Flat");
        submit(a, BAD_PHONE);
        // the phone rule: 11 digits starting 010, 011, 012 or 015, in either phone field
        for (String bad : new String[] {"0101234567", "010123456789", "01312345678", "02123456789"}) {
            fill(a, R.id.item_phone1, bad);
            submit(a, BAD_PHONE);
        }
        // phone1 still holds the last bad number; a valid phone2 lets the check pass, and phone1
        // is saved as typed.
        fill(a, R.id.item_phone2, "01512345678");
        submit(a, "من فضلك قم اختيار المدينة");
        select(a, R.id.item_city_spiner, 1);
        // Category is still at the slot 0 prompt.
        submit(a, BAD_CATEGORY);
        select(a, R.id.item_category_spiner, 1);
        submit(a, "من فضلك قم اختيار قسم صحيح من القائمة الثانية");
        select(a, R.id.item_sub_category_spiner, 1);
        submit(a, "من فضلك قم اختيار قسم صحيح من القائمة الثالثة ");
        // Switching to category 6 hides the deeper levels and asks for a price instead.
        select(a, R.id.item_category_spiner, 6);
        assertEquals(View.GONE, a.findViewById(R.id.item_sub_category_spiner).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.item_price).getVisibility());
        submit(a, "من فضلك قم بادخال السعر ");
        // After every rejected submit in this test, nothing has been written.
        assertNull(node("Abuzabaal/Biding_Items"));

        fill(a, R.id.item_price, "250");
        a.findViewById(R.id.add_new_item).performClick();
        idle();
        Map<String, Object> item = (Map<String, Object>) ((Map<String, Object>) node("Abuzabaal/Biding_Items")).values().iterator().next();
        assertEquals("250", item.get("price"));
        // Levels that were never chosen are written as the text "null": 6-null-null.
        assertEquals("6-null-null-أبوزعبل-active", item.get("s0_s1_s2_city_status"));
        assertEquals("02123456789", item.get("phone1"));
    }

    @Test
    public void categoryChoiceDecidesExtraFieldsAndClosedCategory() {
        AddItemActivity a = start();
        pickImage(a);
        fill(a, R.id.item_title, "Job");
        fill(a, R.id.item_phone1, "01012345678");
        select(a, R.id.item_city_spiner, 1);

        // Category 2 offers the shop checkbox and no price.
        select(a, R.id.item_category_spiner, 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.add_shop_checkbox).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.item_price).getVisibility());

        select(a, R.id.item_category_spiner, 5);
        assertEquals(View.GONE, a.findViewById(R.id.add_shop_checkbox).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.item_price).getVisibility());
        assertEquals("المرتب المتوقع او السعر المطلوب", ((EditText) a.findViewById(R.id.item_price)).getHint().toString());
        // Category 5 passes every field check but is refused as closed, and nothing is stored.
        submit(a, "هذا القسم غير متاح حاليا");
        assertNull(node("Abuzabaal/Biding_Items"));
    }

    @Test
    public void twoUsersSubmittingInTheSameSecondKeepTheirOwnListings() throws InterruptedException {
        Users me = Prevalent.currentOnlineUser;
        Users other = new Users();
        other.setPhone("01044444444");
        long before;
        long after;
        int tries = 0;
        do {
            // b is another user's device; both submit at the turn of a second, again if that slips.
            FirebaseDatabase.getInstance().getReference().child("Abuzabaal").child("Biding_Items").removeValue();
            AddItemActivity a = filledForm();
            AddItemActivity b = filledForm();
            Prevalent.currentOnlineUser = me;
            // Busy-waits until a new second starts, leaving nearly a full second for both clicks.
            for (long s = System.currentTimeMillis() / 1000; System.currentTimeMillis() / 1000 == s; ) {
                Thread.sleep(1);
            }
            before = System.currentTimeMillis();
            a.findViewById(R.id.add_new_item).performClick();
            // Prevalent is switched between the clicks so b submits as the other user.
            Prevalent.currentOnlineUser = other;
            b.findViewById(R.id.add_new_item).performClick();
            after = System.currentTimeMillis();
            idle();
        } while (before / 1000 != after / 1000 && ++tries < 10);

        Map<String, Object> all = (Map<String, Object>) node("Abuzabaal/Biding_Items");
        // Exactly two entries: one per user.
        assertEquals(2, all.size());
    }

    /**
     * A form that passes every check. Category 3 has no subCatList in the seed, so no deeper
     * choice is needed.
     */
    private static AddItemActivity filledForm() {
        AddItemActivity a = start();
        pickImage(a);
        fill(a, R.id.item_title, "Flat");
        fill(a, R.id.item_phone1, "01012345678");
        select(a, R.id.item_city_spiner, 1);
        select(a, R.id.item_category_spiner, 3);
        return a;
    }

    /**
     * Matches the node shape the activity reads: cname, image and a string cid.
     */
    private static Map<String, Object> category(String name, int cid) {
        Map<String, Object> c = new HashMap<>();
        c.put("cname", name);
        c.put("image", "");
        c.put("cid", String.valueOf(cid));
        return c;
    }

    private static AddItemActivity start() {
        AddItemActivity a = Robolectric.buildActivity(AddItemActivity.class).setup().get();
        // Lets the category load finish so the spinner has entries before the test uses it.
        idle();
        return a;
    }

    /**
     * Clicks the picker and captures the GET_CONTENT intent. It registers three bytes for the
     * photo URI so the upload can read it, then returns that URI as the result.
     */
    private static void pickImage(AddItemActivity a) {
        a.findViewById(R.id.select_item_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri photo = Uri.parse("content://gallery.test/images/photo");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /**
     * Clicks submit, lets callbacks run, then compares the latest toast with the expected message.
     */
    private static void submit(AddItemActivity a, String expectedToast) {
        a.findViewById(R.id.add_new_item).performClick();
        idle();
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    private static Spinner spinner(Activity a, int id) {
        return a.findViewById(id);
    }

    private static void select(Activity a, int id, int position) {
        spinner(a, id).setSelection(position);
        // idle lets the spinner's selection listener run before the next assertion reads the
        // views.
        idle();
    }
}

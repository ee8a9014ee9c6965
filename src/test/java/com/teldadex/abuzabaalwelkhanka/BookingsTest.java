/*
 * Drives ClinicActivity, HomeActivity and BookImagesActivity under Robolectric to check booking
 * requests, the owner's pending and day lists, edits, confirmations and the user's own bookings
 * with their images. Each test signs a user in through AppTestSupport.signIn, which also resets
 * FirebaseStandIn, then seeds a clinic and bookings straight into Firestore or the Realtime
 * Database. It then clicks through dialogs and pickers and reads the stored data back, along with
 * toasts, visibilities and list rows. A MockWebServer replaces ApiClient.BASE_URL, so push notices
 * arrive as recorded requests that notice() parses. Writes and listeners deliver through
 * main-looper callbacks, so most steps run AppTestSupport.idle() before asserting.
 */
package com.teldadex.abuzabaalwelkhanka;

import static com.teldadex.abuzabaalwelkhanka.AppTestSupport.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseStandIn;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.teldadex.abuzabaalwelkhanka.Fragment.BookImagesFragment;
import com.teldadex.abuzabaalwelkhanka.Fragment.MainBookingFragment;
import com.teldadex.abuzabaalwelkhanka.Fragment.MainOrdersFragment;
import com.teldadex.abuzabaalwelkhanka.Model.DocBook;
import com.teldadex.abuzabaalwelkhanka.Prevalent.Prevalent;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Booking requests, the clinic's day list, the owner's bookings and confirmations, the user's bookings and their images. */
@RunWith(RobolectricTestRunner.class)
public class BookingsTest {
    /**
     * OWNER equals the user_id that writeClinic stores on clinic c1, so signing in with it shows
     * the owner's admin pages; PATIENT is any other user.
     */
    private static final String OWNER = "01055555555";
    private static final String PATIENT = "01099999999";
    /**
     * JUnit makes a new instance for each test method, so every test gets its own server and its
     * own queue of responses.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // BASE_URL is a static field, so it is pointed at this test's server, the root URL with
        // its port and a trailing slash, before any activity sends a notice.
        server.start();
        ApiClient.BASE_URL = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        // Shutting down frees the port; a response enqueued but never requested is simply dropped
        // and does not fail the test.
        server.shutdown();
    }

    /**
     * Today shifted by offset days, with month and year rollover done by Calendar.add; for
     * example, offset -1 is yesterday and offset 1 is tomorrow.
     */
    private static Calendar cal(int offset) {
        Calendar c = Calendar.getInstance(Locale.ENGLISH);
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c;
    }

    /**
     * Locale.US keeps the digits ASCII even while a test sets an Arabic-digit default locale,
     * giving strings like "2030-03-07", the form the app stores.
     */
    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal(offset).getTime());
    }

    /**
     * kv holds keys and values in turn; an odd length throws on kv[i + 1], a non-String key throws
     * ClassCastException, and a repeated key keeps its last value.
     */
    private static HashMap<String, Object> map(Object... kv) {
        HashMap<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static void writeClinic() {
        // itemDeviceToken is the token the booking notice must be sent to, and it is copied into
        // each booking as docToken.
        FirebaseFirestore.getInstance().collection("ItemsList").document("c1").set(map("itemid", "c1", "title", "Clinic A",
                "catid", "1", "subcatid", "3", "status", "active", "itemDeviceToken", "doc-token", "user_id", OWNER));
        AppTestSupport.idle();
    }

    /** A confirmed booking as ClinicBookingFragment writes it. */
    private static String writeBook(String docId, int number, String name, String date, String pID) {
        // The id joins the date, a fixed time text and pID with the number appended; for pID
        // "01099999999" and number 2 it ends in "010999999992", so two bookings on one day differ
        // only when their numbers differ.
        String id = date + " : 1:00 مساء  : " + pID + number;
        FirebaseFirestore.getInstance().collection("books").document(id).set(map("id", id, "pNumber", number, "name", name,
                "date", date, "time", "1:00 مساء ", "docID", docId, "docName", "Clinic A", "docToken", "doc-token",
                "phone", pID, "bookType", "كشف", "pID", pID, "pToken", "patient-token"));
        AppTestSupport.idle();
        return id;
    }

    private static Map<String, Object> book(String id) {
        // A one-element array lets the lambda hand the snapshot out; if the success listener never
        // ran, out[0] stays null and getData() throws.
        final DocumentSnapshot[] out = new DocumentSnapshot[1];
        FirebaseFirestore.getInstance().collection("books").document(id).get().addOnSuccessListener(s -> out[0] = s);
        AppTestSupport.idle();
        // For a deleted document getData() returns null, which the delete test asserts.
        return out[0].getData();
    }

    private static Object pending() {
        // Pending requests for clinic c1 are kept under this path, keyed by request id; the value
        // is null once none are left.
        return AppTestSupport.node("Abuzabaal/biddingBooksList/c1");
    }
    private static ClinicActivity startClinic(boolean openBooks) {
        // openBooks is true in every test that reads the clinic's booking pages at pager position
        // 1, and false for the details page with the booking button.
        Intent i = new Intent().putExtra("ItemId", "c1").putExtra("openBooks", openBooks);
        ClinicActivity a = Robolectric.buildActivity(ClinicActivity.class, i).setup().get();
        // setup() runs the activity up to resumed; idle then lets the clinic read and the
        // fragments' first queries deliver.
        AppTestSupport.idle();
        return a;
    }

    /** The view of the fragment at a pager position, as FragmentPagerAdapter tags it. */
    private static View page(FragmentManager fm, int pagerId, int position) {
        // Idling first lets the pager attach its fragments; if the page was never created, f is
        // null and getView() throws.
        AppTestSupport.idle();
        Fragment f = fm.findFragmentByTag("android:switcher:" + pagerId + ":" + position);
        return f.getView();
    }

    /** Lays the list out and returns its rows. */
    private static List<View> rows(View root) {
        // Robolectric does not lay out a RecyclerView by itself, so it is measured and laid out at
        // 1000 by 4000 to bind rows; only attached children are returned, so rows that would not
        // fit are left out.
        AppTestSupport.idle();
        RecyclerView rv = root.findViewById(R.id.booking_recy);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(rv.getChildAt(i));
        }
        return out;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void pickDate(View button, Calendar c) {
        // The click must open a DatePickerDialog, or the cast fails; updateDate takes a zero-based
        // month, so GregorianCalendar(2030, 2, 7) stores "2030-03-07".
        button.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Calling onClick with BUTTON_POSITIVE fires the date-set listener the way tapping OK
        // would; no idle follows, because only the dialog's fields change.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
    }

    private static void pickTime(View button, int hour, int minute) {
        button.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hours are on a 24-hour clock: 15 and 7 show as "3:07" with the afternoon suffix, and 9
        // and 5 as "9:05" with the morning one.
        picker.updateTime(hour, minute);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        AppTestSupport.idle();
    }

    private static void confirmAlert() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
    }

    private JSONObject notice() throws Exception {
        // takeRequest waits up to five seconds and returns null on timeout, so a notice that was
        // never sent fails at getRequestLine().
        RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS);
        // Checking the method and path makes sure the request was the FCM send call; its JSON body
        // carries "to" and a "data" object.
        assertEquals("POST /fcm/send HTTP/1.1", r.getRequestLine());
        return new JSONObject(r.getBody().readUtf8());
    }

    /** ClinckDetailsFragment: the visitor asks for a booking. */
    private static Dialog openBookDialog(ClinicActivity a, String name, String phone) {
        // The booking button on the clinic details page opens the request dialog; filling the name
        // and phone right away leaves each test only the field it checks.
        a.findViewById(R.id.clinic_details_book).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        fill(d, R.id.added_book_name, name);
        fill(d, R.id.added_book_num, phone);
        return d;
    }

    @Test
    public void bookingRequestIsStoredPendingAndNoticesTheDoctor() throws Exception {
        // One empty JSON response is queued for the single notice this request sends.
        server.enqueue(new MockResponse().setBody("{}"));
        // signIn returns the object it stored as the current user, so setting its device token
        // makes the request carry pToken "patient-token".
        AppTestSupport.signIn(PATIENT).setDeviceToken("patient-token");
        writeClinic();
        ClinicActivity a = startClinic(false);
        Dialog d = openBookDialog(a, "Mona", "01212345678");
        // Clicking checkbox2 switches bookType from its starting value to the one asserted below.
        d.findViewById(R.id.checkbox2).performClick();
        pickDate(d.findViewById(R.id.added_book_date), new GregorianCalendar(2030, 2, 7));
        assertEquals("2030-03-07", ((TextView) d.findViewById(R.id.show_book_date)).getText().toString());
        d.findViewById(R.id.add_new_book).performClick();
        AppTestSupport.idle();

        assertEquals("تمت الاضافة بنجاح ", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
        @SuppressWarnings("unchecked") Map<String, Object> pending = (Map<String, Object>) pending();
        assertEquals(1, pending.size());
        String id = pending.keySet().iterator().next();
        // The key ends with the phone typed in the dialog, while pID below stays the signed-in
        // user's phone.
        assertTrue(id.endsWith(" : 01212345678"));
        @SuppressWarnings("unchecked") Map<String, Object> book = (Map<String, Object>) pending.get(id);
        assertEquals("Mona", book.get("name"));
        assertEquals("2030-03-07", book.get("date"));
        assertEquals("أستشارة", book.get("bookType"));
        assertEquals(PATIENT, book.get("pID"));
        assertEquals("patient-token", book.get("pToken"));

        JSONObject body = notice();
        assertEquals("doc-token", body.getString("to"));
        JSONObject data = body.getJSONObject("data");
        assertEquals("DocBookAdded", data.getString("type"));
        assertEquals("c1", data.getString("itemId"));
        // The body is built from the signed-in user's name, "User " plus the phone as signIn
        // stored it, and the clinic title.
        assertEquals("تم اضافة حجز جديد من User " + PATIENT + " في عيادة Clinic A", data.getString("body"));

        // The chosen day is cleared: the next request must pick a day again.
        openBookDialog(a, "Mona", "01212345678").findViewById(R.id.add_new_book).performClick();
        // The toast shows that the day check failed, proving the earlier pick was not kept.
        assertEquals("من فضلك قم باضافة يوم الحجز", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookingRequestChecksNameDayAndPhone() {
        AppTestSupport.signIn(PATIENT);
        writeClinic();
        // The phone is filled in from the start, so the first two clicks fail on the name and then
        // the day.
        Dialog d = openBookDialog(startClinic(false), "", "01512345678");
        d.findViewById(R.id.add_new_book).performClick();
        assertEquals("من فضلك قم باضافة اسم المريض", ShadowToast.getTextOfLatestToast());
        fill(d, R.id.added_book_name, "Mona");
        d.findViewById(R.id.add_new_book).performClick();
        assertEquals("من فضلك قم باضافة يوم الحجز", ShadowToast.getTextOfLatestToast());
        // The phone is checked first: 11 digits starting 010, 011, 012 or 015.
        pickDate(d.findViewById(R.id.added_book_date), new GregorianCalendar(2030, 2, 7));
        // Each phone is wrong in one way: ten digits, prefix 013, or prefix 020.
        for (String bad : new String[]{"0101234567", "01312345678", "02012345678"}) {
            fill(d, R.id.added_book_num, bad);
            d.findViewById(R.id.add_new_book).performClick();
            assertEquals(bad, "من فضلك قم باضافة رقم تلفون المريض بشكل صحيح", ShadowToast.getTextOfLatestToast());
            // Resetting the toasts means each pass can only succeed on a toast shown in that pass,
            // not on the previous one.
            ShadowToast.reset();
        }
        AppTestSupport.idle();
        assertTrue(d.isShowing());
        // A failed check stores nothing and sends no notice, and the dialog stays open for
        // corrections.
        assertNull(pending());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void visitorSeesTheDayListAndMovesBetweenDays() {
        AppTestSupport.signIn(PATIENT);
        writeClinic();
        // Two bookings for today and one for tomorrow at c1, plus one for another clinic today,
        // which must not be listed.
        writeBook("c1", 2, "Ali", day(0), "01211111111");
        writeBook("c1", 1, "Mona", day(0), PATIENT);
        writeBook("c1", 1, "Sara", day(1), "01222222222");
        writeBook("c2", 3, "Other clinic", day(0), PATIENT);
        ClinicActivity a = startClinic(true);
        View v = page(a.getSupportFragmentManager(), R.id.container, 1);

        // Without the owner's rights the add button is hidden and the day label starts at today.
        assertEquals(View.GONE, v.findViewById(R.id.add_book_fab).getVisibility());
        assertEquals(day(0), text(v, R.id.book_day));
        List<View> today = rows(v);
        assertEquals(2, today.size());
        // The booking with number 1 is listed first even though it was written second, so rows
        // follow pNumber and not write order.
        assertTrue(text(today.get(0), R.id.p1).endsWith("1"));
        assertTrue(text(today.get(0), R.id.p3).endsWith("Mona"));
        // Another patient's row ends in asterisks instead of their name.
        assertTrue(text(today.get(1), R.id.p3).endsWith("******** "));
        // Only the booker's own row opens, and without the owner's controls.
        today.get(1).performClick();
        // No dialog has been shown before this point, so a null latest dialog means the other
        // patient's row did not open.
        assertNull(ShadowDialog.getLatestDialog());
        today.get(0).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, details.findViewById(R.id.edit_book).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.book_delete).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.edit_book_date).getVisibility());
        details.dismiss();

        // next_day and pre_day move the shown day by one; two steps back from tomorrow reach
        // yesterday, which has no bookings and shows the empty view.
        v.findViewById(R.id.next_day).performClick();
        assertEquals(day(1), text(v, R.id.book_day));
        assertEquals(1, rows(v).size());
        v.findViewById(R.id.pre_day).performClick();
        v.findViewById(R.id.pre_day).performClick();
        assertEquals(day(-1), text(v, R.id.book_day));
        AppTestSupport.idle();
        assertEquals(View.VISIBLE, v.findViewById(R.id.empty_books).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.booking_recy).getVisibility());

        // Tapping the day label opens a date picker that jumps straight to the picked day and
        // reloads its rows.
        pickDate(v.findViewById(R.id.book_day), cal(1));
        assertEquals(day(1), text(v, R.id.book_day));
        assertEquals(1, rows(v).size());
    }

    private static View ownerDayList(ClinicActivity a) {
        // The owner's position 1 is an admin fragment with its own child pager; its position 1 is
        // the day list and position 0 the pending list, as openPending uses.
        Fragment admin = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":1");
        return page(admin.getChildFragmentManager(), R.id.containerAdmin, 1);
    }

    @Test
    public void ownerAddsABookingAfterItsChecks() {
        AppTestSupport.signIn(OWNER);
        writeClinic();
        ClinicActivity a = startClinic(true);
        View v = ownerDayList(a);
        assertEquals(View.VISIBLE, v.findViewById(R.id.add_book_fab).getVisibility());
        v.findViewById(R.id.add_book_fab).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        View add = d.findViewById(R.id.add_new_book);

        // The checks run in a fixed order: patient number, phone, name, day, then time, and each
        // click shows only the first failure.
        add.performClick();
        assertEquals("من فضلك قم باضافة رقم المريض في الكشف", ShadowToast.getTextOfLatestToast());
        fill(d, R.id.added_book_id, "3");
        // A ten-digit phone is refused here with a shorter message than in the visitor's dialog.
        fill(d, R.id.added_book_num, "0121234567");
        add.performClick();
        assertEquals("من فضلك قم باضافة رقم تلفون المريض", ShadowToast.getTextOfLatestToast());
        fill(d, R.id.added_book_num, "01212345678");
        add.performClick();
        assertEquals("من فضلك قم باضافة اسم المريض", ShadowToast.getTextOfLatestToast());
        fill(d, R.id.added_book_name, "Hassan");
        add.performClick();
        assertEquals("من فضلك قم باضافة يوم الحجز", ShadowToast.getTextOfLatestToast());
        pickDate(d.findViewById(R.id.added_book_date), cal(0));
        add.performClick();
        assertEquals("من فضلك قم باضافة موعد الحجز", ShadowToast.getTextOfLatestToast());
        pickTime(d.findViewById(R.id.added_book_time), 15, 7);
        // Reading through the window's decor view finds the time label inside the dialog after the
        // time pick.
        assertEquals("3:07 مساءً ", text(d.getWindow().getDecorView(), R.id.show_book_time));
        d.findViewById(R.id.checkbox2).performClick();
        add.performClick();
        AppTestSupport.idle();

        assertEquals("تمت الاضافة بنجاح ", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
        // Unlike writeBook, this id has no patient number appended, only the date, the shown time
        // text and the typed phone.
        String id = day(0) + " : 3:07 مساءً  : 01212345678";
        Map<String, Object> b = book(id);
        // pNumber is read as a Number because Firestore may return it as a Long; the "3" typed
        // becomes 3.
        assertEquals(3L, ((Number) b.get("pNumber")).longValue());
        assertEquals("Hassan", b.get("name"));
        assertEquals("c1", b.get("docID"));
        assertEquals("doc-token", b.get("docToken"));
        assertEquals("أستشارة", b.get("bookType"));
        // The booking is for today, the day the list shows, so the live list picks it up.
        assertEquals(1, rows(v).size());
    }

    @Test
    public void ownerWritesDiagnosisEditsAndDeletesABooking() {
        AppTestSupport.signIn(OWNER);
        writeClinic();
        String id = writeBook("c1", 1, "Mona", day(0), PATIENT);
        ClinicActivity a = startClinic(true);
        View v = ownerDayList(a);
        rows(v).get(0).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        TextView edit = details.findViewById(R.id.edit_book);
        EditText desc = details.findViewById(R.id.desc_details);
        assertEquals(View.VISIBLE, edit.getVisibility());
        // The diagnosis field stays disabled until edit is clicked; the same button then shows the
        // save label and a second click stores the text.
        assertFalse(desc.isEnabled());

        edit.performClick();
        assertTrue(desc.isEnabled());
        assertEquals("حفظ", edit.getText().toString());
        desc.setText("flu");
        edit.performClick();
        AppTestSupport.idle();
        assertEquals("تمت اضافة التشخيص ", ShadowToast.getTextOfLatestToast());
        // The diagnosis is saved as "description" on the booking's own document.
        assertEquals("flu", book(id).get("description"));
        assertFalse(desc.isEnabled());

        details.findViewById(R.id.edit_book_date).performClick();
        Dialog e = ShadowDialog.getLatestDialog();
        // The edit dialog opens filled from the booking: its number and the patient's phone.
        assertEquals("1", text(e.getWindow().getDecorView(), R.id.added_book_id));
        assertEquals(PATIENT, text(e.getWindow().getDecorView(), R.id.added_book_num));
        fill(e, R.id.added_book_id, "5");
        fill(e, R.id.added_book_name, "Mona Ali");
        e.findViewById(R.id.add_new_book).performClick();
        AppTestSupport.idle();
        assertEquals("تمت التعديل بنجاح ", ShadowToast.getTextOfLatestToast());
        // Editing keeps the document id, changes name and pNumber in place and leaves the saved
        // description.
        Map<String, Object> b = book(id);
        assertEquals("Mona Ali", b.get("name"));
        assertEquals(5L, ((Number) b.get("pNumber")).longValue());
        assertEquals("flu", b.get("description"));
        assertFalse(details.isShowing());

        rows(v).get(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.book_delete).performClick();
        // Delete asks first; confirming removes the document, and the list, now empty, shows the
        // empty view.
        confirmAlert();
        assertNull(book(id));
        assertEquals(View.VISIBLE, v.findViewById(R.id.empty_books).getVisibility());
    }

    @Test
    public void dayListFollowsOnlyTheShownDayAndStopsWithItsView() {
        AppTestSupport.signIn(PATIENT);
        writeClinic();
        writeBook("c1", 1, "Mona", day(0), PATIENT);
        ActivityController<ClinicActivity> c = Robolectric.buildActivity(ClinicActivity.class,
                new Intent().putExtra("ItemId", "c1").putExtra("openBooks", true)).setup();
        View v = page(c.get().getSupportFragmentManager(), R.id.container, 1);
        // Moving to tomorrow makes the list follow only tomorrow's query.
        v.findViewById(R.id.next_day).performClick();
        AppTestSupport.idle();
        // A change on the day left behind no longer reaches the list.
        writeBook("c1", 2, "Ali", day(0), "01211111111");
        assertEquals(View.VISIBLE, v.findViewById(R.id.empty_books).getVisibility());
        v.findViewById(R.id.pre_day).performClick();
        // Back on today, both bookings are listed: the first one and the one written while away.
        assertEquals(2, rows(v).size());
        RecyclerView.Adapter<?> shown = ((RecyclerView) v.findViewById(R.id.booking_recy)).getAdapter();
        // After the activity is destroyed, the adapter left attached holds no items, and the third
        // booking never reaches it.
        c.pause().stop().destroy();
        writeBook("c1", 3, "Sara", day(0), "01222222222");
        assertTrue(shown == ((RecyclerView) v.findViewById(R.id.booking_recy)).getAdapter());
        assertEquals(0, shown.getItemCount());
    }

    @Test
    public void dayListShowsAFailedRead() {
        AppTestSupport.signIn(PATIENT);
        writeClinic();
        // With reads of "books" denied, the day list's read fails, and the error text, which
        // contains PERMISSION_DENIED, is shown as a toast.
        FirebaseStandIn.deny("books");
        page(startClinic(true).getSupportFragmentManager(), R.id.container, 1);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("PERMISSION_DENIED"));
    }

    @Test
    public void ownerAddsAndMovesABookingUnderAnArabicDigitLocale() {
        Locale old = Locale.getDefault();
        // The default locale is JVM-wide, so it is restored in finally; with Arabic digits set,
        // the stored id below still uses ASCII "9:00".
        Locale.setDefault(Locale.forLanguageTag("ar-EG-u-nu-arab"));
        try {
            AppTestSupport.signIn(OWNER);
            writeClinic();
            View v = ownerDayList(startClinic(true));
            v.findViewById(R.id.add_book_fab).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            fill(d, R.id.added_book_id, "3");
            fill(d, R.id.added_book_num, "01212345678");
            fill(d, R.id.added_book_name, "Hassan");
            pickDate(d.findViewById(R.id.added_book_date), cal(0));
            pickTime(d.findViewById(R.id.added_book_time), 9, 0);
            d.findViewById(R.id.add_new_book).performClick();
            List<View> rows = rows(v);
            assertEquals(1, rows.size());
            rows.get(0).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.edit_book_date).performClick();
            Dialog e = ShadowDialog.getLatestDialog();
            // Moving the booking to tomorrow changes its "date" field but keeps the document under
            // its first id, the one with today's date.
            pickDate(e.findViewById(R.id.added_book_date), cal(1));
            e.findViewById(R.id.add_new_book).performClick();
            AppTestSupport.idle();
            assertEquals(day(1), book(day(0) + " : 9:00 صباحا  : 01212345678").get("date"));
        } finally {
            Locale.setDefault(old);
        }
    }

    @Test
    public void ownerAddDialogStartsAfreshAndRefusesAnOversizedNumber() {
        AppTestSupport.signIn(OWNER);
        writeClinic();
        writeBook("c1", 1, "Mona", day(0), PATIENT);
        View v = ownerDayList(startClinic(true));
        rows(v).get(0).performClick();
        // An edit dialog is opened and cancelled first, so the add dialog that follows could only
        // show its day and time if they were left behind.
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_book_date).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.book_cancel).performClick();
        v.findViewById(R.id.add_book_fab).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // An eleven-digit patient number is refused with the same message as an empty one.
        fill(d, R.id.added_book_id, "99999999999");
        fill(d, R.id.added_book_num, "01212345678");
        fill(d, R.id.added_book_name, "Hassan");
        d.findViewById(R.id.add_new_book).performClick();
        assertEquals("من فضلك قم باضافة رقم المريض في الكشف", ShadowToast.getTextOfLatestToast());
        // The edited booking's day and time are not carried into a new one.
        fill(d, R.id.added_book_id, "3");
        d.findViewById(R.id.add_new_book).performClick();
        assertEquals("من فضلك قم باضافة يوم الحجز", ShadowToast.getTextOfLatestToast());
    }

    /** A pending request as ClinckDetailsFragment writes it. */
    private static void writePending(String date) {
        // The request is stored under key "p1" with the shape the visitor's dialog writes, so the
        // owner's pending list shows one row.
        FirebaseDatabase.getInstance().getReference().child("Abuzabaal").child("biddingBooksList").child("c1").child("p1")
                .setValue(map("id", "p1", "phone", "01212345678", "name", "Mona", "date", date, "pToken", "patient-token",
                        "pID", PATIENT, "bookType", "كشف"));
        AppTestSupport.idle();
    }

    private static Dialog openPending(ClinicActivity a) {
        Fragment admin = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":1");
        // Position 0 of the admin fragment's child pager is the pending list; exactly one row is
        // expected, and its click opens the confirm dialog.
        List<View> rows = rows(page(admin.getChildFragmentManager(), R.id.containerAdmin, 0));
        assertEquals(1, rows.size());
        assertTrue(text(rows.get(0), R.id.p1).endsWith("Mona"));
        rows.get(0).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void ownerConfirmsAPendingBookingWithNumberAndTime() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        AppTestSupport.signIn(OWNER);
        writeClinic();
        writePending(day(0));
        ClinicActivity a = startClinic(true);
        Dialog d = openPending(a);
        View confirm = d.findViewById(R.id.add_new_book);
        // Confirming checks the number first and then the time; the date comes from the request
        // itself.
        confirm.performClick();
        assertEquals("من فضلك قم باضافة رقم المريض في الكشف", ShadowToast.getTextOfLatestToast());
        fill(d, R.id.added_book_id, "4");
        confirm.performClick();
        assertEquals("من فضلك قم باضافة وقت الحجز", ShadowToast.getTextOfLatestToast());
        pickTime(d.findViewById(R.id.added_book_time), 9, 5);
        confirm.performClick();
        AppTestSupport.idle();

        assertEquals("تمت الاضافة بنجاح ", ShadowToast.getTextOfLatestToast());
        // The confirmed booking's id uses the request's date, the picked time and the request's
        // phone.
        String id = day(0) + " : 9:05 صباحا  : 01212345678";
        Map<String, Object> b = book(id);
        assertEquals(4L, ((Number) b.get("pNumber")).longValue());
        assertEquals("c1", b.get("docID"));
        assertEquals(PATIENT, b.get("pID"));
        assertEquals("patient-token", b.get("pToken"));
        // Confirming moves the request: it leaves the pending path and joins today's day list.
        assertNull(pending());
        assertEquals(1, rows(ownerDayList(a)).size());

        JSONObject n = notice();
        // The notice goes to the patient's token, not the clinic's, with type DocBookUpdated and
        // the picked time in its body.
        assertEquals("patient-token", n.getString("to"));
        assertEquals("DocBookUpdated", n.getJSONObject("data").getString("type"));
        assertEquals("تم تاكيد الحجز الخاص بك في عيادةClinic A ليكون في الساعة  9:05 صباحا ",
                n.getJSONObject("data").getString("body"));
    }

    @Test
    public void ownerCancelsAPendingBooking() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        AppTestSupport.signIn(OWNER);
        writeClinic();
        writePending("2030-03-07");
        ClinicActivity a = startClinic(true);
        Dialog d = openPending(a);
        d.findViewById(R.id.book_cancel).performClick();
        // Cancelling asks for confirmation; once confirmed, the dialog closes, the request is
        // deleted and the patient gets a notice.
        confirmAlert();

        assertFalse(d.isShowing());
        assertNull(pending());
        JSONObject n = notice();
        assertEquals("patient-token", n.getString("to"));
        assertEquals("تم الغاء وحذف الحجز الخاص بك في عيادةClinic A يرجي التواصل معهم لمعرفة سبب الرفض او اختيار يوم اخر",
                n.getJSONObject("data").getString("body"));
    }

    @Test
    public void ownerConfirmingAgainPicksTheTimeAgainAndNeedsAWholeNumber() {
        AppTestSupport.signIn(OWNER);
        writeClinic();
        writePending(day(0));
        ClinicActivity a = startClinic(true);
        Dialog d = openPending(a);
        // A time picked in an earlier dialog is not carried into the next one, so the first click
        // below fails on the time.
        pickTime(d.findViewById(R.id.added_book_time), 9, 5);
        d.dismiss();
        d = openPending(a);
        fill(d, R.id.added_book_id, "12345678901");
        d.findViewById(R.id.add_new_book).performClick();
        assertEquals("من فضلك قم باضافة وقت الحجز", ShadowToast.getTextOfLatestToast());
        pickTime(d.findViewById(R.id.added_book_time), 10, 0);
        // With a time set, the eleven-digit number fails a separate whole-number check after the
        // time check; the dialog stays open with the text unchanged and the request is kept.
        d.findViewById(R.id.add_new_book).performClick();
        AppTestSupport.idle();
        assertEquals("من فضلك قم باضافة رقم المريض في الكشف بشكل صحيح", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertEquals("12345678901", text(d.getWindow().getDecorView(), R.id.added_book_id));
        assertTrue(pending() != null);
    }

    @Test
    public void aNewRequestDialogStartsAsAnExamination() {
        // The queued response answers the notice this request sends; the test itself never reads
        // it.
        server.enqueue(new MockResponse().setBody("{}"));
        AppTestSupport.signIn(PATIENT);
        writeClinic();
        ClinicActivity a = startClinic(false);
        // checkbox2 is clicked in a first dialog, which is then dismissed, to check that a new
        // dialog starts again with the first bookType.
        openBookDialog(a, "Mona", "01212345678").findViewById(R.id.checkbox2).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        Dialog d = openBookDialog(a, "Mona", "01212345678");
        pickDate(d.findViewById(R.id.added_book_date), new GregorianCalendar(2030, 2, 7));
        d.findViewById(R.id.add_new_book).performClick();
        AppTestSupport.idle();
        @SuppressWarnings("unchecked") Map<String, Object> pending = (Map<String, Object>) pending();
        assertEquals("كشف", ((Map<?, ?>) pending.values().iterator().next()).get("bookType"));
    }

    @Test
    public void userSeesOwnBookingsFromTheOrdersTabAndOpensTheirImages() {
        AppTestSupport.signIn(PATIENT);
        writeClinic();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View v = myBookings(home);
        // Before any booking exists, the list shows its empty view.
        assertEquals(View.VISIBLE, v.findViewById(R.id.empty_books).getVisibility());

        // Two bookings belong to PATIENT and one to another user, so two rows are listed, with the
        // later date first.
        writeBook("c1", 2, "Mona", "2030-01-01", PATIENT);
        String latest = writeBook("c1", 7, "Mona", "2030-02-01", PATIENT);
        writeBook("c1", 1, "Ali", "2030-02-01", "01211111111");
        List<View> rows = rows(v);
        assertEquals(2, rows.size());
        assertEquals(View.GONE, v.findViewById(R.id.empty_books).getVisibility());
        assertTrue(text(rows.get(0), R.id.p2).contains("2030-02-01"));
        assertTrue(text(rows.get(0), R.id.p3).endsWith("Clinic A"));

        rows.get(0).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        View dv = details.getWindow().getDecorView();
        // The details come from the latest booking: number 7 and its date, with the owner's edit
        // and delete hidden.
        assertEquals("7", text(dv, R.id.book_num_details));
        assertEquals("2030-02-01", text(dv, R.id.book_date_details));
        assertEquals(View.GONE, dv.findViewById(R.id.edit_book).getVisibility());
        assertEquals(View.GONE, dv.findViewById(R.id.book_delete).getVisibility());
        dv.findViewById(R.id.images_book).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BookImagesActivity.class.getName(), next.getComponent().getClassName());
        // The images screen gets the booking as a serializable DocBook in the "model" extra,
        // matched here by its id.
        assertEquals(latest, ((DocBook) next.getSerializableExtra("model")).getId());

        // Images live in an "Images" subcollection under the booking's own document.
        FirebaseFirestore.getInstance().collection("books").document(latest).collection("Images").document("i1")
                .set(map("imageid", "i1", "image", "https://example.invalid/x.jpg"));
        BookImagesActivity images = Robolectric.buildActivity(BookImagesActivity.class, next).setup().get();
        AppTestSupport.idle();
        assertEquals("Clinic A", ShadowToast.getTextOfLatestToast());
        // Owner rights are checked against the current user's phone, which is why changing it to
        // OWNER shows the add button after a recreate.
        BookImagesFragment f = (BookImagesFragment) images.getSupportFragmentManager().findFragmentById(R.id.navHostImagesFragment2);
        assertEquals(1, ((RecyclerView) f.getView().findViewById(R.id.images_recy)).getAdapter().getItemCount());
        // The patient only views; the clinic's owner adds.
        assertEquals(View.GONE, f.getView().findViewById(R.id.add_image_fab).getVisibility());
        Prevalent.currentOnlineUser.setPhone(OWNER);
        images = Robolectric.buildActivity(BookImagesActivity.class, next).setup().recreate().get(); // as after a rotation
        AppTestSupport.idle();
        assertEquals(View.VISIBLE, images.findViewById(R.id.add_image_fab).getVisibility());
    }

    @Test
    public void ownBookingsKeepOneLiveListAndStopWithTheView() {
        AppTestSupport.signIn(PATIENT);
        writeClinic();
        writeBook("c1", 2, "Mona", "2030-01-01", PATIENT);
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        View v = myBookings(c.get());
        RecyclerView rv = v.findViewById(R.id.booking_recy);
        // Each change of the bookings builds a new adapter; the earlier one is left with no items,
        // so only one list stays live.
        RecyclerView.Adapter<?> first = rv.getAdapter();
        writeBook("c1", 7, "Mona", "2030-02-01", PATIENT);
        assertEquals(2, rows(v).size());
        // The replaced list no longer follows the bookings.
        assertEquals(0, first.getItemCount());
        RecyclerView.Adapter<?> shown = rv.getAdapter();
        // After destroy, the shown adapter stays attached, holds no items and is not refilled by
        // the new booking.
        c.pause().stop().destroy();
        writeBook("c1", 8, "Mona", "2030-03-01", PATIENT);
        assertTrue(shown == rv.getAdapter());
        assertEquals(0, shown.getItemCount());
    }

    /** Opens My orders from the bottom navigation, then its bookings button: MainBookingFragment's view. */
    private static View myBookings(HomeActivity home) {
        AppTestSupport.idle();
        // The second bottom-navigation item opens My orders; each idle lets the navigation commit
        // its fragments before the next lookup.
        home.navigation.setSelectedItemId(home.navigation.getMenu().getItem(1).getItemId());
        AppTestSupport.idle();
        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        MainOrdersFragment orders = (MainOrdersFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        orders.getView().findViewById(R.id.booksBtn).performClick();
        AppTestSupport.idle();
        // booksBtn opens MainBookingFragment in the orders fragment's nested host, whose view
        // holds the booking list.
        return ((MainBookingFragment) orders.getChildFragmentManager().findFragmentById(R.id.navHostImagesFragment3)).getView();
    }
}

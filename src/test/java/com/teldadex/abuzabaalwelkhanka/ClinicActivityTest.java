/*
 * Robolectric tests for ClinicActivity, started with "ItemId" c1 and, optionally, "openBooks". The
 * activity loads listing c1 from Firestore ItemsList and picks its tabs by comparing the signed-in
 * phone with the listing's user_id. A visitor gets details and day-booking tabs. The owner gets
 * details, admin bookings and settings, and the owner's device token is written into the listing's
 * itemDeviceToken. Each test signs in and writes the listing before starting the activity, except
 * where a missing listing is the case being tested.
 */
package com.teldadex.abuzabaalwelkhanka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.FirebaseStandIn;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId;
import com.teldadex.abuzabaalwelkhanka.Fragment.ClinckDetailsFragment;
import com.teldadex.abuzabaalwelkhanka.Fragment.DocAdminBookingFragment;
import com.teldadex.abuzabaalwelkhanka.Fragment.DocBookingFragment;
import com.teldadex.abuzabaalwelkhanka.Fragment.ShopSettingFragment;
import com.teldadex.abuzabaalwelkhanka.Prevalent.Prevalent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** ClinicActivity as ItemsFragment starts it ("ItemId", optional "openBooks"). */
@RunWith(RobolectricTestRunner.class)
public class ClinicActivityTest {
    /**
     * Matches the listing's user_id, so this user sees the owner tabs.
     */
    private static final String OWNER = "01055555555";
    /**
     * Any other signed-in phone, which is treated as a visitor.
     */
    private static final String PATIENT = "01099999999";

    /** The clinic listing with the keys AddItemActivity writes. */
    private static void writeClinic() {
        HashMap<String, Object> m = new HashMap<>();
        m.put("itemid", "c1");
        m.put("title", "Clinic A");
        m.put("city", "Abuzabaal");
        m.put("catid", "1");
        m.put("subcatid", "3");
        m.put("status", "active");
        m.put("itemDeviceToken", "doc-token");
        // This field decides the owner view; itemDeviceToken starts as a fixed value that only an
        // owner visit replaces.
        m.put("user_id", OWNER);
        FirebaseFirestore.getInstance().collection("ItemsList").document("c1").set(m);
        AppTestSupport.idle();
    }

    private static ClinicActivity start(boolean openBooks) {
        return open(openBooks).get();
    }

    /** Starts the clinic's screen as ItemsFragment does and runs its first reads. */
    private static ActivityController<ClinicActivity> open(boolean openBooks) {
        Intent i = new Intent().putExtra("ItemId", "c1");
        if (openBooks) {
            // The extra is only added when true, so the other tests run without it at all.
            i.putExtra("openBooks", true);
        }
        // setup() runs through resume; the idle() that follows delivers the listing read to the
        // tabs.
        ActivityController<ClinicActivity> c = Robolectric.buildActivity(ClinicActivity.class, i).setup();
        AppTestSupport.idle();
        return c;
    }

    private static Object clinicToken() {
        // A one-slot array lets the lambda store the snapshot. If the success listener has not run
        // by idle(), out[0] is null and the next line throws.
        final DocumentSnapshot[] out = new DocumentSnapshot[1];
        FirebaseFirestore.getInstance().collection("ItemsList").document("c1").get().addOnSuccessListener(s -> out[0] = s);
        AppTestSupport.idle();
        return out[0].get("itemDeviceToken");
    }

    @Test
    public void visitorGetsDetailsAndDayBookingTabs() {
        AppTestSupport.signIn(PATIENT);
        writeClinic();
        ClinicActivity a = start(false);
        ViewPager pager = a.findViewById(R.id.container);
        // A visitor gets two pages, opening on page 0.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("الحجوزات", pager.getAdapter().getPageTitle(1));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(a.getSupportFragmentManager().getFragments().get(0) instanceof ClinckDetailsFragment);
        assertTrue(a.getSupportFragmentManager().getFragments().get(1) instanceof DocBookingFragment);
        assertEquals("Clinic A", ((TextView) a.findViewById(R.id.clinic_details_title)).getText().toString());
        assertEquals("فرع : Abuzabaal", ((TextView) a.findViewById(R.id.clinic_details_city)).getText().toString());
        // A visitor's visit leaves the stored token unchanged.
        assertEquals("doc-token", clinicToken());
    }

    @Test
    public void ownerGetsAdminTabsAndStoresDeviceToken() {
        AppTestSupport.signIn(OWNER);
        writeClinic();
        ClinicActivity a = start(false);
        ViewPager pager = a.findViewById(R.id.container);
        // The owner gets a third, settings page.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("الاعدادات", pager.getAdapter().getPageTitle(2));
        assertTrue(a.getSupportFragmentManager().getFragments().get(1) instanceof DocAdminBookingFragment);
        pager.setCurrentItem(2);
        AppTestSupport.idle();
        // The settings fragment exists only after page 2 is selected. It is found by
        // FragmentPagerAdapter's "android:switcher:<pager id>:<position>" tag.
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":2")
                instanceof ShopSettingFragment);
        // After an owner visit, the listing holds this device's token.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), clinicToken());
    }

    @Test
    public void tabsAreRecreatedWithTheirClinicAfterRotation() {
        AppTestSupport.signIn(PATIENT);
        writeClinic();
        ActivityController<ClinicActivity> c = null;
        for (String user : new String[] {PATIENT, OWNER}) {
            // Switches between visitor and owner by changing the current user's phone, without
            // signing in again.
            Prevalent.currentOnlineUser.setPhone(user);
            c = open(false);
            ((ViewPager) c.get().findViewById(R.id.container)).setCurrentItem(user.equals(OWNER) ? 2 : 1);
            AppTestSupport.idle();
            c.recreate();
            AppTestSupport.idle();
            assertEquals("Clinic A", ((TextView) c.get().findViewById(R.id.clinic_details_title)).getText().toString());
        }
        // The owner's settings tab, re-created too, holds the clinic's fields.
        assertEquals("Clinic A", ((TextView) c.get().findViewById(R.id.edit_shop_title)).getText().toString());
    }

    @Test
    public void openBooksSelectsTheBookingsTab() {
        AppTestSupport.signIn(PATIENT);
        writeClinic();
        assertEquals(1, ((ViewPager) start(true).findViewById(R.id.container)).getCurrentItem());
        Prevalent.currentOnlineUser.setPhone(OWNER);
        // With "openBooks", both visitor and owner open on page 1.
        assertEquals(1, ((ViewPager) start(true).findViewById(R.id.container)).getCurrentItem());
    }

    @Test
    public void missingOrUnreadableClinicStopsTheSpinnerAndSaysSo() {
        AppTestSupport.signIn(PATIENT);
        // No listing was written, so the read finds nothing.
        ClinicActivity a = start(false);
        assertEquals(View.GONE, a.findViewById(R.id.clinicProgressBar).getVisibility());
        assertEquals("هذا العنصر غير موجود", ShadowToast.getTextOfLatestToast());
        writeClinic();
        // Reads at this path now fail, so the second start takes the error branch and its toast
        // begins with "Error: ".
        FirebaseStandIn.deny("ItemsList/c1");
        a = start(false);
        assertEquals(View.GONE, a.findViewById(R.id.clinicProgressBar).getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
    }

    @Test
    public void leavingBeforeTheDetailsReloadDoesNotCrash() {
        AppTestSupport.signIn(PATIENT);
        writeClinic();
        ActivityController<ClinicActivity> c = open(false);
        // The details tab reloads (pull to refresh), and the user leaves before it arrives.
        ((ClinckDetailsFragment) c.get().getSupportFragmentManager().getFragments().get(0)).getClinicData();
        c.pause().stop().destroy();
        AppTestSupport.idle();
    }

    @Test
    public void leavingWhileARequestIsSavedDoesNotCrash() {
        AppTestSupport.signIn(PATIENT);
        writeClinic();
        ActivityController<ClinicActivity> c = open(false);
        // Writes under this path fail, so saving the request hits its failure path.
        FirebaseStandIn.deny("Abuzabaal/biddingBooksList");
        c.get().findViewById(R.id.clinic_details_book).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.added_book_name)).setText("Mona");
        ((EditText) d.findViewById(R.id.added_book_num)).setText("01212345678");
        d.findViewById(R.id.added_book_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Confirming the picker sets a date, so the request passes its form checks and is sent.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        d.findViewById(R.id.add_new_book).performClick();
        d.dismiss();
        // The dialog and activity are gone before idle() delivers the failed save.
        c.pause().stop().destroy();
        AppTestSupport.idle();
    }
}

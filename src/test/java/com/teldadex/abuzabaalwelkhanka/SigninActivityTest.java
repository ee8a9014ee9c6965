/*
 * Drives SigninActivity through its real fields and button. setUp stores one user with
 * AppTestSupport.signIn, clears Prevalent.currentOnlineUser and builds a fresh activity. Each test
 * fills the phone and password, presses login and checks the current user, the next started
 * activity and what was written under Users and Setting. A correct login sets the user, stores the
 * device token and a search setting, opens HomeActivity and finishes. A failed one leaves the user
 * null, starts nothing and shows a toast.
 */
package com.teldadex.abuzabaalwelkhanka;

import static com.teldadex.abuzabaalwelkhanka.AppTestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;


import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.teldadex.abuzabaalwelkhanka.Model.SearchSettingModel;
import com.teldadex.abuzabaalwelkhanka.Prevalent.Prevalent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** The launcher: sign in with phone and password against Users/<phone>. */
@RunWith(RobolectricTestRunner.class)
public class SigninActivityTest {
    private static final String PHONE = "01011111111";
    private SigninActivity signin;

    @Before
    public void setUp() {
        AppTestSupport.signIn(PHONE); // writes Users/<phone> with the md5 hex of 123456
        // Cleared so that only a successful login can leave a current user, which the failure
        // tests assert is still null.
        Prevalent.currentOnlineUser = null;
        // A fresh activity for each test, taken through create, start and resume.
        signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
    }

    private void login(String phone, String password) {
        ((EditText) signin.findViewById(R.id.login_phone_number_input)).setText(phone);
        ((EditText) signin.findViewById(R.id.login_password_input)).setText(password);
        signin.findViewById(R.id.login_btn).performClick();
        // idle() lets the work started by the click complete before the caller checks the outcome.
        AppTestSupport.idle();
    }

    @Test
    public void rightPasswordSignsInStoresTokenAndSettingAndOpensHome() {
        login(PHONE, "123456");

        assertEquals(PHONE, Prevalent.currentOnlineUser.getPhone());
        Intent next = shadowOf(signin).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The activity finishes after starting HomeActivity.
        assertTrue(signin.isFinishing());
        // Users/<phone>/deviceToken receives this device's token.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), read("Users/" + PHONE + "/deviceToken").getValue());
        SearchSettingModel setting = read("Setting/" + PHONE).getValue(SearchSettingModel.class);
        // With no saved Setting, the defaults "all" and index 0 are written.
        assertEquals("all", setting.getCities_filter());
        assertEquals(0, setting.getCity_index());
    }

    @Test
    public void savedCityFilterIsKeptOnSignIn() {
        HashMap<String, Object> saved = new HashMap<>();
        saved.put("cities_filter", "الخانكة");
        // A setting is saved before the login, and the login must keep it rather than write the
        // defaults.
        saved.put("city_index", 2);
        FirebaseDatabase.getInstance().getReference().child("Setting").child(PHONE).setValue(saved);
        AppTestSupport.idle();

        login(PHONE, "123456");

        SearchSettingModel setting = read("Setting/" + PHONE).getValue(SearchSettingModel.class);
        assertEquals("الخانكة", setting.getCities_filter());
        assertEquals(2, setting.getCity_index());
    }

    @Test
    public void emptyFieldsGiveToastAndStay() {
        login("", "123456");
        assertEquals("من فضلك ادخل رقم الهاتف والباسورد", ShadowToast.getTextOfLatestToast());
        // Both failures give the same text, so the toast is reset between them; otherwise the
        // second check could pass on the first toast.
        ShadowToast.reset();
        login(PHONE, "");
        assertEquals("من فضلك ادخل رقم الهاتف والباسورد", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signin).getNextStartedActivity());
        assertNull(Prevalent.currentOnlineUser);
    }

    @Test
    public void wrongPasswordOrUnknownPhoneGiveToastAndStay() {
        login(PHONE, "654321");
        assertEquals("رقم الهاتف او الباسورد غير صحيح", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // An unknown phone gives the same message as a wrong password.
        login("01099999999", "123456");
        assertEquals("رقم الهاتف او الباسورد غير صحيح", ShadowToast.getTextOfLatestToast());

        assertNull(Prevalent.currentOnlineUser);
        assertNull(shadowOf(signin).getNextStartedActivity());
        assertFalse(signin.isFinishing());
        // A failed login writes neither the setting nor the device token.
        assertFalse(read("Setting/" + PHONE).exists());
        assertFalse(read("Users/" + PHONE + "/deviceToken").exists());
    }
}

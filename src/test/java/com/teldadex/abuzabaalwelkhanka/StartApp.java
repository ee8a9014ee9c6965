/*
 * Runs the sign-in flow end to end and prints what the home screen shows instead of asserting it.
 * After FirebaseStandIn.reset() it writes one user and two categories and logs in through the
 * launcher's fields. It then builds HomeActivity from the intent the launcher started and prints
 * the toolbar title, each bottom navigation item and each category cell's name.
 */
package com.teldadex.abuzabaalwelkhanka;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseStandIn;
import com.google.firebase.database.FirebaseDatabase;
import com.teldadex.abuzabaalwelkhanka.Model.Category;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * Starts the app in its host, Robolectric: writes a user and two categories through the stand-in
 * database, signs in on the launcher and prints what the home screen shows.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        FirebaseStandIn.reset();
        HashMap<String, Object> user = new HashMap<>();
        user.put("phone", "01000000000");
        user.put("name", "Ahmed");
        user.put("password", "e14fcd72fc01736928c70c08a0328de5"); // md5 hex of 123456
        FirebaseDatabase.getInstance().getReference().child("Users").child("01000000000").setValue(user);
        FirebaseDatabase.getInstance().getReference().child("Abuzabaal").child("Categories").child("1").setValue(new Category("عيادات", "", "1"));
        FirebaseDatabase.getInstance().getReference().child("Abuzabaal").child("Categories").child("2").setValue(new Category("محلات", "", "2"));

        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        ((EditText) signin.findViewById(R.id.login_phone_number_input)).setText("01000000000");
        ((EditText) signin.findViewById(R.id.login_password_input)).setText("123456");
        signin.findViewById(R.id.login_btn).performClick();
        // Runs the main looper so the sign-in work and its callbacks finish before the started
        // activity is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // This is null if sign-in failed, and the next line then throws a NullPointerException.
        Intent next = shadowOf(signin).getNextStartedActivity();
        System.out.println("Signed in: " + next.getComponent().getShortClassName());
        // HomeActivity is built from the launcher's own intent, with whatever extras the login
        // added.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // toolbar and navigation are read as fields of HomeActivity, which this class can reach
        // from the same package.
        System.out.println("Toolbar: " + home.toolbar.getTitle());
        Menu menu = home.navigation.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Bottom navigation: " + menu.getItem(i).getTitle());
        }
        RecyclerView grid = home.findViewById(R.id.cat_recy);
        // measure(0, 0) passes UNSPECIFIED specs of size 0, and the explicit layout to 1000 by
        // 2000 then gives the grid room to create its cells.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        // Prints one line for each cell laid out, so the two categories give at most two lines.
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("Category: " + ((TextView) grid.getChildAt(i).findViewById(R.id.cat_name)).getText());
        }
    }
}

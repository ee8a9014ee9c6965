/*
 * Tests the elections tab and the candidate screen it opens, under Robolectric, against Realtime
 * Database records written under Abuzabaal/Ent5bat. Each test signs in, writes one or more
 * candidate records, then drives HomeActivity or AdsActivity and reads what their list and pager
 * show. Writes, listener callbacks and navigation only settle once idle() runs, so each of these
 * steps is followed by idle() before anything is asserted. pageText finds the pager page now on
 * screen among the fragments the pager keeps alive.
 */
package com.teldadex.abuzabaalwelkhanka;

import static com.teldadex.abuzabaalwelkhanka.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.FirebaseDatabase;
import com.teldadex.abuzabaalwelkhanka.Fragment.AdPagesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ElectionsTest {

    @Test
    public void electionsTabOpensCandidatePagesWithAboutAndProgram() {
        AppTestSupport.signIn("01044444444");
        HashMap<String, Object> candidate = new HashMap<>();
        candidate.put("itemid", "1");
        candidate.put("title", "دكتور كريم منصور");
        candidate.put("image", "");
        candidate.put("about", "Physician for twenty years");
        candidate.put("program", "A clinic in every village");
        // The record carries both an about and a program text, so the first and third pager pages
        // each have their own text to check.
        FirebaseDatabase.getInstance().getReference().child("Abuzabaal").child("Ent5bat").child("1").setValue(candidate);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.navigation.setSelectedItemId(R.id.ent5batListFragment);
        idle();
        RecyclerView list = home.findViewById(R.id.ent5bat_recy);
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildCount would stay zero.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getChildCount());
        assertEquals("دكتور كريم منصور", ((TextView) list.getChildAt(0).findViewById(R.id.cat_name)).getText().toString());
        // Tapping the row starts AdsActivity. Robolectric records the intent rather than launching
        // it, so the test builds the next screen itself from that intent.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AdsActivity.class.getName(), next.getComponent().getClassName());

        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class, next).setup().get();
        idle();
        ViewPager pager = ads.findViewById(R.id.ad_container);
        // Three pages: the about page is index 0 and the program page is index 2. The middle page
        // is not checked here.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("نبذة عنه", pager.getAdapter().getPageTitle(0));
        assertEquals("البرنامج الانتخابي", pager.getAdapter().getPageTitle(2));
        assertEquals("Physician for twenty years", pageText(ads, pager));
        // false switches pages without a smooth scroll, so page 2 is current as soon as idle()
        // returns.
        pager.setCurrentItem(2, false);
        idle();
        assertEquals("A clinic in every village", pageText(ads, pager));
    }

    @Test
    public void candidateWithoutProgramStillOpensItsPages() {
        AppTestSupport.signIn("01044444444");
        candidate("1", "Physician for twenty years");
        // Opens AdsActivity directly with the ItemId extra that a tap on the list row would pass.
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class, new Intent().putExtra("ItemId", "1")).setup().get();
        idle();
        ViewPager pager = ads.findViewById(R.id.ad_container);
        assertEquals("Physician for twenty years", pageText(ads, pager));
        pager.setCurrentItem(2, false);
        idle();
        // With no program key in the record, the program page still opens and shows an empty text.
        assertEquals("", pageText(ads, pager));
    }

    @Test
    public void leavingTheElectionsTabStopsItsListUntilShownAgain() {
        AppTestSupport.signIn("01044444444");
        candidate("1", "About 1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.navigation.setSelectedItemId(R.id.ent5batListFragment);
        idle();
        // Keeps the first adapter so its count can still be read after the tab is left.
        RecyclerView.Adapter<?> old = ((RecyclerView) home.findViewById(R.id.ent5bat_recy)).getAdapter();
        assertEquals(1, old.getItemCount());

        home.navigation.setSelectedItemId(R.id.homeFragment);
        idle();
        // Written while another tab is showing.
        candidate("2", "About 2");
        // Zero rather than one or two: leaving the tab empties the old list and keeps the new
        // record out of it.
        assertEquals(0, old.getItemCount());
        home.navigation.setSelectedItemId(R.id.ent5batListFragment);
        idle();
        // Showing the tab again builds the list anew, and it picks up both candidates, including
        // the one written while the tab was away.
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.ent5bat_recy)).getAdapter().getItemCount());
    }

    /** A candidate under Abuzabaal/Ent5bat with an about text and no program. */
    private static void candidate(String id, String about) {
        HashMap<String, Object> candidate = new HashMap<>();
        candidate.put("itemid", id);
        candidate.put("title", "Candidate " + id);
        candidate.put("image", "");
        candidate.put("about", about);
        FirebaseDatabase.getInstance().getReference().child("Abuzabaal").child("Ent5bat").child(id).setValue(candidate);
        // Idles so the write is in the database before any screen reads it.
        idle();
    }

    /** The text of the page the pager shows now. */
    private static String pageText(AdsActivity ads, ViewPager pager) {
        for (Fragment f : ads.getSupportFragmentManager().getFragments()) {
            // A fragment pager marks only its current page as menu-visible, so this picks the page
            // on screen rather than a neighbour the pager keeps alive.
            if (f instanceof AdPagesFragment && f.isMenuVisible()) {
                return ((TextView) f.requireView().findViewById(R.id.ad_text)).getText().toString();
            }
        }
        // Reports the pager's current index when no page fragment is marked current.
        throw new AssertionError("no page shown at " + pager.getCurrentItem());
    }
}

/*
 * Walks the app as a user does under Robolectric: Device.launch starts the launcher, click taps a
 * grid cell or list row, and Device.next starts the activity that tap asked for, so each screen
 * opens from the one before. Tests then read views, started intents, dialogs, toasts and stored
 * preferences. The launcher field lets openCategory reuse one launcher within a test; JUnit makes
 * a new instance for each test, so each test begins without one. Network state is set before
 * opening screens that check it.
 */
package com.zalrelio.tastynasta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.zalrelio.tastynasta.Utils.MyPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * Null until the first openCategory or until a test launches itself; later categories in the
     * same test open from this launcher.
     */
    private Activity launcher;

    /**
     * getChildAt indexes the rows laid out on screen, so the view matches the adapter position
     * only while the first row is visible and the position is on screen.
     */
    private void click(AbsListView view, int position) {
        view.performItemClick(view.getChildAt(position), position, 0);
    }

    private NastaListActivity openCategory(int position) throws Exception {
        if (launcher == null) {
            launcher = Device.launch();
        }
        click((GridView) launcher.findViewById(R.id.gvCategory), position);
        // Fails unless the tap asked for NastaListActivity.
        return Device.next(launcher, NastaListActivity.class);
    }

    private NastaFullScreenActivity openRecipe(int category, int position) throws Exception {
        NastaListActivity list = openCategory(category);
        click((ListView) list.findViewById(R.id.lvNastaList), position);
        return Device.next(list, NastaFullScreenActivity.class);
    }

    private static boolean showsPicture(View row, int id) {
        return ((ImageView) row.findViewById(id)).getDrawable() != null;
    }

    @Test
    public void startCopiesTheDatabaseAndShowsEveryCategoryWithItsPicture() throws Exception {
        GridView grid = Device.launch().findViewById(R.id.gvCategory);
        // The copied database is the file "data" in the app's database folder, so it exists once
        // the first start has copied it.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("data").exists());
        assertEquals(8, grid.getAdapter().getCount());
        View first = grid.getChildAt(0);
        assertEquals("सुबह का नाश्ता", ((TextView) first.findViewById(R.id.tvCategory)).getText().toString());
        assertTrue(showsPicture(first, R.id.Ivcategory));
    }

    @Test
    public void categoryListsItsRecipesAndClosesWithBack() throws Exception {
        NastaListActivity list = openCategory(3);
        // Grid cell 3 carries category id 12, read back from the intent the list was started with.
        assertEquals(12, list.getIntent().getIntExtra("id", 0));
        assertEquals("पराठे", ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());
        ListView recipes = list.findViewById(R.id.lvNastaList);
        assertEquals(2, recipes.getAdapter().getCount());
        assertEquals("मेथी पराठा", ((TextView) recipes.getChildAt(1).findViewById(R.id.tvrowsub)).getText().toString());
        assertTrue(showsPicture(recipes.getChildAt(1), R.id.IvrowSub));
        // The back button must finish the list rather than start another screen.
        list.findViewById(R.id.ibback).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void recipeOpensOnlineWithItsTextAndPicture() throws Exception {
        // Opening a recipe needs a connection; the offline test below covers the other case.
        Device.network(true);
        NastaFullScreenActivity recipe = openRecipe(7, 1);
        assertEquals("बेसन लड्डू", ((TextView) recipe.findViewById(R.id.tvfullscreen)).getText().toString());
        assertTrue(((TextView) recipe.findViewById(R.id.tvfullsamagrilist)).getText().toString().startsWith("2 कप बेसन"));
        assertTrue(((TextView) recipe.findViewById(R.id.tvfullMethodDescription)).getText().toString().contains("लड्डू बांधें"));
        assertNotNull(((ImageView) recipe.findViewById(R.id.ivFullScreen)).getDrawable());
        recipe.findViewById(R.id.ibback).performClick();
        assertTrue(recipe.isFinishing());
    }

    @Test
    public void recipeOfflineShowsTheInternetDialogAndOpensNothing() throws Exception {
        Device.network(false);
        NastaListActivity list = openCategory(0);
        click((ListView) list.findViewById(R.id.lvNastaList), 0);
        // Nothing was started from the list; an alert dialog shows instead.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareWithStoragePermissionSavesThePictureAndOpensTheChooser() throws Exception {
        Device.network(true);
        // Granting the storage permission first lets the share go ahead without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NastaFullScreenActivity recipe = openRecipe(2, 0);
        recipe.findViewById(R.id.ibShare).performClick();
        Intent chooser = shadowOf(recipe).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT; it carries the picture as a
        // content Uri and text holding the recipe's name, an ingredient and a method step.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("भेल पूरी") && text.contains("2 कप मुरमुरे") && text.contains("तुरंत परोसें"));
    }

    @Test
    public void shareWhenThePictureCanNotBeSavedSendsTheTextAlone() throws Exception {
        Device.network(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NastaFullScreenActivity recipe = openRecipe(2, 0);
        // Writing is not allowed: the picture of the first insert can not be opened for writing.
        shadowOf(recipe.getContentResolver()).registerOutputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), () -> {
                    throw new SecurityException("Writing is not allowed");
                });
        recipe.findViewById(R.id.ibShare).performClick();
        Intent share = shadowOf(recipe).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // With the picture unsaved, the share falls back to plain text with no stream.
        assertEquals("text/plain", share.getType());
        assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("भेल पूरी"));
    }

    @Test
    public void shareWithoutStoragePermissionAsksForItAndOpensNothing() throws Exception {
        Device.network(true);
        NastaFullScreenActivity recipe = openRecipe(2, 0);
        recipe.findViewById(R.id.ibShare).performClick();
        // Without the grant, a permission request with code 1 goes out and a toast saying denied
        // appears.
        assertEquals(1, shadowOf(recipe).getLastRequestedPermission().requestCode);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("denied"));
        // getNextStartedActivity removes each intent it returns and gives null when none is left,
        // so the loop checks every started activity for a chooser.
        for (Intent started; (started = shadowOf(recipe).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CHOOSER, started.getAction());
        }
    }

    @Test
    public void adsShowWithinTheIntervalAndClickLimit() throws Exception {
        Device.network(true);
        NastaListActivity list = openCategory(0);
        LinearLayout banner = list.findViewById(R.id.llBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // Opening the list counted one ad opening, which starts the interval.
        assertEquals(1, MyPreference.getAD_OPEN_COUNT());

        // Within the interval after an opening no other interstitial shows; the banner still does.
        click((ListView) list.findViewById(R.id.lvNastaList), 0);
        NastaFullScreenActivity recipe = Device.next(list, NastaFullScreenActivity.class);
        // The banner's AdView sits first in llBanner; start idles the main looper, so its load has
        // finished and each click reaches the listener's onAdOpened.
        AdView ad = (AdView) ((LinearLayout) recipe.findViewById(R.id.llBanner)).getChildAt(0);
        assertEquals(1, MyPreference.getAD_OPEN_COUNT());

        // Four banner clicks end the day's ads, even past the interval.
        for (int i = 0; i < 4; i++) {
            ad.performClick();
        }
        // Setting the display time to 0 puts the last showing far in the past, so only the click
        // limit can hold back the ads here.
        MyPreference.setAD_DISPLAY_TIME(0);
        list = openCategory(1);
        assertEquals(0, ((LinearLayout) list.findViewById(R.id.llBanner)).getChildCount());
        assertEquals(1, MyPreference.getAD_OPEN_COUNT());
    }

    @Test
    public void noAdsUnlessTheRemoteStatusIsOne() throws Exception {
        // Launching first lets the start store the remote settings, so the AD_STATUS of "0" set
        // next replaces the stored "1" before any list opens.
        launcher = Device.launch();
        MyPreference.setAD_STATUS("0");
        NastaListActivity list = openCategory(0);
        assertEquals(0, ((LinearLayout) list.findViewById(R.id.llBanner)).getChildCount());
        // Zero openings: no interstitial was shown either.
        assertEquals(0, MyPreference.getAD_OPEN_COUNT());
    }
}

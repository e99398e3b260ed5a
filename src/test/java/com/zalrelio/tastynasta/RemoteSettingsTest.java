/*
 * Checks what one start stores from the remote settings tree and when the forced update dialog
 * appears. The tree is the JSON file named by system property firebase.database.file; serve writes
 * a changed copy into a temporary folder and points the property at it. restoreSample puts the
 * original path back after each test, so the next test reads the sample again. Launches go through
 * Device, which idles the main looper, so the posted read has been delivered before the assertions
 * run.
 */
package com.zalrelio.tastynasta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.zalrelio.tastynasta.Utils.MyPreference;
import com.zalrelio.tastynasta.Utils.Utils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {
    private static final String FILE = "firebase.database.file";
    /**
     * Read when the test instance is made, before any serve call changes the property.
     */
    private final String sample = System.getProperty(FILE);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void restoreSample() {
        System.setProperty(FILE, sample);
    }

    /** Serves the sample tree with FORCE_UPDATE and APP_VERSION replaced. */
    private void serve(String forceUpdate, String version) throws Exception {
        // Each replace needs the sample's exact text, or it changes nothing: serve("1", "2.5")
        // turns "FORCE_UPDATE": "0" into "1" and APP_VERSION 1.0 into 2.5.
        serve(sampleTree()
                .replace("\"FORCE_UPDATE\": \"0\"", "\"FORCE_UPDATE\": \"" + forceUpdate + "\"")
                .replace("\"APP_VERSION\": 1.0", "\"APP_VERSION\": " + version));
    }

    private String sampleTree() throws Exception {
        return new String(Files.readAllBytes(new File(sample).toPath()), "UTF-8");
    }

    /** Serves the given JSON tree. */
    private void serve(String tree) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), tree.getBytes("UTF-8"));
        System.setProperty(FILE, file.getPath());
    }

    /** The settings of one start are stored for the update check of the next. */
    private Activity startTwice() throws Exception {
        Device.launch();
        return Device.launch();
    }

    @Test
    public void startStoresTheRemoteSettings() throws Exception {
        Device.launch();
        assertEquals("1", MyPreference.getAD_STATUS());
        assertEquals("sample-banner-id", MyPreference.getBanner());
        assertEquals("sample-interstitial-id", MyPreference.getINTERSTITIAL());
        assertEquals("sample-app-id", MyPreference.getAPP_ID());
        assertEquals(60000L, MyPreference.getAD_INTERVAL());
        assertEquals(1.0f, MyPreference.getAPP_VERSION(), 0f);
        assertEquals("com.zalrelio.tastynasta", MyPreference.getFORCE_UPDATE_PACKAGE());
    }

    @Test
    public void missingDatabaseFileLogsTheErrorAndStoresNothing() throws Exception {
        // The named file does not exist, so reading it fails and the listener is cancelled instead
        // of given data.
        System.setProperty(FILE, new File(folder.getRoot(), "missing.json").getPath());
        Device.launch();
        assertEquals("", MyPreference.getAD_STATUS());
        assertTrue(ShadowLog.getLogsForTag("Error").get(0).msg.startsWith("fire:-"));
    }

    @Test
    public void treeWithoutAKeyStartsAndStoresNothing() throws Exception {
        // The trailing comma goes with the key so the tree stays valid JSON; a missing BANNER then
        // leaves even the other keys unstored.
        serve(sampleTree().replace("\"BANNER\": \"sample-banner-id\",", ""));
        Device.launch();
        assertEquals("", MyPreference.getAD_STATUS());
        assertEquals("", MyPreference.getAPP_ID());
    }

    @Test
    public void newerVersionWithForceUpdateShowsTheDialogThatOpensTheStore() throws Exception {
        serve("1", "2.5");
        // Version 2.5 stored by the first start is higher than the installed one when the second
        // start checks it.
        Activity launcher = startTwice();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Back or a tap outside can not dismiss the dialog; only OK closes it, and OK also opens
        // the app's store page.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.btnOK).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.zalrelio.tastynasta", store.getDataString());
    }

    @Test
    public void noUpdateDialogWithoutForceUpdateOrANewerVersion() throws Exception {
        // The sample has FORCE_UPDATE "0"; then "1" with version 1.0 is not higher than the
        // installed version, so neither case shows a dialog.
        startTwice();
        assertNull(ShadowDialog.getLatestDialog());
        serve("1", "1.0");
        startTwice();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void showToastShowsItsText() {
        Utils.ShowToast("नमस्ते");
        assertEquals("नमस्ते", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Drives the main screen's update check under Robolectric against the shared test server. setUp
 * starts the server and resets the welcome flag, the signed-in profile and the score, which live
 * in singletons and preferences that outlast a single test. The test lowers the installed version
 * name, builds MainActivity, waits for the upgrade dialog and checks its texts and the stored
 * new-version flag. It then dismisses the dialog and opens RegisterAndLoginActivity to confirm
 * that the persisted flag shows the version row's new tip.
 */
package com.lorrorex.zhiyuan.activity.main;

import static com.lorrorex.zhiyuan.TestServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.TestServer;
import com.lorrorex.zhiyuan.activity.user.RegisterAndLoginActivity;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.prefs.SettingPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** The update check the main screen runs: the server's version against the installed one. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        SettingPreferences.getInstance(app).setShowWelcome(false);
        SignInUser.getInstance().clearUserProfile();
        SignInUser.getInstance().setUserScore(0);
    }


    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void anOlderInstalledAppIsOfferedTheServersNewerVersion() throws Exception {
        // the sample server publishes 1.0.0; this install is 0.9.0
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The dialog appears only after the server reply is handled, so the test waits for a
        // showing dialog instead of asserting right after setup.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.dialog_new_force_version), text(dialog, R.id.custom_dialog_title));
        assertEquals(main.getString(R.string.dialog_upgrade_now), text(dialog, R.id.customer_dialog_ok));
        assertEquals(main.getString(R.string.dialog_have_look), text(dialog, R.id.customer_dialog_cancel));
        // The flag is already stored while the dialog is still up, so later screens can read it
        // without the dialog.
        assertTrue(SettingPreferences.getInstance(app).isNewVersion());

        // "later": the dialog goes, and the settings screen marks the version row as new
        dialog.findViewById(R.id.customer_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        RegisterAndLoginActivity settings = Robolectric.buildActivity(RegisterAndLoginActivity.class).setup().get();
        // Runs the work queued on the main thread while the settings screen starts, before its
        // tip's visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.settingfragment_version_upgrade_new_tip).getVisibility());
    }
}

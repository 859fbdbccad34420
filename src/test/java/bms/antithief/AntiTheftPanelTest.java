package bms.antithief;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import app.main.AppState;
import app.main.BMSActivity;
import app.main.R;
import app.main.StringIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The anti-theft panel of the main screen, after login. */
@RunWith(RobolectricTestRunner.class)
public class AntiTheftPanelTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private BMSActivity loggedIn() {
        BMSActivity a = Robolectric.buildActivity(BMSActivity.class).setup().get();
        prefs.edit().putInt("HavePass", 1).putString("MD5Pass", AppState.hashPassword("secret1")).commit();
        a.findViewById(R.id.antithief_layout_main).performClick();
        ((EditText) a.findViewById(R.id.antithief_login_edittext)).setText("secret1");
        a.findViewById(R.id.antithief_login_button).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.antithief_layout).getVisibility());
        return a;
    }

    private static String lastDialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void switchesHoldUntilTheTrialExpiredAndHelpShowsTheCommands() {
        BMSActivity a = loggedIn();
        CheckBox lock = (CheckBox) a.findViewById(R.id.lock_checkbox);
        CheckBox wipe = (CheckBox) a.findViewById(R.id.wipe_checkbox);
        CheckBox location = (CheckBox) a.findViewById(R.id.location_checkbox);
        for (CheckBox box : new CheckBox[] { lock, wipe, location })
            box.setChecked(false);
        lock.performClick();
        assertTrue(prefs.getBoolean("UseLockRemote", false));

        prefs.edit().putBoolean("experied", true).commit();
        lock.setChecked(false);
        lock.performClick();
        wipe.performClick();
        location.performClick();
        assertFalse(lock.isChecked());
        assertFalse(wipe.isChecked());
        assertFalse(prefs.getBoolean("UseLockRemote", true));
        assertFalse(prefs.getBoolean("UseWipeRemote", true));
        assertTrue(prefs.getBoolean("UseLocationRemote", false));

        a.findViewById(R.id.help_antithief_button).performClick();
        assertEquals(AppState.scanLevel == 2 ? StringIds.SmsCommandHelpEn : StringIds.SmsCommandHelp, lastDialogMessage());
    }

    @Test
    public void locationLogButtonListsTheRecordedFixesWhichCanBeCleared() {
        BMSActivity a = loggedIn();
        prefs.edit().putString("ReportLocationLog", "10:00:00 02-01-2026  21.1, 105.9\n09:00:00 01-01-2026  21.0, 105.8").commit();
        a.findViewById(R.id.view_log_loction_button).performClick();
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(LocationLog.class.getName(), opened.getComponent().getClassName());

        Activity log = Robolectric.buildActivity(LocationLog.class, opened).setup().get();
        ListView list = (ListView) log.findViewById(R.id.locationlog_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("10:00:00 02-01-2026  21.1, 105.9", list.getAdapter().getItem(0));
        log.findViewById(R.id.locationlog_clear_button).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertNull(prefs.getString("ReportLocationLog", null));
    }
}

package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import bms.setup.GetPhoneNumber;

@RunWith(RobolectricTestRunner.class)
public class BMSActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

    @Before
    public void setUp() {
        AppState.daysLeft = 90;
        AppState.hasNewVersion = false;
        AppState.accountInfoPending = false;
        country("vn");
    }

    private void country(String iso) {
        shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso(iso);
    }

    private static void click(BMSActivity a, int id) {
        assertTrue(a.findViewById(id).performClick());
    }

    private static boolean shown(BMSActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(BMSActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void firstStartWritesDefaultsStartsServiceAndAsksForPhoneNumber() {
        BMSActivity a = Robolectric.buildActivity(BMSActivity.class).setup().get();

        assertEquals(1, prefs.getInt("FirstRun", -1));
        assertEquals(1, prefs.getInt("language", 0));
        assertEquals("+84", prefs.getString("vn", ""));
        assertEquals("+998", prefs.getString("uz", ""));
        assertEquals(12, prefs.getInt("scanhour", 0));
        assertTrue(prefs.getBoolean("except_block_contact", false));
        assertFalse(prefs.getBoolean("experied", true));
        assertTrue(prefs.getLong("dateLeft", 0) > 0);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AutoProtect.class.getName(), service.getComponent().getClassName());
        assertEquals(GetPhoneNumber.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(StringIds.DisinfectVirus, text(a, R.id.textview_scanlayout));

        prefs.edit().clear().commit();
        country("us");
        Robolectric.buildActivity(BMSActivity.class).setup();
        assertEquals(2, prefs.getInt("language", 0));
    }

    @Test
    public void aRunningProtectionServiceIsNotStartedAgain() {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(ctx, AutoProtect.class);
        shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        Robolectric.buildActivity(BMSActivity.class).setup();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void listCountsKeepTheVietnameseLabelsOnResume() {
        ActivityController<BMSActivity> c = Robolectric.buildActivity(BMSActivity.class).setup();
        prefs.edit().putInt("number_contentlist", 3).commit();
        c.pause().resume();
        assertEquals(StringIds.ViewBlockedWords + " (3)", text(c.get(), R.id.view_list_word));
    }

    @Test
    public void languageRadiosSwitchTheLabelsAndTheStoredWeekDay() {
        BMSActivity a = Robolectric.buildActivity(BMSActivity.class).setup().get();
        click(a, R.id.scan_schedule_button);
        assertEquals(StringIds.Monday2, text(a, R.id.scheweekly_day_textview));

        a.findViewById(R.id.language_en_radio).performClick();
        assertEquals(2, prefs.getInt("language", 0));
        assertEquals(StringIds.AntivirusEn, text(a, R.id.textview_scanlayout));
        assertEquals(StringIds.SettingsEn, text(a, R.id.textview_settingsMainLayout));
        assertEquals(StringIds.MondayEn, text(a, R.id.scheweekly_day_textview));
        assertEquals(StringIds.MondayEn, prefs.getString("textview_weekly_day", ""));

        a.findViewById(R.id.language_vi_radio).performClick();
        assertEquals(1, prefs.getInt("language", 0));
        assertFalse(((android.widget.RadioButton) a.findViewById(R.id.language_en_radio)).isChecked());
        assertEquals(StringIds.DisinfectVirus, text(a, R.id.textview_scanlayout));
        assertEquals(StringIds.Monday2, prefs.getString("textview_weekly_day", ""));
    }

    @Test
    public void eachHeaderOpensItsPanelAndCollapsesTheOthers() {
        BMSActivity a = Robolectric.buildActivity(BMSActivity.class).setup().get();
        int[][] sections = {
            {R.id.scan_main_layout, R.id.Scan_layout, R.id.textview_scanlayout},
            {R.id.Spam_layout_main, R.id.Spam_layout, R.id.textview_spamLayout},
            {R.id.backup_layout_main, R.id.backup_layout, R.id.textview_backupMainLayout},
            {R.id.antithief_layout_main, R.id.antithief_layout_login, R.id.textview_antithiefMainLayout},
            {R.id.settings_layout_main, R.id.settings_layout_login, R.id.textview_settingsMainLayout},
            {R.id.lience_layout_main, R.id.lience_layout, R.id.textview_lienceMainLayout},
            {R.id.support_layout_main, R.id.support_layout, R.id.textview_suportMainLayout},
            {R.id.privacy_layout_main, R.id.privacy_layout_scan, R.id.textview_privacyMainLayout},
        };
        for (int[] open : sections) {
            click(a, open[0]);
            for (int[] s : sections) {
                assertEquals(s == open, shown(a, s[1]));
                assertEquals(s != open, shown(a, s[2]));
            }
        }
    }

    @Test
    public void everyUpButtonAndPanelTitleReturnsToTheMainPanel() {
        BMSActivity a = Robolectric.buildActivity(BMSActivity.class).setup().get();
        int[] ups = {R.id.antivirus_up, R.id.textview_scanlayout1, R.id.up_scan, R.id.up_scan1, R.id.scan_virus_textview,
            R.id.up_scheduler, R.id.scheduler_textview, R.id.up_update, R.id.update_textview, R.id.spam_up,
            R.id.textview_spamlayout2, R.id.textview_spamLayout3, R.id.up_blacklist, R.id.blacklist_textview,
            R.id.blacklist_textview_block, R.id.up_whitelist, R.id.whitelist_textview, R.id.up_content,
            R.id.content_textview, R.id.up_time, R.id.timeblock_textview, R.id.up_backup, R.id.backup_textview,
            R.id.inbackup_textview, R.id.up_backupdata, R.id.up_restoredata, R.id.restore_textview,
            R.id.up_antithief, R.id.up_antithief_login, R.id.login_thief_textview, R.id.thief_textview,
            R.id.up_settings, R.id.up_settings_login, R.id.settings_textview, R.id.settings_login_textview,
            R.id.up_license, R.id.license_textview, R.id.up_support, R.id.support_textview, R.id.up_privacy,
            R.id.up_privacy1, R.id.privacy_textview, R.id.privacy_textview_scan};
        for (int up : ups) {
            click(a, R.id.backup_layout_main);
            assertTrue(shown(a, R.id.backup_layout));
            click(a, up);
            assertFalse(shown(a, R.id.backup_layout));
            assertTrue(shown(a, R.id.textview_backupMainLayout));
        }
    }

    @Test
    public void subPanelsOpenAndClose() {
        BMSActivity a = Robolectric.buildActivity(BMSActivity.class).setup().get();
        // open button, back button, sub-panel, the menu it replaces
        int[][] subs = {
            {R.id.scan_button, R.id.back_scan, R.id.Scan_layout1, R.id.scan_button_layout},
            {R.id.scan_schedule_button, R.id.back_scheduler, R.id.schedule_button_layout, R.id.scan_button_layout},
            {R.id.update_virus_button, R.id.back_update, R.id.update_button_layout, R.id.scan_button_layout},
            {R.id.blacklist_button, R.id.back_blacklist, R.id.blacklist_layout, R.id.Spam_layout1},
            {R.id.whitelist_button, R.id.back_whitelist, R.id.whitelist_layout, R.id.Spam_layout1},
            {R.id.block_content_button, R.id.back_blockContent, R.id.content_block_layout, R.id.Spam_layout1},
            {R.id.block_time_button, R.id.back_blockTime, R.id.time_block_layout, R.id.Spam_layout1},
            {R.id.backup_button, R.id.back_backupdata, R.id.backup_layout1, R.id.backup_button_layout},
            {R.id.restore_button, R.id.back_restoredata, R.id.restore_button_layout, R.id.backup_button_layout},
        };
        for (int[] s : subs) {
            click(a, s[0]);
            assertTrue(shown(a, s[2]));
            assertFalse(shown(a, s[3]));
            click(a, s[1]);
            assertFalse(shown(a, s[2]));
            assertTrue(shown(a, s[3]));
        }
    }

    @Test
    public void licenceShowsDaysLeftAndHighlightsTheLastTwoWeeks() {
        AppState.daysLeft = 10;
        ActivityController<BMSActivity> c = Robolectric.buildActivity(BMSActivity.class).setup();
        BMSActivity a = c.get();
        assertEquals(StringIds.License + " (10)", text(a, R.id.textview_lienceMainLayout));
        assertEquals(R.drawable.licenseh, shadowOf(a.findViewById(R.id.lisencecolor).getBackground()).getCreatedFromResId());
        click(a, R.id.lience_layout_main);
        assertTrue(shown(a, R.id.lience_layout));
        assertEquals("C\u00f2n 10 ng\u00e0y", text(a, R.id.dayleftTExtview));

        AppState.daysLeft = 15;
        a = Robolectric.buildActivity(BMSActivity.class).setup().get();
        assertEquals(StringIds.License, text(a, R.id.textview_lienceMainLayout));
    }

    @Test
    public void expiredTrialShowsTheExpiryDialogOnEveryResume() {
        ActivityController<BMSActivity> c = Robolectric.buildActivity(BMSActivity.class).setup();
        prefs.edit().putBoolean("experied", true).commit();
        c.pause().resume();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(StringIds.TrialExpired, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        c.pause().resume();
        assertNotEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(StringIds.TrialExpired, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void supportPanelFollowsTheNetworkCountry() {
        BMSActivity a = Robolectric.buildActivity(BMSActivity.class).setup().get();
        click(a, R.id.support_layout_main);
        assertTrue(shown(a, R.id.support_layout));
        assertEquals(StringIds.HotlinePhone, text(a, R.id.support_phone));
        assertEquals(StringIds.SupportEmailVi, text(a, R.id.support_email));

        country("us");
        a = Robolectric.buildActivity(BMSActivity.class).setup().get();
        assertEquals(StringIds.HotlineIntlEn, text(a, R.id.support_phone));
        assertEquals(StringIds.SupportEmailEn, text(a, R.id.support_email));
        assertFalse(shown(a, R.id.language_vi_radio));
    }

    @Test
    public void newVersionPromptsNotifiesAndYesOpensTheDownloadPage() {
        AppState.hasNewVersion = true;
        BMSActivity a = Robolectric.buildActivity(BMSActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(StringIds.NewerVersionPrompt, shadowOf(dialog).getMessage().toString());
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(1411));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened;
        do {
            opened = shadowOf(a).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(opened.getAction()));
        assertEquals(PreferenceKeys.URL_BASE + "index.php?task=download", opened.getDataString());
    }
}

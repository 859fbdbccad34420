package app.main;

import static bms.setup.WebTests.await;
import static bms.scan.ScanTests.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bms.setup.WebTests;

@RunWith(RobolectricTestRunner.class)
public class ScanScheduleTest {

    @Test
    public void weeklyScheduleKeepsItsDayAndScansOnceAtTheTime() {
        BMSActivity main = startMain().get();
        main.findViewById(R.id.scanSche_weekly_radio).performClick();
        assertEquals(3, prefs().getInt("SchedulerScan", 0));

        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_WEEK);
        main.findViewById(R.id.change_day_sche_button).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem((today + 5) % 7);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(today, prefs().getInt("scanday", 0));

        main.findViewById(R.id.change_weekhour_sche_button).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE), prefs().getInt("SchedulerWeeklyHour", 0));
        assertEquals(today, prefs().getInt("scanday", 0));

        AutoProtectTask task = new AutoProtectTask(Robolectric.buildService(AutoProtect.class).get());
        int before = diary().size();
        task.run();
        task.run();
        assertEquals(before + 1, diary().size());
        assertEquals(StringIds.PhoneSafeEn, diary().get(0).split("\\|")[0]);
        picker.updateTime(12, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("12:30 PM", main.scheWeeklyHourTextView.getText().toString());
    }

    @Test
    public void serviceAutoUpdateStoresWhereTheScannerReads() throws Exception {
        WebTests.startService(); // running, online, no accounts
        startMain();
        prefs().edit().putBoolean("autoupdate_virus_signature", true).putBoolean("update_virus_signature_wifi_only", true).commit();
        ((WifiManager) ctx().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        AutoProtectTask task = new AutoProtectTask(Robolectric.buildService(AutoProtect.class).get());
        for (int i = 0; i < 227; i++) task.run(); // Wi-Fi is on, but mobile data carries the connection
        joinSilentUpdates();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, prefs().getLong("VirusSignature_Max_Id", 0));
        prefs().edit().putBoolean("update_virus_signature_wifi_only", false).commit();
        for (int i = 0; i < 240; i++) task.run();
        await(() -> prefs().getLong("VirusSignature_Max_Id", 0) == 3);
        await(() -> prefs().getAll().get("VirusLastUpdateDay") instanceof String
                && !prefs().getString("VirusLastUpdateDay", "").isEmpty() && prefs().getLong("size_data", 0) == 1001);
        assertEquals(1, bms.scan.Scanner.scanFile(ctx(), write("Download/new.bin", UPDATE_SAMPLE).getPath()));
    }

    /** Waits for the silent signature updates that are running. */
    private static void joinSilentUpdates() throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t instanceof VirusSignatureUpdateThread || t instanceof AutoSignatureUpdateThread) t.join();
    }

    @Test
    public void silentUpdatesStoreEachServedSignatureOnce() throws Exception {
        WebTests.startService(); // running, online, no accounts
        BMSActivity main = startMain().get();
        AppState.startUpdateThread(ctx()); // registration starts two at once, a later login one more
        AppState.startUpdateThread(ctx());
        joinSilentUpdates();
        AppState.startUpdateThread(ctx());
        joinSilentUpdates();
        VirusDatabase signatures = new VirusDatabase(ctx()).openExternalDatabase();
        assertEquals(1001, signatures.getVirusCount());
        signatures.close();
        assertEquals(1001, prefs().getLong("size_data", 0));
        main.findViewById(R.id.update_now_button).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(StringIds.VirusDbUpToDateEn, ShadowToast.getTextOfLatestToast());
    }
}

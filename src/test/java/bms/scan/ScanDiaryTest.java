package bms.scan;

import static bms.scan.ScanTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.main.AppState;
import app.main.R;
import app.main.StringIds;
import app.main.VirusDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScanDiaryTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyShowsRowsInCurrentLanguageAndOffersUninstall() throws Exception {
        installApp(VIRUS_APP, APP_SAMPLE);
        VirusDatabase db = new VirusDatabase(ctx()).open();
        db.insertVirusDiary(StringIds.PhoneSafe, " ", "12:00:00 01-01-2026", 500L, 0);
        db.insertVirusDiary(StringIds.TotalFilesScanned + " 5", StringIds.DetectedLabel + " 1\n" + StringIds.DisinfectedLabel + " 0",
                "12:00:00 01-01-2026", 1000L, 0);
        db.insertVirusDiary("Test.App.Sample", "/data/app/gone.apk", "com.example.gone", 2000L, 3);
        db.insertVirusDiary("Test.App.Sample", "/data/app/virus.apk", VIRUS_APP, 3000L, 3);
        db.close();
        AppState.scanLevel = 2;

        ScanDiary diary = Robolectric.buildActivity(ScanDiary.class).setup().get();
        ListView list = (ListView) diary.findViewById(R.id.lstThreads);
        View installed = list.getAdapter().getView(0, null, list);
        assertEquals(VIRUS_APP + " " + StringIds.MaliciousSuffixEn, text(installed, R.id.bottomtext));
        View gone = list.getAdapter().getView(1, null, list);
        assertEquals(StringIds.DisinfectedWordEn, text(gone, R.id.bottomtext));
        assertEquals("Test.App.Sample|/data/app/gone.apk|com.example.gone|1", diary().get(1));
        View summary = list.getAdapter().getView(2, null, list);
        assertEquals(StringIds.TotalScannedEn + " 5", text(summary, R.id.toptext));
        assertEquals(StringIds.DetectedEn + " 1\n" + StringIds.DisinfectedEn + " 0", text(summary, R.id.TextView01));
        View safe = list.getAdapter().getView(3, list.getAdapter().getView(0, null, list), list);
        assertEquals(StringIds.PhoneSafeEn, text(safe, R.id.toptext));
        assertNull(safe.findViewById(R.id.icon).getBackground());

        list.performItemClick(installed, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent uninstall = shadowOf(diary).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + VIRUS_APP, uninstall.getDataString());
    }
}

package bms.scan;

import static bms.scan.ScanTests.*;
import static bms.setup.WebTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.main.AppState;
import app.main.BMSActivity;
import app.main.R;
import app.main.StatusWidget;
import app.main.StringIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class PackageObserverTest {

    /** What the system delivers to the manifest's receiver (Robolectric drops its data scheme). */
    private static void added(String pkg) {
        new PackageObserver().onReceive(ctx(), new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
    }

    @Test
    public void installedPackageIsScannedAndReported() throws Exception {
        startMain();
        installApp("com.example.clean", sample(1000, 3, 1));
        added("com.example.clean");
        assertEquals(StringIds.TotalScannedEn + " 1|" + StringIds.DetectedEn + " 0\n" + StringIds.DisinfectedEn + " 0",
                diary().get(0).substring(0, diary().get(0).lastIndexOf('|', diary().get(0).lastIndexOf('|') - 1)));
        NotificationManager nm = (NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(StringIds.ScanPackageEn + "clean", shadowOf(nm).getNotification(1411).tickerText);

        installApp(VIRUS_APP, APP_SAMPLE);
        added(VIRUS_APP);
        assertTrue(diary().get(0), diary().get(0).startsWith("Test.App.Sample|") && diary().get(0).endsWith("|" + VIRUS_APP + "|3"));
        assertEquals(StringIds.VirusDeviceEn, shadowOf(nm).getNotification(1411).tickerText);
    }

    @Test
    public void installAndPanelScansShowTheirStatusInTheWidgetWhoseTapOpensTheHistory() throws Exception {
        BMSActivity main = startMain().get();
        AppState.defaultStatus = "";
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(ctx()));
        int id = widgets.createWidget(StatusWidget.class, R.layout.widget);
        installApp("com.example.clean", sample(1000, 3, 1));
        added("com.example.clean");
        View status = widgets.getViewFor(id).findViewById(R.id.widget_status);
        assertEquals(StringIds.Version, ((TextView) status).getText().toString());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        status.performClick();
        assertEquals(ScanDiary.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // A panel scan posts its notice after the widget update; the widget's tap still opens the history.
        Button scan = (Button) main.findViewById(R.id.scanVirus_button);
        scan.performClick();
        await(() -> scan.getText().toString().equals(StringIds.ScanEn));
        status = widgets.getViewFor(id).findViewById(R.id.widget_status);
        assertEquals(StringIds.ScanCompletedEn, ((TextView) status).getText().toString());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        status.performClick();
        assertEquals(ScanDiary.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}

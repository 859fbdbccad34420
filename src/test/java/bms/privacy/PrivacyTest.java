package bms.privacy;

import static bms.setup.WebTests.await;
import static bms.scan.ScanTests.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import app.main.BMSActivity;
import app.main.R;
import app.main.StringIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    private static String text(BMSActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void scanCountsOtherAppsAndGroupsListThem() throws Exception {
        installApp("com.example.tracker", sample(100, 1, 1),
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_CONTACTS");
        BMSActivity main = startMain().get();
        main.findViewById(R.id.button_privacy_scan).performClick();
        // This app holds every one of these permissions and is not counted.
        await(() -> "01".equals(text(main, R.id.privacy_tracknumber_textview)));
        assertEquals("00", text(main, R.id.privacy_infonumber_textview));
        assertEquals("00", text(main, R.id.privacy_msgnumber_textview));
        assertEquals("01", text(main, R.id.privacy_contactsnumber_textview));

        main.findViewById(R.id.info_number_layout).performClick();
        assertEquals(StringIds.NoAppsGroupEn, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        main.findViewById(R.id.track_number_layout).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Privacy.class.getName(), open.getComponent().getClassName());
        Privacy privacy = Robolectric.buildActivity(Privacy.class, open).setup().get();
        ListView list = (ListView) privacy.findViewById(R.id.lstThreads);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent details = shadowOf(privacy).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.tracker", details.getDataString());
    }
}

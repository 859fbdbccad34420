package bms.setup;

import static bms.setup.WebTests.await;
import static bms.setup.WebTests.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.main.AppState;
import app.main.AutoProtect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.web.WebServiceStub;

@RunWith(RobolectricTestRunner.class)
public class TrialAndVersionTest {
    static final long DAY = 86400000L;

    @Before
    public void setUp() {
        WebTests.startService();
        AppState.daysLeft = 90;
        AppState.hasNewVersion = false;
        prefs().edit().putBoolean("UseLockRemote", true).putBoolean("UseWipeRemote", true).commit();
    }

    @Test
    public void serverTimeCountsDaysLeft() {
        prefs().edit().putLong("dateLeft", System.currentTimeMillis() - 10 * DAY - 1000).commit();
        new LoginHelper(Robolectric.buildActivity(Activity.class).setup().get());
        await(() -> AppState.daysLeft == 80);
        assertFalse(prefs().getBoolean("experied", false));
    }

    @Test
    public void serverTimePastNinetyDaysExpires() {
        prefs().edit().putLong("dateLeft", System.currentTimeMillis() - 91 * DAY).commit();
        new LoginHelper(Robolectric.buildActivity(Activity.class).setup().get());
        await(() -> AppState.daysLeft == 0);
        assertTrue(prefs().getBoolean("experied", false));
        assertFalse(prefs().getBoolean("UseLockRemote", true));
        assertFalse(prefs().getBoolean("UseWipeRemote", true));
    }

    @Test
    public void otherServedVersionRaisesNotice() {
        WebServiceStub.setVersion("3.0.2.0");
        prefs().edit().putLong("dateLeft", System.currentTimeMillis()).commit();
        Robolectric.buildService(AutoProtect.class).create();
        await(() -> AppState.hasNewVersion);
    }
}

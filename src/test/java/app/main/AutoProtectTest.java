package app.main;

import static bms.main.SmsReceiverTest.TRUSTED;
import static bms.main.SmsReceiverTest.lastSms;
import static bms.main.SmsReceiverTest.receive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import bms.antithief.LockScreen;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import bms.setup.WebTests;
import stubs.web.WebServiceStub;

/** The protection service, its 3-minute task and the location command. */
@RunWith(RobolectricTestRunner.class)
public class AutoProtectTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void setUp() {
        WebTests.startService(); // running, online, no accounts
        AppState.scanLevel = 2;
        AppState.lastUpdateTime = 0;
        prefs.edit().putString("Have2PhoneNumber", TRUSTED).putString("MD5Pass", AppState.hashPassword("secret1"))
                .putBoolean("UseLocationRemote", true).putLong("dateLeft", System.currentTimeMillis()).commit();
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
    }

    /** One tick of the timer task, on a service that was not created (so no timers of its own). */
    private void tick() {
        new AutoProtectTask(Robolectric.buildService(AutoProtect.class).get()).run();
    }

    @Test
    public void bootStartsTheServiceWhichPostsItsNoticeAndRelocks() {
        prefs.edit().putBoolean("Unlocked", false).commit();
        new Boot().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AutoProtect.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(AutoProtect.class, started).create();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(nm).getNotification(1411));
        assertEquals(LockScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void remoteLocateSendsLogsAndPostsTheNextFix() throws Exception {
        WebServiceStub.reset();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AutoProtect.instance = null; // the service is not running: the command starts it

        receive(TRUSTED, "LOCATION secret1");
        assertTrue(AppState.lastUpdateTime > 0);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AutoProtect.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(AutoProtect.class, started).create();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(21.0285);
        fix.setLongitude(105.8542);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(TRUSTED + " " + StringIds.LocationReplyEn + "21.0285, 105.8542", lastSms());
        assertTrue(prefs.getString("ReportLocationLog", "").endsWith("  21.0285, 105.8542"));
        assertEquals(0, AppState.lastUpdateTime);
        List<Map<String, String>> posted = WebServiceStub.coordinates();
        for (int i = 0; i < 50 && posted.isEmpty(); i++) {
            Thread.sleep(100);
            posted = WebServiceStub.coordinates();
        }
        assertEquals("21.0285", posted.get(0).get("lat"));
        assertEquals("105.8542", posted.get(0).get("lng"));

        receive(TRUSTED, "LOCATION secret1"); // the running service asks for the next fix itself
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, AppState.lastUpdateTime);
    }

    @Test
    public void destroyStopsTheTimersAndTheLocationRequest() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        AppState.lastUpdateTime = System.currentTimeMillis(); // a locate command still waits for its fix
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ServiceController<AutoProtect> service = Robolectric.buildService(AutoProtect.class).create();
        List<Thread> timers = new ArrayList<>(Thread.getAllStackTraces().keySet());
        timers.removeAll(before);
        timers.removeIf(t -> !t.getName().startsWith("Timer-"));
        assertEquals(3, timers.size());
        assertFalse(shadowOf(lm).getLocationUpdateListeners().isEmpty());

        service.destroy();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        for (Thread timer : timers) {
            timer.join(10000);
            assertFalse(timer.isAlive());
        }
    }

    @Test
    public void locateWithoutFixAfterTwoMinutesSendsTheWillSendNotice() {
        AppState.lastUpdateTime = System.currentTimeMillis() - 3 * 60 * 1000;
        tick();
        assertEquals(TRUSTED + " " + StringIds.LocationSendMsgEn, lastSms());
        assertEquals(0, AppState.lastUpdateTime);
    }

    @Test
    public void localClockLowersDaysLeftAndExpiresTheTrial() {
        long day = 86400000L;
        AppState.daysLeft = 90;
        prefs.edit().putLong("dateLeft", System.currentTimeMillis() - 10 * day - 1000).commit();
        tick();
        assertEquals(80, AppState.daysLeft);

        prefs.edit().putLong("dateLeft", System.currentTimeMillis() - 91 * day).putBoolean("UseLockRemote", true)
                .putBoolean("UseWipeRemote", true).commit();
        tick();
        assertEquals(0, AppState.daysLeft);
        assertTrue(prefs.getBoolean("experied", false));
        assertFalse(prefs.getBoolean("UseLockRemote", true));
        assertFalse(prefs.getBoolean("UseWipeRemote", true));
    }

    @Test
    public void newSimIsReportedOnceAndNoSimNever() {
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        prefs.edit().putString("SeriSimNumber", "8984001").commit();

        shadowOf(tm).setSimSerialNumber(null);
        tick();
        tick();
        assertNull(lastSms());
        assertEquals("8984001", prefs.getString("SeriSimNumber", ""));

        shadowOf(tm).setSimSerialNumber("8984002");
        tick();
        assertEquals(TRUSTED + " " + StringIds.NewSimDetectedEn, lastSms());
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        tick();
        assertNull(lastSms());
    }

    @Test
    public void aFailingStepDoesNotStopTheTimer() {
        AppState.daysLeft = 90;
        AutoProtectTask task = new AutoProtectTask(Robolectric.buildService(AutoProtect.class).get());
        prefs.edit().putString("dateLeft", "x").commit(); // a wrongly typed pref: the expiry step throws
        task.run(); // a task that throws cancels its Timer
        prefs.edit().putLong("dateLeft", System.currentTimeMillis() - 10 * 86400000L - 1000).commit();
        task.run();
        assertEquals(80, AppState.daysLeft);
    }

    @Test
    public void unreadableSimSerialDoesNotStopTheLaterSteps() {
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setSimSerialNumber("8984002");
        shadowOf(tm).setReadPhoneStatePermission(false); // as on API 29+: getSimSerialNumber throws
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_WEEK);
        prefs.edit().putString("SeriSimNumber", "8984001").putInt("SchedulerScan", 2)
                .putInt("SchedulerDaily", now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE))
                .putInt("scanday", today % 7 + 1).commit();
        tick();
        assertEquals(today, prefs.getInt("scanday", 0));
        assertNull(lastSms());
    }
}

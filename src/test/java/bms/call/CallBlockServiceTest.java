package bms.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import app.main.VirusDatabase;
import java.util.Calendar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.device.DeviceProviders;

@RunWith(RobolectricTestRunner.class)
public class CallBlockServiceTest {
	private Application app;
	private VirusDatabase db;
	private AudioManager audio;

	@Before
	public void setUp() {
		DeviceProviders.register();
		app = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("countrycode", "+84").commit();
		audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		db = new VirusDatabase(app).open();
	}

	/** A ringing call reaches CallReceiver, which starts CallBlockService; returns the log size. */
	private int ring(String number) {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setCallState(TelephonyManager.CALL_STATE_RINGING, number);
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra("incoming_number", number));
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(app).getNextStartedService();
		Robolectric.buildService(CallBlockService.class, service).create().startCommand(0, 1);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		Cursor c = db.queryCallBlockLog();
		int n = c.getCount();
		c.close();
		return n;
	}

	/** A contact with one phone number, in the device's contacts stand-in. */
	public static void addContact(String number) {
		Application app = RuntimeEnvironment.getApplication();
		long raw = Long.parseLong(app.getContentResolver()
				.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues()).getLastPathSegment());
		ContentValues v = new ContentValues();
		v.put("raw_contact_id", raw);
		v.put("mimetype", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
		v.put("data1", number);
		app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, v);
	}

	@Test
	public void blacklistedCallIsEndedAndLoggedWhitelistedRings() {
		db.addBlacklistEntry("+84901111111", "", 2);
		db.addBlacklistEntry("+84903333333", "", 1);
		db.addBlacklistEntry("+1555", "", 2);
		db.addWhitelistEntry("+84902222222", "", 0);
		assertEquals(1, ring("0901111111"));
		assertEquals(1, ring("0902222222"));
		assertEquals(1, ring("0903333333"));
		assertEquals(1, ring("0904444444"));
		assertEquals(2, ring("+1555"));
	}

	@Test
	public void unknownNumbersBlockedOnlyWhenAsked() {
		addContact("+84905555555");
		assertEquals(0, ring("0906666666"));
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("blukc", 5).commit();
		assertEquals(0, ring("0905555555"));
		assertEquals(1, ring("0906666666"));
	}

	@Test
	public void timeRuleBlocksOnlyOnItsDaysWhileEnabled() {
		int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		int today = 1 << ((day == Calendar.SUNDAY ? 8 : day) - 2);
		db.insertNhcTimesBlock("other days", 127 & ~today, 0, 1439, 1);
		db.insertNhcTimesBlock("off", today, 0, 1439, -1);
		assertEquals(0, ring("0907777777"));
		db.insertNhcTimesBlock("today", today, 0, 1439, 1);
		assertEquals(1, ring("0907777777"));
	}

	@Test
	public void nothingIsBlockedAfterTheTrialExpired() {
		db.addBlacklistEntry("+84901111111", "", 3);
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("experied", true).commit();
		assertEquals(0, ring("0901111111"));
	}

	@Test
	public void ringWithoutItsNumberStartsNoService() {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setCallState(TelephonyManager.CALL_STATE_RINGING, null);
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());
	}
}

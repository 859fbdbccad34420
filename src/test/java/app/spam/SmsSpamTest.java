package app.spam;

import static bms.call.CallBlockServiceTest.addContact;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import app.main.R;
import app.main.SmsRecord;
import app.main.VirusDatabase;
import bms.main.SmsReceiverTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.device.DeviceProviders;

@RunWith(RobolectricTestRunner.class)
public class SmsSpamTest {
	private Application app;
	private VirusDatabase db;

	/** A phone whose SMS store refuses every write. */
	public static class RefusingSms extends DeviceProviders {
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}
	}

	@Before
	public void setUp() {
		DeviceProviders.register();
		app = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("countrycode", "+84").commit();
		db = new VirusDatabase(app).open();
	}

	/** An SMS reaches the phone; the SMS receiver hands it on to the spam filter. */
	private int incoming(String address, String body) {
		SmsReceiverTest.receive(address, body);
		return count(db.querySms());
	}

	private static int count(Cursor c) {
		int n = c.getCount();
		c.close();
		return n;
	}

	private void tap(SmsSpam spam, int button) {
		ListView list = spam.findViewById(R.id.LstSms);
		list.performItemClick(null, 0, 0);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void blockedSmsLandsInTheStoreAndTheOpenListReloads() {
		db.addBlacklistEntry("+84901111111", "", 1);
		db.addBlacklistEntry("+84905555555", "", 2);
		db.addNhcWord("prize");
		db.addWhitelistEntry("+84902222222", "", 0);
		SmsSpam spam = Robolectric.buildActivity(SmsSpam.class).setup().get();
		assertEquals(1, incoming("0901111111", "hello"));
		assertEquals(1, spam.messages.size());
		assertEquals(2, incoming("0903333333", "You won a PRIZE"));
		assertEquals(2, incoming("0902222222", "prize"));
		assertEquals(2, incoming("0904444444", "hello"));
		assertEquals(2, incoming("0905555555", "hello"));
		assertEquals(2, spam.messages.size());
	}

	@Test
	public void contactsPassWhenExceptedAndNothingIsBlockedAfterExpiry() {
		db.addNhcWord("prize");
		addContact("0906666666");
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("except_block_contact", true).commit();
		assertEquals(0, incoming("0906666666", "prize"));
		assertEquals(1, incoming("0907777777", "prize"));
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("experied", true).commit();
		assertEquals(1, incoming("0907777777", "prize"));
	}

	@Test
	public void unknownSendersAreBlockedOnlyWithTheSmsBitOfBlockUnknown() {
		addContact("0905555555");
		db.addWhitelistEntry("+84902222222", "", 0);
		assertEquals(0, incoming("+84906666666", "hello from a stranger"));
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("blukc", 3).commit();
		assertEquals(0, incoming("0905555555", "hello from a contact"));
		assertEquals(0, incoming("0902222222", "hello from the whitelist"));
		assertEquals(1, incoming("+84906666666", "hello from a stranger"));
	}

	@Test
	public void listPagesAndSetNonSpamMovesToInboxAndDeleteRemoves() {
		for (int i = 0; i < 60; i++)
			db.insertSms(new SmsRecord(0, "0901111111", 1000L + i, "spam " + i));
		SmsSpam spam = Robolectric.buildActivity(SmsSpam.class).setup().get();
		assertEquals(50, spam.messages.size());
		assertEquals(View.VISIBLE, spam.findViewById(R.id.LinearLayout01).getVisibility());
		spam.findViewById(R.id.Button01).performClick();
		assertEquals(60, spam.messages.size());
		assertEquals(View.GONE, spam.findViewById(R.id.LinearLayout01).getVisibility());

		tap(spam, AlertDialog.BUTTON_POSITIVE);
		assertEquals(59, count(db.querySms()));
		assertEquals(1, count(app.getContentResolver().query(Uri.parse("content://sms/inbox"), null,
				"address='0901111111' AND body='spam 59'", null, null)));
		tap(spam, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(58, spam.messages.size());
	}

	@Test
	public void failedInboxInsertKeepsTheSpamCopy() {
		Robolectric.setupContentProvider(RefusingSms.class, "sms");
		db.insertSms(new SmsRecord(0, "0901111111", 1000L, "spam"));
		SmsSpam spam = Robolectric.buildActivity(SmsSpam.class).setup().get();
		tap(spam, AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, spam.messages.size());
	}
}

package app.spam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import app.main.NumberRecord;
import app.main.R;
import app.main.StringIds;
import app.main.VirusDatabase;
import java.io.ByteArrayOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.device.DeviceProviders;

@RunWith(RobolectricTestRunner.class)
public class BlockLogAndPickTest {
	private Application app;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		DeviceProviders.register();
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
	}

	private void insert(Uri uri, Object... pairs) {
		ContentValues v = new ContentValues();
		for (int i = 0; i < pairs.length; i += 2)
			v.put((String) pairs[i], String.valueOf(pairs[i + 1]));
		app.getContentResolver().insert(uri, v);
	}

	@Test
	public void blockLogListsContactNamesAndConfirmedTapRemoves() {
		insert(ContactsContract.RawContacts.CONTENT_URI, "account_name", "phone");
		insert(ContactsContract.Data.CONTENT_URI, "raw_contact_id", 1, "mimetype",
				ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "data1", "Alice");
		insert(ContactsContract.Data.CONTENT_URI, "raw_contact_id", 1, "mimetype",
				ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "data1", "+84901111111");
		VirusDatabase db = new VirusDatabase(app).open();
		db.insertCallBlockLog("+84901111111", 1000L);
		db.insertCallBlockLog("+84907777777", 2000L);
		db.close();

		TabHost tabs = Robolectric.buildActivity(MainTab.class).setup().get().getTabHost();
		assertEquals(CallBlockLog.class.getName(), shadowOf(shadowOf(tabs).getSpecByTag(StringIds.BlockedCalls))
				.getContentAsIntent().getComponent().getClassName());
		assertEquals(SmsSpam.class.getName(), shadowOf(shadowOf(tabs).getSpecByTag(StringIds.BlockedMessages))
				.getContentAsIntent().getComponent().getClassName());
		CallBlockLog log = Robolectric.buildActivity(CallBlockLog.class).setup().get();
		ListView list = log.findViewById(R.id.lstThreads);
		shadowOf(list).populateItems();
		assertEquals("+84907777777", ((TextView) list.getChildAt(0).findViewById(R.id.toptext)).getText().toString());
		assertEquals("Alice: +84901111111", ((TextView) list.getChildAt(1).findViewById(R.id.toptext)).getText().toString());
		list.performItemClick(null, 1, 1);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, log.callList.size());
		assertEquals(1, Robolectric.buildActivity(CallBlockLog.class).setup().get().callList.size());
	}

	@Test
	public void numberPickedFromTheCallLog() {
		insert(CallLog.Calls.CONTENT_URI, "number", "0901111111", "date", 1000, "type", 1);
		insert(CallLog.Calls.CONTENT_URI, "number", "0902222222", "date", 2000, "type", 1);
		insert(CallLog.Calls.CONTENT_URI, "number", "0901111111", "date", 3000, "type", 3);
		prefs.edit().putInt("type_blacklist", 1).commit();
		BlackList pick = Robolectric.buildActivity(BlackList.class).setup().get();
		assertEquals(2, pick.callList.size());
		((ListView) pick.findViewById(R.id.lstThreads)).performItemClick(null, 1, 1);
		assertEquals("0902222222", prefs.getString("selected_number", ""));
		assertEquals(0, prefs.getInt("LoginOk", 0));
		assertTrue(pick.isFinishing());
	}

	private static ImageView icon(ListView list) {
		return list.getChildAt(0).findViewById(R.id.icon);
	}

	@Test
	public void recycledRowsDropTheContactPhoto() {
		insert(ContactsContract.RawContacts.CONTENT_URI, "account_name", "phone");
		insert(ContactsContract.Data.CONTENT_URI, "raw_contact_id", 1, "mimetype",
				ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "data1", "+84901111111");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		ContentValues photo = new ContentValues();
		photo.put("raw_contact_id", 1);
		photo.put("mimetype", ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
		photo.put("data15", png.toByteArray());
		app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, photo);
		VirusDatabase db = new VirusDatabase(app).open();
		db.addBlacklistEntry("+84901111111", "", 1);
		db.addBlacklistEntry("+84902222222", "", 1);
		db.close();
		prefs.edit().putInt("type_show", 1).putInt("number_blacklist", 2).commit();
		ListView list = Robolectric.buildActivity(ViewList.class).setup().get().findViewById(R.id.lstThreads);
		shadowOf(list).populateItems();
		assertNotNull(icon(list).getDrawable());
		list.performItemClick(null, 0, 0);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(list).populateItems();
		assertNull(icon(list).getDrawable());

		String[] newestFirst = { "+84901111111", "0903333333", "0902222222" };
		for (int i = 0; i < 3; i++)
			insert(CallLog.Calls.CONTENT_URI, "number", newestFirst[i], "date", 3000 - i, "type", 1);
		prefs.edit().putInt("type_blacklist", 1).commit();
		list = Robolectric.buildActivity(BlackList.class).setup().get().findViewById(R.id.lstThreads);
		// A one-pixel list shows one row, so stepping down hands the first row's view to the third.
		for (int i = 0; i < 3; i++) {
			list.setSelection(i);
			list.measure(0, 0);
			list.layout(0, 0, 100, 1);
			if (i == 0)
				assertNotNull(icon(list).getDrawable());
		}
		assertNull(icon(list).getDrawable());
	}

	@Test
	public void inboxListShowsNewSendersPastTwenty() {
		StringBuilder cached = new StringBuilder("0900000000");
		for (int i = 1; i < 20; i++) {
			insert(Uri.parse("content://sms/inbox"), "address", "09000000" + (10 + i), "body", "hi", "date", i);
			cached.append(";09000000").append(10 + i);
		}
		prefs.edit().putInt("type_blacklist", 2).putString("SmsResentList", cached.toString()).commit();
		insert(Uri.parse("content://sms/inbox"), "address", "0908888888", "body", "new sender", "date", 99);
		BlackList pick = Robolectric.buildActivity(BlackList.class).setup().get();
		assertEquals("0908888888", ((NumberRecord) pick.smsList.get(0)).getLabel());
	}
}

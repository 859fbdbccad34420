package app.spam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import app.main.AppState;
import app.main.BMSActivity;
import app.main.R;
import app.main.StringIds;
import app.main.VirusDatabase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import stubs.device.DeviceProviders;

/** The blocking panel of the main screen: lists, rules and options. */
@RunWith(RobolectricTestRunner.class)
public class BlockingPanelTest {
	private Application app;
	private SharedPreferences prefs;
	private ActivityController<BMSActivity> controller;
	private BMSActivity a;
	private VirusDatabase db;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DeviceProviders.register();
		app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("vn");
		AppState.updateState = 0;
		controller = Robolectric.buildActivity(BMSActivity.class).setup();
		a = controller.get();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		prefs.edit().putString("countrycode", "+84").commit();
		db = new VirusDatabase(app).open();
	}

	private void click(int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void type(int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static void yes() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String label(int id) {
		return ((Button) a.findViewById(id)).getText().toString();
	}

	@Test
	public void blacklistTypedOrPickedNumberIsAddedAndCounted() {
		CheckBox sms = a.findViewById(R.id.blocksms_blacklist_checkbox);
		CheckBox call = a.findViewById(R.id.blockcall_blacklist_checkbox);
		sms.setChecked(true);
		call.setChecked(true);
		sms.setChecked(false);
		call.setChecked(false);
		type(R.id.add_phone_blacklist_editbox, "0901111111");
		click(R.id.add_phone_blacklist_button);
		assertEquals(StringIds.MustSelectBlockType, message());
		sms.setChecked(true);
		type(R.id.add_phone_blacklist_editbox, "");
		click(R.id.add_phone_blacklist_button);
		assertEquals(StringIds.EnterPhoneNumber, message());
		type(R.id.add_phone_blacklist_editbox, "0901111111");
		click(R.id.add_phone_blacklist_button);
		yes();
		assertTrue(db.isBlacklisted("+84901111111", 1));
		assertFalse(db.isBlacklisted("+84901111111", 2));
		assertTrue(label(R.id.view_blacklist_button).endsWith("(1)"));

		click(R.id.add_blacklist_from_call_log);
		assertEquals(BlackList.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, prefs.getInt("type_blacklist", 0));
		prefs.edit().putString("selected_number", "090-222-2222").commit();
		controller.pause().resume();
		assertEquals("0902222222", ((EditText) a.findViewById(R.id.add_phone_blacklist_editbox)).getText().toString());
	}

	@Test
	public void whitelistTakesTypedOrPickedNumbersAndWordsAreLowerCased() {
		Uri raw = app.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues());
		ContentValues v = new ContentValues();
		v.put("raw_contact_id", raw.getLastPathSegment());
		v.put("mimetype", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
		v.put("data1", "090-333-3333");
		app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, v);
		click(R.id.add_whitelist_from_contact);
		Intent pick = shadowOf(a).getNextStartedActivity();
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, raw.getLastPathSegment())));
		click(R.id.add_phone_whitelist_button);
		yes();
		assertTrue(db.isWhitelisted("0903333333"));
		type(R.id.add_phone_whitelist_editbox, "0904444444");
		click(R.id.add_phone_whitelist_button);
		yes();
		assertTrue(db.isWhitelisted("+84904444444"));
		assertTrue(label(R.id.view_whitelist_button).endsWith("(2)"));

		type(R.id.add_new_word_editbox, "PriZe");
		click(R.id.add_new_word_button);
		yes();
		Cursor words = db.queryNhcWords();
		assertTrue(words.moveToFirst());
		assertEquals("prize", words.getString(0));
		words.close();
	}

	@Test
	public void timeRuleChecksRunInOrderThenTheRuleIsAdded() {
		((android.widget.CompoundButton) a.findViewById(R.id.chanTrongNgay)).setChecked(true);
		// The time pickers' results: start 23:00, end 22:00.
		AppState.errorCount = 1380;
		AppState.retryCount = 1320;
		click(R.id.add_time_rule_button);
		assertEquals(StringIds.EndTimeError, message());
		AppState.errorCount = 1320;
		AppState.retryCount = 1380;
		click(R.id.add_time_rule_button);
		assertEquals(StringIds.MustNameRule, message());
		type(R.id.block_timename_edit, "night");
		prefs.edit().putInt("numberrule", 3).commit();
		click(R.id.add_time_rule_button);
		assertEquals(StringIds.MaxThreeRules, message());
		prefs.edit().putInt("numberrule", 0).commit();
		click(R.id.add_time_rule_button);
		assertEquals(StringIds.MustChooseDay, message());
		((CheckBox) a.findViewById(R.id.op1_t2_checkbox)).setChecked(true);
		click(R.id.add_time_rule_button);
		Cursor rule = db.queryNhcTimesBlock();
		assertTrue(rule.moveToFirst());
		assertEquals("night 1 1320 1380 1", rule.getString(0) + " " + rule.getInt(1) + " " + rule.getInt(2) + " "
				+ rule.getInt(3) + " " + rule.getInt(4));
		rule.close();
		assertTrue(label(R.id.view_time_rule_button).endsWith("(1)"));
	}

	@Test
	public void blockingOptionsAreStoredAsTheBlockerReadsThem() {
		((CheckBox) a.findViewById(R.id.block_unknown_checkbox)).setChecked(true);
		((CheckBox) a.findViewById(R.id.blockcall_blacklist_checkbox1)).setChecked(true);
		assertTrue(prefs.getInt("blukc", 0) > 4);
		((CheckBox) a.findViewById(R.id.blockcall_blacklist_checkbox1)).setChecked(false);
		assertEquals(1, prefs.getInt("blukc", 0) & 5);
		CheckBox except = a.findViewById(R.id.except_contact_checkbox);
		except.setChecked(!except.isChecked());
		except.setChecked(!except.isChecked());
		assertEquals(except.isChecked(), prefs.getBoolean("except_block_contact", !except.isChecked()));
		CheckBox known = a.findViewById(R.id.check_box_time_block_know);
		known.setChecked(true);
		assertEquals(0, prefs.getInt("timeblukc", -1));
		known.setChecked(false);
		assertEquals(1, prefs.getInt("timeblukc", -1));
	}
}

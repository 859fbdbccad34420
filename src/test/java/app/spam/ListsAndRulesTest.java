package app.spam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static bms.setup.WebTests.await;

import android.app.AlertDialog;
import android.app.Application;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import app.main.AppState;
import app.main.BMSActivity;
import app.main.R;
import app.main.StringIds;
import app.main.VirusDatabase;
import bms.backup.ArchiveUtils;
import bms.backup2.FilterBackup;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListsAndRulesTest {
	private Application app;
	private SharedPreferences prefs;
	private VirusDatabase db;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppState.scanLevel = 1;
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		db = new VirusDatabase(app).open();
	}

	private static void confirm() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int ruleType(String name) {
		Cursor c = db.queryNhcTimesBlock();
		int type = 0;
		while (c.moveToNext())
			if (c.getString(0).equals(name))
				type = c.getInt(4);
		c.close();
		return type;
	}

	@Test
	public void viewListShowsEachListAndConfirmedTapDeletes() {
		db.addBlacklistEntry("+84901111111", "", 1);
		db.addBlacklistEntry("+84902222222", "", 3);
		db.addWhitelistEntry("+84903333333", "", 0);
		db.addNhcWord("prize");
		prefs.edit().putInt("type_show", 1).putInt("number_blacklist", 2).commit();
		ViewList view = Robolectric.buildActivity(ViewList.class).setup().get();
		assertEquals(2, view.threads.size());
		((ListView) view.findViewById(R.id.lstThreads)).performItemClick(null, 0, 0);
		confirm();
		assertEquals(1, view.threads.size());
		assertEquals(1, prefs.getInt("number_blacklist", 0));
		assertFalse(db.isBlacklisted("+84901111111", 1));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "SecureApp/Config/bl.bmm").exists());

		prefs.edit().putInt("type_show", 2).commit();
		assertEquals("+84903333333", ((ThreadEntry) Robolectric.buildActivity(ViewList.class).setup().get().threads.get(0)).number);
		prefs.edit().putInt("type_show", 3).commit();
		assertEquals("prize", ((ThreadEntry) Robolectric.buildActivity(ViewList.class).setup().get().threads.get(0)).label);
	}

	@Test
	public void rulesShowTheirModeToggleAndDelete() {
		db.insertNhcTimesBlock("night", 1, 1320, 1380, 1);
		db.insertNhcTimesBlock("weekend", 96, 0, 720, -1);
		db.insertNhcTimesBlock("lunch", 31, 720, 780, 1);
		prefs.edit().putInt("numberrule", 3).commit();
		TimeBlockRules rules = Robolectric.buildActivity(TimeBlockRules.class).setup().get();
		assertTrue(((TextView) rules.findViewById(R.id.textView_rule2)).getText().toString().endsWith(StringIds.BlockInDay));
		assertFalse(((CheckBox) rules.findViewById(R.id.rule2Checkbox)).isChecked());
		assertTrue(((TextView) rules.findViewById(R.id.textView_rule1)).getText().toString().contains("10:00 PM"));
		assertTrue(((TextView) rules.findViewById(R.id.textView_rule2)).getText().toString().contains(" 12:00 AM\n"));

		CheckBox first = rules.findViewById(R.id.rule1Checkbox);
		first.setChecked(false);
		assertEquals(-1, ruleType("night"));
		first.setChecked(true);
		assertEquals(1, ruleType("night"));
		first.setChecked(false);
		assertEquals(-1, ruleType("night"));
		CheckBox second = rules.findViewById(R.id.rule2Checkbox);
		second.setChecked(true);
		second.setChecked(false);
		assertEquals(-1, ruleType("weekend"));
		CheckBox third = rules.findViewById(R.id.rule3Checkbox);
		third.setChecked(false);
		third.setChecked(true);
		assertEquals(1, ruleType("lunch"));

		rules.findViewById(R.id.textView_rule1).performClick();
		confirm();
		assertEquals(0, ruleType("night"));
		assertEquals(2, prefs.getInt("numberrule", 0));
	}

	@Test
	public void filterListsSavedOnChangeAreReadBackOnFirstRun() throws Exception {
		db.addBlacklistEntry("+84901111111", "spammer", 3);
		FilterBackup.exportBlacklist(app);
		db.addWhitelistEntry("+84902222222", "friend", 0);
		FilterBackup.exportWhitelist(app);
		db.addNhcWord("prize");
		FilterBackup.exportContentList(app);
		db.insertNhcTimesBlock("night", 1, 1320, 1380, 1);
		FilterBackup.exportRules(app);
		db.deleteBlacklistEntry("+84901111111");
		db.deleteWhitelistEntry("+84902222222");
		db.deleteNhcWord("prize");
		db.deleteNhcTimesBlock("night");

		Robolectric.buildActivity(BMSActivity.class).setup();
		for (int i = 0; i < 100 && prefs.getInt("numberrule", 0) == 0; i++)
			Thread.sleep(100);
		assertTrue(db.isBlacklisted("+84901111111", 2));
		assertTrue(db.isWhitelisted("+84902222222"));
		assertEquals("night", ruleName());
		assertEquals(1, prefs.getInt("number_blacklist", 0));
		assertEquals(1, prefs.getInt("number_whitelist", 0));
		assertEquals(1, prefs.getInt("number_contentlist", 0));
	}

	@Test
	public void damagedBlacklistArchiveKeepsItsWholeEntriesAndTheOtherLists() throws Exception {
		db.addWhitelistEntry("+84902222222", "friend", 0);
		FilterBackup.exportWhitelist(app);
		db.deleteWhitelistEntry("+84902222222");
		// The second entry lost its name line, so the third one's number lands in its flags line.
		File bl = new File(Environment.getExternalStorageDirectory(), "SecureApp/Config/bl.bmm");
		Files.write(bl.toPath(), "+84901111111\nspammer\n3\n+84903333333\n3\n+84904444444\nother\n3\n".getBytes());
		ArchiveUtils.compress(app, bl.getPath());

		Robolectric.buildActivity(BMSActivity.class).setup();
		await(() -> prefs.getInt("number_whitelist", 0) != 0);
		assertTrue(db.isWhitelisted("+84902222222"));
		assertEquals(1, prefs.getInt("number_blacklist", 0));
	}

	private String ruleName() {
		Cursor c = db.queryNhcTimesBlock();
		String name = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		return name;
	}
}

/*
 * Drives the single main screen of a phone protection app, whose panels all live in one layout and
 * open or close by changing visibility. onCreate reads the default SharedPreferences and fixes the
 * language in the "language" pref and in AppState.scanLevel, where 2 selects the English labels.
 * It then seeds first-run defaults, binds each view to a field and a listener object, and labels
 * everything through setLanguageTexts. The dialog helpers check input and hand confirmed actions
 * to listener classes. onResume runs the setup gate, keeps the AutoProtect service running and
 * refreshes counts and license days, while the "LoginOk" pref guards the anti-theft and settings
 * panels.
 */
package app.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import bms.account.TrustedNumberUpdater;
import bms.antithief.ScreamOut;
import bms.setup.GetPhoneNumber;
import bms.setup.LoginHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

/**
 * Every listener object below is built with this activity. Those listener classes sit in the same
 * package, so they can reach the fields declared without private; the private fields are read and
 * written only inside this class. There are no separate screens for the panels: R.layout.main
 * holds them all, and showMainPanel collapses them by visibility.
 */
public class BMSActivity extends Activity {

	private static int defaultLevel = 1;
    // 1 while the main screen is in the foreground, 0 after onPause
    public static int resumedFlag = 1;
    /**
     * Default shared preferences, assigned in onCreate before anything else reads them. Every
     * method here reads settings and list counts through this field, so none of them may run
     * before onCreate has set it.
     */
    SharedPreferences prefs;
    /**
     * One editor shared by the whole activity and by any caller given this activity. Values put on
     * it stay pending until some commit runs, and any commit writes every pending value, not just
     * the caller's own puts.
     */
    SharedPreferences.Editor prefsEditor;

    int currentLevel = 1;
    int lastMode;
    CharSequence[] dayNames = new CharSequence[7];
    /**
     * Two dialog labels filled by addBlacklistNumber. Index 0 is the SMS option and index 1 the
     * call option, the same order as bits 1 and 2 of blockType, so the pre-checked boxes line up
     * with the stored mask.
     */
    CharSequence[] blockTypeOptions = new CharSequence[2];
    /**
     * Block-type bit mask, read again from the "type_block" pref each time addBlacklistNumber
     * runs. A value of 0 means that no type is chosen, and the add stops there.
     */
    int blockType;
    int pendingIndex = 0;
    // set when a number was picked from a list; applied to the blacklist box on resume
    boolean selectedNumberPending;
    int counter = 0;
    boolean flagSet = false;
    /**
     * Time-set listener for dialog id 0 in onCreateDialog, whose picker opens at the current time.
     */
    private TimePickerDialog.OnTimeSetListener currentTimeSetListener = new ScanTimeSetListener(this);
    /**
     * Time-set listener for dialog id 2 in onCreateDialog, whose picker opens at 00:00.
     */
    private TimePickerDialog.OnTimeSetListener zeroTimeSetListener = new ScheduleTimeSetListener(this);
    final Handler mainHandler = new MainHandler(this);
    final Runnable mainRunnable = new ProgressUpdater(this);

    // Scan
    RelativeLayout scanLayout, scanLayout1, scanButtonLayout;
    private RelativeLayout scanMainLayout;
    RelativeLayout scanningInfoLayout, scanBackground, scanBackground2;
    Button scanVirusButton;
    private Button scanButton, backScanButton, historyVirusButton, antivirusUpButton, upScanButton, upScan1Button;
    ProgressBar scanProgressBar;
    RadioButton fullScanRadio, scanInstalledRadio, scanSdRadio;
    TextView scanLayoutTextView, fileScanningTextView, virusFoundTextView, disinfectTextView;
    TextView scanLayoutTextView1, scanVirusTextView;

    // Scan schedule
    Button changeHourScheButton, changeDayScheButton, changeWeekHourScheButton;
    private Button scanScheduleButton, backSchedulerButton, upSchedulerButton;
    RelativeLayout scheduleButtonLayout;
    RadioButton notScheRadio, scanScheDailyRadio, scanScheWeeklyRadio;
    TextView nextScheTextView, scheWeeklyHourTextView, scheWeeklyDayTextView, schedDailyHourTextView;
    private TextView schedulerTextView;

    // Update
    private Button updateVirusButton, backUpdateButton, updateNowButton, upUpdateButton;
    RelativeLayout updateButtonLayout;
    TextView lastUpdateTextView, samplesTextView;
    private TextView updateTextView;
    CheckBox autoUpdateCheckBox, wifiUpdateCheckBox;

    // Spam block
    RelativeLayout spamLayout, spamLayout1, blacklistLayout, whitelistLayout, contentBlockLayout, timeBlockLayout;
    private RelativeLayout spamLayoutMain;
    private Button viewBlockButton, whitelistButton, backWhitelistButton, blacklistButton, backBlacklistButton, blockContentButton, backBlockContentButton, blockTimeButton, backBlockTimeButton, spamUpButton;
    TextView spamLayoutTextView, spamLayoutTextView1, txSpamLayout;
    private TextView spamLayoutTextView2, spamLayoutTextView3;
    CheckBox spamBlockSmsCheckBox, spamBlockCallCheckBox;

    // Blacklist
	private Button addPhoneBlacklistButton, addBlacklistFromCallLogButton, addBlacklistFromSmsButton, upBlacklistButton;
	Button viewBlacklistButton;
	EditText addPhoneBlacklistEditText;
	CheckBox blacklistBlockSmsCheckBox, blacklistBlockCallCheckBox;
	CheckBox blockUnknownCheckBox, blacklistBlockSmsCheckBox1, blacklistBlockCallCheckBox1;
	private TextView blacklistTextView, blacklistBlockTextView;

	// Whitelist
	private Button addWhitelistFromContactButton, addPhoneWhitelistButton, upWhitelistButton;
	Button viewWhitelistButton;
	EditText addPhoneWhitelistEditText;
	private TextView whitelistTextView, whitelistTextView2;

	// Content block
	CheckBox exceptContactCheckBox;
	private TextView contentTextView;
	private Button addNewWordButton, upContentButton;
	Button viewListWordButton;
	EditText addNewWordEditText;

	// Time block
	private Button upTimeButton, addTimeRuleButton;
	Button changeStartOp1Button, chanTrongNgayButton, chanSangNgayButton, viewTimeRuleButton;
	private TextView timeBlockTextView;
	RadioButton chanTrongNgayRadio, chanSangNgayRadio;
	CheckBox op1T2CheckBox,op1T3CheckBox,op1T4CheckBox,op1T5CheckBox,op1T6CheckBox,op1T7CheckBox,op1T8CheckBox;
	EditText blockTimeNameEditText;
	CheckBox timeBlockKnowCheckBox;

	// Backup
	private RelativeLayout backupLayoutMain;
	RelativeLayout backupLayout,backupButtonLayout,backupLayout1,restoreButtonLayout;
	TextView backupMainLayoutTextView, statusBackupTextView;
	private TextView backupTextView, inBackupTextView;
	private Button backupButton, restoreButton, upBackupDataButton, upBackupButton;

	// Backup process
	Button backupProcessButton;
	private Button backBackupDataButton;
	CheckBox backupCallLogCheckBox, saveFileSdCheckBox, saveFileServerCheckBox, monthlyBackupCheckBox, backupSmsCheckBox,backupContactsCheckBox;

	// Restore
	private Button backRestoreDataButton,restoreProcessButton,upRestoreDataButton;
	RadioButton restoreFromSdRadio, restoreFromServerRadio;
	private TextView restoreTextView;

	// Anti-theft
	private RelativeLayout antiThiefLayoutMain;
	RelativeLayout antiThiefLayout,antiThiefLayoutLogin;
	TextView antiThiefMainLayoutTextView;
	private TextView loginThiefTextView, thiefTextView;
	CheckBox lockCheckBox, wipeCheckBox, locationCheckBox;
	private Button viewLogLocationButton,helpAntiThiefButton, upAntiThiefButton, antiThiefLoginButton, antiThiefForgotPassButton, upAntiThiefLoginButton;
	EditText antiThiefLoginEditText;

	// Settings
	RelativeLayout settingsLayout,settingsLayoutLogin;
	private RelativeLayout settingsLayoutMain;
	TextView settingsMainLayoutTextView, secondPhoneTextView, emailTextView;
	private TextView settingsTextView, settingsLoginTextView;
	private Button changeSecondPhoneButton, changeEmailButton, changePasswordButton, upSettingsButton, settingsLoginButton, settingsForgotPassButton, upSettingsLoginButton;
	EditText settingsLoginEditText;
	RadioButton languageViRadio, languageEnRadio;

	// License
	RelativeLayout licenseLayout;
	private RelativeLayout licenseLayoutMain;
	private Button upLicenseButton;
	TextView licenseMainLayoutTextView;
	private TextView licenseTextView, licenseColorTextView;

	// Support
	RelativeLayout supportLayout;
	private RelativeLayout supportLayoutMain;
	private Button upSupportButton;
	TextView supportMainLayoutTextView;
	private TextView supportTextView,supportPhoneTextView,supportEmailTextView;

	// Privacy
	RelativeLayout privacyLayout,privacyLayoutScan;
	private RelativeLayout privacyLayoutMain,trackNumberLayout,infoNumberLayout,msgNumberLayout,contactsNumberLayout;
	TextView privacyMainLayoutTextView,privacyTextView,privacyTextViewScan,privacyNoteTextView;
	TextView privacyTrackNumberTextView,privacyInfoNumberTextView,privacyMsgNumberTextView,privacyContactsNumberTextView;
	Button privacyScanButton;
	private Button upPrivacyButton,upPrivacy1Button;
	ProgressBar privacyProgressBar;

	// Labels
	private TextView scanButtonMainTextView, schedulerButtonMainTextView, updateButtonMainTextView,historyButtonMainTextView,chooseScanLocationTextView,
		advanceUpdateTextView,scanVirusTextView0,schedulerTextView0,updateTextView0,enterYourPassSettingLoginTextView,alignTextView,passSetTextView,
		languageTextView,enterYourPassThiefLoginTextView,viewLogLocationTextView,helpTextView,backupDataButtonTextView,restoreDataButtonTextView,
		inBackupTextView0,backupWhatTextView,backupToTextView,advanceTitTextView,restoreTextView0,restoreFromTextView,
		blacklistButtonTextView,alwaysBlockTextView,whitelistButtonTextView,alwaysAllowTextView,blockContentButtonTextView,
		blockTimeButtonTextView,viewBlockLogButtonTextView,blacklistTextView0,addRangeNumberTextBlacklist,whitelistTextView0,addWhitelistRangeNumberTextView,whitelistTextViewAllow,
		contentTextView0,addNewWordTextView,timeBlockTextView0,ruleNameTextView,op1T2TextView,op1T3TextView,op1T4TextView,op1T5TextView,op1T6TextView,
		op1T7TextView,op1T8TextView,startTimeTextView,endTimeTextView,trackNumberTitleTextView,trackNumberNotTextView,infoNumberTitleTextView,infoNumberNotTextView,
		msgNumberTitleTextView,msgNumberNotTextView,contactsNumberTitleTextView,contactsNumberNotTextView;
	/**
	 * Shows the remaining license days taken from AppState.daysLeft. setLanguageTexts and every
	 * onResume both write it, each time in the wording of the current language.
	 */
	TextView dayLeftTextView;

    /**
     * Relabels every panel in one language. An i1 equal to 2 selects the English constants of
     * StringIds; any other value selects the other set, so the stored default 1 and unexpected
     * values both take the else branch. Apart from labels, it rewrites the stored weekly-day name
     * and reads four list counts from prefs. prefs, prefsEditor and all views must therefore
     * already be bound, which is why onCreate calls it after its last findViewById.
     */
    void setLanguageTexts(int i1)
    {
    	if (i1 == 2)
    	{
    		scanLayoutTextView.setText(StringIds.AntivirusEn);
    		scanLayoutTextView1.setText(StringIds.AntivirusEn);
    		scanButtonMainTextView.setText(StringIds.VirusScanEn);
    		schedulerButtonMainTextView.setText(StringIds.SchedulerEn);
    		updateButtonMainTextView.setText(StringIds.UpdatesEn);
    		historyButtonMainTextView.setText(StringIds.ReportEn);
    		scanVirusTextView0.setText(StringIds.VirusScanMenuEn);
    		fullScanRadio.setText(StringIds.FullScanEn);
    		scanInstalledRadio.setText(StringIds.InstalledScanEn);
    		scanSdRadio.setText(StringIds.SdScanEn);
    		scanVirusButton.setText(StringIds.ScanEn);
    		chooseScanLocationTextView.setText(StringIds.ScanOptionsEn);
    		fileScanningTextView.setText(StringIds.ScanningFileEn);
    		virusFoundTextView.setText(StringIds.DetectedEn);
    		disinfectTextView.setText(StringIds.DisinfectedEn);
			schedulerTextView0.setText(StringIds.SchedulerEn);
    	    notScheRadio.setText(StringIds.DisableScheduleEn);
    	    scanScheDailyRadio.setText(StringIds.DailyEn);
    	    scanScheWeeklyRadio.setText(StringIds.WeeklyEn);

    	    // The weekly-day label is translated by exact match against the other language's day
    	    // names, and the result is also put under "textview_weekly_day" so the stored value
    	    // keeps matching the screen. Example: switching to English while the label shows
    	    // StringIds.Wednesday2 sets WednesdayEn in both places. A label already in English
    	    // matches no branch and is left alone, and nothing is put for it.
    	    String s = scheWeeklyDayTextView.getText().toString();
    	    if (s.equals(StringIds.Monday2))
    	    {
    	    	scheWeeklyDayTextView.setText(StringIds.MondayEn);
    	    	prefsEditor.putString("textview_weekly_day", StringIds.MondayEn);
    	    }
    	    else if (s.equals(StringIds.Tuesday2))
    	    {
    	    	scheWeeklyDayTextView.setText(StringIds.TuesdayEn);
    	    	prefsEditor.putString("textview_weekly_day", StringIds.TuesdayEn);
    	    }
    	    else if (s.equals(StringIds.Wednesday2))
    	    {
    	    	scheWeeklyDayTextView.setText(StringIds.WednesdayEn);
    	    	prefsEditor.putString("textview_weekly_day", StringIds.WednesdayEn);
    	    }
    	    else if (s.equals(StringIds.Thursday2))
    	    {
    	    	scheWeeklyDayTextView.setText(StringIds.ThursdayEn);
    	    	prefsEditor.putString("textview_weekly_day", StringIds.ThursdayEn);
    	    }
    	    else if (s.equals(StringIds.Friday2))
    	    {
    	    	scheWeeklyDayTextView.setText(StringIds.FridayEn);
    	    	prefsEditor.putString("textview_weekly_day", StringIds.FridayEn);
    	    }
    	    else if (s.equals(StringIds.Saturday2))
    	    {
    	    	scheWeeklyDayTextView.setText(StringIds.SaturdayEn);
    	    	prefsEditor.putString("textview_weekly_day", StringIds.SaturdayEn);
    	    }
    	    else if (s.equals(StringIds.SundayLabel))
    	    {
    	    	scheWeeklyDayTextView.setText(StringIds.SundayEn);
    	    	prefsEditor.putString("textview_weekly_day", StringIds.SundayEn);
    	    }

    	    // Writes the translated day name. Without this commit, the put would stay pending in
    	    // the shared editor until some later commit.
    	    prefsEditor.commit();

    		lastUpdateTextView.setText(StringIds.LastUpdateEn);
    		updateTextView0.setText(StringIds.UpdatesEn);
    		samplesTextView.setText(StringIds.DefinitionsEn);
    		updateNowButton.setText(StringIds.UpdateNowEn);
    		advanceUpdateTextView.setText(StringIds.AdvanceEn);
    		autoUpdateCheckBox.setText(StringIds.AutoUpdateEn);
    		wifiUpdateCheckBox.setText(StringIds.UpdateWifiEn);
    		spamLayoutTextView.setText(StringIds.CallSmsEn);
    		spamLayoutTextView1.setText(StringIds.BlockEn);
    		licenseMainLayoutTextView.setText(StringIds.LicenseEn);
    		settingsMainLayoutTextView.setText(StringIds.SettingsEn);
    		settingsLoginTextView.setText(StringIds.SettingsEn);
    		licenseTextView.setText(StringIds.LicenseEn);
    		settingsTextView.setText(StringIds.SettingsEn);
    		enterYourPassSettingLoginTextView.setText(StringIds.EnterPasswordPromptEn);
    		settingsLoginButton.setText(StringIds.LoginEn);
    		settingsForgotPassButton.setText(StringIds.ForgotPasswordEn);
    		passSetTextView.setText(StringIds.PasswordLabelEn);
    		alignTextView.setText(StringIds.TrustedPhoneEn);
    		changeSecondPhoneButton.setText(StringIds.ChangeEn);
    		changeEmailButton.setText(StringIds.ChangeEn);
    		changePasswordButton.setText(StringIds.ChangeEn);
    		languageViRadio.setText(StringIds.VietnameseLabel);
    		languageEnRadio.setText(StringIds.EnglishLabel);
    		languageTextView.setText(StringIds.LanguageEn);
			antiThiefMainLayoutTextView.setText(StringIds.AntiTheftEn);
			loginThiefTextView.setText(StringIds.AntiTheftEn);
    		enterYourPassThiefLoginTextView.setText(StringIds.EnterPasswordPromptEn);
    		antiThiefLoginButton.setText(StringIds.LoginEn);
    		antiThiefForgotPassButton.setText(StringIds.ForgotPasswordEn);
    		thiefTextView.setText(StringIds.AntiTheftEn);
    		lockCheckBox.setText(StringIds.LockSmsEn);
    		wipeCheckBox.setText(StringIds.WipeSmsEn);
    		locationCheckBox.setText(StringIds.TrackSmsEn);
    		viewLogLocationTextView.setText(StringIds.ViewLocationLogEn);
    		helpTextView.setText(StringIds.HelpEn);
    		backupMainLayoutTextView.setText(StringIds.BackupRestoreEn);
    		backupTextView.setText(StringIds.BackupRestoreEn);
    		backupDataButtonTextView.setText(StringIds.BackupDataEn);
    		restoreDataButtonTextView.setText(StringIds.RestoreDataEn);
    		inBackupTextView0.setText(StringIds.BackupDataEn);
    		backupWhatTextView.setText(StringIds.BackupOptionsEn);
    		backupSmsCheckBox.setText(StringIds.SmsEn);
    		backupContactsCheckBox.setText(StringIds.ContactsEn);
    		backupCallLogCheckBox.setText(StringIds.CallLogEn);
    		backupToTextView.setText(StringIds.BackupToEn);
    		saveFileSdCheckBox.setText(StringIds.SdCardEn);
    		saveFileServerCheckBox.setText(StringIds.VendorServerEn);
    		backupProcessButton.setText(StringIds.BackupDataEn);
    		advanceTitTextView.setText(StringIds.AdvanceEn);
    		monthlyBackupCheckBox.setText(StringIds.AutoWeeklyEn);
    		restoreTextView0.setText(StringIds.RestoreDataEn);
    		restoreFromTextView.setText(StringIds.RestoreFromEn);
    		restoreFromSdRadio.setText(StringIds.SdCardEn);
    		restoreFromServerRadio.setText(StringIds.VendorServerEn);
    		restoreProcessButton.setText(StringIds.RestoreDataEn);
    		spamLayoutTextView2.setText(StringIds.CallSmsEn);
    		spamLayoutTextView3.setText(StringIds.BlockEn);
    		blacklistButtonTextView.setText(StringIds.BlacklistEn);
    		alwaysBlockTextView.setText(StringIds.AlwaysBlockEn);
    		whitelistButtonTextView.setText(StringIds.WhitelistEn);
    		alwaysAllowTextView.setText(StringIds.AlwaysAllowEn);
    		blockContentButtonTextView.setText(StringIds.ContentBlockEn);
    		blockTimeButtonTextView.setText(StringIds.TimeBlockEn);
    		viewBlockLogButtonTextView.setText(StringIds.ReportLabelEn);
    		blacklistBlockTextView.setText(StringIds.AlwaysBlockEn);
    		blacklistTextView0.setText(StringIds.BlacklistTitleEn);
    		blockUnknownCheckBox.setText(StringIds.BlockUnknownNumbers);
    		blacklistBlockSmsCheckBox1.setText(StringIds.BlockSmsLabelEn);
    		blacklistBlockCallCheckBox1.setText(StringIds.BlockCallLabelEn);
    		addRangeNumberTextBlacklist.setText(StringIds.AddNumberEn);
    		spamBlockSmsCheckBox.setText(StringIds.BlockSmsLabelEn);
    		spamBlockCallCheckBox.setText(StringIds.BlockCallLabelEn);
    		addBlacklistFromCallLogButton.setText(StringIds.FromCallLogEn);
    		addBlacklistFromSmsButton.setText(StringIds.FromSmsEn);
    		// A list button carries a count suffix only when its stored count is positive. For
    		// example, "number_blacklist" = 3 gives ViewBlacklistEn + " (3)", while 0 or a missing
    		// key gives the bare label.
    		if (prefs.getInt("number_blacklist", 0) > 0)
    			viewBlacklistButton.setText((CharSequence) (StringIds.ViewBlacklistEn + " ("+Integer.toString(prefs.getInt("number_blacklist", 0)) + ")"));
            else
            	viewBlacklistButton.setText((CharSequence) StringIds.ViewBlacklistEn);

    		addWhitelistRangeNumberTextView.setText(StringIds.AddNumberEn);
    		whitelistTextView0.setText(StringIds.WhitelistTitleEn);
    		whitelistTextViewAllow.setText(StringIds.AlwaysAllowEn);
    		addWhitelistFromContactButton.setText(StringIds.FromContactsEn);
    		if (prefs.getInt("number_whitelist", 0) > 0)
    			viewWhitelistButton.setText((CharSequence) (StringIds.ViewWhitelistEn + " ("+Integer.toString(prefs.getInt("number_whitelist", 0)) + ")"));
            else
            	viewWhitelistButton.setText((CharSequence) StringIds.ViewWhitelistEn);
    		contentTextView0.setText(StringIds.ContentBlockEn);
    		addNewWordTextView.setText(StringIds.AddWordsEn);
    		exceptContactCheckBox.setText(StringIds.ExceptContactsEn);
    		if (prefs.getInt("number_contentlist", 0) > 0)
    			viewListWordButton.setText((CharSequence) (StringIds.ViewWordsEn + " ("+Integer.toString(prefs.getInt("number_contentlist", 0)) + ")"));
            else
            	viewListWordButton.setText((CharSequence) StringIds.ViewWordsEn);

    		timeBlockTextView0.setText(StringIds.TimeBlockEn);
    		ruleNameTextView.setText(StringIds.RuleNameEn);
    		op1T2TextView.setText(StringIds.MondayShort);
    		op1T3TextView.setText(StringIds.TuesdayShort);
    		op1T4TextView.setText(StringIds.WednesdayShort);
    		op1T5TextView.setText(StringIds.ThursdayShort);
    		op1T6TextView.setText(StringIds.FridayShort);
    		op1T7TextView.setText(StringIds.SaturdayShort);
    		op1T8TextView.setText(StringIds.SundayShortEn);
    		startTimeTextView.setText(StringIds.StartEn);
    		endTimeTextView.setText(StringIds.EndEn);
    		addTimeRuleButton.setText(StringIds.AddRuleEn);
    		if (prefs.getInt("numberrule", 0) > 0)
    			viewTimeRuleButton.setText((CharSequence) (StringIds.ViewRulesEn + " ("+Integer.toString(prefs.getInt("numberrule", 0)) + ")"));
            else
            	viewTimeRuleButton.setText((CharSequence) StringIds.ViewRulesEn);

    		privacyMainLayoutTextView.setText(StringIds.PrivacyAdvisorEn);
    		privacyTextView.setText(StringIds.PrivacyAdvisorEn);
    		trackNumberTitleTextView.setText(StringIds.TrackLocationEn);
    		trackNumberNotTextView.setText(StringIds.TrackLocationDescEn);
    		infoNumberTitleTextView.setText(StringIds.ReadIdentityEn);
    		infoNumberNotTextView.setText(StringIds.ReadIdentityDescEn);
    		msgNumberTitleTextView.setText(StringIds.AccessMessagesEn);
    		msgNumberNotTextView.setText(StringIds.AccessMessagesDescEn);
    		contactsNumberTitleTextView.setText(StringIds.AccessContactsEn);
    		contactsNumberNotTextView.setText(StringIds.AccessContactsDescEn);
    		privacyScanButton.setText(StringIds.ScanEn);
    		privacyTextViewScan.setText(StringIds.PrivacyAdvisorEn);
    		privacyNoteTextView.setText(StringIds.PrivacyScanDescEn);
    		chanTrongNgayRadio.setText(StringIds.BlockInDayEn);
    		chanSangNgayRadio.setText(StringIds.BlockTillNextDayEn);
    		// The days-left text is built from AppState.daysLeft, so 12 gives "12 days left".
    		// onResume rebuilds it the same way on every return.
    		String tempDay = Long.toString(AppState.daysLeft);
        	tempDay = tempDay + " days left";
        	dayLeftTextView.setText(tempDay);
        	// The email label is swapped only when it shows the other language's not-registered
        	// text, so a registered address stays untouched.
        	if (emailTextView.getText().toString().equals(StringIds.NotRegistered))
    			emailTextView.setText(StringIds.NotRegisteredEn);
        	timeBlockKnowCheckBox.setText(StringIds.ExceptContactsEn);
        	supportMainLayoutTextView.setText(StringIds.SupportEn);
    		supportTextView.setText(StringIds.SupportEn);
    	}
    	else
    	{
    		// Reached for every i1 other than 2, including the stored default 1.
    		supportMainLayoutTextView.setText(StringIds.TechSupport);
    		supportTextView.setText(StringIds.TechSupport);
    		timeBlockKnowCheckBox.setText(StringIds.ExceptContacts);
    		// Uses the same days-left count as the English branch, wrapped in this branch's
    		// wording.
    		String temp = "C\u00f2n " + Long.toString(AppState.daysLeft) + " ng\u00e0y";
    		dayLeftTextView.setText(temp);
    		if (emailTextView.getText().toString().equals(StringIds.NotRegisteredEn))
    			emailTextView.setText(StringIds.NotRegistered);
        	chanTrongNgayRadio.setText(StringIds.BlockInDay);
    		chanSangNgayRadio.setText(StringIds.BlockTillNextDay);
    		privacyNoteTextView.setText(StringIds.PrivacyScanDesc);
    		privacyTextViewScan.setText(StringIds.AccessMonitor);
    		privacyMainLayoutTextView.setText(StringIds.AccessMonitor);
    		privacyTextView.setText(StringIds.AccessMonitor);
    		privacyMainLayoutTextView.setText(StringIds.AccessMonitor);
    		privacyTextView.setText(StringIds.AccessMonitor);
    		trackNumberTitleTextView.setText(StringIds.TrackLocation);
    		trackNumberNotTextView.setText(StringIds.TrackLocationDesc);
    		infoNumberTitleTextView.setText(StringIds.ReadIdentity);
    		infoNumberNotTextView.setText(StringIds.ReadIdentityDesc);
    		msgNumberTitleTextView.setText(StringIds.AccessMessages);
    		msgNumberNotTextView.setText(StringIds.AccessMessagesDesc);
    		contactsNumberTitleTextView.setText(StringIds.AccessContacts);
    		contactsNumberNotTextView.setText(StringIds.AccessContactsDesc);
    		privacyScanButton.setText(StringIds.ScanLabel);

    		ruleNameTextView.setText(StringIds.RuleNameLabel);
    		timeBlockTextView0.setText(StringIds.TimeBlock);

    		// Day checkboxes op1T2 through op1T7 get StringIds.Num2 to Num7, and op1T8 gets
    		// SundayShort. This follows the same Monday-to-Sunday order that the English branch
    		// gives these seven views.
    		op1T2TextView.setText(StringIds.Num2);
    		op1T3TextView.setText(StringIds.Num3);
    		op1T4TextView.setText(StringIds.Num4);
    		op1T5TextView.setText(StringIds.Num5);
    		op1T6TextView.setText(StringIds.Num6);
    		op1T7TextView.setText(StringIds.Num7);
    		op1T8TextView.setText(StringIds.SundayShort);

    		startTimeTextView.setText(StringIds.FromTimeLabel);
    		endTimeTextView.setText(StringIds.ToTimeLabel);
    		addTimeRuleButton.setText(StringIds.AddRule);
    		// Applies the same count-suffix rule as the English branch, using this branch's
    		// labels. A rule count of 0 or a missing "numberrule" key leaves the bare label.
    		if (prefs.getInt("numberrule", 0) > 0)
    			viewTimeRuleButton.setText((CharSequence) (StringIds.ViewRules + " ("+Integer.toString(prefs.getInt("numberrule", 0)) + ")"));
            else
            	viewTimeRuleButton.setText((CharSequence) StringIds.ViewRules);

    		addWhitelistRangeNumberTextView.setText(StringIds.AddNumberLabel);
    		whitelistTextView0.setText(StringIds.WhitelistTitle);
    		whitelistTextViewAllow.setText(StringIds.AlwaysAllowHint);
    		addWhitelistFromContactButton.setText(StringIds.FromContacts);
    		if (prefs.getInt("number_whitelist", 0) > 0)
    			viewWhitelistButton.setText((CharSequence) (StringIds.ViewWhitelist + " ("+Integer.toString(prefs.getInt("number_whitelist", 0)) + ")"));
            else
            	viewWhitelistButton.setText((CharSequence) StringIds.ViewWhitelist);

    		contentTextView0.setText(StringIds.ContentBlock);
    		addNewWordTextView.setText(StringIds.AddWordLabel);
    		exceptContactCheckBox.setText(StringIds.ExceptContacts);
    		if (prefs.getInt("number_contentlist", 0) > 0)
    			viewListWordButton.setText((CharSequence) (StringIds.ViewBlockedWords  + " ("+Integer.toString(prefs.getInt("number_contentlist", 0)) + ")"));
            else
            	viewListWordButton.setText((CharSequence) StringIds.ViewBlockedWords);

    		if (prefs.getInt("number_blacklist", 0) > 0)
    			viewBlacklistButton.setText((CharSequence) (StringIds.ViewBlacklist  + " ("+Integer.toString(prefs.getInt("number_blacklist", 0)) + ")"));
            else
            	viewBlacklistButton.setText((CharSequence) StringIds.ViewBlacklist);

    	    addBlacklistFromSmsButton.setText(StringIds.FromInbox);
    	    addBlacklistFromCallLogButton.setText(StringIds.FromCallLog);
    	    spamBlockCallCheckBox.setText(StringIds.BlockCall);
    	    spamBlockSmsCheckBox.setText(StringIds.BlockSms);
    	    spamLayoutTextView2.setText(StringIds.BlockSpam);
    	    spamLayoutTextView3.setText(StringIds.CallSmsHint);
    	    blacklistButtonTextView.setText(StringIds.Blacklist);
    	    alwaysBlockTextView.setText(StringIds.AlwaysBlockHint);
    	    whitelistButtonTextView.setText(StringIds.Whitelist);
    	    alwaysAllowTextView.setText(StringIds.AlwaysAllowHint);
    	    blockContentButtonTextView.setText(StringIds.ContentBlock);
    	    blockTimeButtonTextView.setText(StringIds.TimeBlock);
    	    viewBlockLogButtonTextView.setText(StringIds.BlockLog);
    	    blacklistBlockTextView.setText(StringIds.AlwaysBlockHint);
    	    blacklistTextView0.setText(StringIds.BlacklistTitle);
    	    blockUnknownCheckBox.setText(StringIds.BlockNotInContacts);
    	    blacklistBlockSmsCheckBox1.setText(StringIds.BlockSms);
    	    blacklistBlockCallCheckBox1.setText(StringIds.BlockCall);
    	    addRangeNumberTextBlacklist.setText(StringIds.AddNumberLabel);
    	    restoreTextView0.setText(StringIds.RestoreData);
    	    restoreFromTextView.setText(StringIds.RestoreFromLabel);
    	    restoreFromSdRadio.setText(StringIds.SdCard);
    	    restoreFromServerRadio.setText(StringIds.VendorServer);
    	    restoreProcessButton.setText(StringIds.RestoreData);
    	    backupMainLayoutTextView.setText(StringIds.BackupData);
    	    backupTextView.setText(StringIds.BackupData);
    	    backupDataButtonTextView.setText(StringIds.BackupDataVi);
    	    restoreDataButtonTextView.setText(StringIds.RestoreData);
    	    inBackupTextView0.setText(StringIds.BackupDataVi);
    	    backupWhatTextView.setText(StringIds.BackupOptions);
    	    backupSmsCheckBox.setText(StringIds.SmsLabel);
    	    backupContactsCheckBox.setText(StringIds.ContactsLabel);
    	    backupCallLogCheckBox.setText(StringIds.CallLogLabel);
    	    backupToTextView.setText(StringIds.BackupToLabel);
    	    saveFileSdCheckBox.setText(StringIds.SdCard);
    	    saveFileServerCheckBox.setText(StringIds.VendorServer);
    	    backupProcessButton.setText(StringIds.BackupDataVi);
    	    advanceTitTextView.setText(StringIds.Advanced);
    	    monthlyBackupCheckBox.setText(StringIds.AutoWeeklyBackup);

			scanLayoutTextView.setText(StringIds.DisinfectVirus);
			scanLayoutTextView1.setText(StringIds.DisinfectVirus);
    		scanButtonMainTextView.setText(StringIds.VirusScan);
    		schedulerButtonMainTextView.setText(StringIds.ScanScheduleSet);
    		updateButtonMainTextView.setText(StringIds.Update);
    		historyButtonMainTextView.setText(StringIds.Log);

    		scanVirusTextView0.setText(StringIds.VirusScanAction);

    		fullScanRadio.setText(StringIds.FullScan);
    		scanInstalledRadio.setText(StringIds.InstalledAppsScan);
    		scanSdRadio.setText(StringIds.SdCardScan);
    		scanVirusButton.setText(StringIds.ScanLabel);
    		chooseScanLocationTextView.setText(StringIds.ScanOptions);
    		fileScanningTextView.setText(StringIds.ScanningFileLabel);
    	    virusFoundTextView.setText(StringIds.DetectedLabel);
    	    disinfectTextView.setText(StringIds.DisinfectedLabel);
    	    schedulerTextView0.setText(StringIds.ScanScheduleSet);
    	    notScheRadio.setText(StringIds.NoSchedule);
    	    scanScheDailyRadio.setText(StringIds.Daily);
    	    scanScheWeeklyRadio.setText(StringIds.Weekly);

    	    // Reverse day-name mapping: an English day label becomes its counterpart here and is
    	    // stored under "textview_weekly_day". For example, SundayEn becomes SundayLabel, which
    	    // is the same constant the English branch maps back from, so switching back and forth
    	    // is symmetric.
    	    String s = scheWeeklyDayTextView.getText().toString();
    	    if (s.equals(StringIds.MondayEn))
    	    {
    	    	scheWeeklyDayTextView.setText(StringIds.Monday2);
    	    	prefsEditor.putString("textview_weekly_day", StringIds.Monday2);
    	    }
    	    else if (s.equals(StringIds.TuesdayEn))
    	    {
    	    	scheWeeklyDayTextView.setText(StringIds.Tuesday2);
    	    	prefsEditor.putString("textview_weekly_day", StringIds.Tuesday2);
    	    }
    	    else if (s.equals(StringIds.WednesdayEn))
    	    {
    	    	scheWeeklyDayTextView.setText(StringIds.Wednesday2);
    	    	prefsEditor.putString("textview_weekly_day", StringIds.Wednesday2);
    	    }
    	    else if (s.equals(StringIds.ThursdayEn))
    	    {
    	    	scheWeeklyDayTextView.setText(StringIds.Thursday2);
    	    	prefsEditor.putString("textview_weekly_day", StringIds.Thursday2);
    	    }
    	    else if (s.equals(StringIds.FridayEn))
    	    {
    	    	scheWeeklyDayTextView.setText(StringIds.Friday2);
    	    	prefsEditor.putString("textview_weekly_day", StringIds.Friday2);
    	    }
    	    else if (s.equals(StringIds.SaturdayEn))
    	    {
    	    	scheWeeklyDayTextView.setText(StringIds.Saturday2);
    	    	prefsEditor.putString("textview_weekly_day", StringIds.Saturday2);
    	    }
    	    else if (s.equals(StringIds.SundayEn))
    	    {
    	    	scheWeeklyDayTextView.setText(StringIds.SundayLabel);
    	    	prefsEditor.putString("textview_weekly_day", StringIds.SundayLabel);
    	    }

    	    // Commits the converted day name, as the English branch does.
    	    prefsEditor.commit();

    		lastUpdateTextView.setText(StringIds.LastUpdateLabel);
    		updateTextView0.setText(StringIds.Update);
    		samplesTextView.setText(StringIds.DefinitionsLabel);
    		updateNowButton.setText(StringIds.UpdateAction);
    		advanceUpdateTextView.setText(StringIds.Advanced);
    		autoUpdateCheckBox.setText(StringIds.AutoUpdate);
    		wifiUpdateCheckBox.setText(StringIds.UpdateOnWifiOnly);
    		spamLayoutTextView.setText(StringIds.BlockSpam);
    		spamLayoutTextView1.setText(StringIds.CallSmsHint);
    		licenseMainLayoutTextView.setText(StringIds.License);
    		settingsMainLayoutTextView.setText(StringIds.Settings);
    		settingsLoginTextView.setText(StringIds.Settings);
    		licenseTextView.setText(StringIds.License);
    		settingsTextView.setText(StringIds.Settings);
    		enterYourPassSettingLoginTextView.setText(StringIds.EnterYourPasswordMsg);
    		settingsLoginButton.setText(StringIds.LoginButton);
    		settingsForgotPassButton.setText(StringIds.ForgotPasswordButton);
    		passSetTextView.setText(StringIds.PasswordLabel);
    		alignTextView.setText(StringIds.BackupPhoneLabel);
    		changeSecondPhoneButton.setText(StringIds.Change);
    		changeEmailButton.setText(StringIds.Change);
    		changePasswordButton.setText(StringIds.Change);
    		languageViRadio.setText(StringIds.VietnameseName);
    		languageEnRadio.setText(StringIds.EnglishName);
    		languageTextView.setText(StringIds.Language);
			antiThiefMainLayoutTextView.setText(StringIds.AntiTheft);
			loginThiefTextView.setText(StringIds.AntiTheft);
    		enterYourPassThiefLoginTextView.setText(StringIds.EnterYourPasswordMsg);
    		antiThiefLoginButton.setText(StringIds.LoginButton);
    		antiThiefForgotPassButton.setText(StringIds.ForgotPasswordButton);
    		thiefTextView.setText(StringIds.AntiTheft);
    		lockCheckBox.setText(StringIds.LockOnSmsCommand);
    		wipeCheckBox.setText(StringIds.WipeOnSmsCommand);
    		locationCheckBox.setText(StringIds.LocateOnSmsCommand);
    		viewLogLocationTextView.setText(StringIds.LocationLogTitle);
    		helpTextView.setText(StringIds.HelpText);
    	}
    }

    /**
     * Anti-theft login. The typed password is copied and the field cleared before the check, so
     * the text does not stay in the box whatever LoginHelper decides. LoginHelper receives the
     * login form, the protected panel and the three remote-command checkboxes.
     */
    void checkAntiThiefLogin() {
        final String p = antiThiefLoginEditText.getText().toString();
        antiThiefLoginEditText.setText("");
        new LoginHelper(this, p, antiThiefLayoutLogin, antiThiefLayout, lockCheckBox, locationCheckBox, wipeCheckBox).checkLogin();
    }

    /**
     * Settings login. It works like checkAntiThiefLogin but hands the settings forms and the two
     * account labels to LoginHelper. Afterwards it checks the language radio that matches the
     * stored "language" value.
     */
    void checkSettingsLogin() {
        String p = settingsLoginEditText.getText().toString();
        settingsLoginEditText.setText("");
        new LoginHelper(this, p, settingsLayoutLogin, settingsLayout, secondPhoneTextView, emailTextView).checkLogin();

        // A value of 1, or a missing key, checks the Vietnamese-labelled radio, and any other
        // value checks the English one. setChecked fires the radio's change listener only when its
        // checked state actually changes.
        if (prefs.getInt("language", 1) == 1)
        {
        	languageViRadio.setChecked(true);
        }
        else
        {
        	languageEnRadio.setChecked(true);
        }
    }

    /**
     * Adds the number typed in the blacklist box through a confirm dialog. The checks run in
     * order: a block type must be stored, then the number must be non-empty. Each failure shows
     * one message through showMessage and stops. The dialog lists the two block types, pre-checked
     * from the stored mask, and its Yes button gives the number to BlacklistAddListener.
     */
    void addBlacklistNumber() {
        // The option labels are refreshed on every call, so they follow any language change made
        // since the last dialog.
        if (AppState.scanLevel == 2)
        {
        	this.blockTypeOptions[0] = StringIds.BlockSmsMenuEn;
            this.blockTypeOptions[1] = StringIds.BlockCallMenuEn;
        }
        else
        {
        	this.blockTypeOptions[0] = StringIds.BlockSmsOption;
            this.blockTypeOptions[1] = StringIds.BlockCallOption;
        }
    	// Read fresh from prefs on each call, so a block type stored since the last dialog applies
    	// to the next one. The two checkboxes on the panel are not consulted here.
    	this.blockType = this.prefs.getInt("type_block", 0);
        // A zero mask means neither SMS nor call blocking is chosen. In that case the number box
        // is not even read.
        if (blockType == 0)
        {
        	if (AppState.scanLevel == 2)
    		{
        		this.showMessage(StringIds.MustSelectBlockTypeEn);
    		}
    		else
    		{
    			this.showMessage(StringIds.MustSelectBlockType);
    		}
        }
        else
        {
        	// Only emptiness is checked. The text is passed on exactly as typed, with no trimming
        	// or format check.
        	final String phoneNumber = this.addPhoneBlacklistEditText.getText().toString();
        	if (phoneNumber.length() == 0) {
        		if (AppState.scanLevel == 2)
        		{
        			this.showMessage(StringIds.EnterPhoneEn);
        		}
        		else
        		{
        			this.showMessage(StringIds.EnterPhoneNumber);
        		}

        	} else {
        		// The question goes in the title because the dialog body holds the multi-choice
        		// list instead of a message.
        		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
				if (AppState.scanLevel == 2)
				{
					builder.setTitle(new StringBuilder(String.valueOf(StringIds.AddEn)).append(" ")
							.append(phoneNumber).append(" ").append(StringIds.ToBlacklistQEn).toString());
				}
				else
				{
					builder.setTitle(new StringBuilder(String.valueOf(StringIds.Add)).append(" ")
							.append(phoneNumber).append(" ").append(StringIds.AddToBlacklistQ).toString());
				}
	            builder.setPositiveButton("Yes", new BlacklistAddListener(this, phoneNumber));
	            builder.setNegativeButton("No",null);
	            // Index 0 follows bit 1 of blockType and index 1 follows bit 2. Example:
	            // "type_block" = 2 leaves SMS unchecked and call checked, 3 checks both, and 1
	            // checks only SMS.
	            final boolean[] arrayOfBoolean = new boolean[2];
	            // bit 1 = SMS option, bit 2 = call option
	            if ((blockType & 1) > 0) {
	                arrayOfBoolean[0] = true;
	            } else {
	                arrayOfBoolean[0] = false;
	            }
	            if ((blockType & 2) > 0) {
	                arrayOfBoolean[1] = true;
	            } else {
	                arrayOfBoolean[1] = false;
	            }
	            // Ticking or unticking an option is reported to FilterChoiceListener. This method
	            // does not read the array back after the dialog is shown.
	            builder.setMultiChoiceItems(blockTypeOptions, arrayOfBoolean, new FilterChoiceListener(this));
	            builder.show();
        	}
        }
    }

    /**
     * Whitelist counterpart of addBlacklistNumber, without the block-type step. An empty box gives
     * one message. Otherwise a confirm dialog appears, whose Yes passes the number to
     * WhitelistAddListener and whose No goes to CancelDialogListener.
     */
    void addWhitelistNumber() {
        final String phoneNumber = this.addPhoneWhitelistEditText.getText().toString();
        if (phoneNumber.length() == 0) {
        	if (AppState.scanLevel == 2)
        	{
        		this.showMessage(StringIds.EnterPhoneEn);
        	}
        	else
        	{
        		this.showMessage(StringIds.EnterPhoneNumber);
        	}

        } else {
            // Unlike the blacklist dialog, this one puts the question in the message body, because
            // it has no option list.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(StringIds.ProductName);
            if (AppState.scanLevel == 2)
            {
            	builder.setMessage(new StringBuilder(String.valueOf(StringIds.AddEn)).append(" ")
            			.append(phoneNumber).append(" ").append(StringIds.ToWhitelistQEn).toString());
            }
            else
            {
            	builder.setMessage(new StringBuilder(String.valueOf(StringIds.Add)).append(" ")
            			.append(phoneNumber).append(" ").append(StringIds.AddToWhitelistQ).toString());
            }
            builder.setPositiveButton("Yes", new WhitelistAddListener(this, phoneNumber));
            builder.setNegativeButton("No", new CancelDialogListener(this));
            builder.show();
        }
    }

    /**
     * Adds a word to the content block list. It uses the same empty check and confirm flow as the
     * whitelist, shows the word in double quotes, hands it to ContentListAddListener on Yes and to
     * DialogDismissListener on No.
     */
    void addContentWord() {
        // The local named phoneNumber holds the typed word here, not a phone number.
        final String phoneNumber = this.addNewWordEditText.getText().toString();
        if (phoneNumber.length() == 0) {
        	if (AppState.scanLevel == 2)
        	{
        		this.showMessage(StringIds.EnterWordEn);
        	}
        	else
        	{
        		this.showMessage(StringIds.MustEnterWord);
        	}

        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(StringIds.ProductName);
            if (AppState.scanLevel == 2)
            {
            	builder.setMessage(new StringBuilder(String.valueOf(StringIds.AddEn)).append(" \"")
            			.append(phoneNumber).append("\" ").append(StringIds.ToBlockListQEn).toString());
            }
            else
            {
            	builder.setMessage(new StringBuilder(String.valueOf(StringIds.Add)).append(" \"")
            			.append(phoneNumber).append("\" ").append(StringIds.AddToBlockListQ).toString());
            }
            builder.setPositiveButton("Yes", new ContentListAddListener(this, phoneNumber));
            builder.setNegativeButton("No", new DialogDismissListener(this));
            builder.show();
        }
    }

	// default configuration on first run
    private void initPreferences()
    {
        // Seeds all first-run defaults; onCreate calls it only while "FirstRun" reads as -1.
        // "dateLeft" is stamped with the current time in milliseconds and committed at once, ahead
        // of the long table that follows.
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        prefsEditor.putLong("dateLeft", timeInMillis);
        prefsEditor.commit();
        // country calling codes
        prefsEditor.putString("us", "+1");
        prefsEditor.putString("ca", "+1");
        prefsEditor.putString("bs", "+1242");
        prefsEditor.putString("bb", "+1246");
        prefsEditor.putString("ai", "+1264");
        prefsEditor.putString("ag", "+1268");
        prefsEditor.putString("vg", "+1284");
        prefsEditor.putString("vi", "+1340");
        prefsEditor.putString("ky", "+1345");
        prefsEditor.putString("bm", "+1441");
        prefsEditor.putString("gd", "+1473");
        prefsEditor.putString("tc", "+1649");
        prefsEditor.putString("ms", "+1664");
        prefsEditor.putString("mp", "+1670");
        prefsEditor.putString("gu", "+1671");
        prefsEditor.putString("as", "+1684");
        prefsEditor.putString("sx", "+1721");
        prefsEditor.putString("lc", "+1758");
        prefsEditor.putString("dm", "+1767");
        prefsEditor.putString("vc", "+1784");
        prefsEditor.putString("pr", "+1787");
        prefsEditor.putString("do", "+1809");
        prefsEditor.putString("tt", "+1868");
        prefsEditor.putString("kn", "+1869");
        prefsEditor.putString("jm", "+1876");
        // The table is committed in batches, and each commit writes every put made since the
        // previous one. Keys are two lowercase letters and values are a plus sign followed by
        // digits; for example, "ca" maps to "+1".
        prefsEditor.commit();
        prefsEditor.putString("eg", "+20");
        prefsEditor.putString("ma", "+212");
        prefsEditor.putString("eh", "+212");
        prefsEditor.putString("dz", "+213");
        prefsEditor.putString("tn", "+216");
        prefsEditor.putString("ly", "+218");
        prefsEditor.putString("gm", "+220");
        prefsEditor.putString("sn", "+221");
        prefsEditor.putString("mr", "+222");
        prefsEditor.putString("ml", "+223");
        prefsEditor.putString("gn", "+224");
        prefsEditor.putString("ci", "+225");
        prefsEditor.putString("bf", "+226");
        prefsEditor.putString("ne", "+227");
        prefsEditor.putString("tg", "+228");
        prefsEditor.putString("bj", "+229");
        prefsEditor.putString("mu", "+230");
        prefsEditor.putString("lr", "+231");
        prefsEditor.putString("sl", "+232");
        prefsEditor.putString("gh", "+233");
        prefsEditor.putString("ng", "+234");
        prefsEditor.putString("td", "+235");
        prefsEditor.putString("cf", "+236");
        prefsEditor.putString("cm", "+237");
        prefsEditor.commit();
        prefsEditor.putString("cv", "+238");
        prefsEditor.putString("st", "+239");
        prefsEditor.putString("gq", "+240");
        prefsEditor.putString("ga", "+241");
        prefsEditor.putString("cg", "+242");
        prefsEditor.putString("cd", "+243");
        prefsEditor.putString("ao", "+244");
        prefsEditor.putString("gw", "+245");
        prefsEditor.putString("io", "+246");
        prefsEditor.putString("ac", "+247");
        prefsEditor.putString("sc", "+248");
        prefsEditor.putString("sd", "+249");
        prefsEditor.putString("rw", "+250");
        prefsEditor.putString("et", "+251");
        prefsEditor.putString("so", "+252");
        prefsEditor.putString("qs", "+252");
        prefsEditor.putString("dj", "+253");
        prefsEditor.putString("ke", "+254");
        prefsEditor.putString("tz", "+255");
        prefsEditor.putString("ug", "+256");
        prefsEditor.putString("bi", "+257");
        prefsEditor.putString("mz", "+258");
        prefsEditor.putString("zm", "+260");
        prefsEditor.putString("mg", "+261");
        prefsEditor.putString("re", "+262");
        prefsEditor.putString("yt", "+262");
        prefsEditor.putString("zw", "+263");
        prefsEditor.putString("na", "+264");
        prefsEditor.putString("mw", "+265");
        prefsEditor.putString("ls", "+266");
        prefsEditor.putString("bw", "+267");
        prefsEditor.putString("sz", "+268");
        prefsEditor.putString("km", "+269");
        prefsEditor.putString("za", "+27");
        prefsEditor.putString("sh", "+290");
        prefsEditor.putString("ta", "+290");
        prefsEditor.putString("er", "+291");
        prefsEditor.putString("aw", "+297");
        prefsEditor.putString("fo", "+298");
        prefsEditor.putString("gl", "+299");
        prefsEditor.commit();
        prefsEditor.putString("gr", "+30");
        prefsEditor.putString("nl", "+31");
        prefsEditor.putString("be", "+32");
        prefsEditor.putString("fr", "+33");
        prefsEditor.putString("es", "+34");
        prefsEditor.putString("gi", "+350");
        prefsEditor.putString("pt", "+351");
        prefsEditor.putString("lu", "+352");
        prefsEditor.putString("ie", "+353");
        prefsEditor.putString("is", "+354");
        prefsEditor.putString("al", "+355");
        prefsEditor.putString("mt", "+356");
        prefsEditor.putString("cy", "+357");
        prefsEditor.putString("fi", "+358");
        prefsEditor.putString("ax", "+358");
        prefsEditor.putString("bg", "+359");
        prefsEditor.putString("hu", "+36");
        prefsEditor.putString("lt", "+370");
        prefsEditor.putString("lv", "+371");
        prefsEditor.putString("ee", "+372");
        prefsEditor.putString("md", "+373");
        prefsEditor.putString("am", "+374");
        prefsEditor.putString("qn", "+374");
        prefsEditor.putString("by", "+375");
        prefsEditor.putString("ad", "+376");
        prefsEditor.putString("mc", "+377");
        prefsEditor.putString("sm", "+378");
        prefsEditor.putString("va", "+379");
        prefsEditor.putString("ua", "+380");
        prefsEditor.putString("rs", "+381");
        prefsEditor.putString("me", "+382");
        prefsEditor.putString("hr", "+385");
        prefsEditor.putString("si", "+386");
        prefsEditor.putString("ba", "+387");
        prefsEditor.putString("eu", "+388");
        prefsEditor.putString("mk", "+389");
        prefsEditor.putString("it", "+39");
        prefsEditor.putString("va", "+39");
        prefsEditor.putString("ro", "+40");
        prefsEditor.putString("ch", "+41");
        prefsEditor.putString("cz", "+420");
        prefsEditor.putString("sk", "+421");
        prefsEditor.putString("li", "+423");
        prefsEditor.putString("at", "+43");
        prefsEditor.putString("gb", "+44");
        prefsEditor.putString("uk", "+44");
        prefsEditor.putString("gg", "+44");
        prefsEditor.putString("im", "+44");
        prefsEditor.putString("je", "+44");
        prefsEditor.putString("dk", "+45");
        prefsEditor.putString("se", "+46");
        prefsEditor.putString("no", "+47");
        prefsEditor.putString("sj", "+47");
        prefsEditor.putString("pl", "+48");
        prefsEditor.putString("de", "+49");
        prefsEditor.commit();
        prefsEditor.putString("fk", "+500");
        prefsEditor.putString("bz", "+501");
        prefsEditor.putString("gt", "+502");
        prefsEditor.putString("sv", "+503");
        prefsEditor.putString("hn", "+504");
        prefsEditor.putString("ni", "+505");
        prefsEditor.putString("cr", "+506");
        prefsEditor.putString("pa", "+507");
        prefsEditor.putString("pm", "+508");
        prefsEditor.putString("ht", "+509");
        prefsEditor.putString("pe", "+51");
        prefsEditor.putString("mx", "+52");
        prefsEditor.putString("cu", "+53");
        prefsEditor.putString("ar", "+54");
        prefsEditor.putString("br", "+55");
        prefsEditor.putString("cl", "+56");
        prefsEditor.putString("co", "+57");
        prefsEditor.putString("ve", "+58");
        prefsEditor.putString("gp", "+590");
        prefsEditor.putString("bl", "+590");
        prefsEditor.putString("mf", "+590");
        prefsEditor.putString("bo", "+591");
        prefsEditor.putString("gy", "+592");
        prefsEditor.putString("ec", "+593");
        prefsEditor.putString("gf", "+594");
        prefsEditor.putString("py", "+595");
        prefsEditor.putString("mq", "+596");
        prefsEditor.putString("sr", "+597");
        prefsEditor.putString("uy", "+598");
        prefsEditor.putString("an", "+599");
        prefsEditor.putString("bq", "+599");
        prefsEditor.putString("cw", "+599");
        prefsEditor.putString("sx", "+599");
        prefsEditor.commit();
        prefsEditor.putString("my", "+60");
        prefsEditor.putString("au", "+61");
        prefsEditor.putString("cx", "+61");
        prefsEditor.putString("cc", "+61");
        prefsEditor.putString("id", "+62");
        prefsEditor.putString("ph", "+63");
        prefsEditor.putString("nz", "+64");
        prefsEditor.putString("sg", "+65");
        prefsEditor.putString("th", "+66");
        prefsEditor.putString("tl", "+670");
        prefsEditor.putString("nf", "+672");
        prefsEditor.putString("aq", "+672");
        prefsEditor.putString("bn", "+673");
        prefsEditor.putString("nr", "+674");
        prefsEditor.putString("pg", "+675");
        prefsEditor.putString("to", "+676");
        prefsEditor.putString("sb", "+677");
        prefsEditor.putString("vu", "+678");
        prefsEditor.putString("fj", "+679");
        prefsEditor.putString("pw", "+680");
        prefsEditor.putString("wf", "+681");
        prefsEditor.putString("ck", "+682");
        prefsEditor.putString("nu", "+683");
        prefsEditor.putString("ws", "+685");
        prefsEditor.putString("ki", "+686");
        prefsEditor.putString("nc", "+687");
        prefsEditor.putString("tv", "+688");
        prefsEditor.putString("pf", "+689");
        prefsEditor.putString("tk", "+690");
        prefsEditor.putString("fm", "+691");
        prefsEditor.putString("mh", "+692");
        prefsEditor.commit();
        prefsEditor.putString("ru", "+7");
        prefsEditor.putString("kz", "+7");
        prefsEditor.putString("xt", "+800");
        prefsEditor.putString("xs", "+808");
        prefsEditor.putString("jp", "+81");
        prefsEditor.putString("kr", "+82");
        prefsEditor.putString("vn", "+84");
        prefsEditor.putString("kp", "+850");
        prefsEditor.putString("hk", "+852");
        prefsEditor.putString("mo", "+853");
        prefsEditor.putString("kh", "+855");
        prefsEditor.putString("la", "+856");
        prefsEditor.putString("cn", "+86");
        prefsEditor.putString("xp", "+878");
        prefsEditor.putString("bd", "+880");
        prefsEditor.putString("xg", "+881");
        prefsEditor.putString("xv", "+882");
        prefsEditor.putString("xl", "+883");
        prefsEditor.putString("tw", "+886");
        prefsEditor.putString("xd", "+888");
        prefsEditor.commit();
        prefsEditor.putString("tr", "+90");
        prefsEditor.putString("qy", "+90");
        prefsEditor.putString("in", "+91");
        prefsEditor.putString("pk", "+92");
        prefsEditor.putString("af", "+93");
        prefsEditor.putString("lk", "+94");
        prefsEditor.putString("mm", "+95");
        prefsEditor.putString("mv", "+960");
        prefsEditor.putString("lb", "+961");
        prefsEditor.putString("jo", "+962");
        prefsEditor.putString("sy", "+963");
        prefsEditor.putString("iq", "+964");
        prefsEditor.putString("kw", "+965");
        prefsEditor.putString("sa", "+966");
        prefsEditor.putString("ye", "+967");
        prefsEditor.putString("om", "+968");
        prefsEditor.putString("ps", "+970");
        prefsEditor.putString("ae", "+971");
        prefsEditor.putString("il", "+972");
        prefsEditor.putString("bh", "+973");
        prefsEditor.putString("qa", "+974");
        prefsEditor.putString("bt", "+975");
        prefsEditor.putString("mn", "+976");
        prefsEditor.putString("np", "+977");
        prefsEditor.putString("xr", "+979");
        prefsEditor.putString("ir", "+98");
        prefsEditor.putString("xc", "+991");
        prefsEditor.putString("tj", "+992");
        prefsEditor.putString("tm", "+993");
        prefsEditor.putString("az", "+994");
        prefsEditor.putString("qn", "+994");
        prefsEditor.putString("ge", "+995");
        prefsEditor.putString("kg", "+996");
        prefsEditor.putString("uz", "+998");

        // The entries from "tr" onward have no commit of their own; they reach storage together
        // with these defaults at the commit after "blukc". "FirstRun" = 1 stops onCreate from
        // calling this method again. It is also one of the two conditions onResume checks before
        // starting ActivityScanThread.
        prefsEditor.putInt("FirstRun", 1);
        // Both schedule labels start at "12:00 PM", the same time as the numeric defaults
        // "scanhour" 12 and "scanminute" 0 stored below.
        prefsEditor.putString("textview_daily_hour","12:00 PM");
        // The weekly-day label is stored in the form of the language already chosen in onCreate.
        // setLanguageTexts converts both the label and this stored value whenever the language
        // changes.
        if (AppState.scanLevel == 2)
        {
        	prefsEditor.putString("textview_weekly_day", StringIds.MondayEn);
        }
        else
        {
        	prefsEditor.putString("textview_weekly_day", StringIds.Monday2);
        }

        prefsEditor.putString("textview_weekly_hour","12:00 PM");

        Date date = new Date();
        // The last-update day starts as the first-run moment, formatted by AppState.formatTimestamp.
        prefsEditor.putString("VirusLastUpdateDay", AppState.formatTimestamp(Long.valueOf(date.getTime())));
        // Remote lock, location and wipe all start enabled.
        prefsEditor.putBoolean("UseLockRemote", true);
    	prefsEditor.putBoolean("UseLocationRemote", true);
    	prefsEditor.putBoolean("UseWipeRemote", true);

    	// default scan schedule
    	prefsEditor.putInt("scanday", 0);
    	prefsEditor.putInt("scanhour", 12);
    	prefsEditor.putInt("scanminute", 0);

    	// "experied" starts as false. Once it becomes true, onResume shows showTrialExpired on
    	// every resume.
    	prefsEditor.putBoolean("except_block_contact", true);
    	prefsEditor.putBoolean("experied", false);
    	prefsEditor.putInt("blukc", 0);
    	prefsEditor.commit();
    	prefsEditor.putInt("timeblukc", 0);
    	prefsEditor.putInt("number_contentlist", 0);
    	// All list counts start at 0, so refreshListCounts and setLanguageTexts show the list
    	// buttons without a count suffix until entries are added.
    	prefsEditor.putInt("number_blacklist", 0);
    	prefsEditor.putInt("number_whitelist", 0);
    	prefsEditor.commit();

		// Five device values are appended to AppState in this order: device id, software version,
		// SDK string, model and codename.
		final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		AppState.addDeviceInfo(tm.getDeviceId());
		AppState.addDeviceInfo(tm.getDeviceSoftwareVersion());
		AppState.addDeviceInfo(Build.VERSION.SDK);
		AppState.addDeviceInfo(Build.MODEL);
		AppState.addDeviceInfo(Build.VERSION.CODENAME);

		// The import thread starts only after the counts above have been committed, so it begins
		// from stored zero counts.
		new BlacklistImportThread(this).start();
    }

    /**
     * Offers the wireless settings when no network is present. Yes is handled by
     * OpenWirelessSettingsListener, and No has no listener, so it just closes the dialog. onResume
     * shows this when registration cannot start for lack of a connection.
     */
    final void showSetupNetworkDialog() {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
		localBuilder.setTitle(StringIds.ProductName);
		if (AppState.scanLevel == 2)
		{
			localBuilder.setMessage(StringIds.NoInternetSetupEn);
		}
		else
		{
			localBuilder.setMessage(StringIds.NoInternetSetupQ);
		}
		// One listener instance serves the Yes button in both language variants.
		OpenWirelessSettingsListener yesListener = new OpenWirelessSettingsListener(this);
		if (AppState.scanLevel == 2)
		{
			localBuilder.setPositiveButton(StringIds.YesEn, yesListener);
			localBuilder.setNegativeButton(StringIds.NoEn, null);
		}
		else
		{
			localBuilder.setPositiveButton(StringIds.Yes, yesListener);
			localBuilder.setNegativeButton(StringIds.No, null);
		}
		localBuilder.setIcon(android.R.drawable.ic_dialog_alert);
		localBuilder.show();
	}

    /**
     * Announces a newer version in two ways: a Yes/No dialog whose Yes goes to UpdateYesListener,
     * and an ongoing status-bar notification. onResume calls it on each resume while
     * AppState.hasNewVersion is true.
     */
    private void showUpdateNotification() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(StringIds.ProductName);
		if (AppState.scanLevel == 2)
		{
			builder.setMessage(StringIds.NewerVersionEn);
		}
		else
		{
			builder.setMessage(StringIds.NewerVersionPrompt);
		}
		builder.setPositiveButton("Yes", new UpdateYesListener(this));
		builder.setNegativeButton("No", null);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.show();
		// The notification body is a custom RemoteViews layout filled with one image and two
		// texts, instead of a standard notification template.
		Notification notification = new Notification();
		RemoteViews remoteView = new RemoteViews(getPackageName(),
				R.layout.notify);
		remoteView.setImageViewResource(R.id.imagenotify, R.drawable.bkavb);
		remoteView.setTextViewText(R.id.textnotify, StringIds.Version);
		remoteView.setTextViewText(R.id.texttitnotify, StringIds.ProductName);
		notification.contentView = remoteView;
		// Tapping the notification reopens this activity, and FLAG_ACTIVITY_CLEAR_TOP drops any
		// activities stacked above it in the task.
		Intent localIntent = new Intent(this, BMSActivity.class);
		localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		notification.contentIntent = PendingIntent.getActivity(this, 0,
				localIntent, 0);
		notification.icon = R.drawable.favicon;
		// FLAG_ONGOING_EVENT keeps the user from dismissing the notification. Every call passes
		// the same notification id, so a later call replaces the shown notification instead of
		// adding a second one.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		((NotificationManager) getSystemService(
				Context.NOTIFICATION_SERVICE)).notify(1411, notification);
	}

	// refresh the item counts shown on the list buttons
	private void refreshListCounts() {
		// The labels follow AppState.scanLevel. Each list count is read fresh from prefs.
		if (AppState.scanLevel == 2)
		{
			// The blacklist, whitelist and word counts add the suffix for any non-zero value, so 5
			// gives " (5)"; the rule count below adds it only when positive. onResume calls this
			// on every resume, so counts changed elsewhere show up on return.
			int i = prefs.getInt("number_blacklist", 0);
	    	if (i != 0)
	    	{
	    		viewBlacklistButton.setText(StringIds.ViewBlacklistEn + " ("+Integer.toString(i)+")");
	    	}
	    	else
	    	{
	    		viewBlacklistButton.setText(StringIds.ViewBlacklistEn);
	    	}

	    	i = prefs.getInt("number_whitelist", 0);
	    	if (i != 0)
	    	{
	    		viewWhitelistButton.setText(StringIds.ViewWhitelistEn + " ("+Integer.toString(i)+")");
	    	}
	    	else
	    	{
	    		viewWhitelistButton.setText(StringIds.ViewWhitelistEn);
	    	}

	    	i = prefs.getInt("number_contentlist", 0);
			if (i != 0)
			{
				viewListWordButton.setText(StringIds.ViewWordsEn + " ("+Integer.toString(i)+")");
			}
			else
			{
				viewListWordButton.setText(StringIds.ViewWordsEn);
			}

			// The rule count uses a greater-than-zero test, so a missing "numberrule" key, read as
			// 0, gives the bare label.
			i = prefs.getInt("numberrule", 0);
	        if (i > 0)
	        {
		    	viewTimeRuleButton.setText(StringIds.ViewRulesEn + " ("+Integer.toString(i)+")");
		    }
	        else
	        {
	        	viewTimeRuleButton.setText(StringIds.ViewRulesEn);
	        }
		}
		else
		{
	    	int i = prefs.getInt("number_blacklist", 0);
	    	if (i != 0)
	    	{
	    		viewBlacklistButton.setText(StringIds.ViewBlacklist + " ("+Integer.toString(i)+")");
	    	}
	    	else
	    	{
	    		viewBlacklistButton.setText(StringIds.ViewBlacklist);
	    	}

	    	i = prefs.getInt("number_whitelist", 0);
	    	if (i != 0)
	    	{
	    		viewWhitelistButton.setText(StringIds.ViewWhitelist + " ("+Integer.toString(i)+")");
	    	}
	    	else
	    	{
	    		viewWhitelistButton.setText(StringIds.ViewWhitelist);
	    	}

	    	i = prefs.getInt("number_contentlist", 0);
			if (i != 0)
			{
				viewListWordButton.setText(StringIds.ViewBlockedWords + " ("+Integer.toString(i)+")");
			}
			else
			{
				viewListWordButton.setText(StringIds.ViewBlockedWords);
			}

			i = prefs.getInt("numberrule", 0);
	        if (i > 0)
	        {
		    	viewTimeRuleButton.setText(StringIds.ViewRules + " ("+Integer.toString(i)+")");
		    }
	        else
	        {
	        	viewTimeRuleButton.setText(StringIds.ViewRules);
	        }
		}
	}

	/**
	 * Two raw resources are joined into one file in the app's own files, which is then opened to
	 * count its entries.
	 */
	public final void copyVirusDatabase() {
		// Both streams start as null so that the finally block closes only what was actually
		// opened.
		InputStream in = null;
		FileOutputStream fout = null;
		try {
			in = getResources().openRawResource(R.raw.bmbsvrdb);
			String destPath, destFileName;

			// Returns before anything is written unless the external storage state is "mounted".
			// The finally block still closes the first resource stream, and "size_data" keeps its
			// previous value.
			if ("mounted".equals(Environment.getExternalStorageState()) == false)
			{
				return;
			}
			// The target directory lies under the app's internal files directory, and mkdirs
			// creates any missing parents.
			destPath = getFilesDir().getAbsolutePath();
			destPath += "/BKAV/";

			File dest = new File(destPath);
			if (dest.exists() == false) {
				dest.mkdirs();
			}

			destFileName = destPath + "bmbsvrdb";

			File f = new File(destFileName);
			// An older copy is deleted first, so the file written below starts empty and ends up
			// holding exactly the two resources.
			if (f.exists() == true) {
				f.delete();
			}

			// part 1
			fout = new FileOutputStream(destFileName);

			int l;
			// One 500000-byte buffer is reused for both resources. read returns -1 at the end of a
			// stream, which ends each loop, and each write uses only the l bytes actually read.
			byte[] buffer = new byte[500000];
			while ((l = in.read(buffer)) > 0) {
				fout.write(buffer, 0, l);
			}

			// part 2 is appended to the same file
			in.close();
			in = getResources().openRawResource(R.raw.bmbsvrdb1);
			while ((l = in.read(buffer)) > 0) {
				fout.write(buffer, 0, l);
			}

			// Closing here flushes the file before the database opens it, and the second close in
			// finally has no further effect.
			fout.close();
		} catch (Exception e) {
			// Any exception ends up here, from opening a resource to a failed write, and the
			// partly written file stays on disk.
			e.printStackTrace();
			// a failed copy is not counted, so a later resume copies again
			return;
		} finally {
			try {
				if (in != null) in.close();
				if (fout != null) fout.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Reached only after both resources have been copied. The entry count from the new
		// database is stored as "size_data", which onResume compares against 1000.
		VirusDatabase db = new VirusDatabase(this);
		db.openExternalDatabase();

		long virusCount = db.getVirusCount();
		prefsEditor.putLong("size_data", virusCount);
		prefsEditor.commit();
		db.close();
	}

	/**
	 * A generic one-button notice titled with the product name. The add methods use it to report
	 * validation failures.
	 */
	public final void showMessage(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(StringIds.ProductName);
		builder.setMessage(message);
		builder.setPositiveButton("OK", new DialogIgnoreListener(this));
		builder.show();
	}

	/**
	 * Shown by onResume whenever the "experied" pref is true, so it reappears on each resume until
	 * that pref changes. The message follows AppState.scanLevel, and OK goes to
	 * DismissDialogListener.
	 */
	public final void showTrialExpired() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(StringIds.ProductName);
		if (AppState.scanLevel == 2)
		{
			builder.setMessage(StringIds.TrialExpiredEn);
		}
		else
		{
			builder.setMessage(StringIds.TrialExpired);
		}
		builder.setPositiveButton("OK", new DismissDialogListener(this));
		builder.show();
	}

	/**
	 * Hides the spam, scan, backup, anti-theft, settings, license, support and privacy panels,
	 * along with both login forms and the privacy scan view. It then shows each section's header
	 * label, which returns the screen to its list of sections.
	 */
	public final void showMainPanel() {
		spamLayoutTextView.setVisibility(View.VISIBLE);
		spamLayoutTextView1.setVisibility(View.VISIBLE);

		spamLayout.setVisibility(View.GONE);

		scanLayoutTextView.setVisibility(View.VISIBLE);
		scanLayout.setVisibility(View.GONE);
		backupMainLayoutTextView.setVisibility(View.VISIBLE);
		backupLayout.setVisibility(View.GONE);
		antiThiefLayout.setVisibility(View.GONE);
		antiThiefMainLayoutTextView.setVisibility(View.VISIBLE);
		antiThiefLayoutLogin.setVisibility(View.GONE);
		settingsLayout.setVisibility(View.GONE);
		settingsMainLayoutTextView.setVisibility(View.VISIBLE);
		settingsLayoutLogin.setVisibility(View.GONE);
		licenseLayout.setVisibility(View.GONE);
		licenseMainLayoutTextView.setVisibility(View.VISIBLE);
		supportLayout.setVisibility(View.GONE);
		supportMainLayoutTextView.setVisibility(View.VISIBLE);
		privacyLayout.setVisibility(View.GONE);
		privacyMainLayoutTextView.setVisibility(View.VISIBLE);
		privacyLayoutScan.setVisibility(View.GONE);
	}

	/**
	 * Handles the contact picked for the whitelist, meaning request code 1 with non-null data. The
	 * result code is not read, and a cancelled pick that arrives with null data is ignored. The
	 * contact's display name is stored as "selected_name", and if the contact has a phone number,
	 * one number is put into the whitelist box for the user to confirm.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// contact picked for the whitelist
		if (requestCode == 1 && data != null)
		{
			Uri result = data.getData();
			// managedQuery ties the cursor to this activity's lifecycle, so it is not closed here,
			// and moveToNext steps onto the picked row.
			Cursor c = managedQuery(result, null, null, null, null);
			c.moveToNext();
			String name = c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			String contactId = c.getString(c.getColumnIndex(BaseColumns._ID));
			prefsEditor.putString("selected_name", name);
			prefsEditor.commit();

			// HAS_PHONE_NUMBER is read as a string and parsed, so a contact whose value is 0 skips
			// the number lookup and leaves the box unchanged.
			if (Integer.parseInt(c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER))) > 0)
			{
				// Phone rows are matched on the picked contact's _ID. When the contact has several
				// numbers, the first row returned is used.
				Cursor phone = this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID+" = ?", new String[] {contactId}, null);
				if (phone!=null)
				{
					phone.moveToFirst();
					String contactNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					// Hyphens are stripped, so "12-34-56" becomes "123456"; spaces and other
					// characters are kept.
					contactNumber = contactNumber.replaceAll("-", "");
					addPhoneWhitelistEditText.setText(contactNumber);
					phone.close();
				}
			}
		}
	}

    /**
     * Builds the whole screen once. It settles the language, then the first-run defaults, then
     * binds every view with its listener. Labels come next through setLanguageTexts, which needs
     * every view found first, and the support contacts are chosen last by network country.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Reads the base context's default preferences. All prefs reads and writes in this class
        // go to this same store through prefs and prefsEditor.
        prefs = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
        prefsEditor = prefs.edit();

        // On the first run only, the language is picked from the network country code: "vn" gives
        // 1, and anything else gives 2, including the empty code returned when no network is
        // known. AppState.scanLevel mirrors the stored value, so other code can check the language
        // without prefs.
        if (prefs.getInt("FirstRun", -1) == -1) {
        	TelephonyManager tm = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
            String countryCode = tm.getNetworkCountryIso();
            if (countryCode.equals("vn"))
            {
            	prefsEditor.putInt("language", 1);
                prefsEditor.commit();
                AppState.scanLevel = 1;
            }
            else
            {
            	prefsEditor.putInt("language", 2);
                prefsEditor.commit();
                AppState.scanLevel = 2;
            }
        }
        else
        {
        	// Later runs take the stored language, falling back to 1 if the key is missing.
        	AppState.scanLevel = prefs.getInt("language", 1);
        }
        licenseMainLayoutTextView = (TextView) findViewById(R.id.textview_lienceMainLayout);
        licenseTextView = (TextView) findViewById(R.id.license_textview);

        // Build.VERSION.SDK is a string, so new Integer parses it and would throw
        // NumberFormatException on a non-numeric value.
        AppState.sdkVersion = new Integer(Build.VERSION.SDK);
        AppState.deviceModel = Build.MODEL;
        // This check still sees -1 because the language branch above never writes FirstRun. The
        // order matters: initPreferences stores the weekly-day default in the label of
        // AppState.scanLevel, so the language must be decided before this call.
        if (prefs.getInt("FirstRun", -1) == -1)
        {
        	initPreferences();
        }

        // Scan
        scanButton = (Button) findViewById(R.id.scan_button);
        backScanButton = (Button) findViewById(R.id.back_scan);
        historyVirusButton = (Button) findViewById(R.id.history_virus_button);
        antivirusUpButton = (Button) findViewById(R.id.antivirus_up);
        scanLayout = (RelativeLayout) findViewById(R.id.Scan_layout);
        scanLayout1 = (RelativeLayout) findViewById(R.id.Scan_layout1);
        scanButtonLayout = (RelativeLayout) findViewById(R.id.scan_button_layout);
        scanMainLayout = (RelativeLayout) findViewById(R.id.scan_main_layout);
        scanLayoutTextView = (TextView) findViewById(R.id.textview_scanlayout);
        scanLayoutTextView1 = (TextView) findViewById(R.id.textview_scanlayout1);
        scanProgressBar = (ProgressBar) findViewById(R.id.progressbar_scan_Horizontal);
        scanMainLayout.setOnClickListener(new OpenScanPanelListener(this));
        scanButton.setOnClickListener(new ShowOptionsClickListener(this));
        backScanButton.setOnClickListener(new CloseScanOptionsListener(this));
        // MainButtonClickListener is the listener class put on every up button on this screen and
        // on many of the panel title labels.
        antivirusUpButton.setOnClickListener(new MainButtonClickListener(this));
        scanLayoutTextView1.setOnClickListener(new MainButtonClickListener(this));
        historyVirusButton.setOnClickListener(new HistoryVirusClickListener(this));
        fullScanRadio = (RadioButton) findViewById(R.id.fullScan_Radio);
        scanInstalledRadio = (RadioButton) findViewById(R.id.scanInstalled_Radio);
        scanSdRadio = (RadioButton) findViewById(R.id.scanSD_Radio);
        upScanButton = (Button) findViewById(R.id.up_scan);
        upScan1Button = (Button) findViewById(R.id.up_scan1);
        scanVirusButton = (Button) findViewById(R.id.scanVirus_button);
        scanningInfoLayout = (RelativeLayout) findViewById(R.id.scanning_info_layout);
        fileScanningTextView = (TextView) findViewById(R.id.fileScaning_textview);
        virusFoundTextView = (TextView) findViewById(R.id.virusFound_textview);
        disinfectTextView = (TextView) findViewById(R.id.disinfect_textview);
        scanVirusTextView = (TextView) findViewById(R.id.scan_virus_textview);
        scanBackground = (RelativeLayout) findViewById(R.id.scanbackground);
        scanBackground2 = (RelativeLayout) findViewById(R.id.scanbackground2);
        // Each of the three scan-location radios gets its own listener class, instead of one
        // listener shared by the group.
        fullScanRadio.setOnCheckedChangeListener(new OptionsScanOneListener(this));
        scanInstalledRadio.setOnCheckedChangeListener(new OptionsScanTwoListener(this));
        scanSdRadio.setOnCheckedChangeListener(new ScanOptionCheckedListener(this));
        scanVirusButton.setOnClickListener(new ScanButtonListener(this));
        upScanButton.setOnClickListener(new MainButtonClickListener(this));
        upScan1Button.setOnClickListener(new MainButtonClickListener(this));
        scanVirusTextView.setOnClickListener(new MainButtonClickListener(this));

        // Scan schedule
        scanScheduleButton = (Button) findViewById(R.id.scan_schedule_button);
        backSchedulerButton = (Button) findViewById(R.id.back_scheduler);
        upSchedulerButton = (Button) findViewById(R.id.up_scheduler);
        scheduleButtonLayout = (RelativeLayout) findViewById(R.id.schedule_button_layout);
        notScheRadio = (RadioButton) findViewById(R.id.notsche_radio);
        scanScheDailyRadio = (RadioButton) findViewById(R.id.scanSche_daily_radio);
        scanScheWeeklyRadio = (RadioButton) findViewById(R.id.scanSche_weekly_radio);
        changeHourScheButton = (Button) findViewById(R.id.change_hour_sche_button);
        changeDayScheButton = (Button) findViewById(R.id.change_day_sche_button);
        changeWeekHourScheButton = (Button) findViewById(R.id.change_weekhour_sche_button);
        nextScheTextView = (TextView) findViewById(R.id.nextSche_textview);
        scheWeeklyHourTextView = (TextView) findViewById(R.id.scheweekly_hour_textview);
        scheWeeklyDayTextView = (TextView) findViewById(R.id.scheweekly_day_textview);
        schedDailyHourTextView = (TextView) findViewById(R.id.schedaily_hour_textview);
        schedulerTextView = (TextView) findViewById(R.id.scheduler_textview);
        scanScheduleButton.setOnClickListener(new SchedulerPanelListener(this));
        backSchedulerButton.setOnClickListener(new CloseSchedulerPanelListener(this));
        upSchedulerButton.setOnClickListener(new MainButtonClickListener(this));
        notScheRadio.setOnCheckedChangeListener(new SchedulerScanListener(this));
        scanScheDailyRadio.setOnCheckedChangeListener(new SchedulerModeListener(this));
        scanScheWeeklyRadio.setOnCheckedChangeListener(new SchedulerScanCheckListener(this));
        changeDayScheButton.setOnClickListener(new ShowOptionsDialogListener(this));
        changeHourScheButton.setOnClickListener(new DailyScanTimeClickListener(this));
        changeWeekHourScheButton.setOnClickListener(new WeeklyScanTimeClickListener(this));
        schedulerTextView.setOnClickListener(new MainButtonClickListener(this));

        // Update
  		updateVirusButton = (Button) findViewById(R.id.update_virus_button);
  		backUpdateButton = (Button) findViewById(R.id.back_update);
  		updateNowButton = (Button) findViewById(R.id.update_now_button);
  		upUpdateButton = (Button) findViewById(R.id.up_update);
  		updateButtonLayout = (RelativeLayout) findViewById(R.id.update_button_layout);
  		lastUpdateTextView = (TextView) findViewById(R.id.last_update_textview);
  		samplesTextView = (TextView) findViewById(R.id.samples_textview);
  		updateTextView = (TextView) findViewById(R.id.update_textview);
  		autoUpdateCheckBox = (CheckBox) findViewById(R.id.autoUpdate_checkbox);
  		wifiUpdateCheckBox = (CheckBox) findViewById(R.id.wifiUpdate_checkbox);
  		updateVirusButton.setOnClickListener(new ShowUpdateSettingsClickListener(this));
  		backUpdateButton.setOnClickListener(new CloseUpdatePanelListener(this));
  		upUpdateButton.setOnClickListener(new MainButtonClickListener(this));
  		updateTextView.setOnClickListener(new MainButtonClickListener(this));
  		updateNowButton.setOnClickListener(new VirusUpdateClickListener(this));
  		autoUpdateCheckBox.setOnCheckedChangeListener(new AutoUpdateCheckListener(this));
  		wifiUpdateCheckBox.setOnCheckedChangeListener(new WifiOnlyUpdateListener(this));

  		// Spam block
		spamLayout = (RelativeLayout) findViewById(R.id.Spam_layout);
		spamLayout1 = (RelativeLayout) findViewById(R.id.Spam_layout1);
		spamLayoutMain = (RelativeLayout) findViewById(R.id.Spam_layout_main);
		blacklistLayout = (RelativeLayout) findViewById(R.id.blacklist_layout);
		whitelistLayout = (RelativeLayout) findViewById(R.id.whitelist_layout);
		contentBlockLayout = (RelativeLayout) findViewById(R.id.content_block_layout);
		timeBlockLayout = (RelativeLayout) findViewById(R.id.time_block_layout);
		viewBlockButton = (Button) findViewById(R.id.view_block_button);
		whitelistButton = (Button) findViewById(R.id.whitelist_button);
		backWhitelistButton = (Button) findViewById(R.id.back_whitelist);
		blacklistButton = (Button) findViewById(R.id.blacklist_button);
		backBlacklistButton = (Button) findViewById(R.id.back_blacklist);
		blockContentButton = (Button) findViewById(R.id.block_content_button);
		backBlockContentButton = (Button) findViewById(R.id.back_blockContent);
		blockTimeButton = (Button) findViewById(R.id.block_time_button);
		backBlockTimeButton = (Button) findViewById(R.id.back_blockTime);
		spamUpButton = (Button) findViewById(R.id.spam_up);
		spamLayoutTextView = (TextView) findViewById(R.id.textview_spamLayout);
		spamLayoutTextView1 = (TextView) findViewById(R.id.textview_spamLayout1);
		txSpamLayout = (TextView) findViewById(R.id.txSpamlayout);
	 	spamLayoutTextView2 = (TextView) findViewById(R.id.textview_spamlayout2);
	 	spamLayoutTextView3 = (TextView) findViewById(R.id.textview_spamLayout3);
		spamBlockCallCheckBox = (CheckBox) findViewById(R.id.blockcall_blacklist_checkbox);
		spamBlockSmsCheckBox = (CheckBox) findViewById(R.id.blocksms_blacklist_checkbox);
		spamLayoutMain.setOnClickListener(new ShowLoginPanelListener(this));
		blacklistButton.setOnClickListener(new OpenBlacklistPanelListener(this));
		backBlacklistButton.setOnClickListener(new CloseBlacklistPanelListener(this));
		whitelistButton.setOnClickListener(new OpenWhitelistPanelListener(this));
		backWhitelistButton.setOnClickListener(new CloseWhitelistPanelListener(this));
		blockContentButton.setOnClickListener(new ShowBlockContactClickListener(this));
		backBlockContentButton.setOnClickListener(new SoftInputHideListener(this));
		blockTimeButton.setOnClickListener(new ResetFormListener(this));
		backBlockTimeButton.setOnClickListener(new ShowHiddenViewsClickListener(this));
		viewBlockButton.setOnClickListener(new OpenMainTabListener(this));
		spamUpButton.setOnClickListener(new MainButtonClickListener(this));
		spamLayoutTextView2.setOnClickListener(new MainButtonClickListener(this));
		spamLayoutTextView3.setOnClickListener(new MainButtonClickListener(this));

		// Blacklist
		addPhoneBlacklistButton = (Button) findViewById(R.id.add_phone_blacklist_button);
		addBlacklistFromCallLogButton = (Button) findViewById(R.id.add_blacklist_from_call_log);
		addBlacklistFromSmsButton = (Button) findViewById(R.id.add_blacklist_from_sms);
		viewBlacklistButton = (Button) findViewById(R.id.view_blacklist_button);
		upBlacklistButton = (Button) findViewById(R.id.up_blacklist);
		addPhoneBlacklistEditText = (EditText) findViewById(R.id.add_phone_blacklist_editbox);
		// These two lookups use the same ids as spamBlockCallCheckBox and spamBlockSmsCheckBox, so
		// each pair of fields refers to a single checkbox. Labels set through the spam fields and
		// listeners set through these fields therefore act on the same view.
		blacklistBlockSmsCheckBox = (CheckBox) findViewById(R.id.blocksms_blacklist_checkbox);
		blacklistBlockCallCheckBox = (CheckBox) findViewById(R.id.blockcall_blacklist_checkbox);
		blockUnknownCheckBox = (CheckBox) findViewById(R.id.block_unknown_checkbox);
		blacklistBlockSmsCheckBox1 = (CheckBox) findViewById(R.id.blocksms_blacklist_checkbox1);
		blacklistBlockCallCheckBox1 = (CheckBox) findViewById(R.id.blockcall_blacklist_checkbox1);
		blacklistTextView = (TextView) findViewById(R.id.blacklist_textview);
		blacklistBlockTextView = (TextView) findViewById(R.id.blacklist_textview_block);
		addPhoneBlacklistButton.setOnClickListener(new AddBlacklistClickListener(this));
		addBlacklistFromCallLogButton.setOnClickListener(new BlacklistOpenListener(this));
		addBlacklistFromSmsButton.setOnClickListener(new OpenBlackListClickListener(this));
		viewBlacklistButton.setOnClickListener(new ViewBlacklistClickListener(this));
		upBlacklistButton.setOnClickListener(new MainButtonClickListener(this));
		// The SMS and call checkboxes each get their own listener class. addBlacklistNumber reads
		// the block type only from the "type_block" pref, never from these views.
		blacklistBlockSmsCheckBox.setOnCheckedChangeListener(new BlockTypeCheckListener(this));
		blacklistBlockCallCheckBox.setOnCheckedChangeListener(new TypeBlockBitListener(this));
		blockUnknownCheckBox.setOnCheckedChangeListener(new BlockUnknownToggleListener(this));
		blacklistBlockSmsCheckBox1.setOnCheckedChangeListener(new BlockUnknownSmsListener(this));
		blacklistBlockCallCheckBox1.setOnCheckedChangeListener(new BlockUnknownCallListener(this));
		// The keyboard action on the blacklist box has its own listener, separate from the Add
		// button's listener.
		addPhoneBlacklistEditText.setOnEditorActionListener(new BlacklistInputActionListener(this));
		blacklistTextView.setOnClickListener(new MainButtonClickListener(this));
		blacklistBlockTextView.setOnClickListener(new MainButtonClickListener(this));

		// Whitelist
		addWhitelistFromContactButton = (Button) findViewById(R.id.add_whitelist_from_contact);
		addPhoneWhitelistButton = (Button) findViewById(R.id.add_phone_whitelist_button);
		addPhoneWhitelistEditText = (EditText) findViewById(R.id.add_phone_whitelist_editbox);
		viewWhitelistButton = (Button) findViewById(R.id.view_whitelist_button);
		upWhitelistButton = (Button) findViewById(R.id.up_whitelist);
		whitelistTextView = (TextView) findViewById(R.id.whitelist_textview);
		whitelistTextView2 = (TextView) findViewById(R.id.whitelist_textview);
		addWhitelistFromContactButton.setOnClickListener(new PickContactClickListener(this));
		addPhoneWhitelistButton.setOnClickListener(new AddWhitelistClickListener(this));
		viewWhitelistButton.setOnClickListener(new ViewWhitelistClickListener(this));
		upWhitelistButton.setOnClickListener(new MainButtonClickListener(this));
		addPhoneWhitelistEditText.setOnEditorActionListener(new WhitelistInputActionListener(this));
		whitelistTextView.setOnClickListener(new MainButtonClickListener(this));
		whitelistTextView2.setOnClickListener(new MainButtonClickListener(this));

		// Content block
		exceptContactCheckBox = (CheckBox) findViewById(R.id.except_contact_checkbox);
		contentTextView = (TextView) findViewById(R.id.content_textview);
		addNewWordButton = (Button) findViewById(R.id.add_new_word_button);
		viewListWordButton = (Button) findViewById(R.id.view_list_word);
		upContentButton = (Button) findViewById(R.id.up_content);
		addNewWordEditText = (EditText) findViewById(R.id.add_new_word_editbox);
		exceptContactCheckBox.setOnCheckedChangeListener(new ExceptContactListener(this));
		addNewWordButton.setOnClickListener(new AddWordClickListener(this));
		viewListWordButton.setOnClickListener(new ViewWordsClickListener(this));
		upContentButton.setOnClickListener(new MainButtonClickListener(this));
		addNewWordEditText.setOnEditorActionListener(new WordInputActionListener(this));
		contentTextView.setOnClickListener(new MainButtonClickListener(this));

		// Time block
		upTimeButton = (Button) findViewById(R.id.up_time);
		changeStartOp1Button = (Button) findViewById(R.id.change_start_op1_button);
		chanTrongNgayButton = (Button) findViewById(R.id.chanTrongNgay_But);
		chanSangNgayButton = (Button) findViewById(R.id.chanSangNgay_But);
		timeBlockTextView = (TextView) findViewById(R.id.timeblock_textview);
		chanTrongNgayRadio = (RadioButton) findViewById(R.id.chanTrongNgay);
		chanSangNgayRadio = (RadioButton) findViewById(R.id.chanSangNgay);
		changeStartOp1Button.setOnClickListener(new RuleStartTimeClickListener(this));
		chanTrongNgayButton.setOnClickListener(new RuleEndTimeClickListener(this));
		chanSangNgayButton.setOnClickListener(new RuleNextDayEndTimeClickListener(this));
		upTimeButton.setOnClickListener(new MainButtonClickListener(this));
		timeBlockTextView.setOnClickListener(new MainButtonClickListener(this));
		chanTrongNgayRadio.setOnCheckedChangeListener(new RuleInDayCheckListener(this));
		chanSangNgayRadio.setOnCheckedChangeListener(new RuleNextDayCheckListener(this));
		op1T2CheckBox = (CheckBox) findViewById(R.id.op1_t2_checkbox);
		op1T3CheckBox = (CheckBox) findViewById(R.id.op1_t3_checkbox);
		op1T4CheckBox = (CheckBox) findViewById(R.id.op1_t4_checkbox);
		op1T5CheckBox = (CheckBox) findViewById(R.id.op1_t5_checkbox);
		op1T6CheckBox = (CheckBox) findViewById(R.id.op1_t6_checkbox);
		op1T7CheckBox = (CheckBox) findViewById(R.id.op1_t7_checkbox);
		op1T8CheckBox = (CheckBox) findViewById(R.id.op1_t8_checkbox);
		// Each weekday checkbox gets its own listener class, from op1T2, labelled Monday by
		// setLanguageTexts, through op1T8, labelled Sunday.
		op1T2CheckBox.setOnCheckedChangeListener(new MondayRuleCheckListener(this));
		op1T3CheckBox.setOnCheckedChangeListener(new TuesdayRuleCheckListener(this));
		op1T4CheckBox.setOnCheckedChangeListener(new WednesdayRuleCheckListener(this));
		op1T5CheckBox.setOnCheckedChangeListener(new ThursdayRuleCheckListener(this));
		op1T6CheckBox.setOnCheckedChangeListener(new FridayRuleCheckListener(this));
		op1T7CheckBox.setOnCheckedChangeListener(new SaturdayRuleCheckListener(this));
		op1T8CheckBox.setOnCheckedChangeListener(new SundayRuleCheckListener(this));
		addTimeRuleButton = (Button) findViewById(R.id.add_time_rule_button);
		viewTimeRuleButton = (Button) findViewById(R.id.view_time_rule_button);
		blockTimeNameEditText = (EditText) findViewById(R.id.block_timename_edit);
		timeBlockKnowCheckBox = (CheckBox) findViewById(R.id.check_box_time_block_know);
		addTimeRuleButton.setOnClickListener(new AddRuleClickListener(this));
		viewTimeRuleButton.setOnClickListener(new TimeBlockRulesClickListener(this));
		timeBlockKnowCheckBox.setOnCheckedChangeListener(new BlockTimeToggleListener(this));

		// Backup
		backupLayoutMain = (RelativeLayout) findViewById(R.id.backup_layout_main);
		backupLayout = (RelativeLayout) findViewById(R.id.backup_layout);
		backupButtonLayout = (RelativeLayout) findViewById(R.id.backup_button_layout);
		backupLayout1 = (RelativeLayout) findViewById(R.id.backup_layout1);
		restoreButtonLayout = (RelativeLayout) findViewById(R.id.restore_button_layout);
		backupMainLayoutTextView = (TextView) findViewById(R.id.textview_backupMainLayout);
		statusBackupTextView = (TextView) findViewById(R.id.status_backup_textview);
		backupTextView = (TextView) findViewById(R.id.backup_textview);
		inBackupTextView = (TextView) findViewById(R.id.inbackup_textview);
		backupButton = (Button) findViewById(R.id.backup_button);
		restoreButton = (Button) findViewById(R.id.restore_button);
		upBackupDataButton = (Button) findViewById(R.id.up_backupdata);
		upBackupButton = (Button) findViewById(R.id.up_backup);
		backupLayoutMain.setOnClickListener(new OpenBackupPanelListener(this));
		backupButton.setOnClickListener(new ResetBackupPanelListener(this));
		restoreButton.setOnClickListener(new ExperienceClickListener(this));
		upBackupButton.setOnClickListener(new MainButtonClickListener(this));
		backupTextView.setOnClickListener(new MainButtonClickListener(this));
		inBackupTextView.setOnClickListener(new MainButtonClickListener(this));

		// Backup process
		backupProcessButton = (Button) findViewById(R.id.backup_process_button);
		backBackupDataButton = (Button) findViewById(R.id.back_backupdata);
		backupCallLogCheckBox = (CheckBox) findViewById(R.id.backupCallLog_checkbox);
		saveFileSdCheckBox = (CheckBox) findViewById(R.id.save_file_SD_checkbox);
		saveFileServerCheckBox = (CheckBox) findViewById(R.id.save_file_Server_checkbox);
		monthlyBackupCheckBox = (CheckBox) findViewById(R.id.monthly_backup_checkbox);
		backupSmsCheckBox = (CheckBox) findViewById(R.id.backupSMS_checkbox);
		backupContactsCheckBox = (CheckBox) findViewById(R.id.backupContacts_checkbox);
		upBackupDataButton.setOnClickListener(new MainButtonClickListener(this));
		saveFileSdCheckBox.setOnCheckedChangeListener(new SdCardCheckListener(this));
		saveFileServerCheckBox.setOnCheckedChangeListener(new SaveServerFileListener(this));
		monthlyBackupCheckBox.setOnCheckedChangeListener(new MonthlyBackupListener(this));
		backupContactsCheckBox.setOnCheckedChangeListener(new BackupContactCheckListener(this));
		backupSmsCheckBox.setOnCheckedChangeListener(new SmsBackupListener(this));
		backupCallLogCheckBox.setOnCheckedChangeListener(new CallLogBackupListener(this));
		backupProcessButton.setOnClickListener(new BackupClickListener(this));
		backBackupDataButton.setOnClickListener(new ShowBlockPanelListener(this));

		// Restore
		backRestoreDataButton = (Button) findViewById(R.id.back_restoredata);
		restoreFromSdRadio = (RadioButton) findViewById(R.id.restore_fromSD_radio);
		restoreFromServerRadio = (RadioButton) findViewById(R.id.restore_fromServer_radio);
		restoreProcessButton = (Button) findViewById(R.id.restore_process_button);
		upRestoreDataButton = (Button) findViewById(R.id.up_restoredata);
		restoreTextView = (TextView) findViewById(R.id.restore_textview);
		backRestoreDataButton.setOnClickListener(new ShowFirstPanelListener(this));
		restoreFromSdRadio.setOnCheckedChangeListener(new UncheckOtherListener(this));
		restoreFromServerRadio.setOnCheckedChangeListener(new ExclusiveCheckListener(this));
		restoreProcessButton.setOnClickListener(new ProtectedScanClickListener(this));
		upRestoreDataButton.setOnClickListener(new MainButtonClickListener(this));
		restoreTextView.setOnClickListener(new MainButtonClickListener(this));

		// Anti-theft
		antiThiefLayoutMain = (RelativeLayout) findViewById(R.id.antithief_layout_main);
		antiThiefLayout = (RelativeLayout) findViewById(R.id.antithief_layout);
		antiThiefLayoutLogin = (RelativeLayout) findViewById(R.id.antithief_layout_login);
		antiThiefMainLayoutTextView = (TextView) findViewById(R.id.textview_antithiefMainLayout);
		loginThiefTextView = (TextView) findViewById(R.id.login_thief_textview);
		thiefTextView = (TextView) findViewById(R.id.thief_textview);
		lockCheckBox = (CheckBox) findViewById(R.id.lock_checkbox);
		wipeCheckBox = (CheckBox) findViewById(R.id.wipe_checkbox);
		locationCheckBox = (CheckBox) findViewById(R.id.location_checkbox);
		viewLogLocationButton = (Button) findViewById(R.id.view_log_loction_button);
		helpAntiThiefButton = (Button) findViewById(R.id.help_antithief_button);
		upAntiThiefButton = (Button) findViewById(R.id.up_antithief);
		upAntiThiefLoginButton = (Button) findViewById(R.id.up_antithief_login);
		antiThiefLoginEditText = (EditText) findViewById(R.id.antithief_login_edittext);
		antiThiefLoginButton = (Button) findViewById(R.id.antithief_login_button);
		antiThiefForgotPassButton = (Button) findViewById(R.id.antithief_forgotpass_button);
		antiThiefLayoutMain.setOnClickListener(new OpenAntiTheftPanelListener(this));
		lockCheckBox.setOnCheckedChangeListener(new UseLockRemoteListener(this));
		wipeCheckBox.setOnCheckedChangeListener(new WipeRemoteCheckListener(this));
		locationCheckBox.setOnCheckedChangeListener(new LocationRemoteCheckListener(this));
		viewLogLocationButton.setOnClickListener(new LocationLogClickListener(this));
		helpAntiThiefButton.setOnClickListener(new SendCommandListener(this));
		upAntiThiefButton.setOnClickListener(new MainButtonClickListener(this));
		antiThiefLoginButton.setOnClickListener(new AntiTheftLoginClickListener(this));
		antiThiefForgotPassButton.setOnClickListener(new AntiTheftForgotPasswordListener(this));
		upAntiThiefLoginButton.setOnClickListener(new MainButtonClickListener(this));
		loginThiefTextView.setOnClickListener(new MainButtonClickListener(this));
		thiefTextView.setOnClickListener(new MainButtonClickListener(this));
		antiThiefLoginEditText.setOnEditorActionListener(new AntiTheftLoginActionListener(this));

		// Settings
		settingsLayout = (RelativeLayout) findViewById(R.id.settings_layout);
		settingsLayoutMain = (RelativeLayout) findViewById(R.id.settings_layout_main);
		settingsLayoutLogin = (RelativeLayout) findViewById(R.id.settings_layout_login);
		settingsMainLayoutTextView = (TextView) findViewById(R.id.textview_settingsMainLayout);
		secondPhoneTextView = (TextView) findViewById(R.id.second_phone_textview);
		emailTextView = (TextView) findViewById(R.id.email_textview);
		settingsTextView = (TextView) findViewById(R.id.settings_textview);
		settingsLoginTextView = (TextView) findViewById(R.id.settings_login_textview);
		changeSecondPhoneButton = (Button) findViewById(R.id.change_second_phone_button);
		changeEmailButton = (Button) findViewById(R.id.change_email_button);
		changePasswordButton = (Button) findViewById(R.id.change_password_button);
		upSettingsButton = (Button) findViewById(R.id.up_settings);
		settingsLoginButton = (Button) findViewById(R.id.settings_login_button);
		settingsForgotPassButton = (Button) findViewById(R.id.settings_forgotpass_button);
		upSettingsLoginButton = (Button) findViewById(R.id.up_settings_login);
		settingsLoginEditText = (EditText) findViewById(R.id.settings_login_edittext);
		languageViRadio = (RadioButton) findViewById(R.id.language_vi_radio);
		languageEnRadio = (RadioButton) findViewById(R.id.language_en_radio);
		settingsLayoutMain.setOnClickListener(new OpenSettingsPanelListener(this));
		changeSecondPhoneButton.setOnClickListener(new AccountRefreshClickListener(this));
		changeEmailButton.setOnClickListener(new AccountClickListener(this));
		changePasswordButton.setOnClickListener(new AccountEnsureClickListener(this));
		upSettingsButton.setOnClickListener(new MainButtonClickListener(this));
		settingsLoginButton.setOnClickListener(new SettingsLoginClickListener(this));
		settingsForgotPassButton.setOnClickListener(new SettingsForgotPasswordListener(this));
		upSettingsLoginButton.setOnClickListener(new MainButtonClickListener(this));
		settingsLoginEditText.setOnEditorActionListener(new SettingsLoginActionListener(this));
		settingsTextView.setOnClickListener(new MainButtonClickListener(this));
		settingsLoginTextView.setOnClickListener(new MainButtonClickListener(this));
		// Each language radio has its own change listener. checkSettingsLogin checks one of the
		// radios, which triggers that radio's listener when the checked state changes.
		languageViRadio.setOnCheckedChangeListener(new LanguageCheckListener(this));
		languageEnRadio.setOnCheckedChangeListener(new LanguageListener(this));

		// License
		licenseLayoutMain = (RelativeLayout) findViewById(R.id.lience_layout_main);
		licenseLayout = (RelativeLayout) findViewById(R.id.lience_layout);
		upLicenseButton = (Button) findViewById(R.id.up_license);
		licenseLayoutMain.setOnClickListener(new TrialDaysClickListener(this));
		upLicenseButton.setOnClickListener(new MainButtonClickListener(this));
		licenseTextView.setOnClickListener(new MainButtonClickListener(this));

		// Support
		supportLayoutMain = (RelativeLayout) findViewById(R.id.support_layout_main);
		supportLayout = (RelativeLayout) findViewById(R.id.support_layout);
		upSupportButton = (Button) findViewById(R.id.up_support);
		supportMainLayoutTextView = (TextView) findViewById(R.id.textview_suportMainLayout);
		supportTextView = (TextView) findViewById(R.id.support_textview);
		supportPhoneTextView = (TextView) findViewById(R.id.support_phone);
		supportEmailTextView = (TextView) findViewById(R.id.support_email);
		supportLayoutMain.setOnClickListener(new OpenSupportPanelListener(this));
		upSupportButton.setOnClickListener(new MainButtonClickListener(this));
		supportTextView.setOnClickListener(new MainButtonClickListener(this));

		// Privacy
		privacyLayoutMain = (RelativeLayout) findViewById(R.id.privacy_layout_main);
		privacyLayout = (RelativeLayout) findViewById(R.id.privacy_layout);
		privacyLayoutScan = (RelativeLayout) findViewById(R.id.privacy_layout_scan);
		privacyMainLayoutTextView = (TextView) findViewById(R.id.textview_privacyMainLayout);
		privacyTextView = (TextView) findViewById(R.id.privacy_textview);
		privacyTrackNumberTextView = (TextView) findViewById(R.id.privacy_tracknumber_textview);
		privacyInfoNumberTextView = (TextView) findViewById(R.id.privacy_infonumber_textview);
		privacyMsgNumberTextView = (TextView) findViewById(R.id.privacy_msgnumber_textview);
		privacyContactsNumberTextView = (TextView) findViewById(R.id.privacy_contactsnumber_textview);
		trackNumberLayout = (RelativeLayout) findViewById(R.id.track_number_layout);
		infoNumberLayout = (RelativeLayout) findViewById(R.id.info_number_layout);
		msgNumberLayout = (RelativeLayout) findViewById(R.id.msg_number_layout);
		contactsNumberLayout = (RelativeLayout) findViewById(R.id.contacts_number_layout);
		privacyScanButton = (Button) findViewById(R.id.button_privacy_scan);
		privacyProgressBar = (ProgressBar) findViewById(R.id.progressbar_privacy_Horizontal);
		upPrivacyButton = (Button) findViewById(R.id.up_privacy);
		upPrivacy1Button = (Button) findViewById(R.id.up_privacy1);
		upPrivacyButton.setOnClickListener(new MainButtonClickListener(this));
		upPrivacy1Button.setOnClickListener(new MainButtonClickListener(this));
		privacyTextView.setOnClickListener(new MainButtonClickListener(this));
		privacyLayoutMain.setOnClickListener(new PrivacyLayoutClickListener(this));
		trackNumberLayout.setOnClickListener(new PrivacyTypeOneClickListener(this));
		infoNumberLayout.setOnClickListener(new PrivacyOpenListener(this));
		msgNumberLayout.setOnClickListener(new PrivacyClickListener(this));
		contactsNumberLayout.setOnClickListener(new ContactPrivacyOpenListener(this));
		privacyScanButton.setOnClickListener(new ToggleTextClickListener(this));
		privacyTextViewScan = (TextView) findViewById(R.id.privacy_textview_scan);
		privacyTextViewScan.setOnClickListener(new MainButtonClickListener(this));

		// Labels
		scanButtonMainTextView = (TextView) findViewById(R.id.scan_button_main_textview);
		schedulerButtonMainTextView = (TextView) findViewById(R.id.scheduler_button_main_textview);
		updateButtonMainTextView = (TextView) findViewById(R.id.update_button_main_textview);
		historyButtonMainTextView = (TextView) findViewById(R.id.history_button_main_textview);
		chooseScanLocationTextView = (TextView) findViewById(R.id.choose_scan_location_textview);
		advanceUpdateTextView = (TextView) findViewById(R.id.advance_update_textview);
		scanVirusTextView0 = (TextView) findViewById(R.id.scan_virus_textview0);
		schedulerTextView0 = (TextView) findViewById(R.id.scheduler_textview0);
		updateTextView0 = (TextView) findViewById(R.id.update_textview0);
		enterYourPassSettingLoginTextView = (TextView) findViewById(R.id.enteryourpass_settinglogin_text);
		alignTextView = (TextView) findViewById(R.id.alig);
		passSetTextView = (TextView) findViewById(R.id.passSetTextView);
		languageTextView = (TextView) findViewById(R.id.language_TextView);
		enterYourPassThiefLoginTextView = (TextView) findViewById(R.id.enteryourpassThiefLogin);
		viewLogLocationTextView = (TextView) findViewById(R.id.viewloglocation_textview);
		helpTextView = (TextView) findViewById(R.id.help_textview);
		backupDataButtonTextView = (TextView) findViewById(R.id.backupDataButtonTextview);
		restoreDataButtonTextView = (TextView) findViewById(R.id.restoreDataButtonTextview);
		inBackupTextView0 = (TextView) findViewById(R.id.inbackup_textview0);
		backupWhatTextView = (TextView) findViewById(R.id.backupWhatTextView);
		backupToTextView = (TextView) findViewById(R.id.backupToTextView);
		advanceTitTextView = (TextView) findViewById(R.id.advanceTitTextView);
		restoreTextView0 = (TextView) findViewById(R.id.restore_textview0);
		restoreFromTextView = (TextView) findViewById(R.id.restoreFromTextView);
		blacklistButtonTextView = (TextView) findViewById(R.id.blacklistbuttontextview);
		alwaysBlockTextView = (TextView) findViewById(R.id.alwaysblocktextview);
		whitelistButtonTextView = (TextView) findViewById(R.id.whitelistbuttontextview);
		alwaysAllowTextView = (TextView) findViewById(R.id.alwaysalowstextview);
		blockContentButtonTextView = (TextView) findViewById(R.id.blockcontentbuttontextview);
		blockTimeButtonTextView = (TextView) findViewById(R.id.blocktimebuttontextview);
		viewBlockLogButtonTextView = (TextView) findViewById(R.id.viewblocklogbuttontextview);
		blacklistTextView0 = (TextView) findViewById(R.id.blacklist_textview0);
		addRangeNumberTextBlacklist = (TextView) findViewById(R.id.addrangenumbertextblacklist);
		whitelistTextView0 = (TextView) findViewById(R.id.whitelist_textview0);
		addWhitelistRangeNumberTextView = (TextView) findViewById(R.id.addwhitelistrangnumber);
		whitelistTextViewAllow = (TextView) findViewById(R.id.whitelist_textview_allow);
		contentTextView0 = (TextView) findViewById(R.id.content_textview0);
		addNewWordTextView = (TextView) findViewById(R.id.addnewwordtextview);
		timeBlockTextView0 = (TextView) findViewById(R.id.timeblock_textview0);
		ruleNameTextView = (TextView) findViewById(R.id.nameruletextview);
		op1T2TextView = (TextView) findViewById(R.id.op1_t2_textview);
		op1T3TextView = (TextView) findViewById(R.id.op1_t3_textview);
		op1T4TextView = (TextView) findViewById(R.id.op1_t4_textview);
		op1T5TextView = (TextView) findViewById(R.id.op1_t5_textview);
		op1T6TextView = (TextView) findViewById(R.id.op1_t6_textview);
		op1T7TextView = (TextView) findViewById(R.id.op1_t7_textview);
		op1T8TextView = (TextView) findViewById(R.id.op1_t8_textview);
		startTimeTextView = (TextView) findViewById(R.id.starttimetextview);
		endTimeTextView = (TextView) findViewById(R.id.endtimetextview);
		trackNumberTitleTextView = (TextView) findViewById(R.id.tracknumbertit);
		trackNumberNotTextView = (TextView) findViewById(R.id.tracknumbernot);
		infoNumberTitleTextView = (TextView) findViewById(R.id.infonumbertit);
		infoNumberNotTextView = (TextView) findViewById(R.id.infonumbernot);
		msgNumberTitleTextView = (TextView) findViewById(R.id.msgnumbertit);
		msgNumberNotTextView = (TextView) findViewById(R.id.msgnumbernot);
		contactsNumberTitleTextView = (TextView) findViewById(R.id.contactsnumbertit);
		contactsNumberNotTextView = (TextView) findViewById(R.id.contactsnumbernot);
		privacyNoteTextView = (TextView) findViewById(R.id.privacy_note_textview);
		dayLeftTextView = (TextView) findViewById(R.id.dayleftTExtview);

		// Labels are applied only after the last findViewById above. If setLanguageTexts ran
		// earlier, it would reach fields that are still null.
		setLanguageTexts(AppState.scanLevel);

		// Outside the "vn" network country, the Vietnamese radio is hidden and the international
		// support phone and email are shown. Inside it, the phone text depends on the language and
		// the local support email is used. This reads the network country afresh, so the contacts
		// follow the current network rather than the stored language.
		if (!((TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso().equalsIgnoreCase("vn"))
		{
			languageViRadio.setVisibility(View.GONE);
			supportPhoneTextView.setText(StringIds.HotlineIntlEn);
			supportEmailTextView.setText(StringIds.SupportEmailEn);
		}
		else
		{
			// Within that country, English gets a literal phone text and the other language gets
			// the StringIds hotline constant.
			if (AppState.scanLevel == 2)
				supportPhoneTextView.setText("Phone: 555 0100");
			else
				supportPhoneTextView.setText(StringIds.HotlinePhone);
			supportEmailTextView.setText(StringIds.SupportEmailVi);
		}
    }

    /**
     * Creates the schedule time pickers for the legacy showDialog ids: 0 opens at the current hour
     * and minute, and 2 opens at 00:00, both in 24-hour mode. Any other id returns null, and no
     * dialog is shown. The platform calls this once per id and reuses the dialog afterwards, so id
     * 0 keeps showing the time of that first call.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog dialog;
        switch (id) {
            case 0:
                dialog = new TimePickerDialog(this, currentTimeSetListener, hour, minute, true);
                break;
            case 2:
                dialog = new TimePickerDialog(this, zeroTimeSetListener, 0, 0, true);
                break;
            default:
                dialog = null;
                break;
        }
        return dialog;
    }

    /**
     * Clears "LoginOk" before the activity goes away, so the next instance starts with the
     * protected panels locked.
     */
    @Override
    protected void onDestroy() {
        prefsEditor.putInt("LoginOk", 0);
        prefsEditor.commit();
        super.onDestroy();
    }

    /**
     * Back does not finish the activity. It clears "LoginOk", moves the whole task to the
     * background and returns true, so the platform does not also handle the key. Other keys get
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            prefsEditor.putInt("LoginOk", 0);
            prefsEditor.commit();
            moveTaskToBack(true);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Clears "LoginOk" on every pause unless it holds 2, which is the only value that survives
     * leaving the screen. It also marks the screen as no longer in the foreground.
     */
    @Override
    protected void onPause() {
        if (prefs.getInt("LoginOk", 0) != 2) {
            prefsEditor.putInt("LoginOk", 0);
            prefsEditor.commit();
        }
        resumedFlag = 0;
        super.onPause();
    }

    /**
     * Runs on every return to the screen, in this order: the setup and registration gate, then the
     * AutoProtect service check and locking of the protected panels. It then applies a picked
     * number, list counts, expiry and update prompts, and the days-left and license text. Last
     * come the "scream" screen, the account refresh and a possible scan thread.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // An empty or missing "HavePhoneNumber" sends the user to GetPhoneNumber first. The rest
        // of onResume still runs underneath that activity.
        if (prefs.getString("HavePhoneNumber", "").length() == 0) {
            startActivity(new Intent(this, GetPhoneNumber.class));
        } else if (prefs.getInt("HavePass", 0) != 1) {
            // Registration is attempted while "HavePass" is not 1. Setting "temp_login" to 3 and
            // committing marks that registration has started, so a later resume that reads 3 puts
            // 0 back instead of calling startRegister again. Without a connection, nothing is
            // stored and the network dialog is shown instead.
            if (prefs.getInt("temp_login", 0) != 3) {
                if (AppState.isNetworkConnected(this)) {
                    prefsEditor.putInt("temp_login", 3);
                    prefsEditor.commit();
                    new LoginHelper(this).startRegister();
                } else {
                    showSetupNetworkDialog();
                }
            } else {
                // This put has no commit in onResume, so it is written by the next commit made
                // through prefsEditor.
                prefsEditor.putInt("temp_login", 0);
            }
        }

        // start the protection service if it is not running yet
        Iterator<ActivityManager.RunningServiceInfo> iterator = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningServices(Integer.MAX_VALUE).iterator();
        int serviceRunning;
        // Loops until it finds a running service whose class name is "app.main.AutoProtect",
        // giving 1, or runs out of list, giving 0. The string must match the real class name
        // exactly; otherwise startService is called on every resume.
        while (true) {
            if (!iterator.hasNext()) {
                serviceRunning = 0;
                break;
            }
            if (iterator.next().service.getClassName().equals("app.main.AutoProtect")) {
                serviceRunning = 1;
                break;
            }
        }
        if (serviceRunning == 0) {
            startService(new Intent(this, AutoProtect.class));
        }

        // When not logged in, both protected panels and their login forms are collapsed and only
        // their header labels are shown, so returning to the screen never leaves them open.
        if (prefs.getInt("LoginOk", 0) == 0) {
            antiThiefLayout.setVisibility(View.GONE);
            antiThiefMainLayoutTextView.setVisibility(View.VISIBLE);
            antiThiefLayoutLogin.setVisibility(View.GONE);
            settingsLayout.setVisibility(View.GONE);
            settingsMainLayoutTextView.setVisibility(View.VISIBLE);
            settingsLayoutLogin.setVisibility(View.GONE);
        }
        if (selectedNumberPending) {
            // The picked number is read from "selected_number" and stripped of hyphens, and the
            // flag is cleared so the number is applied only once. A missing key gives an empty
            // box.
            String number = prefs.getString("selected_number", "").replaceAll("-", "");
            addPhoneBlacklistEditText.setText(number);
            selectedNumberPending = false;
        }

        refreshListCounts();

        // Trial expiry is read from the "experied" pref, which initPreferences sets to false on
        // the first run.
        if (prefs.getBoolean("experied", false)) {
            showTrialExpired();
        }
        // While AppState.hasNewVersion stays true, the update dialog and notification return on
        // every resume.
        if (AppState.hasNewVersion) {
            showUpdateNotification();
        }

        // Rebuilds the days-left text from the current AppState.daysLeft, in the current language,
        // on every resume.
        if (AppState.scanLevel == 2) {
            String tempDay = Long.toString(AppState.daysLeft);
            tempDay = tempDay + " days left";
            dayLeftTextView.setText(tempDay);
        } else {
            String temp = "C\u00f2n " + Long.toString(AppState.daysLeft) + " ng\u00e0y";
            dayLeftTextView.setText(temp);
        }
        // At 14 days or fewer, the license header gets a highlight background and the day count.
        // For example, 9 gives the license label followed by " (9)", in the current language.
        if (AppState.daysLeft <= 14L) {
            licenseColorTextView = (TextView) findViewById(R.id.lisencecolor);
            licenseColorTextView.setBackgroundResource(R.drawable.licenseh);
            if (AppState.scanLevel == 2) {
                licenseMainLayoutTextView.setText(StringIds.LicenseEn + " (" + Long.toString(AppState.daysLeft) + ")");
            } else {
                licenseMainLayoutTextView.setText(StringIds.License + " (" + Long.toString(AppState.daysLeft) + ")");
            }
        }
        // While "scream" is true, ScreamOut is started on each resume.
        if (prefs.getBoolean("scream", false)) {
            startActivity(new Intent(this, ScreamOut.class));
        }
        // Set only after the dialogs and activities above have been started.
        resumedFlag = 1;
        // A one-shot refresh: the account labels are loaded once and the flag is cleared, so later
        // resumes skip the load until the flag is set again.
        if (AppState.accountInfoPending) {
            new TrustedNumberUpdater(this, AppState.account, secondPhoneTextView, emailTextView).load();
            AppState.accountInfoPending = false;
        }
        // The scan thread starts when "size_data" records fewer than 1000 virus entries (0 when
        // never stored) and the first-run defaults exist. Both conditions are checked again on
        // every resume.
        if (prefs.getLong("size_data", 0L) < 1000L && prefs.getInt("FirstRun", -1) == 1) {
            new ActivityScanThread(this).start();
        }
    }
}

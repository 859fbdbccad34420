package app.spam;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.main.AppState;
import app.main.R;
import app.main.StringIds;
import app.main.VirusDatabase;

/**
 * Shows up to three time block rules from the database, one per layout, each with a checkbox and a
 * text that opens a delete click listener. It also keeps the LoginOk preference in step when the
 * screen is left.
 */
public class TimeBlockRules extends Activity {
    
	private TextView rule1Text;
	private TextView rule2Text;
	private TextView rule3Text;
	private TextView ruleSetTextView;
	private TextView removeRuleTextView;
	RelativeLayout rule1Layout;
	RelativeLayout rule2Layout;
	RelativeLayout rule3Layout;
	private CheckBox rule1Checkbox;
	private CheckBox rule2Checkbox;
	private CheckBox rule3Checkbox;
	TextView  line1;
	TextView  line2;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	private Button backButton;
	Cursor cursor;
	boolean rule1Deleted;
    boolean rule2Deleted;
	String rule1Name;
	String rule2Name;
	String rule3Name;
	int rule1Value;
	int rule2Value;
	int rule3Value;
	VirusDatabase ruleDatabase;
		
	/**
	 * Takes minutes since midnight and zero-pads the minutes. For example, 810 gives hour 13 and
	 * minute 30, which prints "1:30 PM", and 605 prints "10:05 AM".
	 */
	private static String formatTime(int time) {
    	// Formats minutes since midnight as h:m followed by AM or PM
		String time_string = "";
        int hour = time / 60;
        int min = time % 60;
        boolean am = false;
        // Hour 12 is not below 12 and not above 12, so 720 prints "12:00 PM".
        if (hour < 12) am = true;
        if (hour > 12) hour = hour - 12;
        if (hour == 0) hour = 12;
        time_string = time_string + Integer.toString(hour) + ":" + (min < 10 ? "0" : "") + Integer.toString(min) + " ";
        if (am) time_string = time_string + "AM";
        else time_string = time_string + "PM";
        return time_string;
	}
	
	/**
	 * The cursor must already sit on a row. Column 0 is the name, 1 the day bit mask, 2 the start
	 * minutes, 3 the end minutes and 4 the mode. A scanLevel of 2 selects the Alt labels.
	 */
	private static String describeRule(Cursor rule) {
    	// Builds a readable description of the time block rule at the cursor
		String disp = "";
		if (AppState.scanLevel == 2) {
			disp = StringIds.RuleNameEn + " " + rule.getString(0) + "\n";
			disp = disp + StringIds.BlockedDaysEn + " " + describeDays(rule.getInt(1)) + "\n";
			disp = disp + StringIds.StartEn + " " + formatTime(rule.getInt(2)) + "\n";
			disp = disp + StringIds.EndEn + " " + formatTime(rule.getInt(3)) + "\n";
		    // Mode 1 blocks within the day, 2 till the next day; a disabled rule keeps its mode negated.
		    if (Math.abs(rule.getInt(4)) == 1) disp = disp + StringIds.BlockInDayEn;
		    else disp = disp + StringIds.BlockTillNextDayEn;
		} else {
			disp = StringIds.RuleNameLabel + " " + rule.getString(0) + "\n";
			disp = disp + StringIds.BlockedDaysLabel + " " + describeDays(rule.getInt(1)) + "\n";
			disp = disp + StringIds.FromTimeLabel + " " + formatTime(rule.getInt(2)) + "\n";
			disp = disp + StringIds.ToTimeLabel + " " + formatTime(rule.getInt(3)) + "\n";
		    if (Math.abs(rule.getInt(4)) == 1) disp = disp + StringIds.BlockInDay;
		    else disp = disp + StringIds.BlockTillNextDay;
	    }
		return disp;
	}
	
    /**
     * Bit 1 is the first day and bit 64 the seventh, so 5 lists the first and third days. At least
     * one of those seven bits must be set. Otherwise disp stays empty and the substring call below
     * throws StringIndexOutOfBoundsException.
     */
    private static String describeDays(int day_state) {
    	// Lists the names of the days set in the day bit mask, comma separated
		String disp = "";
		if (AppState.scanLevel == 2) {
		    if ((day_state & 1) > 0) disp = disp + StringIds.MondayEn + ", ";
		    if ((day_state & 2) > 0) disp = disp + StringIds.TuesdayEn + ", ";
		    if ((day_state & 4) > 0) disp = disp + StringIds.WednesdayEn + ", ";
		    if ((day_state & 8) > 0) disp = disp + StringIds.ThursdayEn + ", ";
		    if ((day_state & 16) > 0) disp = disp + StringIds.FridayEn + ", ";
		    if ((day_state & 32) > 0) disp = disp + StringIds.SaturdayEn + ", ";
		    if ((day_state & 64) > 0) disp = disp + StringIds.SundayEn + ", ";
		} else {
		    if ((day_state & 1) > 0) disp = disp + StringIds.Monday2 + ", ";
		    if ((day_state & 2) > 0) disp = disp + StringIds.Tuesday2 + ", ";
		    if ((day_state & 4) > 0) disp = disp + StringIds.Wednesday2 + ", ";
		    if ((day_state & 8) > 0) disp = disp + StringIds.Thursday2 + ", ";
		    if ((day_state & 16) > 0) disp = disp + StringIds.Friday2 + ", ";
		    if ((day_state & 32) > 0) disp = disp + StringIds.Saturday2 + ", ";
		    if ((day_state & 64) > 0) disp = disp + StringIds.SundayLabel + ", ";
	    }
	    // Drops the ", " left after the last day.
	    return disp.substring(0, disp.length()-2);
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timeblock);
        
		// Initialize the database access
		ruleDatabase = new VirusDatabase(getBaseContext());
		// The database stays open only while the rules are read and is closed once the rows are
		// shown.
		ruleDatabase.open();
		
        ruleSetTextView = (TextView) findViewById(R.id.rulesettextview);
        removeRuleTextView = (TextView) findViewById(R.id.removeruletextview);
    	rule1Layout = (RelativeLayout) findViewById(R.id.rule1Layout);
    	rule2Layout = (RelativeLayout) findViewById(R.id.rule2Layout);
    	rule3Layout = (RelativeLayout) findViewById(R.id.rule3Layout);
    	rule1Checkbox = (CheckBox) findViewById(R.id.rule1Checkbox);
        rule1Checkbox.setOnCheckedChangeListener(new FirstRuleCheckListener(this));
    	rule2Checkbox = (CheckBox) findViewById(R.id.rule2Checkbox);
        rule2Checkbox.setOnCheckedChangeListener(new SecondRuleCheckListener(this));
    	rule3Checkbox = (CheckBox) findViewById(R.id.rule3Checkbox);
        rule3Checkbox.setOnCheckedChangeListener(new ThirdRuleCheckListener(this));
        if (AppState.scanLevel == 2) {
		    ruleSetTextView.setText(StringIds.RuleListEn);
		    removeRuleTextView.setText(StringIds.ClickRuleRemoveEn);
        } else {
		    ruleSetTextView.setText(StringIds.RulesSetTitle);
		    removeRuleTextView.setText(StringIds.ClickRuleToRemove);
	    }
    	rule1Text = (TextView) findViewById(R.id.textView_rule1);
		rule2Text = (TextView) findViewById(R.id.textView_rule2);
		rule3Text = (TextView) findViewById(R.id.textView_rule3);
		line1 = (TextView) findViewById(R.id.line1);
		line2 = (TextView) findViewById(R.id.line2);
		backButton = (Button) findViewById(R.id.back_timeblock_data);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
    	prefsEditor = prefs.edit();
		rule1Deleted = false;
        rule2Deleted = false;
		backButton.setOnClickListener(new LoginOkExitListener(this));
		// Show up to three defined time block rules
		cursor = ruleDatabase.queryNhcTimesBlock();
		// Rows appear in cursor order, and any row after the third is never shown.
		int len = cursor.getCount();
		if (len > 0) {	
			cursor.moveToFirst();
			String rule = describeRule(cursor);
		    rule1Text.setText(rule);
		    rule1Name = cursor.getString(0);
		    rule1Value = cursor.getInt(4);
		    // The mode is 1 or 2, negated while the rule is off, so its sign sets the checkbox.
		    if (rule1Value < 0) rule1Checkbox.setChecked(false);
		    else rule1Checkbox.setChecked(true);
		    // A rule is filled only if every earlier row existed. line1 separates rules 1 and 2,
		    // and line2 separates rules 2 and 3.
		    if (cursor.moveToNext()) {
			    line1.setVisibility(View.VISIBLE);
		    	rule = describeRule(cursor);
			    rule2Text.setText(rule);				
		        rule2Name = cursor.getString(0);
			    rule2Value = cursor.getInt(4);
	    	    if (rule2Value < 0) rule2Checkbox.setChecked(false);
	    	    else rule2Checkbox.setChecked(true);
		        if (cursor.moveToNext()) {
				    line2.setVisibility(View.VISIBLE);
			    	rule = describeRule(cursor);
				    rule3Text.setText(rule);				
			        rule3Name = cursor.getString(0);
				    rule3Value = cursor.getInt(4);
			        if (rule3Value < 0) rule3Checkbox.setChecked(false);
			    	else rule3Checkbox.setChecked(true);
		        }
			}
	    }
		// These three checks hide the unused layouts and separators; with three or more rows
		// everything stays visible.
		if (len == 0) {
	    	rule1Layout.setVisibility(View.GONE);
	    	rule2Layout.setVisibility(View.GONE);
	    	rule3Layout.setVisibility(View.GONE);
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
		}
		if (len == 1) {
	    	rule2Layout.setVisibility(View.GONE);
	    	rule3Layout.setVisibility(View.GONE);
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
		}
		if (len == 2) {
	    	rule3Layout.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
		}
		cursor.close();
		ruleDatabase.close();
		// Each rule text gets its own delete click listener, and this pairing of text to listener
		// is set only here.
		rule1Text.setOnClickListener(new FirstRuleDeleteClickListener(this));
		rule2Text.setOnClickListener(new SecondRuleDeleteClickListener(this));
		rule3Text.setOnClickListener(new ThirdRuleDeleteClickListener(this));
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	// On the back key, set a positive LoginOk preference to 3 so that
        	// onPause leaves it as it is
            SharedPreferences prefs; 
            prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());    
            // A LoginOk of zero or below is left alone, so onPause resets it to 0.
            int val = prefs.getInt("LoginOk", 0);
            if (val > 0) {
            	SharedPreferences.Editor editor = prefs.edit();
            	editor.putInt("LoginOk", 3);
            	editor.commit();
            }
        }
        // commit writes synchronously, so the 3 is stored before the back press leads to onPause.
        return super.onKeyDown(keyCode, event);
    }

    public void onPause() {
        // Reset the LoginOk preference to 0 unless it was set to 3 on leaving
        SharedPreferences prefs; 
        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        int val = prefs.getInt("LoginOk", 0);
        // Leaving any way but back or the exit buttons resets LoginOk to 0. A 3 survives so the
        // next screen can see it.
        if (val != 3) {
    	    SharedPreferences.Editor editor = prefs.edit();
    	    editor.putInt("LoginOk", 0);
            editor.commit();
        } 
    	super.onPause();
    }
        
}

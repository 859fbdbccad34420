/*
 * Shows one of three filter lists, chosen by the type_show preference: blacklisted numbers,
 * whitelisted numbers or content-filter words. The user removes entries by tapping them. onCreate
 * attaches a ThreadAdapter to the threads list and then fills that list from the database, and
 * ThreadItemClickListener and DeleteConfirmListener later shrink it. On pause, LoginOk is reset to
 * 0 unless the back button or back key has just set it to 3.
 */
package app.spam;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;

import app.main.AppState;
import app.main.R;
import app.main.StringIds;
import app.main.VirusDatabase;

import java.util.ArrayList;

public class ViewList extends Activity {

    /**
     * Shared with the adapter and the listeners. Entries are added only during onCreate and
     * removed by DeleteConfirmListener.
     */
    ArrayList threads = null;
    ThreadAdapter adapter = null;
    /**
     * 1 selects the blacklist and 2 the whitelist; any other value, including the default 0, loads
     * content words.
     */
    int type;

	// Adds all content filter words from the database to the list
    private void loadContentWords(Context context) {
			
		VirusDatabase ruleDatabase = new VirusDatabase(context);
		ruleDatabase.open();    	
        // Column 0 is the word. Each entry gets only a label, so its number and name stay null.
        Cursor customerCursor = ruleDatabase.queryNhcWords();
        if (customerCursor != null) {
            try {
            int count = customerCursor.getCount();
            if (count > 0) {
                customerCursor.moveToFirst();
                // The loop reads exactly getCount rows, starting at moveToFirst and stepping with
                // moveToNext after each row.
                for (int i = 0; i < count; i++) {
                    ThreadEntry entry = new ThreadEntry(this);
                    entry.label = customerCursor.getString(0);
                    threads.add(entry);
                    customerCursor.moveToNext();
                }
            }
            } finally {
                customerCursor.close();
            }
        }
        ruleDatabase.close();    	
    }
    
	// Adds all whitelisted numbers and names from the database to the list
    private void loadWhitelist(Context context) {
			
		VirusDatabase ruleDatabase = new VirusDatabase(context);
		ruleDatabase.open();    	
        // Column 0 is the number and column 1 is the name.
        Cursor customerCursor = ruleDatabase.queryNhcWhitelist();
        if (customerCursor != null) {
            try {
            int count = customerCursor.getCount();
            if (count > 0) {
                customerCursor.moveToFirst();
                for (int i = 0; i < count; i++) {
                	String phoneNum = customerCursor.getString(0);
                    ThreadEntry entry = new ThreadEntry(this);
                    entry.number = phoneNum;
                    entry.name = customerCursor.getString(1);
                    // An empty label leaves the row's bottom line blank.
                    entry.label = "";
                    threads.add(entry);
                    customerCursor.moveToNext();
                }
            }
            } finally {
                customerCursor.close();
            }
        }
        ruleDatabase.close();    	
    }
    
	// Adds all blacklisted numbers from the database to the list,
	// labelled by their block type
    private void loadBlacklist(Context context) {
			
		VirusDatabase ruleDatabase = new VirusDatabase(context);
		ruleDatabase.open();    	
        // Column 0 is the number, column 1 the name and column 2 the block type.
        Cursor customerCursor = ruleDatabase.queryNhcBlacklist();
        if (customerCursor != null) {
            try {
            int count = customerCursor.getCount();
            if (count > 0) {
                customerCursor.moveToFirst();
                for (int i = 0; i < count; i++) {
                	String phoneNum = customerCursor.getString(0);
                    ThreadEntry entry = new ThreadEntry(this);
                    entry.number = phoneNum;
                    // Types 1, 2 and 3 each map to their own label string, using the En variant
                    // when scanLevel is 2. Any other type leaves the label null.
                    int type = customerCursor.getInt(2);
                    if (type == 1) {
                    	if (AppState.scanLevel == 2) {
                    	    entry.label = StringIds.BlockSmsMenuEn;
                        } else {
                    	    entry.label = StringIds.BlockSmsOption;
                        }
                    }
                    if (type == 2) {
                    	if (AppState.scanLevel == 2) {
                    	    entry.label = StringIds.BlockCallMenuEn;
                        } else {
                    	    entry.label = StringIds.BlockCallOption;
                        }
                    }
                    if (type == 3) {
                    	if (AppState.scanLevel == 2) {
                    	    entry.label = StringIds.BlockBothEn;
                        } else {
                    	    entry.label = StringIds.BlockSmsAndCall;
                        }
                    }
                    entry.name = customerCursor.getString(1);
                    threads.add(entry);
                    customerCursor.moveToNext();
                }
            }
            } finally {
                customerCursor.close();
            }
        }
        ruleDatabase.close();    	
    }
    
    /**
     * The back button, adapter and click listener are set up before loading, so the rows loaded
     * into threads go into the list the adapter already holds.
     */
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.sms_main);
        Button backButton = (Button)findViewById(R.id.back_multi_log);
        backButton.setOnClickListener(new ThreadBackClickListener(this));

        // threads must exist before the ThreadAdapter is built around it and before any load
        // method adds to it.
        threads = new ArrayList();

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // The same preferences object is passed to ThreadItemClickListener, which passes it on to
        // DeleteConfirmListener to update the list counts.
        type = settings.getInt("type_show", 0);
        Button btn = (Button)findViewById(R.id.btnCreateMsg);
        // The hint button's text matches the list loaded below, and a scanLevel of 2 picks the En
        // wording.
        if (type == 1) {
            if (AppState.scanLevel == 2) {
        	    btn.setText(StringIds.ClickRemoveBlacklistEn);
            } else {
        	    btn.setText(StringIds.ClickRemoveBlacklist);
            }
        } else if (type == 2) {
            if (AppState.scanLevel == 2) {
        	    btn.setText(StringIds.ClickRemoveWhitelistEn);
            } else {
        	    btn.setText(StringIds.ClickRemoveWhitelist);
            }
        } else {
            if (AppState.scanLevel == 2) {
            	btn.setText(StringIds.ClickRemoveWordsEn);
            } else {
            	btn.setText(StringIds.ClickRemoveWords);
            }
        }

        adapter = new ThreadAdapter(this, this, threads);
        ListView lst = (ListView)findViewById(R.id.lstThreads);
        lst.setAdapter(adapter);
        lst.setOnItemClickListener(new ThreadItemClickListener(this, settings));
        // Exactly one load method runs, chosen by the same type test as the button text above.
        if (type == 1) {
        	loadBlacklist(this);
        } else if (type == 2) {
        	loadWhitelist(this);
        } else {
        	loadContentWords(this);
        }
    }

    /**
     * On the back key, a nonzero LoginOk becomes 3 so that the following onPause keeps it. Other
     * keys pass straight to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPreferences prefs; 
            prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            SharedPreferences.Editor editor = prefs.edit();
            int val = prefs.getInt("LoginOk", 0);
            if (val != 0) {
            	editor.putInt("LoginOk", 3);
            	editor.commit();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    
    /**
     * Only a LoginOk of exactly 3 survives the pause. Any other value, for example 1 when the user
     * switches away, is written back as 0.
     */
    public void onPause() {
        // Reset the LoginOk preference to 0 unless it was set to 3 on leaving
        SharedPreferences prefs; 
        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());    	
        int val = prefs.getInt("LoginOk", 0);
        if (val != 3) {
    	    SharedPreferences.Editor editor = prefs.edit();
    	    editor.putInt("LoginOk", 0);
            editor.commit();
        } 
    	super.onPause();
    }
}

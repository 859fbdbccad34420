package app.main;

import android.content.Intent;
import android.view.View;

import app.spam.BlackList;

/**
 * This class is generic Object for onClick class<br>
 * It opens the BlackList screen when clicked
 * 
 */
final class BlacklistOpenListener implements View.OnClickListener {
	 
	/**
	 * This is activity field, the launcher activity
	 */
	private BMSActivity activity;
	
	/**
	 * Instantiates a new blacklist open listener.
	 *
	 * @param activity the launcher activity
	 */
	BlacklistOpenListener(BMSActivity activity){
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		activity.selectedNumberPending = true;
		activity.prefsEditor.putString("selected_number","");
		activity.prefsEditor.putInt("type_blacklist", 1);
		// LoginOk is raised to 2 only when it is already positive. A value of 0 is left as it is.
		if (activity.prefs.getInt("LoginOk", 0) > 0)
			activity.prefsEditor.putInt("LoginOk", 2);
		// Values are committed before the BlackList screen starts, so it reads the cleared number
		// and type 1.
		activity.prefsEditor.commit();
		Intent blIntent = new Intent(activity, BlackList.class);
		activity.startActivity(blIntent);
	}
}

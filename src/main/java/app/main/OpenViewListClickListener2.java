package app.main;

import android.content.Intent;
import android.view.View;

import app.spam.ViewList;

final class OpenViewListClickListener2 implements View.OnClickListener {
	
	private BMSActivity activity;
	
	OpenViewListClickListener2(BMSActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.preferences.getInt("LoginOk", 0) > 0) {
			activity.editor.putInt("LoginOk", 2);
		}
		activity.editor.putInt("type_show", 3);
		activity.editor.commit();
    	Intent intent = new Intent(activity, ViewList.class);
    	activity.startActivity(intent);
	}
}

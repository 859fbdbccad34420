package app.main;

import android.view.View;

final class DialogClickListener implements View.OnClickListener {
	
	private BMSActivity activity;
	
	DialogClickListener(BMSActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.lastMode = 1;
		activity.showDialog(0);
	}
}

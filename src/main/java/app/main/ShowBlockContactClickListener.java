package app.main;

import android.view.View;

final class ShowBlockContactClickListener implements View.OnClickListener {
	
	private BMSActivity activity;
	
	ShowBlockContactClickListener(BMSActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.blockContactPanel.setVisibility(View.VISIBLE);
		activity.listPanel.setVisibility(View.GONE);
		if(activity.preferences.getBoolean("except_block_contact", true)){
			activity.exceptContactsCheck.setChecked(true);
		}else{
			activity.exceptContactsCheck.setChecked(false);
		}
		activity.buttonPanel.setVisibility(View.GONE);
	}
}

/*
 * Shows the block-contact panel in place of the spam views and sets its check box from
 * except_block_contact, which counts as true when unset; SoftInputHideListener undoes the swap.
 */
package app.main;

import android.view.View;

final class ShowBlockContactClickListener implements View.OnClickListener {
	
	private BMSActivity activity;
	
	ShowBlockContactClickListener(BMSActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.contentBlockLayout.setVisibility(View.VISIBLE);
		activity.spamLayout1.setVisibility(View.GONE);
		if(activity.prefs.getBoolean("except_block_contact", true)){
			activity.exceptContactCheckBox.setChecked(true);
		}else{
			activity.exceptContactCheckBox.setChecked(false);
		}
		activity.txSpamLayout.setVisibility(View.GONE);
	}
}

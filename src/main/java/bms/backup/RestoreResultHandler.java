/*
 * Reacts to RestoreManager restore messages by their integer "data" code. Code 5 updates the
 * progress text with the file being restored. Code 6 closes the dialog and shows a success alert
 * whose OK button does nothing. Other codes are not handled here.
 */
package bms.backup;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.main.R;

final class RestoreResultHandler extends Handler {
	private RestoreManager owner;

	RestoreResultHandler(RestoreManager owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle b = msg.getData();

		switch (b.getInt("data")) {
		case 5:
			if (this.owner.progressDialog != null
					&& this.owner.progressDialog.isShowing()) {
				String current = b.getString("extendStr");
				// The message is the restore_from text, a space, then the extendStr value, e.g.
				// restore_from followed by " a.bms".
				this.owner.progressDialog.setMessage(new StringBuilder(String
						.valueOf(this.owner.context
								.getString(R.string.restore_from))).append(" ")
						.append(current).toString());
			}
			break;
		case 6:
			if (this.owner.progressDialog != null
					&& this.owner.progressDialog.isShowing()) {
				this.owner.progressDialog.dismiss();
			}
			AlertDialog.Builder biulder = new AlertDialog.Builder(
					this.owner.context);
			biulder.setTitle(this.owner.context.getString(R.string.title));
			biulder.setMessage(this.owner.context
					.getString(R.string.restore_succ));
			// The alert closes on OK; NoOpClickListener is given this handler but no action is
			// attached.
			biulder.setPositiveButton("OK", new NoOpClickListener(this));
			biulder.setIcon(android.R.drawable.ic_dialog_alert);
			biulder.show();
			break;
		}
	}
}

/*
 * Updates BackupTask's progress dialog from the integer "data" in each message. Code 3 sets the
 * message for the backup stage given in "extend", and code 4 closes the dialog. Every action first
 * checks that the dialog exists and is showing, so messages that arrive after it has closed change
 * nothing. Other codes are ignored.
 */
package bms.backup;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.main.R;

final class BackupProgressHandler extends Handler {
	private BackupTask owner;

	BackupProgressHandler(BackupTask owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle b = msg.getData();
		switch (b.getInt("data")) {
		case 3:
			// Stages 1 to 5 map to the SMS, SMS-to-server, contacts, contacts-to-server and
			// prepare texts; any other value keeps the current message.
			int extend = b.getInt("extend");
			if (this.owner.progressDialog != null
					&& this.owner.progressDialog.isShowing()) {
				if (extend == 1)
					this.owner.progressDialog.setMessage(this.owner.context
							.getString(R.string.BackupSaveSMSIntro));
				if (extend == 2)
					this.owner.progressDialog
							.setMessage(this.owner.context
									.getString(R.string.BackupSaveSMSIntroServer));
				if (extend == 3)
					this.owner.progressDialog.setMessage(this.owner.context
							.getString(R.string.BackupSaveContactIntro));
				if (extend == 4)
					this.owner.progressDialog
							.setMessage(this.owner.context
									.getString(R.string.BackupSaveContactIntroServer));
				if (extend == 5)
					this.owner.progressDialog.setMessage(this.owner.context
							.getString(R.string.BackupPrepare));
			}
			break;
		case 4:
			if (this.owner.progressDialog != null
					&& this.owner.progressDialog.isShowing()) {
				this.owner.progressDialog.dismiss();
			}
			break;
		}
	}
}

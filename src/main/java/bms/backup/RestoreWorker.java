/*
 * Worker thread that restores a list of backup file names, in order. For each name it first
 * reports the name through RestoreManager.notifyStatus. Contact files are decompressed to a
 * temporary vCard and imported; SMS files are imported from the SMS folder. After the loop it
 * posts code 6 to the host's handler.
 */
package bms.backup;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import java.io.File;
import java.util.List;

final class RestoreWorker extends Thread {
    private ImportChoiceListener owner;
	/**
	 * Each element must be a String file name, relative to the CONTACT or SMS folder under
	 * backupRoot.
	 */
	private final List files;

	RestoreWorker(ImportChoiceListener owner, final List files) {
		super();
		this.owner = owner;
		this.files = files;
	}

	@Override
	public final void run() {
		for (int i=0; i<this.files.size(); i++) {
			RestoreManager.notifyStatus(owner.host, ((String)this.files.get(i)));
			String fileName = (String) this.files.get(i);
			// Contacts are stored compressed; unpack to a temporary vCard before importing
			if (fileName.contains(".bmc")) {
				// The same temporary path is reused for each contact file and deleted after each
				// import.
				String vcardPath = owner.host.context.getFilesDir() + "/decompress.vcf";
				// A return of -1 means decompression failed, so that file is skipped and no temp
				// file is imported.
				if (ArchiveUtils.decompress(owner.host.context, owner.host.backupRoot + "CONTACT/" + fileName,
						vcardPath) != -1) {
					RestoreManager.importVCard(owner.host, Uri.parse("file://" + vcardPath));
					new File(vcardPath).delete();
				}
			}
			// Matches by substring, not by suffix, so a name containing both ".bmc" and ".bms"
			// goes through both branches.
			if (fileName.contains(".bms")) {
				String smsPath = owner.host.backupRoot + "SMS/" + fileName;
				ArchiveUtils.importSms(owner.host.context, smsPath);
			}
		}
		// Sent once after the whole list, whether or not each file restored.
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("data", 6);
		message.setData(bundle);
		this.owner.host.handler.sendMessage(message);
	}
}

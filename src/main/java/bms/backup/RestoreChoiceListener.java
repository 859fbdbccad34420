/*
 * Handles clicks in the dialogs that choose backup files for a BackupRestorer session. Item clicks
 * toggle indices in selectedItems, and the multi-choice callback forwards to that toggle only when
 * the set disagrees with the new checkbox state. The positive button collects the chosen file
 * names and opens a second dialog of three content labels, whose OK goes to
 * RestoreConfirmListener. restoreFromFile, reached through access$100, splits a .bms backup
 * through the session and imports each part that the session's backupFlags mark.
 */
package bms.backup;

import android.content.DialogInterface;
import android.net.Uri;

import app.main.AppState;
import app.main.StringIds;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class RestoreChoiceListener implements DialogInterface.OnClickListener, DialogInterface.OnMultiChoiceClickListener {
	final BackupRestorer session;
	private int lastClicked;
	/**
	 * The set holds boxed Integer item indices, which are the same values passed as which.
	 */
	private Set selectedItems;

	public RestoreChoiceListener(BackupRestorer session) {
		lastClicked = 0;
		selectedItems = new HashSet();
		this.session = session;
	}

	static BackupRestorer access$000(RestoreChoiceListener listener) {
		return listener.session;
	}

	static void access$100(RestoreChoiceListener listener, String fileName) {
		listener.restoreFromFile(fileName);
	}

	private void restoreFromFile(String fileName) {
		// Only names containing ".bms" are restored, and any other name does nothing.
		if (fileName.contains(".bms")) {
			String filePath = session.context.getFilesDir() + "/decompress.vcf";
			// a short or damaged file gives no parts to import
			boolean parts = session.restoreBackup(fileName);
			boolean decompressed = false;
			// Bit 4 selects contacts, bit 1 selects SMS and bit 2 selects the call log. For
			// example, backupFlags 5 imports contacts and SMS but skips the call log. Contacts are
			// imported first, and only when decompress returns something other than -1.
			if (parts && (session.backupFlags & 4) > 0)
				decompressed = ArchiveUtils.decompress(session.context,
						(new StringBuilder(String.valueOf(session.backupDir)))
								.append("BACKUP/").append("Con.bk").toString(),
						filePath) != -1;
			if (decompressed) {
				BackupRestorer.importVCard(session, Uri.parse((new StringBuilder())
						.append("file://").append(filePath).toString()));
				(new File(filePath)).delete();
			}
			if (parts && (session.backupFlags & 1) > 0)
				ArchiveUtils.importSms(session.context,
						(new StringBuilder(String.valueOf(session.backupDir)))
								.append("BACKUP/").append("Sms.bk").toString());
			if (parts && (session.backupFlags & 2) > 0)
				ArchiveUtils.importCallLog(session.context,
						(new StringBuilder(String.valueOf(session.backupDir)))
								.append("BACKUP/").append("Call.bk").toString());
			// The three part files are deleted even when restoreBackup reported no parts, clearing
			// leftovers from earlier runs.
			File smsFile = new File(
					(new StringBuilder(String.valueOf(session.backupDir)))
							.append("BACKUP/").append("Sms.bk").toString());
			File conFile = new File(
					(new StringBuilder(String.valueOf(session.backupDir)))
							.append("BACKUP/").append("Con.bk").toString());
			File callFile = new File(
					(new StringBuilder(String.valueOf(session.backupDir)))
							.append("BACKUP/").append("Call.bk").toString());
			smsFile.delete();
			conFile.delete();
			callFile.delete();
		}
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// BUTTON_POSITIVE and BUTTON_NEGATIVE are negative constants and list items pass indices
		// from 0 up, so the last branch treats which as an item index. For example, clicking item
		// 2 twice adds 2 and then removes it.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			if (selectedItems != null) {
				List selectedList = new ArrayList();
				int length = session.fileNames.size();
				// Walking the indices in ascending order keeps selectedList in fileNames order
				// rather than click order.
				for (int i = 0; i < length; i++)
					if (selectedItems.contains(i))
						selectedList.add((String) session.fileNames.get(i));

				android.app.AlertDialog.Builder builderItems = new android.app.AlertDialog.Builder(
						session.context);
				// scanLevel 2 selects the English string ids for the title and the buttons.
				if (AppState.scanLevel == 2)
					builderItems.setTitle(StringIds.SelectContentEn);
				else
					builderItems.setTitle(StringIds.SelectRestoreContent);
				DialogInterface.OnClickListener soLanClick = new RestoreConfirmListener(this,
						selectedList);
				if (AppState.scanLevel == 2) {
					builderItems.setNegativeButton(StringIds.CancelLowerEn,
							null);
					builderItems.setPositiveButton(StringIds.OkLowerEn,
							soLanClick);
				} else {
					builderItems.setNegativeButton(StringIds.CancelAction, null);
					builderItems.setPositiveButton(StringIds.Agree, soLanClick);
				}
				DialogInterface.OnMultiChoiceClickListener multiClick = new ChoiceListener(this);
				boolean selections[] = { false, false, false };
				builderItems.setMultiChoiceItems(session.labels, selections,
						multiClick);
				builderItems.show();
			} else {
				session.fileNames.get(lastClicked);
			}
		} else if (which != DialogInterface.BUTTON_NEGATIVE) {
			lastClicked = which;
			if (selectedItems != null) {
				if (selectedItems.contains(which))
					selectedItems.remove(which);
				else
					selectedItems.add(which);
			}
		}
	}

	@Override
	public final void onClick(DialogInterface dialog, int which,
			boolean isChecked) {
		if (selectedItems != null) {
			boolean checked = selectedItems.contains(which);
			// Forwarding only on a mismatch keeps each toggle from running twice. For example,
			// checking item 1 while 1 is absent adds it, and a repeated check event changes
			// nothing.
			if (checked != isChecked)
				onClick(dialog, which);
		}
	}
}

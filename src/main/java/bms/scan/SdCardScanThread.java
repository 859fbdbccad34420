/*
 * Background thread that runs the scan chosen by the controller's optionsScan and adds each part's
 * count to found. It then sends a "data" = 0 message to the controller's handler to start the
 * completion path. It marks the controller cancelled and posts its label-update task so the
 * progress bar ends at 100.
 */
package bms.scan;

import android.os.Bundle;
import android.os.Environment;
import android.os.Message;

import app.main.AppState;

import java.io.File;
import java.io.IOException;

final class SdCardScanThread extends Thread {
    SdCardScanThread(ScanController controller) {
        super();
        this.scanner = controller;
    }

    private ScanController scanner;
    
    @Override
    public final void run() {
    	File mediaDir = Environment.getExternalStorageDirectory();
		// 1 scans the installed apps and the storage, 2 the apps only, and 3 the storage only. Other values
		// scan nothing but still send the completion message.
		switch (scanner.optionsScan) {
		case 1:
			scanner.found += scanner.scanPackages();
			scanner.getSystemDir();
			try {
				// An IOException from the storage walk is printed and the thread still completes,
				// but that walk adds nothing to found.
				scanner.found += scanner.scanDirectory(mediaDir);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Saves scannedInDir under "SDcard_file_number"; commit writes it synchronously on
			// this thread.
			scanner.editor.putInt("SDcard_file_number",scanner.scannedInDir);
			scanner.editor.commit();
			break;
		case 2:
			scanner.found += scanner.scanPackages();
			break;
		case 3:
			scanner.getSystemDir();
			try {
				scanner.found += scanner.scanDirectory(mediaDir);
			} catch (IOException e) {
				e.printStackTrace();
			}
			scanner.editor.putInt("SDcard_file_number",scanner.scannedInDir);
			scanner.editor.commit();
			break;
		default:
			break;
		}
		Message m = new Message();
		Bundle b = new Bundle();
		b.putInt("data", 0);
		m.setData(b);
		scanner.handler.sendMessage(m);
		// After a full scan (option 1) with "Scanning" at 0, the scanned count becomes the
		// progress denominator. Math.max keeps it at least 1, so 0 scanned gives 1.
		if((scanner.optionsScan == 1) && (scanner.prefs.getInt("Scanning",0) == 0)) {
			AppState.maxFileSize = Math.max(1, scanner.scannedCount);
		}
		// Set before the post so that the posted ScanProgressUpdater sets the bar to 100.
		scanner.cancelled = true;
		scanner.handler.post(scanner.updateLabelTask);
    }
}

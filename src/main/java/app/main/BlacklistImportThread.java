/*
 * Restores the blacklist from the compressed "bl.bmm" archive on a background thread, then imports
 * the whitelist, content list and rules through FilterBackup. With storage mounted, the archive is
 * read from the Config folder; if it is missing there, only the three other imports run. The
 * archive is decompressed to a temporary text file and read three lines per entry into
 * VirusDatabase. The number of entries read is committed as "number_blacklist" before the
 * temporary file is deleted. The three other imports run after the blacklist step whether or not
 * decompression or reading succeeded.
 */
package app.main;

import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import bms.backup.ArchiveUtils;
import bms.backup2.FilterBackup;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

final class BlacklistImportThread extends Thread {
    private BMSActivity activity;

    BlacklistImportThread(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean sdCardExist = "mounted".equals(Environment.getExternalStorageState());
        String extPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String bmsPath = extPath + "/SecureApp/";
        // Without mounted storage the archive is looked up directly in the app folder
        String configPath = bmsPath;
        if (sdCardExist) {
            configPath = bmsPath + "Config/";
            File blFile = new File(configPath + "bl.bmm");
            if (!blFile.exists()) {
                FilterBackup.importWhitelist(this.activity);
                FilterBackup.importContentList(this.activity);
                FilterBackup.importRules(this.activity);
                return;
            }
        }
        try {
            String tmpPath = configPath + "decompress.txt";
            // A return of -1 skips reading entirely, leaves the stored count as it was and goes
            // straight on to the other imports.
            int ret = ArchiveUtils.decompress(this.activity, configPath + "bl.bmm", tmpPath);
            if (ret != -1) {
                int lineCount = 0;
                String phone = null;
                String content = null;
                BufferedReader br = new BufferedReader(new FileReader(tmpPath));
                VirusDatabase db = new VirusDatabase(this.activity);
                db.open();
                int flags = 0;
                int labelItem = 0;
                // Each entry spans three lines: number, name and flags
                while (true) {
                    String line = br.readLine();
                    // At end of input, or at a flags line that is not a number (a damaged archive),
                    // the stored count is the number of complete triples before it, so 7 lines
                    // give 2 entries and the trailing line is dropped.
                    if (line == null || (labelItem % 3 == 2 && !line.matches("[-+]?\\d{1,9}"))) {
                        br.close();
                        db.close();
                        new File(tmpPath).delete();
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
                        // The count replaces the earlier value rather than adding to it, so it
                        // reflects only the entries read in this pass.
                        editor.putInt("number_blacklist", lineCount);
                        editor.commit();
                        break;
                    }
                    switch (labelItem % 3) {
                        case 0:
                            phone = line;
                            break;
                        case 1:
                            content = line;
                            break;
                        case 2:
                            // The pattern checked above allows at most nine digits, so the value
                            // always fits in an int and valueOf cannot overflow here.
                            flags = Integer.valueOf(line).intValue();
                            break;
                    }
                    if (labelItem % 3 == 2) {
                        // An entry is written only once its third line has been read, so phone,
                        // content and flags always come from the same triple.
                        db.addBlacklistEntry(phone, content, flags);
                        lineCount++;
                    }
                    labelItem++;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        FilterBackup.importWhitelist(this.activity);
        FilterBackup.importContentList(this.activity);
        FilterBackup.importRules(this.activity);
    }
}

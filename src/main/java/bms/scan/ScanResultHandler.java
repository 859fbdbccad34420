/*
 * Handles the message whose "data" int is 0, which SdCardScanThread sends when a scan finishes. It
 * resets the stop button to its scan text and builds the total, detected and disinfected summary.
 * It sets the completed text as AppState.defaultStatus and refreshes the widget. It shows the
 * summary dialog only while BMSActivity.resumedFlag is 1, then records the summary in the diary
 * and posts a safe or infected notification. Other values do nothing.
 */
package bms.scan;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import app.main.BMSActivity;
import app.main.AppState;
import app.main.StringIds;
import app.main.VirusDatabase;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

final class ScanResultHandler extends Handler {
    ScanResultHandler(ScanController controller) {
        super();
        this.scanner = controller;
    }

    final ScanController scanner;

    @Override
    public final void handleMessage(Message msg) {
        // Bundle.getInt returns 0 for a missing "data" key, so such a message also runs the
        // completion path.
        switch(msg.getData().getInt("data")) {
        case 0:
        {
            if(AppState.scanLevel == 2)
                scanner.stopButton.setText(StringIds.ScanEn);
            else
                scanner.stopButton.setText(StringIds.ScanLabel);
            AlertDialog.Builder builder = new AlertDialog.Builder(scanner.context);
            builder.setTitle(StringIds.ProductName);
            String total;
            String report;
            if(AppState.scanLevel == 2) {
                // The total comes from the static Scanner.totalScanned; the report's two lines
                // come from this controller's infectedCount and infectedNew.
                total = new StringBuilder(String.valueOf(StringIds.TotalScannedEn)).append(" ").append(Integer.toString(Scanner.totalScanned)).toString();
                report = new StringBuilder(String.valueOf(StringIds.DetectedEn)).append(" ").append(Integer.toString(scanner.infectedCount)).toString();
                report = new StringBuilder(String.valueOf(report)).append("\n").append(StringIds.DisinfectedEn).append(" ").append(Integer.toString(scanner.infectedNew)).toString();
                builder.setMessage(new StringBuilder(String.valueOf(StringIds.ScanCompletedEn)).append("\n").append(total).append("\n").append(report).toString());
                AppState.defaultStatus = StringIds.ScanCompletedEn;
            }
            else {
                total = new StringBuilder(String.valueOf(StringIds.TotalFilesScanned)).append(" ").append(Integer.toString(Scanner.totalScanned)).toString();
                report = new StringBuilder(String.valueOf(StringIds.DetectedLabel)).append(" ").append(Integer.toString(scanner.infectedCount)).toString();
                report = new StringBuilder(String.valueOf(report)).append("\n").append(StringIds.DisinfectedLabel).append(" ").append(Integer.toString(scanner.infectedNew)).toString();
                builder.setMessage(new StringBuilder(String.valueOf(StringIds.ScanDone)).append("\n").append(total).append("\n").append(report).toString());
                AppState.defaultStatus = StringIds.ScanDone;
            }
            AppState.updateWidget(scanner.context, ScanDiary.class);
            builder.setPositiveButton("OK", new OpenDiaryClickListener(this));
            // Only the dialog depends on resumedFlag; the diary row and notification below are
            // written either way.
            if(BMSActivity.resumedFlag ==1) {
                builder.show();
            }

            VirusDatabase mdb = null;
            mdb = new VirusDatabase(scanner.context);
            mdb.open();
            Date date = new Date();
            DateFormat df = new SimpleDateFormat("HH:mm:ss dd-MM-yyyy");
            // The same total and report strings the dialog shows are stored as the diary's two
            // text fields.
            mdb.insertVirusDiary(total, report, df.format(date), date.getTime(), 0);
            mdb.close();
            // Only infectedCount picks the notification text: zero gives the phone-safe message,
            // any other count the infected one.
            if(scanner.infectedCount == 0) {
                if(AppState.scanLevel == 2)
                    ScanController.showScanNotification(scanner.context, StringIds.ScanCompletedEn, StringIds.PhoneSafeEn);
                else
                    ScanController.showScanNotification(scanner.context, StringIds.ScanDone, StringIds.PhoneSafe);
            }
            else if(AppState.scanLevel == 2)
                ScanController.showScanNotification(scanner.context, StringIds.ScanCompletedEn, StringIds.VirusesInDeviceEn);
            else
                ScanController.showScanNotification(scanner.context, StringIds.ScanDone, StringIds.PhoneInfectedMsg);
        }

        // Case 0 has no break and falls through to here, which just returns.
        default:
            return;
        }
    }
}

/*
 * Handler bound to the activity whose handleMessage ignores every message it receives.
 */
package app.main;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {
    private BMSActivity activity;

    MainHandler(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
    }
}

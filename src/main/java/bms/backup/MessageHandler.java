package bms.backup;

import android.os.Handler;

/**
 * The UI-thread handler the backup thread posts its runnables to.
 */
final class MessageHandler extends Handler {

    MessageHandler(BackupCreator owner) {
    }
}

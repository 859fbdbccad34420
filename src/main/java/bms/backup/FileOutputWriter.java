package bms.backup;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes each vCard the composer makes to a stream, as UTF-8.
 */
public final class FileOutputWriter {
    private final OutputStream out;

    public FileOutputWriter(VCardComposer composer, OutputStream out) {
        this.out = out;
    }

    public final boolean onInit(Context context) {
        return out != null;
    }

    public final boolean onEntryCreated(String vcard) {
        try {
            out.write(vcard.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public final void onTerminate() {
        try {
            out.close();
        } catch (IOException e) {
        }
    }
}

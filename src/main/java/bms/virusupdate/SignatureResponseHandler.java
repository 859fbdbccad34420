/*
 * Consumes the signature update reply on the request thread. It parses the body into ScanEntry
 * signatures, keeps the list in the owner's signatures field and stores each entry in the external
 * virus database. It reports progress to VirusUpdater's handler through messages whose bundle key
 * "data" holds a code. Code -1 means the body could not be parsed and 0 means an empty list. Code
 * 2 is sent for each stored signature, with its time under "id", and code 1 follows a finished
 * loop over a non-empty list.
 */
package bms.virusupdate;

import android.os.Bundle;
import android.os.Message;

import app.main.VirusDatabase;
import bms.scan.ScanEntry;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

final class SignatureResponseHandler implements ResponseHandler {
    private VirusUpdater owner;

    SignatureResponseHandler(VirusUpdater vu) {
        owner = vu;
    }

    private String processResponse(HttpResponse response) {
        // The database is opened before parsing, so every exit below must close it, including both
        // early returns and both exception handlers.
        VirusDatabase virusdatabase = new VirusDatabase(owner.context);
        virusdatabase.openExternalDatabase();
        try {
            HttpEntity httpentity = response.getEntity();
            InputStream inputstream = httpentity.getContent();
            owner.signatures = VirusUpdater.parseSignatures(inputstream);
            // parseSignatures returns null when parsing fails, which is kept apart from an empty
            // list when the reply holds no entries.
            if (owner.signatures == null) {
                virusdatabase.close();
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("data", -1);
                message.setData(bundle);
                owner.handler.sendMessage(message);
                return null;
            }
            if (owner.signatures.size() <= 0) {
                Message message1 = new Message();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("data", 0);
                message1.setData(bundle1);
                owner.handler.sendMessage(message1);
                virusdatabase.close();
                return null;
            }
            for (int j = 0; j < owner.signatures.size(); j++) {
                // Only a stored signature advances the max id and the count.
                if (virusdatabase.insertVirus(((ScanEntry)owner.signatures.get(j)).getExtra(), ((ScanEntry)owner.signatures.get(j)).getName(), ((ScanEntry)owner.signatures.get(j)).getPath(), ((ScanEntry)owner.signatures.get(j)).getVirusName(), ((ScanEntry)owner.signatures.get(j)).getAction(), ((ScanEntry)owner.signatures.get(j)).getDate(), ((ScanEntry)owner.signatures.get(j)).getPackageName()) <= 0) {
                    continue;
                }
                Message message2 = new Message();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("data", 2);
                bundle2.putLong("id", ((ScanEntry)owner.signatures.get(j)).getTime());
                message2.setData(bundle2);
                owner.handler.sendMessage(message2);
            }
        } catch (IOException ioexception) {
            virusdatabase.close();
            return null;
        } catch (RuntimeException runtimeexception) {
            virusdatabase.close();
            // Runtime errors are rethrown after the database is closed, so they propagate out of
            // the HTTP client's execute call.
            throw runtimeexception;
        }
        virusdatabase.close();
        if (owner.signatures.size() > 0) {
            Message message3 = new Message();
            Bundle bundle3 = new Bundle();
            bundle3.putInt("data", 1);
            message3.setData(bundle3);
            owner.handler.sendMessage(message3);
        }
        return "ok";
    }

    public final Object handleResponse(HttpResponse httpresponse) {
        return processResponse(httpresponse);
    }
}

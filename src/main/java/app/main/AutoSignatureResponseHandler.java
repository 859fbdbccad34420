/*
 * Handles the HTTP response of a signature update: it parses the body into scan entries, stores
 * each one in the external virus database, and posts a handler message for each entry that was
 * stored. It returns "ok" after a full pass and null when reading the body fails. The database is
 * closed on the normal, I/O-failure and runtime-failure paths.
 */
package app.main;

import android.os.Bundle;
import android.os.Message;

import java.io.IOException;
import java.util.ArrayList;

import bms.scan.ScanEntry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

final class AutoSignatureResponseHandler implements ResponseHandler {
	private AutoProtect protect;

	AutoSignatureResponseHandler(AutoProtect protect) {
		this.protect = protect;
	}

	private String processSignatureResponse(final HttpResponse response) {
		String result = null;
		HttpEntity responseEntity = response.getEntity();
		VirusDatabase fileDatabase = new VirusDatabase(
				protect.getBaseContext());
		fileDatabase.openExternalDatabase();
		try {
			
			ArrayList<ScanEntry> entry = AutoProtect
					.parseXmlContacts(responseEntity.getContent());
			for (int i = 0; i < entry.size(); i++) {
				// Only a stored signature advances the max id and the count.
				if (fileDatabase.insertVirus(entry.get(i).getExtra(),
						entry.get(i).getName(), entry.get(i).getPath(),
						entry.get(i).getVirusName(), entry.get(i).getAction(),
						entry.get(i).getDate(), entry.get(i).getPackageName()) <= 0) {
					continue;
				}
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putInt("data", 2);
				data.putLong("id", entry.get(i).getTime());
				msg.setData(data);
				protect.mHandler.sendMessage(msg);
			}
			// Signatures are marked updated whenever any entry was parsed, even if every insert
			// was rejected.
			if(entry.size()>0){
				AutoProtect.markSignaturesUpdated(protect);
			}
		} catch (IOException ex) {
			fileDatabase.close();
			// Returns null instead of "ok", so the handler's result shows that the body could not
			// be read.
			return result;
		} catch (RuntimeException ex) {
			fileDatabase.close();
			throw ex;
		}
		fileDatabase.close();
		result = "ok";
		return result;
	}

	public Object handleResponse(final HttpResponse response) {
		return processSignatureResponse(response);
	}
}

package bms.antithief;

import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import app.main.AppState;
import app.main.AutoProtect;
import app.main.PreferenceKeys;
import app.main.StringIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Answers a remote LOCATION command with the next fix: it is sent by SMS to the trusted number,
 * added to the location log, posted to the web service and shown in the notification.
 */
public final class LocationReporter implements LocationListener {
	private final AutoProtect service;
	private final LocationManager manager;

	public LocationReporter(AutoProtect service, LocationManager manager) {
		this.service = service;
		this.manager = manager;
	}

	@Override
	public void onLocationChanged(Location location) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service);
		final String lat = Double.toString(location.getLatitude());
		final String lng = Double.toString(location.getLongitude());
		String coordinates = lat + ", " + lng;
		String message;
		String title;
		if (AppState.scanLevel == 2) {
			message = StringIds.LocationReplyEn + coordinates;
			title = StringIds.LocationRecordEn;
		} else {
			message = StringIds.LocationReplyMsg + coordinates;
			title = StringIds.LocationHistory;
		}
		AntiTheftUtils.sendSms(service, prefs.getString("Have2PhoneNumber", ""), message);

		// Newest first, one position per line.
		String line = new SimpleDateFormat("HH:mm:ss dd-MM-yyyy").format(new Date()) + "  " + coordinates;
		String log = prefs.getString("ReportLocationLog", "");
		prefs.edit().putString("ReportLocationLog", log.length() == 0 ? line : line + "\n" + log).commit();

		final List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("username", prefs.getString("HavePhoneNumber", "")));
		params.add(new BasicNameValuePair("password", prefs.getString("MD5Pass", "")));
		params.add(new BasicNameValuePair("lat", lat));
		params.add(new BasicNameValuePair("lng", lng));
		params.add(new BasicNameValuePair("time", Long.toString(location.getTime())));
		new Thread() {
			@Override
			public void run() {
				try {
					HttpPost httpPost = new HttpPost(PreferenceKeys.URL_BASE + "index.php?task=insertCoordinates");
					httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
					httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
					HttpClient httpClient = new DefaultHttpClient();
					httpClient.execute(httpPost).getEntity().consumeContent();
				} catch (Exception ex) {
					// network errors are ignored; the SMS and the log already hold the position
				}
			}
		}.start();

		AutoProtect.notifyLocation(service, title, message);
		AppState.lastUpdateTime = 0;
		manager.removeUpdates(this);
	}
}

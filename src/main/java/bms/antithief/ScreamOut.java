package bms.antithief;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import app.main.AppState;
import app.main.R;
import app.main.StringIds;

import java.io.IOException;

/**
 * Plays the alarm at full volume, over and over, until its button is pressed, so that the owner
 * can find the phone.
 */
public class ScreamOut extends Activity implements View.OnClickListener {
	MediaPlayer player;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screamout);
		Button stopButton = (Button) findViewById(R.id.scream_stop_button);
		if (AppState.scanLevel == 2)
			stopButton.setText(StringIds.StopScreamingEn);
		else
			stopButton.setText(StringIds.StopRinging);
		stopButton.setOnClickListener(this);

		AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_ALARM,
				audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
		player = new MediaPlayer();
		try {
			player.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
			player.setAudioStreamType(AudioManager.STREAM_ALARM);
			player.setLooping(true);
			player.prepare();
			player.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The stop button: clears "scream" so the alarm is not started again. */
	public final void onClick(View v) {
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putBoolean("scream", false).commit();
		if (player.isPlaying())
			player.stop();
		finish();
	}

	@Override
	protected void onDestroy() {
		player.release();
		super.onDestroy();
	}
}

package bms.antithief;

import static bms.main.SmsReceiverTest.TRUSTED;
import static bms.main.SmsReceiverTest.receive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;

import app.main.AppState;
import app.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ScreamOutTest {

    @Test
    public void remoteScreamPlaysTheAlarmUntilStopped() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("Have2PhoneNumber", TRUSTED).putString("MD5Pass", AppState.hashPassword("secret1")).commit();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        receive(TRUSTED, "CHUONG secret1");
        assertTrue(prefs.getBoolean("scream", false));
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScreamOut.class.getName(), shown.getComponent().getClassName());

        ScreamOut scream = Robolectric.buildActivity(ScreamOut.class, shown).setup().get();
        ShadowMediaPlayer player = shadowOf(scream.player);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertTrue(scream.player.isLooping());
        AudioManager audio = scream.getSystemService(AudioManager.class);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_ALARM));

        scream.findViewById(R.id.scream_stop_button).performClick();
        assertFalse(prefs.getBoolean("scream", true));
        assertEquals(ShadowMediaPlayer.State.STOPPED, player.getState());
        assertTrue(scream.isFinishing());
    }
}

package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.DeviceProviders;

@RunWith(RobolectricTestRunner.class)
public class AppStateTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void contactLookupFindsTheNameOfAStoredNumberOnly() {
        DeviceProviders.register();
        ContentResolver cr = ctx.getContentResolver();
        ContentValues v = new ContentValues();
        v.putNull(RawContacts.ACCOUNT_NAME);
        long raw = ContentUris.parseId(cr.insert(RawContacts.CONTENT_URI, v));
        v.clear();
        v.put(Data.RAW_CONTACT_ID, raw);
        v.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        v.put(StructuredName.DISPLAY_NAME, "Lan");
        cr.insert(Data.CONTENT_URI, v);
        v.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        v.put(Phone.NUMBER, "0912345678");
        cr.insert(Data.CONTENT_URI, v);

        assertEquals("Lan", AppState.getContactName(ctx, "0912345678"));
        assertTrue(AppState.isKnownContact(ctx, "0912345678"));
        assertEquals(raw, AppState.getContactId(ctx, "0912345678"));
        assertEquals("", AppState.getContactName(ctx, "0987654321"));
        assertFalse(AppState.isKnownContact(ctx, "0987654321"));
        assertEquals("", AppState.getContactName(ctx, null));
    }

    @Test
    public void networkCheckFollowsTheActiveNetwork() {
        assertTrue(AppState.isNetworkConnected(ctx));
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(AppState.isNetworkConnected(ctx));
    }

    @Test
    public void simSerialBackupComesBackIntoThePreferences() {
        AppState.saveSerial("8984001");
        AppState.restoreSerial(ctx);
        assertEquals("8984001", PreferenceManager.getDefaultSharedPreferences(ctx).getString("SeriSimNumber", ""));
    }
}

/*
 * Constant names for the nickname and Google Talk vCard extension properties.
 */
package bms.backup;

public abstract interface VCardProperties {
	public static final String NICKNAME = "X-NICKNAME";
	public static final String GOOGLE_TALK = "X-GOOGLE TALK";
}

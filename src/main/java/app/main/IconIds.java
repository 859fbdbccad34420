/*
 * Holds drawable resource ids as private, non-final static ints, named "drawable" plus an
 * eight-digit hex suffix. Each value is the decimal form of its name's suffix, and the 82 entries
 * rise by exactly one from 2130837504 to 2130837585.
 */
package app.main;

/**
 * Drawable resource ids.
 */
public final class IconIds {
	/**
	 * 2130837504 equals hex 7f020000, the suffix in this field's name. Every later field adds one
	 * to the value before it.
	 */
	private static int drawable7f020000 = 2130837504;
	private static int drawable7f020001 = 2130837505;
	private static int drawable7f020002 = 2130837506;
	private static int drawable7f020003 = 2130837507;
	private static int drawable7f020004 = 2130837508;
	private static int drawable7f020005 = 2130837509;
	private static int drawable7f020006 = 2130837510;
	private static int drawable7f020007 = 2130837511;
	private static int drawable7f020008 = 2130837512;
	private static int drawable7f020009 = 2130837513;
	private static int drawable7f02000a = 2130837514;
	private static int drawable7f02000b = 2130837515;
	private static int drawable7f02000c = 2130837516;
	private static int drawable7f02000d = 2130837517;
	private static int drawable7f02000e = 2130837518;
	private static int drawable7f02000f = 2130837519;
	/**
	 * The suffix passes 0f to 10 here, and the decimal value steps from 2130837519 to 2130837520.
	 * This shows that the hex names and the decimal values keep counting together across the digit
	 * rollover.
	 */
	private static int drawable7f020010 = 2130837520;
	private static int drawable7f020011 = 2130837521;
	private static int drawable7f020012 = 2130837522;
	private static int drawable7f020013 = 2130837523;
	private static int drawable7f020014 = 2130837524;
	private static int drawable7f020015 = 2130837525;
	private static int drawable7f020016 = 2130837526;
	private static int drawable7f020017 = 2130837527;
	private static int drawable7f020018 = 2130837528;
	private static int drawable7f020019 = 2130837529;
	private static int drawable7f02001a = 2130837530;
	private static int drawable7f02001b = 2130837531;
	private static int drawable7f02001c = 2130837532;
	private static int drawable7f02001d = 2130837533;
	private static int drawable7f02001e = 2130837534;
	private static int drawable7f02001f = 2130837535;
	/**
	 * Suffix 20 is 32 past the first entry, and 2130837504 + 32 = 2130837536, as assigned here.
	 */
	private static int drawable7f020020 = 2130837536;
	private static int drawable7f020021 = 2130837537;
	private static int drawable7f020022 = 2130837538;
	private static int drawable7f020023 = 2130837539;
	private static int drawable7f020024 = 2130837540;
	private static int drawable7f020025 = 2130837541;
	private static int drawable7f020026 = 2130837542;
	private static int drawable7f020027 = 2130837543;
	private static int drawable7f020028 = 2130837544;
	private static int drawable7f020029 = 2130837545;
	private static int drawable7f02002a = 2130837546;
	private static int drawable7f02002b = 2130837547;
	private static int drawable7f02002c = 2130837548;
	private static int drawable7f02002d = 2130837549;
	private static int drawable7f02002e = 2130837550;
	private static int drawable7f02002f = 2130837551;
	/**
	 * Suffix 30 is 48 past the start, so the value is 2130837504 + 48 = 2130837552.
	 */
	private static int drawable7f020030 = 2130837552;
	private static int drawable7f020031 = 2130837553;
	private static int drawable7f020032 = 2130837554;
	private static int drawable7f020033 = 2130837555;
	private static int drawable7f020034 = 2130837556;
	private static int drawable7f020035 = 2130837557;
	private static int drawable7f020036 = 2130837558;
	private static int drawable7f020037 = 2130837559;
	private static int drawable7f020038 = 2130837560;
	private static int drawable7f020039 = 2130837561;
	private static int drawable7f02003a = 2130837562;
	private static int drawable7f02003b = 2130837563;
	private static int drawable7f02003c = 2130837564;
	private static int drawable7f02003d = 2130837565;
	private static int drawable7f02003e = 2130837566;
	private static int drawable7f02003f = 2130837567;
	/**
	 * Suffix 40 is 64 past the start, giving 2130837568.
	 */
	private static int drawable7f020040 = 2130837568;
	private static int drawable7f020041 = 2130837569;
	private static int drawable7f020042 = 2130837570;
	private static int drawable7f020043 = 2130837571;
	private static int drawable7f020044 = 2130837572;
	private static int drawable7f020045 = 2130837573;
	private static int drawable7f020046 = 2130837574;
	private static int drawable7f020047 = 2130837575;
	private static int drawable7f020048 = 2130837576;
	private static int drawable7f020049 = 2130837577;
	private static int drawable7f02004a = 2130837578;
	private static int drawable7f02004b = 2130837579;
	private static int drawable7f02004c = 2130837580;
	private static int drawable7f02004d = 2130837581;
	private static int drawable7f02004e = 2130837582;
	private static int drawable7f02004f = 2130837583;
	private static int drawable7f020050 = 2130837584;
	/**
	 * The last entry, suffix 51, is 81 past the start: 2130837504 + 81 = 2130837585. A new entry
	 * added after it would continue with suffix 52 and value 2130837586.
	 */
	private static int drawable7f020051 = 2130837585;
}

/*
 * Holds six string resource ids from R in private static fields. The class has no methods.
 */
package app.main;

public final class StringResIds {
    private static int firstStringId = R.string.app_name;
    private static int fifthStringId = R.string.hello_world;
    private static int secondStringId = R.string.tabquetvirus;
    private static int thirdStringId = R.string.tabsaoan;
    private static int sixthStringId = R.string.tabcaidat;
    private static int fourthStringId = R.string.tabthongtin;
}

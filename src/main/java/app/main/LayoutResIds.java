/*
 * Holds the R id of the main layout in a private static field that nothing else reads.
 */
package app.main;

public final class LayoutResIds {
    private static int layoutResId = R.layout.main;
}

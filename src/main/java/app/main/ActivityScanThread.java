/*
 * Runs the activity's virus database copy on a separate background thread.
 */
package app.main;

final class ActivityScanThread extends Thread
{
  private BMSActivity activity;

  ActivityScanThread(BMSActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.copyVirusDatabase();
  }
}

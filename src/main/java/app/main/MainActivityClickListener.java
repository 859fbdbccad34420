/*
 * On any click, returns the activity to its main panel by calling showMainPanel.
 */
package app.main;

import android.view.View;

final class MainActivityClickListener implements View.OnClickListener {
    private BMSActivity activity;

    MainActivityClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showMainPanel();
    }
}

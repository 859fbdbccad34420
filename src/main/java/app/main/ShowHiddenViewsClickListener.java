/*
 * On click, hides the activity's time-block layout and makes both spam layouts visible in its
 * place.
 */
package app.main;

import android.view.View;

final class ShowHiddenViewsClickListener implements View.OnClickListener {
    private BMSActivity activity;

    ShowHiddenViewsClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.timeBlockLayout.setVisibility(View.GONE);
        activity.spamLayout1.setVisibility(View.VISIBLE);
        activity.txSpamLayout.setVisibility(View.VISIBLE);
    }
}

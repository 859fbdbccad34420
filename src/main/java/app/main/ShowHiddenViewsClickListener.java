package app.main;

import android.view.View;

final class ShowHiddenViewsClickListener implements View.OnClickListener {
    private BMSActivity activity;

    ShowHiddenViewsClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.introPanel.setVisibility(View.GONE);
        activity.mainPanel.setVisibility(View.VISIBLE);
        activity.settingsPanel.setVisibility(View.VISIBLE);
    }
}

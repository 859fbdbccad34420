package app.main;

import android.view.View;

final class AddWhitelistClickListener implements View.OnClickListener {
    private BMSActivity activity;

    AddWhitelistClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.addWhitelistNumber();
    }
}

package app.main;

import android.view.View;

final class AddWordClickListener implements View.OnClickListener {
    private BMSActivity activity;

    AddWordClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.addContentWord();
    }
}

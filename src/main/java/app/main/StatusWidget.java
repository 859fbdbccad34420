package app.main;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

/** The home-screen widget: the status text of the notice, a tap opens the screen that goes with it. */
public class StatusWidget extends AppWidgetProvider {
	@Override
	public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
		AppState.updateWidget(context, BMSActivity.class);
	}
}

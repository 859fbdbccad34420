/*
 * Each click shows 25 more spam messages: it grows SmsSpam.pageSize, reloads the messages and
 * refreshes the adapter.
 */
package app.spam;

import android.view.View;

final class LoadMoreListener implements View.OnClickListener {
	private SmsSpam spam;

    LoadMoreListener(SmsSpam smsspam) {
        spam = smsspam;
    }

    @Override
    public final void onClick(View view) {
    	spam.pageSize += 25;
        spam.reloadMessages();
        spam.adapter.notifyDataSetChanged();
    }
}

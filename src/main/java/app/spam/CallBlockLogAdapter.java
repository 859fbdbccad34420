/*
 * Renders each NumberRecord of a CallBlockLog screen as a row_sms_list row with the block icon, a
 * title of info and label, and the number underneath. Unlike BlackListAdapter and SmsSpamAdapter,
 * it does not null-check the text views, so the layout must contain toptext and bottomtext.
 */
package app.spam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.NumberRecord;
import app.main.R;

import java.util.ArrayList;

final class CallBlockLogAdapter extends ArrayAdapter {
	private CallBlockLog log;
	private ArrayList entries;

    public CallBlockLogAdapter(CallBlockLog callblocklog, Context context, ArrayList arraylist) {
        super(context, R.layout.row_sms_list, arraylist);
        log = callblocklog;
        entries = arraylist;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        View view1 = view;
        if(view == null) {
            view1 = ((LayoutInflater)log.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_sms_list, null);
        }
        NumberRecord numberrecord = (NumberRecord)entries.get(i);
        if(numberrecord != null) {
            TextView textView = (TextView)view1.findViewById(R.id.toptext);
            // The view parameter is reused to hold the bottom text view, while view1 still holds
            // the row that is returned.
            view = (TextView)view1.findViewById(R.id.bottomtext);
            ImageView imageview = (ImageView)view1.findViewById(R.id.icon);
            android.graphics.drawable.Drawable drawable = log.getBaseContext().getResources().getDrawable(R.drawable.block);
            // An empty info shows the label alone; info "Mobile" with label "Front desk" gives
            // "Mobile: Front desk".
            if(numberrecord.getInfo().length() <= 0)
                textView.setText(numberrecord.getLabel());
            else
                textView.setText((new StringBuilder(String.valueOf(numberrecord.getInfo()))).append(": ").append(numberrecord.getLabel()).toString());
            ((TextView) (view)).setText(numberrecord.getNumber());
            imageview.setBackgroundDrawable(drawable);
        }
        return view1;
    }
}

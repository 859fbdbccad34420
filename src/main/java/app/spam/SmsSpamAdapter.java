/*
 * Renders each NumberRecord of the SmsSpam list as a row_sms_list row with the spam icon, a title
 * joining sender and message name, and the number below. A recycled row is reused when the list
 * view offers one, and the adapter indexes the same list it gave ArrayAdapter.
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

final class SmsSpamAdapter extends ArrayAdapter {
	private SmsSpam spam;
	private ArrayList entries;

    public SmsSpamAdapter(SmsSpam smsspam, Context context, ArrayList arraylist) {
        super(context, R.layout.row_sms_list, arraylist);
        spam = smsspam;
        entries = arraylist;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        View view1 = view;
        if(view == null) {
            view1 = ((LayoutInflater)spam.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_sms_list, null);
        }
        NumberRecord numberrecord = (NumberRecord)entries.get(i);
        if(numberrecord != null) {
            TextView textView = (TextView)view1.findViewById(R.id.toptext);
            TextView textView1 = (TextView)view1.findViewById(R.id.bottomtext);
            ImageView imageview = (ImageView)view1.findViewById(R.id.icon);            
            // Set on every call, so a recycled row always shows the spam image.
            imageview.setBackgroundResource(R.drawable.spam);
            if(textView != null) {
                // An empty info falls back to the label. Label "Sender" with name "Hello" gives
                // "Sender : Hello", and info "Bank" gives "Bank : Hello". The separator has spaces
                // on both sides, unlike the blacklist rows.
                if(numberrecord.getInfo().equals("")) {
                    textView.setText((new StringBuilder(String.valueOf(numberrecord.getLabel()))).append(" : ").append(numberrecord.getName()).toString());
                } else {
                    textView.setText((new StringBuilder(String.valueOf(numberrecord.getInfo()))).append(" : ").append(numberrecord.getName()).toString());
                }
            }
            if(textView1 != null) {
                textView1.setText(numberrecord.getNumber());
            }
        }
        return view1;
    }
}

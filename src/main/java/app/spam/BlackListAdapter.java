/*
 * Renders each NumberRecord of a BlackList screen as a row_sms_list row with a contact photo or
 * person icon, a title built from info and label, and the number below. BlackList supplies the
 * inflater, resources and content resolver. The adapter keeps the same ArrayList it handed to
 * ArrayAdapter, so getView reads the items the superclass counts.
 */
package app.spam;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.AppState;
import app.main.NumberRecord;
import app.main.R;

import java.util.ArrayList;

final class BlackListAdapter extends ArrayAdapter {
    private BlackList list;
    /**
     * The same list object given to the superclass; getView indexes it directly by position.
     */
    private ArrayList entries;
    
    public BlackListAdapter(BlackList blacklist, Context context, ArrayList arraylist) {
        super(context, R.layout.row_sms_list, arraylist);
        list = blacklist;
        entries = arraylist;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        // A recycled row is filled in again as it is, and a new row is inflated only when the list
        // view offers none.
        View view1 = view;
        if(view == null) {
            view1 = ((LayoutInflater)list.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_sms_list, null);
        }
        NumberRecord numberrecord = (NumberRecord)entries.get(i);
        if(numberrecord != null) {
            TextView textView = (TextView)view1.findViewById(R.id.toptext);
            TextView textView1 = (TextView)view1.findViewById(R.id.bottomtext);
            ImageView imageview = (ImageView)view1.findViewById(R.id.icon);
            // Loaded on every call, before it is known whether the row needs it.
            android.graphics.drawable.Drawable drawable = list.getBaseContext().getResources().getDrawable(R.drawable.person);
            // The label is used as the contact lookup key. The default person icon is used when
            // the label is not a known contact, or when the contact has no photo (bitmap is null).
            // A recycled row drops the photo it showed before.
            imageview.setImageDrawable(null);
            if(AppState.isKnownContact(list.getBaseContext(), numberrecord.getLabel())) {
                 long l = AppState.getContactId(list.getBaseContext(), numberrecord.getLabel());
                 Bitmap bitmap = AppState.getContactPhoto(list.getContentResolver(), l);
                if(bitmap != null) 
                	imageview.setImageBitmap(bitmap);
                else 
                	imageview.setBackgroundDrawable(drawable);
            } else
        		imageview.setBackgroundDrawable(drawable);

            // Each text view is null-checked, so a layout without toptext or bottomtext still gets
            // its icon.
            if(textView != null) {
                // An empty info shows the label alone; otherwise info "Office" with label
                // "Reception" gives "Office: Reception".
                if(numberrecord.getInfo().length() <= 0)
                    textView.setText(numberrecord.getLabel());
                else
                    textView.setText((new StringBuilder(String.valueOf(numberrecord.getInfo()))).append(": ").append(numberrecord.getLabel()).toString());
            }
            if (textView1 != null) {
            	textView1.setText(numberrecord.getNumber());
             }
        }
        return view1;
    }
}

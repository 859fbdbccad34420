/*
 * Turns the shared list of AppEntry objects into list rows. A row is inflated from row_sms_list
 * only when no recycled view is passed in. It is then filled with the entry's icon as background,
 * its label on top and its version text below.
 */
package bms.privacy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.R;

import java.util.ArrayList;

final class AppEntryAdapter extends ArrayAdapter {
    private ArrayList entries;
    private Privacy activity;
    
    public AppEntryAdapter(Privacy activity, Context context, ArrayList list)
    {
        super(context, R.layout.row_sms_list, list);
        this.activity = activity; 
        // Keeps a reference to the same list given to the superclass, so getView reads whatever
        // the owning activity has added to it.
        this.entries = list;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null)
          view = ((LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_sms_list, null);
        AppEntry object = (AppEntry)this.entries.get(position);
        if (object != null) {
            TextView topText = (TextView)view.findViewById(R.id.toptext);
            TextView bottomText = (TextView)view.findViewById(R.id.bottomtext);
            ImageView image = (ImageView)view.findViewById(R.id.icon);
            image.setBackgroundDrawable(object.icon);            
            // The two text views are null-checked, so a row layout without them still shows the
            // icon.
            if (topText != null)
                topText.setText(object.label);
            if (bottomText != null)
                bottomText.setText(object.versionText);
        }
        return view;
    }
}

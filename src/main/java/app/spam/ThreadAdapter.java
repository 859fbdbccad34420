/*
 * Builds each ViewList row from a ThreadEntry. When the owner's type is not 3, the icon is the
 * contact's photo if the number belongs to a known contact that has one, and a person image
 * otherwise. The top line shows the number, prefixed by the name when there is one, and the bottom
 * line shows the label. When the type is 3, the row shows a spam icon and only the label.
 */
package app.spam;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.AppState;
import app.main.R;

import java.util.ArrayList;

final class ThreadAdapter extends ArrayAdapter {

    private ArrayList items;
    private ViewList owner;
    
    /**
     * items is the same list that ViewList fills and edits, so changes appear after
     * notifyDataSetChanged.
     */
    public ThreadAdapter(ViewList owner, Context context, ArrayList items) {
        super(context, R.layout.row_sms_list, items);
        this.owner = owner;
        this.items = items;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A row view is inflated only when no recycled view is passed in. Every field is then set
        // again because a recycled row still holds the previous entry's text.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater)owner.getSystemService(
            		Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.row_sms_list, null);
        }
        ThreadEntry entry = (ThreadEntry)items.get(position);
        if (entry != null) {
            TextView tt = (TextView) v.findViewById(R.id.toptext);
            TextView bt = (TextView) v.findViewById(R.id.bottomtext);
            ImageView im = (ImageView) v.findViewById(R.id.icon);
    		Drawable personImage = owner.getBaseContext().getResources()
            .getDrawable(R.drawable.person);
    		// A recycled row drops the photo it showed before.
    		im.setImageDrawable(null);
    		if (owner.type != 3)
    		{
    		    if (AppState.isKnownContact(owner.getBaseContext(),entry.number))
    		    {
    		        long contactId = AppState.getContactId(owner.getBaseContext(), 
    		      			entry.number);
    		        Bitmap bitmap = AppState.getContactPhoto(owner.getContentResolver(), contactId);
    		        if (bitmap != null)
    		            im.setImageBitmap(bitmap);
    		        else
    		            im.setBackgroundDrawable(personImage);
    		    }
    		    else
    		        im.setBackgroundDrawable(personImage);
                if (tt != null) {
                    // For example, an empty name with number 5551234 shows 5551234, and the name
                    // Home shows Home: 5551234.
                    if (entry.name.length() == 0)
                        tt.setText(entry.number);
                    else
                    	tt.setText(entry.name + ": " + entry.number);
                }
                if (bt != null)
                    bt.setText(entry.label);
    		}
    		else
    		{
    		    Drawable spamImage = owner.getBaseContext().getResources()
                .getDrawable(R.drawable.spam);
    		    im.setBackgroundDrawable(spamImage);
                if (tt != null)
                    tt.setText(entry.label);
                if (bt != null)
                    bt.setText("");
    		}
        }
        return v;
    }
}

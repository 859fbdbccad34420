package app.main;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * This class will execute when Editor Action event happens<br>
 * It adds the typed word when it is not empty
 * 
 */
final class WordInputActionListener implements TextView.OnEditorActionListener {

	/**
	 * This is activity field, the launcher activity
	 */
	private BMSActivity activity;
	
	/**
	 * Instantiates a new word input action listener.
	 *
	 * @param activity the activity
	 */
	WordInputActionListener(BMSActivity activity){
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.TextView.OnEditorActionListener#onEditorAction(android.widget.TextView, int, android.view.KeyEvent)
	 */
	@Override
	public final boolean onEditorAction (TextView v, int actionId, KeyEvent event) {
        // Only the Done action adds the word, and only when the text is non-empty.
        if (actionId == EditorInfo.IME_ACTION_DONE ) {
            if (activity.addNewWordEditText.getText().toString().length() > 0) {
            	activity.addContentWord();
            }
        }
		// Returning false leaves the event unconsumed, so default IME handling still runs.
		return false;
	}
}

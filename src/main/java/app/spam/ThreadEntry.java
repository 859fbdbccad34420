/*
 * Holds one ViewList row: a number, a contact name and a label.
 */
package app.spam;

final class ThreadEntry {

	public String number;
	public String name;
	public String label;
    private ViewList owner;
    
    ThreadEntry(ViewList owner) {
        this.owner = owner;
    }
}

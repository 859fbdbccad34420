package bms.backup;

public interface EntryListener {
	public void onStart();
	public void onEntry(ContactEntry entry);
	public void onEnd();
}

package bms.backup;

public interface BackupCallback {
	public void onStart();
	public void onEntry(BackupEntry entry);
	public void onFinish();
}

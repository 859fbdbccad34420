package bms.account;

/** Stores a new password hash on the server (task changePassword); success is reported as "3". */
final class PasswordChangeThread extends AccountChangeThread {
	PasswordChangeThread(AccountDialogs account, String newHash) {
		super(account, "changePassword", "newpassword", newHash, "3");
	}
}

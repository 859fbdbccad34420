package bms.account;

/** Stores a new email on the server (task changeEmail); success is reported as "2". */
final class EmailChangeThread extends AccountChangeThread {
	EmailChangeThread(AccountDialogs account, String email) {
		super(account, "changeEmail", "email", email, "2");
	}
}

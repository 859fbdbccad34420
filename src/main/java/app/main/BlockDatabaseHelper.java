/*
 * Creates the app's SQLite schema at version 1. This covers keywords, block rules and their links,
 * stored SMS, virus signatures and their log, auto-reply, the call block log, black and white
 * lists, words and time-block rules.
 */
package app.main;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class BlockDatabaseHelper extends SQLiteOpenHelper {

    /**
     * The name is the database file name. The null factory gives default cursors.
     */
    public BlockDatabaseHelper(Context context, String name) {
	super(context, name, null, 1);
    }

    /**
     * SQLiteOpenHelper calls this once, when the database file does not yet exist, so all thirteen
     * tables are made together.
     */
    public final void onCreate(SQLiteDatabase db) {
	String sql = "CREATE table keyword (_id integer primary key autoincrement,name text not null,spamSmsNo integer,notSpamSmsNo integer);";
	db.execSQL(sql);

	sql = "CREATE table blockRule(_id integer primary key autoincrement,name text,timeAfter integer,timeBefore integer,inContact integer,type integer,choosed integer);";
	db.execSQL(sql);

	// The composite primary key makes a repeated phone number and rule pair fail to insert.
	sql = "CREATE table smsRulePhoneNo(ruleId REFERENCES blockRule(_id),phoneNo text, PRIMARY KEY (phoneNo,ruleId));";
	db.execSQL(sql);

	// As above, each word can be linked to a given rule only once.
	sql = "CREATE table smsRuleWord(ruleId REFERENCES blockRule(_id),wordId REFERENCES keyword(_id), PRIMARY KEY (wordId,ruleId));";
	db.execSQL(sql);

	sql = "CREATE table smsStore(_id integer primary key autoincrement,thread_id numeric,address text,date numeric,body text);";
	db.execSQL(sql);

	sql = "CREATE table virus(_id integer primary key,name text,crcPackage text,crcBinary text,hashTop text,hashMiddle1 text,hashMiddle2 text,hashEnd text);";
	db.execSQL(sql);

	sql = "CREATE table autoreplymode(_id integer primary key,replyStr text,onfocus integer);";
	db.execSQL(sql);

	sql = "CREATE table virusdiary(_id integer primary key,name text,path text,virusname text,date long,status int);";
	db.execSQL(sql);

	sql = "CREATE table callBlockLog(_id integer primary key,phoneNumber text,time long);";
	db.execSQL(sql);

	sql = "CREATE table nhcBlacklist (_id integer primary key autoincrement,phoneNo text,name text,typeBlock integer);";
	db.execSQL(sql);

	sql = "CREATE table nhcWhitelist (_id integer primary key autoincrement,phoneNo text,name text,typeBlock integer);";
	db.execSQL(sql);

	sql = "CREATE table nhcWords (_id integer primary key autoincrement,words text);";
	db.execSQL(sql);

	// This is the table behind VirusDatabase.insertNhcTimesBlock. It holds a name, a day value,
	// start and end integers and a type.
	sql = "CREATE table nhcTimesBlock (_id integer primary key autoincrement,name text,timeDay integer,startTime integer,endTime integer,type integer);";
	db.execSQL(sql);
    }

    /**
     * The body is empty, so moving to a newer version runs no schema change.
     */
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

/*
 * Opens the local SQLite file invoice_check.db through SQLiteOpenHelper, creating five tables on
 * first use and rebuilding all of them when the schema version rises. Callers normally go through
 * getDBHelper, which keeps one helper for the whole process. The framework runs onCreate or
 * onUpgrade lazily, when a database is first requested from the helper.
 */
package com.solreto.dzsj_nsr.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	private static final String DATABASENAME = "invoice_check.db";
	private static final int DATABASEVERSION = 1;
	private static DBHelper dbhelper;

	/**
	 * Builds the helper only on the first call and keeps that call's Context. Later calls return
	 * the same object and ignore their context argument.
	 */
	public static DBHelper getDBHelper(Context context) {
		if (dbhelper == null) {
			dbhelper = new DBHelper(context);
		}
		return dbhelper;
	}

	/**
	 * Public, so constructing directly yields a separate helper that is not the cached one.
	 */
	public DBHelper(Context context) {
		super(context, DATABASENAME, null, DATABASEVERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// No table declares a primary key or unique column, so rows with the same id are all kept.
		// IF NOT EXISTS leaves existing tables and their data untouched.
		String uopinion = "CREATE TABLE IF NOT EXISTS UOPINION("
				+ "O_ID VARCHAR(50) NOT NULL"
				+ ",O_CONTENT TEXT NOT NULL"
				+ ",O_REPLY TEXT NOT NULL"
				+ ",O_CREATE_TIME VARCHAR(30) NOT NULL"
				+ ",O_STATUS VARCHAR(20) NOT NULL);";
		String unotice = "CREATE TABLE IF NOT EXISTS UNOTICE("
				+ "N_ID VARCHAR(50) NOT NULL"
				+ ",N_TITLE TEXT NOT NULL"
				+ ",N_CONTENT TEXT NOT NULL"
				+ ",N_CREATE_TIME VARCHAR(30) NOT NULL);";
		String UVcard = "CREATE TABLE IF NOT EXISTS UVCARD("
				+ "V_ID VARCHAR(50) NOT NULL"
				+ ",V_NAME VARCHAR(30) NOT NULL"
				+ ",V_TYPE INTEGER DEFAULT 0"
				+ ",V_CODE VARCHAR(30) NOT NULL"
				+ ",V_CREATE_TIME VARCHAR(30) NOT NULL);";
		String USecQuestion = "CREATE TABLE IF NOT EXISTS USECQUESTION("
				+ "S_CODE VARCHAR(50) NOT NULL"
				+ ",S_CONTENT VARCHAR(50) NOT NULL);";
		String userinfo = "CREATE TABLE IF NOT EXISTS USERINFO("
				+ "U_ID VARCHAR(50) NOT NULL"
				+ ",u_pwd VARCHAR(50) NOT NULL"
				+ ",U_IDCARD VARCHAR(30) NOT NULL"
				+ ",U_QQ VARCHAR(20) NOT NULL"
				+ ",U_ACCOUNT VARCHAR(30) NOT NULL"
				+ ",U_MOBILE_NO VARCHAR(30) NOT NULL"
				+ ",U_EMAIL VARCHAR(30) NOT NULL"
				+ ",U_TOTAL_SCORE INTEGER DEFAULT 0);";
		db.execSQL(uopinion);
		db.execSQL(unotice);
		db.execSQL(UVcard);
		db.execSQL(USecQuestion);
		db.execSQL(userinfo);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Raising DATABASEVERSION leads here, and every table is dropped, so all stored rows are
		// lost rather than migrated.
		String uopinion = "DROP TABLE IF EXISTS UOPINION";
		String unotice = "DROP TABLE IF EXISTS UNOTICE";
		String UVcard = "DROP TABLE IF EXISTS UVCARD";
		String USecQuestion = "DROP TABLE IF EXISTS USECQUESTION";
		String userinfo = "DROP TABLE IF EXISTS USERINFO";
		db.execSQL(uopinion);
		db.execSQL(unotice);
		db.execSQL(UVcard);
		db.execSQL(USecQuestion);
		db.execSQL(userinfo);
		// Recreation must follow the drops; with the tables still present, IF NOT EXISTS would
		// keep the old schema.
		onCreate(db);
	}

}

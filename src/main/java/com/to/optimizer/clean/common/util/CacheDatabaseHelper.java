/*
 * Opens the cleaner's own SQLite database and defines two tables: a per-package state table and a
 * junk whitelist table. The constructor also sets the shared static DatabaseManager.dbPath.
 * DatabaseManager reads that path right after building the helper to decide whether the database
 * file already exists. openDatabase opens the file directly, while getWritableDatabase goes
 * through onCreate and onUpgrade.
 */
package com.to.optimizer.clean.common.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheDatabaseHelper extends SQLiteOpenHelper {

	public DatabaseManager manager;
	public int currentVersion;
	
	public CacheDatabaseHelper(DatabaseManager manager, Context context,
			String dbName, int version) {
		super(context, dbName, null, version);
		this.manager = manager;
		currentVersion = -1;		
		// Gives "<dataDir>/databases/" with its trailing slash, so a file name can be appended
		// directly.
		DatabaseManager.dbPath = ( new StringBuilder( String.valueOf( context.getApplicationInfo().dataDir ) ) ).append( "/databases/" ).toString();
	}  

	/**
	 * Opens the file read-write without version handling, so neither onCreate nor onUpgrade runs
	 * on this path. Opening a file that does not exist throws.
	 */
	public final synchronized SQLiteDatabase openDatabase(String dbName) {
		String s = ( new StringBuilder( String.valueOf( DatabaseManager.dbPath ) ) ).append( dbName ).toString();
		return SQLiteDatabase.openDatabase( s, null, SQLiteDatabase.OPEN_READWRITE );
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
        // UNIQUE (pkgname) ON CONFLICT REPLACE makes a second insert for the same package replace
        // the old row.
        db
				.execSQL("CREATE TABLE IF NOT EXISTS userigorelist (id INTEGER PRIMARY KEY autoincrement, pkgname varchar NOT NULL, state INTEGER NOT NULL, UNIQUE (pkgname) ON CONFLICT REPLACE);");
        db
				.execSQL("CREATE TABLE IF NOT EXISTS junkwhitelist ( _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, name VARCHAR( 255 ),  package  VARCHAR( 255 ),  descript VARCHAR( 255 ),   patch  VARCHAR( 255 ), type  INTEGER );");

	}

	@Override
	public void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion,
			int newVersion) {
        // IF NOT EXISTS keeps existing tables and their rows and only adds the tables that are
        // missing. The step after it drops Pwhitelist.
        sqlitedatabase
                .execSQL("CREATE TABLE IF NOT EXISTS userigorelist (id INTEGER PRIMARY KEY autoincrement, pkgname varchar NOT NULL, state INTEGER NOT NULL, UNIQUE (pkgname) ON CONFLICT REPLACE);");
        sqlitedatabase
                .execSQL("CREATE TABLE IF NOT EXISTS junkwhitelist ( _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, name VARCHAR( 255 ),  package  VARCHAR( 255 ),  descript VARCHAR( 255 ),   patch  VARCHAR( 255 ), type  INTEGER );");
        sqlitedatabase.execSQL("DROP TABLE IF EXISTS Pwhitelist;");


	}

}

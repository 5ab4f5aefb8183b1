/*
 * Holds open SQLite databases in one process-wide object, keyed by file name. The constructor
 * opens "cougarigoredb" at version 1 through CacheDatabaseHelper. If opening fails, the exception
 * is swallowed and no map entry is added, so getDatabase then returns null for that name.
 */
package com.to.optimizer.clean.common.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DatabaseManager {
	private static String tag = "InternalDbManager";
	private static DatabaseManager instance = null;
	public static String dbPath = "";
	private Map databases = new HashMap();
	private Context context = null;

	public DatabaseManager(Context context) {
		this.context = context;
		this.openDatabase(this.context, "cougarigoredb", 1);
	}

	// One single DB-manager-object in the application
	public static synchronized DatabaseManager getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseManager(context);
		}
		return instance;
	}

	public final SQLiteDatabase getDatabase(String filename) {
		if (this.databases.get(filename) != null) {
			return (SQLiteDatabase) this.databases.get(filename);
		} else {
			return null;
		}
	}

	public final void openDatabase(Context context, String databaseName,
			int version) {
		CacheDatabaseHelper databaseHelper = new CacheDatabaseHelper(this,
				context, databaseName, version);
		SQLiteDatabase sqlitedatabase = null;
		try {
			// dbPath was set by the CacheDatabaseHelper constructor just above. An existing file
			// is opened directly; on first run getWritableDatabase creates it and runs onCreate.
			File f = new File(dbPath + databaseName);
			if (f.exists())
				sqlitedatabase = databaseHelper.openDatabase(databaseName);
			else
				sqlitedatabase = databaseHelper.getWritableDatabase();

		} catch (Exception exception) {
		}
		if (sqlitedatabase != null) {
			this.databases.put(databaseName, sqlitedatabase);
		}

	}





}

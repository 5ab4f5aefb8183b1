/*
 * Shared SQLite helper for the app database, holding one instance behind a usage counter and
 * creating the three DAOs lazily. Each getHelper call increments the counter, and each release or
 * close decrements it. Only at zero is the connection closed, the cached DAOs dropped and the
 * singleton cleared, so every getHelper should be matched by one release. Schema creation builds
 * the mode, battery and ggcl tables.
 */
package com.to.optimizer.battery.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.to.optimizer.battery.main.BatteryApplication;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

public class OrmDBHelper extends OrmLiteSqliteOpenHelper {
	
	private static final String TAG = "loaddao";
	private static final String DATABASE_NAME = "to_optimizer.db";
	private static final String AUTHORITY = "com.to.optimizer";
	private static OrmDBHelper helper = null;
	/**
	 * Counts getHelper calls not yet matched by a close.
	 */
	private static final AtomicInteger usageCounter = new AtomicInteger(0);
	private DaoModeBean saverModeBeanDao = null;
	private DaoBatteryBean batteryBeanDao = null;
	private DaoGgclBean     ggclBeanDao = null;
	
	private static final int VERSION_1 = 1;
	private static final int DATABASE_VERSION = VERSION_1;

	private OrmDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION, 2131099648);
	}

	/**
	 * 获取Helper.
	 * 
	 * @return
	 */
	public static OrmDBHelper getHelper() {
		// Uses the application context, so callers need not supply one.
		return getHelper(BatteryApplication.appContext);
	}

	/**
	 * 获取Helper.
	 * 
	 * @return
	 */
	public static synchronized OrmDBHelper getHelper(Context context) {
		// The first context passed creates the instance; later contexts are ignored until the
		// count drops to zero.
		if (helper == null) {
			helper = new OrmDBHelper(context);
		}
		usageCounter.incrementAndGet();
		return helper;
	}

	/**
	 * 释放资源.
	 */
	public static synchronized void release() {
		if (helper != null) {
			helper.close();
		}
	}

	public static synchronized void forceRelease() {
		if (helper != null) {
			// Setting the count to 1 makes the close below bring it to 0, so the helper is torn
			// down however many users are still outstanding.
			usageCounter.set(1);
			helper.close();
		}
	}

	@Override
	public void close() {
		// At zero the connection and cached DAOs are dropped; the next getHelper builds a new
		// helper. Locked as getHelper is, so no caller gets the helper while it closes.
		synchronized (OrmDBHelper.class) {
			if (usageCounter.decrementAndGet() == 0) {
				super.close();

				saverModeBeanDao = null;
				batteryBeanDao = null;
				ggclBeanDao = null;
				helper = null;
			}
		}
	}
	
	/**
	 * 获取 DaoBatteryBean.
	 * 
	 * @return
	 */
	public DaoBatteryBean getBatteryBeanDao() {
		if (batteryBeanDao == null) {
			try {
				// getDao returns the DAO class named in the table annotation, which is why this
				// cast holds. On an SQL error the field stays null and null is returned, so the
				// next call tries again.
				batteryBeanDao = (DaoBatteryBean) getDao(TabBatteryBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return batteryBeanDao;
	}
	
	/**
	 * 获取 DaoGgclBean.
	 * 
	 * @return
	 */
	public DaoGgclBean getGgclBeanDao() {
		if (ggclBeanDao == null) {
			try {
				ggclBeanDao = (DaoGgclBean) getDao(TabGgclBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return ggclBeanDao;
	}

	/**
	 * 获取 DaoModeBean.
	 * 
	 * @return
	 */
	public DaoModeBean getSaverModeBeanDao() {
		if (saverModeBeanDao == null) {
			try {
				saverModeBeanDao = (DaoModeBean) getDao(TabModeBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return saverModeBeanDao;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, TabModeBean.class);
			TableUtils.createTable(connectionSource, TabBatteryBean.class);
			TableUtils.createTable(connectionSource, TabGgclBean.class);
		} catch (SQLException e) {
			Log.e(TAG, "create table", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource source,
			int oldVersion, int newVersion) {
		try {
			TableUtils.dropTable(connectionSource, TabModeBean.class, true);
			TableUtils.dropTable(connectionSource, TabBatteryBean.class, true);
			TableUtils.dropTable(connectionSource, TabGgclBean.class, true);
			// The tables are recreated after being dropped, so an upgrade keeps the schema but
			// loses all earlier rows.
			onCreate(database, source);
		} catch (Exception e) {
			Log.e(TAG, "create table", e);
		}
	}

}

/*
 * ORMLite mapping of the mode table: a long key, boolean flags, lightness and timeout values, a
 * type and a name. DaoModeBean uses the column constants here to look up rows by key and by type.
 * Converting from a ModeBean keeps a positive key and otherwise issues the next number from a
 * preference counter, which is separate from the battery table's counter.
 */
package com.to.optimizer.battery.common.db;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.to.optimizer.battery.common.util.AppConfig;
import com.to.optimizer.battery.main.BatteryApplication;

@DatabaseTable(tableName = TabModeBean.TABLE_NAME, daoClass = DaoModeBean.class)
public class TabModeBean extends OrmDto {

	private static final long serialVersionUID = -268669724393270236L;
	
	protected static final String TABLE_NAME = "tab_mode";
	public static final String FIELD_KEY = "field_key";
	public static final String FIELD_IS_USED = "field_is_used";
	public static final String FIELD_LIGHTNESS = "field_lightness";
	public static final String FIELD_TIMEOUT = "field_timeout";
	public static final String FIELD_IS_VIBRATE = "field_is_vibrate";
	public static final String FIELD_IS_WIFI = "field_is_wifi";
	public static final String FIELD_IS_BLUETOOTH = "field_is_bluetooth";
	public static final String FIELD_IS_MOBILEDATA = "field_is_mobiledata";
	public static final String FIELD_IS_AUTOSYNC = "field_is_autosync";
	public static final String FIELD_IS_HAPTIC = "field_is_haptic";
	public static final String FIELD_MODE_TYPE = "field_mode_type";
	public static final String FIELD_MODE_NAME = "field_mode_name";

	/**
	 * Primary key. With createOrUpdate, a row whose key already exists is overwritten rather than
	 * duplicated.
	 */
	@DatabaseField(columnName = FIELD_KEY, dataType = DataType.LONG, id = true)
	public long key;
	@DatabaseField(columnName = FIELD_IS_USED, dataType = DataType.BOOLEAN)
	public boolean isUsed;
	@DatabaseField(columnName = FIELD_LIGHTNESS, dataType = DataType.INTEGER)
	public int lightness;
	@DatabaseField(columnName = FIELD_TIMEOUT, dataType = DataType.INTEGER)
	public int timeOut;
	@DatabaseField(columnName = FIELD_IS_VIBRATE, dataType = DataType.BOOLEAN)
	public boolean isVibrate;
	@DatabaseField(columnName = FIELD_IS_WIFI, dataType = DataType.BOOLEAN)
	public boolean isWiFi;
	@DatabaseField(columnName = FIELD_IS_BLUETOOTH, dataType = DataType.BOOLEAN)
	public boolean isBluetooth;
	@DatabaseField(columnName = FIELD_IS_MOBILEDATA, dataType = DataType.BOOLEAN)
	public boolean isMobileData;
	@DatabaseField(columnName = FIELD_IS_AUTOSYNC, dataType = DataType.BOOLEAN)
	public boolean isAutoSync;
	@DatabaseField(columnName = FIELD_IS_HAPTIC, dataType = DataType.BOOLEAN)
	public boolean isHaptic;
	@DatabaseField(columnName = FIELD_MODE_TYPE, dataType = DataType.INTEGER)//==1（节能模式），==0（延长模式）
	public int modeType;
	@DatabaseField(columnName = FIELD_MODE_NAME, dataType = DataType.STRING)
	public String modeName;

	public TabModeBean() {
	}

	public TabModeBean(ModeBean bean) {
		this();
		if (bean != null) {
			// A key of 0, as set by ModeBean's no-argument constructor, or any negative key gets a
			// new one here. Converting the same unsaved bean twice therefore gives two different
			// keys, and writing both would create two rows.
			if (bean.key < 1) {
				key = getPrimaryKey();
			} else {
				key = bean.key;
			}
			isUsed = bean.isUsed;
			lightness = bean.lightness;
			timeOut = bean.timeOut;
			isVibrate = bean.isVibrate;
			isWiFi = bean.isWiFi;
			isBluetooth = bean.isBluetooth;
			isMobileData = bean.isMobileData;
			isAutoSync = bean.isAutoSync;
			isHaptic = bean.isHaptic;
			modeType = bean.modeType;
			modeName = bean.modeName;
		}
	}

	private long getPrimaryKey() {
		// Reads the last issued key under "savermodebean_key" in the "db" preferences, defaulting
		// to 0, then saves and returns the incremented value; for example, a counter at 4 yields 5
		// and stores 5. The counter advances on every such conversion, even if the row is never
		// written.
		long curIndex = (Long) AppConfig.getPreference(
				BatteryApplication.appContext, 
				"db", 
				"savermodebean_key", 
				Long.class, 
				0);
		long newIndex = curIndex + 1;
		AppConfig.setPreference(
				BatteryApplication.appContext, 
				"db", 
				"savermodebean_key", 
				newIndex);
		return newIndex;
	}
	
}

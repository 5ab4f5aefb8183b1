/*
 * ORMLite mapping of the battery table, with one row per entry keyed by a long id.
 * DaoBatteryBean's queries use the column name constants defined here. Converting from a
 * BatteryBean keeps the bean's key when it is positive and otherwise takes the next value of a
 * counter kept in app preferences.
 */
package com.to.optimizer.battery.common.db;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.to.optimizer.battery.common.util.AppConfig;
import com.to.optimizer.battery.main.BatteryApplication;

@DatabaseTable(tableName = TabBatteryBean.TABLE_NAME, daoClass = DaoBatteryBean.class)
public class TabBatteryBean extends OrmDto {

	private static final long serialVersionUID = -8348149672273209074L;

	protected static final String TABLE_NAME = "tab_battery";
	public static final String FIELD_KEY = "field_key";
	public static final String FIELD_UID = "field_uid";
	public static final String FIELD_NAME = "field_name";
	public static final String FIELD_PACKAGE_NAME = "field_package_name";
	public static final String FIELD_CURRENT_ENERGY = "field_current_energy";
	public static final String FIELD_TOTAL_ENERGY = "field_total_energy";

	@DatabaseField(columnName = FIELD_KEY, dataType = DataType.LONG, id = true)
	public long key;
	@DatabaseField(columnName = FIELD_UID, dataType = DataType.INTEGER)
	public int uid;
	@DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
	public String name;
	@DatabaseField(columnName = FIELD_PACKAGE_NAME, dataType = DataType.STRING)
	public String packageName;
	@DatabaseField(columnName = FIELD_CURRENT_ENERGY, dataType = DataType.LONG)
	public long currentEnergy;
	@DatabaseField(columnName = FIELD_TOTAL_ENERGY, dataType = DataType.LONG)
	public long totalEnergy;

	public TabBatteryBean() {
	}

	public TabBatteryBean(BatteryBean bean) {
		this();
		if (bean != null) {
			// A bean from the no-argument constructor has key 0, so it gets a fresh key here; a
			// positive key is reused as it is.
			if (bean.key < 1) {
				key = getPrimaryKey();
			} else {
				key = bean.key;
			}
			uid = bean.uid;
			name = bean.name;
			packageName = bean.packageName;
			currentEnergy = bean.currentEnergy;
			totalEnergy = bean.totalEnergy;
		}
	}
	
	private long getPrimaryKey() {
		// Reads the last issued key from the "db" preferences, defaulting to 0, and stores the
		// incremented value before returning it, so the first key is 1 and the second is 2. Each
		// conversion of a bean without a key advances the counter, even if that row is never
		// written.
		long curIndex = (Long) AppConfig.getPreference(
				BatteryApplication.appContext, 
				"db", 
				"batterybean_key", 
				Long.class, 
				0);
		long newIndex = curIndex + 1;
		AppConfig.setPreference(
				BatteryApplication.appContext, 
				"db", 
				"batterybean_key", 
				newIndex);
		return newIndex;
	}

}

/*
 * In-memory copy of one battery-table row, kept apart from the ORM-mapped TabBatteryBean.
 */
package com.to.optimizer.battery.common.db;

public class BatteryBean {
	
	public long key;
	public int uid;
	public String name;
	public String packageName;
	public long currentEnergy;
	public long totalEnergy;
	
	public BatteryBean() {
		key = 0;
		uid = 0;
		name = "";
		packageName = "";
		currentEnergy = 0;
		totalEnergy = 0;
	}
	
	/**
	 * With a null row the fields keep Java defaults, so the strings stay null rather than empty as
	 * in the no-argument constructor.
	 */
	public BatteryBean(TabBatteryBean tabBean) {
		if (tabBean != null) {
			key = tabBean.key;
			uid = tabBean.uid;
			name = tabBean.name;
			packageName = tabBean.packageName;
			currentEnergy = tabBean.currentEnergy;
			totalEnergy = tabBean.totalEnergy;
		}
	}
	
}

/*
 * Detached copy of one mode row: a lightness level, a timeout, several on/off flags, a type and a
 * name.
 */
package com.to.optimizer.battery.common.db;

public class ModeBean {
	
	public long key;
	public boolean isUsed;
	public int lightness;
	public int timeOut;
	public boolean isVibrate;
	public boolean isWiFi;
	public boolean isBluetooth;
	public boolean isMobileData;
	public boolean isAutoSync;
	public boolean isHaptic;
	public int modeType; // 0 延长模式, 1 节能模式
	public String modeName;

	/**
	 * Key 0 here makes TabModeBean assign a new key when the bean is first written.
	 */
	public ModeBean() {
		key = 0;
		isUsed = false;
		lightness = 0;
		timeOut = 0;
		isVibrate = false;
		isWiFi = false;
		isBluetooth = false;
		isMobileData = false;
		isAutoSync = false;
		isHaptic = false;
		modeType = 0;
		modeName = ""; 
	}
	
	/**
	 * A null row leaves modeName null rather than empty.
	 */
	public ModeBean(TabModeBean tabBean) {
		if (tabBean != null) {
			key = tabBean.key;
			isUsed = tabBean.isUsed;
			lightness = tabBean.lightness;
			timeOut = tabBean.timeOut;
			isVibrate = tabBean.isVibrate;
			isWiFi = tabBean.isWiFi;
			isBluetooth = tabBean.isBluetooth;
			isMobileData = tabBean.isMobileData;
			isAutoSync = tabBean.isAutoSync;
			isHaptic = tabBean.isHaptic;
			modeType = tabBean.modeType;
			modeName = tabBean.modeName; 
		}
	}
	
}

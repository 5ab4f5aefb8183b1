package com.to.optimizer.battery.common;

public class SharedValues
{
	/**
	 * Mutable static shared by every caller; starts empty.
	 */
	public static String defaultValue = "";

}

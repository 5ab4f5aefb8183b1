package com.to.optimizer.battery.common;

public class SharedValues
{
	/**
	 * The news requests' query fragment, which AppConfig.initRequestParams fills; starts empty.
	 */
	public static String newsQuery = "";

}

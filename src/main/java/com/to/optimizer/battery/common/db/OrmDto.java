/*
 * Common serializable base for the ORM table row classes.
 */
package com.to.optimizer.battery.common.db;

import java.io.Serializable;

public class OrmDto implements Serializable{
	private static final long serialVersionUID = 1L;
	
}

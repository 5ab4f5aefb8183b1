/*
 * Has no fields or behavior of its own, only an empty public constructor.
 */
package com.to.optimizer.clean.common.util;

public class EmptyHolder {

	public EmptyHolder() {
	}
}

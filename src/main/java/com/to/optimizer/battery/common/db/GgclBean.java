/*
 * Detached copy of one ggcl row, converted to and from TabGgclBean by DaoGgclBean.
 */
package com.to.optimizer.battery.common.db;

public class GgclBean {

	public String key;
	public String tag;
	public int position;
	public int style;
	public int partner;
	public int priority;

	public GgclBean() {
		key = "0";
		tag = "";
		position = 0;
		style = 0;
		partner = 0;
		priority = 0;
	}

	/**
	 * A null row leaves key and tag null, not the "0" and "" that the no-argument constructor
	 * sets.
	 */
	public GgclBean(TabGgclBean tabBean) {
		if (tabBean != null) {
			key = tabBean.key;
			tag = tabBean.tag;
			position = tabBean.position;
			style = tabBean.style;
			partner = tabBean.partner;
			priority = tabBean.priority;
		}
	}

}

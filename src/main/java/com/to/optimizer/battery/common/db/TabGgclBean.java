package com.to.optimizer.battery.common.db;

import com.b.a.d.d;
import com.b.a.d.e;
import com.b.a.i.a_2;

@a_2(a = TabGgclBean.TABLE_NAME, b = DaoGgclBean.class)
public class TabGgclBean extends OrmDto {
	
	private static final long serialVersionUID = 8986556290205102615L;

	protected static final String TABLE_NAME = "tab_ggcl";
	public static final String FIELD_KEY = "field_key";
	public static final String FIELD_TAG = "field_tag";
	public static final String FIELD_POSITION = "field_position";
	public static final String FIELD_STYLE = "field_style";
	public static final String FIELD_PARTNER = "field_partner";
	public static final String FIELD_PRIORITY = "field_priority";

	/**
	 * String key copied straight from GgclBean; nothing here generates one.
	 */
	@e(a = FIELD_KEY, b = d.STRING, f = true)
	public String key;
	@e(a = FIELD_TAG, b = d.STRING)
	public String tag;
	@e(a = FIELD_POSITION, b = d.INTEGER)
	public int position;
	@e(a = FIELD_STYLE, b = d.INTEGER)
	public int style;
	@e(a = FIELD_PARTNER, b = d.INTEGER)
	public int partner;
	@e(a = FIELD_PRIORITY, b = d.INTEGER)//优先级
	public int priority;

	public TabGgclBean() {}
	
	/**
	 * A null source leaves every field at its default, with key null.
	 */
	public TabGgclBean(GgclBean object) {
		this();
		if (object != null) {
			key = object.key;
			tag = object.tag;
			position = object.position;
			style = object.style;
			partner = object.partner;
			priority = object.priority;
		}
	}
	
}

/*
 * ORMLite mapping of the ggcl table, keyed by a string rather than a generated number. DaoGgclBean
 * uses the column constants here to filter on position, style and partner and to sort on priority.
 */
package com.to.optimizer.battery.common.db;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = TabGgclBean.TABLE_NAME, daoClass = DaoGgclBean.class)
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
	 * The key is copied from the bean unchanged, with no generated fallback, so two beans with the
	 * same key map to the same row.
	 */
	@DatabaseField(columnName = FIELD_KEY, dataType = DataType.STRING, id = true)
	public String key;
	@DatabaseField(columnName = FIELD_TAG, dataType = DataType.STRING)
	public String tag;
	@DatabaseField(columnName = FIELD_POSITION, dataType = DataType.INTEGER)
	public int position;
	@DatabaseField(columnName = FIELD_STYLE, dataType = DataType.INTEGER)
	public int style;
	@DatabaseField(columnName = FIELD_PARTNER, dataType = DataType.INTEGER)
	public int partner;
	@DatabaseField(columnName = FIELD_PRIORITY, dataType = DataType.INTEGER)//优先级
	public int priority;

	public TabGgclBean() {}
	
	public TabGgclBean(GgclBean object) {
		this();
		// A null bean yields a row with every field at its Java default.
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

/*
 * Data-access object for the ggcl table, whose rows hold a string key, a tag and integer position,
 * style, partner and priority. Reads filter on these integers and copy each row into a detached
 * GgclBean. Writes go the other way through TabGgclBean. SQL errors are printed and swallowed,
 * which leaves an empty list, a null tag or no write.
 */
package com.to.optimizer.battery.common.db;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

public class DaoGgclBean extends BaseDaoImpl<TabGgclBean, String> {

	public DaoGgclBean(ConnectionSource connectionSource,
			DatabaseTableConfig<TabGgclBean> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}
	public DaoGgclBean(ConnectionSource database,
			Class<TabGgclBean> daoClass) throws SQLException {
		super(database, daoClass);
	}
	public DaoGgclBean(
			Class<TabGgclBean> daoClass) throws SQLException {
		super(daoClass);
	}

	/**
	 * 根据优先级排序.
	 * 
	 * @param position
	 * @return
	 */
	public ArrayList<GgclBean> getGgclByPriority(int position) {
		ArrayList<GgclBean> list = new ArrayList<GgclBean>();
		try {
			// Sorted by ascending priority, so rows with priorities 3, 1 and 2 come back as 1, 2,
			// 3; rows at other positions are excluded.
			QueryBuilder<TabGgclBean, String> builder = queryBuilder().orderBy(TabGgclBean.FIELD_PRIORITY, true);
			builder.where().eq(TabGgclBean.FIELD_POSITION, position);
			GgclBean bean = null;
			for (TabGgclBean tabBean : builder.query()) {
				bean = new GgclBean(tabBean);
				list.add(bean);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 返回tag标签.
	 * 
	 * @param position
	 * @param style
	 * @param partner
	 * @return
	 */
	public String getTag(int position, int style, int partner) {
		String tag = null;
		try {
			GgclBean gcclBean = null;
			QueryBuilder<TabGgclBean, String> builder = queryBuilder();
			// All three values must match. The first matching row's tag is returned, or null if no
			// row matches.
			builder.where().eq(TabGgclBean.FIELD_POSITION, position).and().eq(TabGgclBean.FIELD_STYLE, style).and().eq(TabGgclBean.FIELD_PARTNER, partner);
			Iterator<TabGgclBean> iterator = builder.query().iterator();
			if (iterator.hasNext()) {	
				TabGgclBean tabBean = iterator.next();
				gcclBean = new GgclBean(tabBean);
				tag = gcclBean.tag;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return tag;
	}

	/**
	 * 插入记录.
	 * 
	 * @param object
	 */
	public void insert(GgclBean object) {
		if (object != null) {
			try {
				// createOrUpdate keys on the string key, so inserting a bean whose key already
				// exists replaces that row instead of adding a second one.
				createOrUpdate(new TabGgclBean(object));
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}

/*
 * Data-access object for the battery table, reached through OrmDBHelper.getBatteryBeanDao because
 * the table annotation names this class. Each lookup builds an equality query, takes the first
 * matching row and wraps it in a detached BatteryBean. It returns null when nothing matches or the
 * query throws.
 */
package com.to.optimizer.battery.common.db;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.Iterator;

public class DaoBatteryBean extends BaseDaoImpl<TabBatteryBean, Long> {

	public DaoBatteryBean(ConnectionSource connectionSource,
			DatabaseTableConfig<TabBatteryBean> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}
	public DaoBatteryBean(ConnectionSource database,
			Class<TabBatteryBean> daoClass) throws SQLException {
		super(database, daoClass);
	}
	public DaoBatteryBean(
			Class<TabBatteryBean> daoClass) throws SQLException {
		super(daoClass);
	}

	/**
	 * 根据包名获取 BatteryBean.
	 * 
	 * @param packageName
	 * @return
	 */
	public BatteryBean getBatteryBeanByPackageName(String packageName) {
		BatteryBean bean = null;
		try {
			TabBatteryBean tabBean = null;
			QueryBuilder<TabBatteryBean, Long> builder = queryBuilder();
			builder.where().eq(TabBatteryBean.FIELD_PACKAGE_NAME, packageName);
			// Only the first row is used, and no ordering is set, so if several rows share a
			// package name the one returned depends on the database's row order.
			Iterator<TabBatteryBean> iterator = builder.query().iterator();
			if (iterator.hasNext()) {	
				tabBean = iterator.next();
				bean = new BatteryBean(tabBean);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * 根据uid获取 BatteryBean.
	 * 
	 * @param uid
	 * @return
	 */
	public BatteryBean getBatteryBeanByUid(int uid) {
		BatteryBean bean = null;
		try {
			TabBatteryBean tabBean = null;
			QueryBuilder<TabBatteryBean, Long> builder = queryBuilder();
			builder.where().eq(TabBatteryBean.FIELD_UID, uid);
			Iterator<TabBatteryBean> iterator = builder.query().iterator();
			if (iterator.hasNext()) {	
				tabBean = iterator.next();
				bean = new BatteryBean(tabBean);
			}
		} catch (SQLException e) {
			// SQL errors are printed and swallowed, so callers cannot tell a failed query from a
			// missing row.
			e.printStackTrace();
		}
		return bean;
	}
	
}

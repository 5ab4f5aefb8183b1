/*
 * Data-access object for the mode table, reached via OrmDBHelper.getSaverModeBeanDao. It counts
 * rows, looks up one row by key or by modeType, lists all rows and upserts beans, and each read
 * copies rows into detached ModeBean objects. The single-row lookups return null when nothing
 * matches or SQL fails. The list read returns null only on failure and an empty list when the
 * table is empty.
 */
package com.to.optimizer.battery.common.db;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DaoModeBean extends BaseDaoImpl<TabModeBean, Long> {

	public DaoModeBean(ConnectionSource connectionSource,
			DatabaseTableConfig<TabModeBean> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}
	public DaoModeBean(ConnectionSource database,
			Class<TabModeBean> daoClass) throws SQLException {
		super(database, daoClass);
	}
	public DaoModeBean(Class<TabModeBean> daoClass) throws SQLException {
		super(daoClass);
	}

	/**
	 * 获取ModeBean个数.
	 * 
	 * @return
	 */
	public long getSaverModeBeanCount() {
		long count = 0;
		try {
			QueryBuilder<TabModeBean, Long> builder = queryBuilder();
			// With no where clause this counts every row; it returns 0 on an error as well as on
			// an empty table.
			count = builder.countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * 获取默认的节能模式ModeBean.
	 * 
	 * @return
	 */
	public ModeBean getDefaultSaverModeBean() {
		ModeBean modeBean = null;
		try {
			TabModeBean tabBean = null;
			QueryBuilder<TabModeBean, Long> builder = queryBuilder();
			// Only the first row with modeType 1 is returned, and any other rows of that type are
			// ignored.
			builder.where().eq(TabModeBean.FIELD_MODE_TYPE, 1);
			Iterator<TabModeBean> iterator = builder.query().iterator();
			if (iterator.hasNext()) {	
				tabBean = iterator.next();
				modeBean = new ModeBean(tabBean);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return modeBean;
	}

	/**
	 * 根据key获取ModeBean.
	 * 
	 * @param key
	 * @return
	 */
	public ModeBean getSaverModeBeanById(long key) {
		ModeBean modeBean = null;
		try {
			TabModeBean tabBean = null;
			QueryBuilder<TabModeBean, Long> builder = queryBuilder();
			builder.where().eq(TabModeBean.FIELD_KEY, key);
			Iterator<TabModeBean> iterator = builder.query().iterator();
			if (iterator.hasNext()) {	
				tabBean = iterator.next();
				modeBean = new ModeBean(tabBean);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return modeBean;
	}

	/**
	 * 获取延长模式ModeBean.
	 * 
	 * @return
	 */
	public ModeBean getProlongSaverModeBean() {
		ModeBean modeBean = null;
		try {
			TabModeBean tabBean = null;
			QueryBuilder<TabModeBean, Long> builder = queryBuilder();
			// Same lookup as the default mode, but for modeType 0.
			builder.where().eq(TabModeBean.FIELD_MODE_TYPE, 0);
			Iterator<TabModeBean> iterator = builder.query().iterator();
			if (iterator.hasNext()) {	
				tabBean = iterator.next();
				modeBean = new ModeBean(tabBean);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return modeBean;
	}

	/**
	 * 获取列表ModeBeanList.
	 * 
	 * @return
	 */
	public List<ModeBean> getSaverModeBeanList() {
		List<ModeBean> list = null;
		try {
			ModeBean bean = null;
			QueryBuilder<TabModeBean, Long> builder = queryBuilder();
			list = new ArrayList<ModeBean>();
			for (TabModeBean tabBean : builder.query()) {
				bean = new ModeBean(tabBean);
				list.add(bean);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			// Reset so that a partly filled list is never returned, which means callers must check
			// for null.
			list = null;
		}
		return list;
	}

	/**
	 * 插入记录.
	 * 
	 * @param object
	 */
	public void insert(ModeBean object) {
		if (object != null) {
			try {
				// Converting through TabModeBean assigns a fresh key when the bean's key is below
				// 1. createOrUpdate then inserts the row, or replaces the existing row with that
				// key.
				createOrUpdate(new TabModeBean(object));
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 插入列表记录.
	 * 
	 * @param objectList
	 */
	public void insert(List<ModeBean> objectList) {
		if (objectList != null) {
			for (ModeBean object : objectList) {
				// Each bean is written in its own call. A failure on one is printed and the loop
				// moves on, so only some of the beans may be stored. Null elements are skipped by
				// the single-bean insert.
				insert(object);
			}
		}
	}

}

package com.to.optimizer.clean.common.util;

import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;

final class FreeStorageRunnable implements Runnable {

	final AppCacheUtils utils;
	final Context paramContext;

	FreeStorageRunnable(AppCacheUtils appCacheUtils, Context paramContext) {
		utils = appCacheUtils;
		this.paramContext = paramContext;
	}

	@Override
	public final void run() {
		AppCacheUtils.renameCacheDirs();

		PackageManager localPackageManager1 = paramContext.getPackageManager();
		Class[] arrayOfClass = new Class[] {
				long.class, IPackageDataObserver.class };
		// Asking for the largest possible amount makes the system free as much cache as it can.
		Long localLong4 = Long.MAX_VALUE;
		try {
			Method localMethod;

			// Hidden API: PackageManager.freeStorageAndNotify(long, IPackageDataObserver)
			localMethod = localPackageManager1.getClass().getMethod(
					"freeStorageAndNotify", arrayOfClass);
			if (localMethod != null) {
				Object[] arrayOfObject = new Object[] { localLong4,
						new FreeStorageObserver(this) };
				localMethod.invoke(
						localPackageManager1,
						arrayOfObject);

			}

		} catch (Exception localException) {
			localException.printStackTrace();
			// No observer will run, so the hidden cache dirs are given back here.
			new FreeStorageObserver(this).onRemoveCompleted(null, false);
		}
	}

}

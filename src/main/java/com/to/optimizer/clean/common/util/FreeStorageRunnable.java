/*
 * Runs the cleaning job on the thread started by AppCacheUtils. It first hides the protected cache
 * directories, then reflectively calls PackageManager.freeStorageAndNotify with a
 * FreeStorageObserver. The observer restores the directories when the system reports completion.
 * If reflection fails, the catch block runs the same restore directly.
 */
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

		PackageManager packageManager = paramContext.getPackageManager();
		Class[] parameterTypes = new Class[] {
				long.class, IPackageDataObserver.class };
		// The value is boxed because Method.invoke takes its arguments as Objects.
		Long bytesToFree = Long.MAX_VALUE;
		try {
			Method method;

			// Hidden API: PackageManager.freeStorageAndNotify(long, IPackageDataObserver)
			method = packageManager.getClass().getMethod(
					"freeStorageAndNotify", parameterTypes);
			if (method != null) {
				Object[] args = new Object[] { bytesToFree,
						new FreeStorageObserver(this) };
				// Failures from invoke, such as a missing method or a wrapped exception from the
				// target, fall into the catch below.
				method.invoke(
						packageManager,
						args);

			}

		} catch (Exception localException) {
			localException.printStackTrace();
			// No observer will run, so the hidden cache dirs are given back here.
			new FreeStorageObserver(this).onRemoveCompleted(null, false);
		}
	}

}

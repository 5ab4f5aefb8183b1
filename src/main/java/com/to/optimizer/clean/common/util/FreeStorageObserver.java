/*
 * Acts as the binder callback passed to the hidden freeStorageAndNotify method. When removal
 * completes, it renames each listed package's "cache1" directory back to "cache", undoing
 * AppCacheUtils.renameCacheDirs. FreeStorageRunnable also calls it directly when the reflective
 * call fails, so the directories come back on both paths.
 */
package com.to.optimizer.clean.common.util;

import android.os.Environment;

import java.io.File;

final class FreeStorageObserver extends android.content.pm.IPackageDataObserver.Stub {

	final FreeStorageRunnable outer;
	
	FreeStorageObserver(FreeStorageRunnable freeStorageRunnable) {
		outer = freeStorageRunnable;
	}

	// Restores the cache dirs renamed before freeing storage
	@Override
	public final void onRemoveCompleted(String packageName,
			boolean paramBoolean) {
		try {
			if (Environment.getExternalStorageState().equals("mounted")) {
				File sdCardDir = Environment.getExternalStorageDirectory();

				for (String pkg : AppCacheUtils.getProtectedPackages()) {
					File cacheDir = new File(sdCardDir.getAbsolutePath()+ File.separator + "Android/data"+ File.separator + pkg + "/cache1");
					
					// Only directories still named cache1 are restored, so packages whose rename
					// never happened are left alone.
					if ((cacheDir.exists())
							&& (cacheDir.isDirectory())) {
						File newDirName = new File(sdCardDir.getAbsolutePath()
								+ File.separator + "Android/data"
								+ File.separator + pkg + "/cache");
						cacheDir.renameTo(newDirName);
					}
				}
			}
		} catch (Exception localException) {
		}
	}

}

package com.to.optimizer.clean.common.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.to.optimizer.clean.jc.keyword.BackupPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class AppCacheUtils {

	/**
	 * Renames each listed package's cache dir to "cache1" so the storage freeing leaves it alone.
	 * FreeStorageObserver renames it back afterwards. Skipped unless storage is mounted. Rename
	 * failures are ignored.
	 */
	public static void renameCacheDirs() {
		try {
			if (Environment.getExternalStorageState().equals("mounted")) {
				File sdCardDir = Environment.getExternalStorageDirectory();
				for (String pkg : getProtectedPackages()) {
					File cacheDir = new File(sdCardDir.getAbsolutePath()
							+ File.separator + "Android/data"
							+ File.separator + pkg + "/cache");
					if ((cacheDir.exists())
							&& (cacheDir.isDirectory())) {
						File newDirName = new File(sdCardDir.getAbsolutePath()
								+ File.separator + "Android/data"
								+ File.separator + pkg + "/cache1");

						cacheDir.renameTo(newDirName);
					}
				}
			}
		} catch (Exception localException) {
		}
	}

	/**
	 * The rename and the freeing both run on this thread, rename first. Priority 1 is the lowest
	 * thread priority.
	 */
	public static void startBackgroundFreeing(Context paramContext) {
		Thread localThread;
		localThread = new Thread(new FreeStorageRunnable(
				new AppCacheUtils(),
				paramContext));

		localThread.setPriority(1);
		localThread.start();

	}

	public static boolean isWhitelisted(Context paramContext, String paramString, List<String> paramList, boolean isWhole) {

		// When isWhole is false, any name containing "backup" in any letter case returns true.
		if (!isWhole) {
			if (paramString.toLowerCase().contains("backup")) {
				return true;
			} else if (paramList.size() == 0) {
				return false;
			}

		}
		for (String pkg : paramList) {
			if (paramString.equals(pkg))
				return true;
		}

		return false;

	}

	/**
	 * find() matches anywhere in the name. The unescaped dots in the patterns match any character.
	 */
	public static boolean isIgnoredPackage(String pkg) {
		for (String str : getIgnoredPatterns()) {
			if (Pattern.compile(str).matcher(pkg).find()) {
				return true;
			}
		}
		return false;
	}

	// True if str1 is a proper prefix of str2, compared by path segments
	public static boolean isPathPrefix(String str1, String str2) {
		String[] arrayOfString1 = str2.split("/");
		String[] arrayOfString2 = str1.split("/");
		if ((arrayOfString1 == null) || (arrayOfString2 == null)
				|| (arrayOfString1.length == 0) || (arrayOfString2.length == 0)) {
			return false;
		}
		List<String> localArrayList1 = new ArrayList<String>();
		for (String str: arrayOfString1) {
            if (!TextUtils.isEmpty(str)) {
                localArrayList1.add(str.trim());
            }
        }
		List<String> localArrayList2 = new ArrayList<String>();
		for (String str: arrayOfString2) {
            if (!TextUtils.isEmpty(str)) {
                localArrayList2.add(str.trim());
            }
        }
		
		if (localArrayList1.size() <= localArrayList2.size()) {
            return false;
        }
		for (int k=0;k<localArrayList2.size();k++){
			if (!((String) localArrayList2.get(k)).equals((String) localArrayList1.get(k))) {
                return false;
            }
		}

		return true;
	}

	public static List<String> getIgnoredPatterns() {
		List<String> localArrayList = new ArrayList<String>();
		localArrayList.add("com.djinnworks(.*)");
		localArrayList.add("uk.co.aifactory(.*)");
		return localArrayList;
	}

	/**
	 * Only the input is lowercased, so a keyword matches only if it is lowercase itself.
	 */
	public static boolean containsKnownKeyword(String paramString) {
		for (String pkg : BackupPaths.getBackupPaths()) {
			if (paramString.toLowerCase().contains(pkg))
				return true;
		}
		return false;
	}

	/**
	 * str1 is the pattern; a match anywhere in str2 counts.
	 */
	public static boolean matchesRegex(String str1, String str2) {
		return Pattern.compile(str1).matcher(str2).find();
	}

	/**
	 * The packages whose cache dirs are hidden during freeing. A new list is built on each call.
	 */
	public static List<String> getProtectedPackages() {
		List<String> localArrayList = new ArrayList<String>();
		localArrayList.add("com.google.android.apps.maps");
		localArrayList.add("com.here.app.maps");
		localArrayList.add("com.ea.game.simcitymobile_row");
		localArrayList.add("org.videolan.vlc.betav7neon");
		localArrayList.add("com.disney.frozensaga_goo");
		localArrayList.add("com.callapp.contacts");
		localArrayList
				.add("com.com2us.acefishing.normal.freefull.google.global.android.common");
		localArrayList.add("com.fitstar.pt");
		localArrayList.add("com.linecorp.LGTOYS");
		localArrayList.add("jp.naver.linecamera.android");
		localArrayList.add("jp.colopl.wcatkr");
		localArrayList.add("air.com.ea.game.monopolyslots_na");
		localArrayList.add("air.com.ea.game.monopolyslots_row");
		localArrayList.add("com.ea.game.dungeonkeeper_row");
		localArrayList.add("com.ea.game.dungeonkeeper_na");
		localArrayList.add("jp.colopl.slingshot");

		return localArrayList;
	}

	/**
	 * Patterns are matched with find(), so a match anywhere in the name counts.
	 */
	public static boolean isProtectedPackage(String paramString) {
		
		List<String> localArrayList = new ArrayList<String>();
		localArrayList.add("com.mobisystems(.*)");
		localArrayList.add("com.tp.android(.*)");
		localArrayList.add("com.g6677.android(.*)");
		localArrayList.add("com.degoo.android(.*)");
		localArrayList.add("com.tabtale(.*)");
		localArrayList.add("com.libiitech(.*)");
		localArrayList.add("com.doodlejoy.studio(.*)");

		for (String str : localArrayList) {
			if (Pattern.compile(str).matcher(paramString).find()) {
				return true;
			}
		}
		return false;

	}

}

/*
 * Static helpers for a storage cleaner: they match package and file names against fixed lists and
 * regexes, compare paths segment by segment, and start a background thread that frees storage.
 * Before that thread asks the system to free storage, renameCacheDirs moves each listed package's
 * external "cache" directory to "cache1". FreeStorageObserver later renames those directories
 * back. Both sides read the same names from getProtectedPackages, so the list must stay shared for
 * the undo to find what was moved. The other helpers are independent checks with no shared state.
 */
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
	 * Does nothing unless external storage is "mounted". For each listed package it turns
	 * <sdcard>/Android/data/<pkg>/cache into .../cache1, but only when that directory exists.
	 * Every exception is swallowed, so the caller cannot tell whether any directory moved.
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
	 * Returns at once and runs FreeStorageRunnable on a new minimum-priority thread. The caller
	 * gets no signal when the work ends.
	 */
	public static void startBackgroundFreeing(Context context) {
		Thread thread = new Thread(new FreeStorageRunnable(
				new AppCacheUtils(),
				context));

		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();

	}

	/**
	 * When isWhole is false, a name containing "backup" in any letter case is accepted, and an
	 * empty list then means no match. Otherwise the name must equal a list entry exactly, case
	 * included. For example, "MyBackup" passes with isWhole false but needs an exact entry when
	 * isWhole is true.
	 */
	public static boolean isWhitelisted(Context context, String name, List<String> whitelist, boolean isWhole) {

		if (!isWhole) {
			if (name.toLowerCase().contains("backup")) {
				return true;
			} else if (whitelist.size() == 0) {
				return false;
			}

		}
		for (String pkg : whitelist) {
			if (name.equals(pkg))
				return true;
		}

		return false;

	}

	public static boolean isIgnoredPackage(String pkg) {
		// Each pattern is tried with find(), so a match anywhere in pkg counts. The dots in the
		// patterns are unescaped, so each one matches any character.
		for (String str : getIgnoredPatterns()) {
			if (Pattern.compile(str).matcher(pkg).find()) {
				return true;
			}
		}
		return false;
	}

	// True if prefix is a proper prefix of path, compared by path segments
	public static boolean isPathPrefix(String prefix, String path) {
		// Empty segments from leading, doubled or trailing slashes are dropped and the rest are
		// trimmed, so "/a//b/" and "a/b" compare equal. For example, prefix "/sdcard/Android" and
		// path "/sdcard/Android/data" give [sdcard, Android] and [sdcard, Android, data]; the
		// first two match, so the result is true.
		String[] pathParts = path.split("/");
		String[] prefixParts = prefix.split("/");
		if ((pathParts == null) || (prefixParts == null)
				|| (pathParts.length == 0) || (prefixParts.length == 0)) {
			return false;
		}
		List<String> pathSegments = new ArrayList<String>();
		for (String str: pathParts) {
            if (!TextUtils.isEmpty(str)) {
                pathSegments.add(str.trim());
            }
        }
		List<String> prefixSegments = new ArrayList<String>();
		for (String str: prefixParts) {
            if (!TextUtils.isEmpty(str)) {
                prefixSegments.add(str.trim());
            }
        }
		
		// A path equal to the prefix returns false here, and this check also keeps
		// pathSegments.get(k) within range in the loop below.
		if (pathSegments.size() <= prefixSegments.size()) {
            return false;
        }
		for (int k=0;k<prefixSegments.size();k++){
			if (!prefixSegments.get(k).equals(pathSegments.get(k))) {
                return false;
            }
		}

		return true;
	}

	/**
	 * A new list is built on every call, so callers may change the returned list freely.
	 */
	public static List<String> getIgnoredPatterns() {
		List<String> localArrayList = new ArrayList<String>();
		localArrayList.add("com.djinnworks(.*)");
		localArrayList.add("uk.co.aifactory(.*)");
		return localArrayList;
	}

	/**
	 * Only the name is lowercased before the substring test, so a keyword containing uppercase
	 * letters can never match.
	 */
	public static boolean containsKnownKeyword(String name) {
		for (String keyword : BackupPaths.getBackupPaths()) {
			if (name.toLowerCase().contains(keyword))
				return true;
		}
		return false;
	}

	/**
	 * A match anywhere in the text counts.
	 */
	public static boolean matchesRegex(String regex, String text) {
		// The regex is compiled on every call, and an invalid pattern throws
		// PatternSyntaxException.
		return Pattern.compile(regex).matcher(text).find();
	}

	/**
	 * These are exact package names, which become directory names under Android/data. The list is
	 * rebuilt on every call.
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
	 * Works like isIgnoredPackage: each regex is tried with find() against pkg. It does not use
	 * the exact-name list from getProtectedPackages.
	 */
	public static boolean isProtectedPackage(String pkg) {
		
		List<String> localArrayList = new ArrayList<String>();
		localArrayList.add("com.mobisystems(.*)");
		localArrayList.add("com.tp.android(.*)");
		localArrayList.add("com.g6677.android(.*)");
		localArrayList.add("com.degoo.android(.*)");
		localArrayList.add("com.tabtale(.*)");
		localArrayList.add("com.libiitech(.*)");
		localArrayList.add("com.doodlejoy.studio(.*)");

		for (String str : localArrayList) {
			if (Pattern.compile(str).matcher(pkg).find()) {
				return true;
			}
		}
		return false;

	}

}

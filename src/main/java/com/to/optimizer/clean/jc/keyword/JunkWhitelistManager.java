/*
 * Maintains the package ignore list and the junk-path whitelist, combining built-in and system
 * package sets with a user database. Changes arrive as EventBus ASYNC events and are written to
 * userDb. userigorelist rows carry state 1 for ignored and 2 for unignored packages. junkwhitelist
 * rows carry type 1 for plain paths, 2 for package paths and 3 for package extras. The constructor
 * loads the user states into memory sets, which ignorePackage and unignorePackage keep in step.
 * getIgnoredPackages reads those sets, while the other list readers query the database again.
 * getInstance must run first so the constructor sees a context, and register must be called before
 * events arrive.
 */
package com.to.optimizer.clean.jc.keyword;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.to.optimizer.clean.common.event.FolderWhitelist;
import com.to.optimizer.clean.common.event.PackageIgnoreEvent;
import com.to.optimizer.clean.common.event.PackageRemovedEvent;
import com.to.optimizer.clean.common.event.RefreshRequestEvent;
import com.to.optimizer.clean.common.event.WhitelistEvent;
import com.to.optimizer.clean.common.event.WhitelistSnapshotEvent;
import com.to.optimizer.clean.common.util.DatabaseManager;
import com.to.optimizer.clean.common.util.SystemWhitelist;
import com.to.optimizer.clean.pb.boost.Booster;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JunkWhitelistManager {
    /**
     * Set only by getInstance before the first construction. The public constructor reads it, so
     * it must already hold a context.
     */
    private static Context appContext = null;
    private static JunkWhitelistManager instance = null;
    private SQLiteDatabase defaultDb = null;
    private SQLiteDatabase userDb = null;
    /**
     * Filled from FolderWhitelist defaults in the constructor and merged into getIgnoredPackages.
     */
    private Set<String> builtinIgnored = new HashSet<>();
    private Set<String> systemIgnored = new HashSet<>();
    /**
     * Not part of getIgnoredPackages. It holds the system protected set plus the default launcher
     * when one resolves.
     */
    private Set<String> protectedPackages = new HashSet<>();
    /**
     * Mirrors userigorelist rows with state 1, as userUnignored mirrors state 2. ignorePackage and
     * unignorePackage move a package from one set to the other.
     */
    private Set<String> userIgnored = new HashSet<>();
    private Set<String> userUnignored = new HashSet<>();
    /**
     * Shared by the two whitelist readers. Their synchronized modifiers keep one reader on it at a
     * time.
     */
    private Cursor whitelistCursor = null;
    private AssetDatabaseHelper assetHelper = null;

    public JunkWhitelistManager() {
        this.assetHelper = new AssetDatabaseHelper(appContext);
        this.defaultDb = this.assetHelper.openDatabase("ignorecougardefdb");
        // userDb is assigned before the two user loads at the end, which return empty sets when it
        // is null.
        this.userDb = DatabaseManager.getInstance(appContext).getDatabase("cougarigoredb");
        this.protectedPackages = SystemWhitelist.getProtectedPackages();
        String defaultLauncher = Booster.getDefaultLauncher(appContext);
        if (defaultLauncher != null) {
            this.protectedPackages.add(defaultLauncher);
        }
        this.builtinIgnored = FolderWhitelist.getDefaults();

        this.systemIgnored = SystemWhitelist.getSystemPackages(appContext);
        this.userIgnored = getUserIgnoredSet();
        this.userUnignored = getUserUnignoredSet();
    }

    /**
     * The context only matters on the first call; later calls return the existing instance.
     */
    public static synchronized JunkWhitelistManager getInstance(Context context) {
        JunkWhitelistManager junkWhitelists;
        synchronized (JunkWhitelistManager.class) {
            if (instance == null) {
                appContext = context;
                instance = new JunkWhitelistManager();
            }
            junkWhitelists = instance;
        }
        return junkWhitelists;
    }

    /**
     * The sets change only after execSQL returns, so a failed write leaves memory matching the
     * database. A null package or a missing database does nothing.
     */
    private final synchronized void ignorePackage(String pkg) {
        if (this.userDb != null && pkg != null) {
            try {
                this.userDb.execSQL("insert or replace into userigorelist(pkgname,state) values(?,1);commit;",
                        new Object[]{pkg});
                this.userIgnored.add(pkg);
                this.userUnignored.remove(pkg);
            } catch (Exception localException) {
            }
        }

    }

    /**
     * Delete then insert keeps a single type-1 row per path, so whitelisting the same path twice
     * does not duplicate it.
     */
    private final synchronized void addPathWhitelist(String path) {
        try {
            if (this.userDb != null) {
                this.userDb.execSQL("delete from  junkwhitelist where patch=? and type=1;", new Object[]{path});
                this.userDb.execSQL("insert into junkwhitelist(patch,type) values(?,1);commit;", new Object[]{path});
            }
        } catch (Exception localException) {
        }
    }

    /**
     * Uses the same replace pattern keyed by path and package, so a repeated call only refreshes
     * descript for that type-3 entry.
     */
    private final synchronized void addPackageExtraWhitelist(String path, String packagename, String descript) {
        try {
            if (this.userDb != null) {
                this.userDb.execSQL("delete from  junkwhitelist where patch=? and package=? and type=3;",
                        new Object[]{path, packagename});
                this.userDb.execSQL("insert into junkwhitelist(patch,package,descript,type) values(?,?,?,3);commit;",
                        new Object[]{path, packagename, descript});
            }
        } catch (Exception localException) {
        }
    }

    /**
     * Works like addPackageExtraWhitelist, but for type-2 rows.
     */
    private final synchronized void addPackagePathWhitelist(String path, String packagename, String descript) {
        try {
            if (this.userDb != null) {
                this.userDb.execSQL("delete from  junkwhitelist where patch=? and package=? and type=2;",
                        new Object[]{path, packagename});
                this.userDb.execSQL("insert into junkwhitelist(patch,package,descript,type) values(?,?,?,2);commit;",
                        new Object[]{path, packagename, descript});
            }
        } catch (Exception localException) {
        }
    }

    /**
     * Writes state 2 and moves the package from userIgnored to userUnignored.
     */
    private final synchronized void unignorePackage(String pkg) {
        if (this.userDb != null && pkg != null) {
            try {
                this.userDb.execSQL("insert or replace into userigorelist(pkgname,state) values(?,2);commit;",
                        new Object[]{pkg});
                this.userIgnored.remove(pkg);
                this.userUnignored.add(pkg);
            } catch (Exception localException) {
            }
        }

    }

    /**
     * Calling it again while registered does nothing.
     */
    public void register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unions the user, built-in and system ignores, then drops every copy of a user-unignored
     * package. A package that is both built-in ignored and unignored is left out. A package found
     * in two ignore sets appears twice.
     */
    public final synchronized List<String> getIgnoredPackages() {
        List<String> list = new ArrayList<>();
        try {
            list.addAll(this.userIgnored);
            list.addAll(this.builtinIgnored);
            list.addAll(this.systemIgnored);
            list.removeAll(this.userUnignored);
        } catch (Exception localException) {
        }


        return list;
    }

    /**
     * Reads the database rather than userIgnored, returning the newest rows first by descending
     * id.
     */
    public final synchronized List<String> getUserIgnoredList() {
        List<String> packagelist = new ArrayList<>();
        try {
            if (this.userDb != null) {
                Cursor cursor = this.userDb.rawQuery("select pkgname from userigorelist where state=? order by id desc", new String[]{"1"});
                while (cursor.moveToNext()) {
                    packagelist.add(cursor.getString(0));
                }
                cursor.close();
            }
        } catch (Exception localException) {
        }


        return packagelist;
    }

    /**
     * Returns an empty set if userDb is null or the query fails. The constructor uses it to seed
     * userIgnored.
     */
    public final synchronized Set<String> getUserIgnoredSet() {
        HashSet<String> packageSet = new HashSet<>();
        try {
            if (this.userDb != null) {
                Cursor cursor = this.userDb.rawQuery("select pkgname from userigorelist where state=? order by id desc", new String[]{"1"});
                while (cursor.moveToNext()) {
                    packageSet.add(cursor.getString(0));
                }
                cursor.close();
            }
        } catch (Exception localException) {
        }

        return packageSet;
    }

    /**
     * Returns only type-1 plain paths.
     */
    public final synchronized List<String> getWhitelistedPaths() {
        List<String> pathlists = new ArrayList<>();
        try {
            if (this.userDb != null) {
                this.whitelistCursor = this.userDb.query("junkwhitelist", new String[]{"patch"}, "type=?", new String[]{"1"}, null, null, null, null);
                while (this.whitelistCursor.moveToNext()) {
                    pathlists.add(this.whitelistCursor.getString(this.whitelistCursor.getColumnIndex("patch")));
                }
                this.whitelistCursor.close();
            }
        } catch (Exception localException) {
        }

        return pathlists;
    }

    /**
     * Returns only the patch column of type 2 and 3 rows, ordered by package. A path whitelisted
     * for two packages therefore appears twice.
     */
    public final synchronized List<String> getWhitelistedEntries() {
        List<String> entrylists = new ArrayList<>();
        try {
            if (this.userDb != null) {
                this.whitelistCursor = this.userDb.rawQuery("select  package,patch,descript from  junkwhitelist where type in(2,3)  order by package", null);
                while (this.whitelistCursor.moveToNext()) {
                    entrylists.add(this.whitelistCursor.getString(this.whitelistCursor.getColumnIndex("patch")));
                }
                this.whitelistCursor.close();
            }
        } catch (Exception localException) {
        }

        return entrylists;
    }

    public final synchronized List<String> getUserUnignoredList() {
        List<String> packagelist = new ArrayList<>();
        try {
            if (this.userDb != null) {
                Cursor cursor = this.userDb.rawQuery("select pkgname from userigorelist where state=? order by id desc", new String[]{"2"});
                while (cursor.moveToNext()) {
                    packagelist.add(cursor.getString(0));
                }
                cursor.close();
            }
        } catch (Exception localException) {
        }

        return packagelist;
    }

    /**
     * Seeds userUnignored in the constructor. It is empty when userDb is null or the query fails.
     */
    public final synchronized Set<String> getUserUnignoredSet() {
        HashSet<String> packageSet = new HashSet<>();
        try {
            if (this.userDb != null) {
                Cursor cursor = this.userDb.rawQuery("select pkgname from userigorelist where state=? order by id desc", new String[]{"2"});
                while (cursor.moveToNext()) {
                    packageSet.add(cursor.getString(0));
                }
                cursor.close();
            }
        } catch (Exception localException) {
        }

        return packageSet;
    }

    /**
     * Clearing the static instance makes the next getInstance build a new manager. That reopens
     * the databases and reloads every set, even with a different context.
     */
    public void unregister() {
        instance = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * ASYNC handlers run on EventBus background threads, which is why the writers are
     * synchronized. Path entries are stored only when the user database opened, since they are
     * written to userDb.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(WhitelistEvent event) {
        if ((WhitelistEvent.TYPE_PATH == event.getType()) && (this.userDb != null)) {
            addPathWhitelist(event.getPath());
        }
        // Each type check is independent. Package-path and extra rows are passed on without the
        // userDb check, and their writers skip the write when it is null.
        if (WhitelistEvent.TYPE_PACKAGE_PATH == event.getType()) {
            addPackagePathWhitelist(event.getPath(), event.getPackageName(), event.getDescription());
        }
        if (WhitelistEvent.TYPE_PACKAGE_EXTRA == event.getType()) {
            addPackageExtraWhitelist(event.getPath(), event.getPackageName(), event.getDescription());
        }
    }

    /**
     * Exceptions are swallowed here and in the writer, so a failing write never reaches EventBus.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(PackageIgnoreEvent event) {
        try {
            ignorePackage(event.getPackageName());
        } catch (Exception localException) {
        }

    }

    /**
     * A removed package is stored as unignored, which also hides it from getIgnoredPackages when
     * it is in the built-in or system set.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(PackageRemovedEvent event) {
        try {
            unignorePackage(event.getPackageName());
        } catch (Exception localException) {
        }

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(RefreshRequestEvent event) {
        // The request type is read from a static getter, not from this event object. Each snapshot
        // carries the combined ignored list, the system set and the user list matching the
        // request.
        if (RefreshRequestEvent.getRequestType() == RefreshRequestEvent.REQUEST_UNIGNORED) {
            EventBus.getDefault().post(new WhitelistSnapshotEvent(getIgnoredPackages(), this.systemIgnored, getUserUnignoredList(), WhitelistSnapshotEvent.TYPE_UNIGNORED));
        }
        if (RefreshRequestEvent.getRequestType() == RefreshRequestEvent.REQUEST_IGNORED) {
            EventBus.getDefault().post(new WhitelistSnapshotEvent(getIgnoredPackages(), this.systemIgnored, getUserIgnoredList(), WhitelistSnapshotEvent.TYPE_IGNORED));
        }
    }
}

/*
 * Receives one package's cache sizes from the package manager's stats callback and folds them into
 * the owning ScanSession. It adds a result item when the package has cache, adds to the session
 * total, and always counts the package as completed. ScanWaitTask compares that completed count
 * with the session's target list to tell when every callback has arrived.
 */
package com.to.optimizer.clean.jc.keyword;

import android.annotation.SuppressLint;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.Build;

import com.to.optimizer.clean.R;
import com.to.optimizer.clean.common.model.AppItem;
import com.to.optimizer.clean.common.util.PathUtils;

import java.util.List;

final class CacheSizeObserver extends IPackageStatsObserver.Stub {
    final ScanSession owner;
    long totalSize = 0L;
    String pkgName;
    private List<AppItem> items;

    public CacheSizeObserver(ScanSession scanner, String pkgName, List<AppItem> results) {
        this.owner = scanner;
        this.totalSize = 0L;
        this.pkgName = pkgName;
        this.items = results;
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        this.owner.lastSize = 0L;
        // packageSize is a session field reused for each package, so it is set fresh here before
        // any summing.
        this.owner.packageSize = stats.cacheSize;

        try {
            // From API 14 the external cache counts as well. The entry.s cacheSize field carries the
            // byte size.
            if(Build.VERSION.SDK_INT >= 14) {
                // For example, a cacheSize of 2048 plus an externalCacheSize of 1024 gives 3072,
                // which is both reported and added to the total.
                this.owner.packageSize += stats.externalCacheSize;
                if(this.owner.packageSize > 0L) {
                    AppItem item = new AppItem();
                    item.label = PathUtils.join(this.owner.context, this.pkgName);
                    item.packageName = this.pkgName;
                    item.cacheSize = this.owner.packageSize;
                    // Once the session is stopped, no more items are added, but the size still
                    // goes into totalSize.
                    if(!this.owner.stopped) {
                        this.items.add(item);
                        ScanSession.reportProgress(this.owner, item.label);
                    }
                }

                this.owner.totalSize += this.owner.packageSize;
            } else {
                if(stats.cacheSize > 0L) {
                    AppItem item = new AppItem();
                    item.label = PathUtils.join(this.owner.context, this.pkgName);
                    item.packageName = this.pkgName;
                    item.cacheSize = stats.cacheSize;
                    if(!this.owner.stopped) {
                        this.items.add(item);
                        // Before API 14 the progress label is prefixed with the system-cache
                        // string.
                        ScanSession.reportProgress(this.owner, (new StringBuilder(String.valueOf(this.owner.context.getString(R.string.jc_system_cache)))).append(item.label).toString());
                    }
                }

                this.owner.totalSize += stats.cacheSize;
            }
        } catch (Exception e) {
            // A failure stops the whole session, which also ends ScanWaitTask's wait loop.
            this.owner.stopped = true;
        }

        // Incremented even after a failure, so the waiting loop still counts this package.
        ++this.owner.completed;
    }
}

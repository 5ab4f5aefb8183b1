/*
 * Gives the list of backup folder paths; each call builds a new one-entry list the caller may
 * change.
 */
package com.to.optimizer.clean.jc.keyword;

import java.util.ArrayList;
import java.util.List;

public final class BackupPaths {
    public static List<String> getBackupPaths() {
        ArrayList backuplocations = new ArrayList();
        backuplocations.add("/cougarbackup");
        return backuplocations;
    }
}

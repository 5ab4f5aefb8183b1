package com.to.optimizer.clean.jc.keyword;

import java.util.HashSet;

import org.json.JSONException;

final class StorageScanTask implements Runnable {
    final ScanSession owner;

    StorageScanTask(ScanSession owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Failures are only logged: a custom-folder error still lets prepare, scan and
        // publishStorageResults run, and publishStorageResults runs even when scan throws.
        try {
            ScanSession.loadCustomFolders(owner);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        owner.prepare();
        try {
            owner.pathResults = new HashSet();
            owner.packageResults = new HashSet();
            owner.entryResults = new HashSet();
            owner.scan();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ScanSession.publishStorageResults(owner);
    }
}

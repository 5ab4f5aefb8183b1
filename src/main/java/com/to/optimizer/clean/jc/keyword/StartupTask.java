package com.to.optimizer.clean.jc.keyword;

import java.util.HashSet;

import org.json.JSONException;

final class StartupTask implements Runnable {
    final ScanSession owner;

    StartupTask(ScanSession owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Failures are only logged: a rule-loading error still lets prepare, scan and finish run,
        // and finish runs even when scan throws.
        try {
            ScanSession.loadRules(owner);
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
        ScanSession.finish(owner);
    }
}

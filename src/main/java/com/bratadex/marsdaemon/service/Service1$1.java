package com.bratadex.marsdaemon.service;

import android.content.Intent;

class Service1$1 implements Runnable {
    final Service1 service;

    Service1$1(Service1 service) {
        this.service = service;
    }

    // Asks for the support service to be started, then repeats every ten minutes.
    @Override
    public void run() {
        Intent intent = new Intent();
        intent.setAction("com.to.optimizer.battery.start_support_service");
        this.service.sendBroadcast(intent);
        // Reposting this same Runnable keeps the loop alive until the handler's pending callbacks
        // for it are removed.
        this.service.handler.postDelayed(this, 600000L);
    }
}

/*
 * Binder whose only state is the WindowService it was constructed with.
 */
package com.to.optimizer.battery.desktop;

import android.os.Binder;

public class WindowBinder extends Binder{

    final WindowService service;

    public WindowBinder(WindowService windowService){
        this.service = windowService;
    }
}

/*
 * Carries one Activity subclass, fixed at construction and returned unchanged by its getter, so a
 * screen class can be handed around as a value.
 */
package com.to.optimizer.clean.junk;

import android.app.Activity;

public class ActivityClassHolder {
    private Class<? extends Activity> activityClass;

    public ActivityClassHolder(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }
}

/*
 * Click handler that opens StartupActivity in a new, cleared task, with extras marking the request
 * as coming from desktop and aimed at ChargeActivity.
 */
package com.to.optimizer.battery.desktop;

import android.content.Intent;
import android.view.View;

import com.to.optimizer.battery.main.act.StartupActivity;

class ChargeClickListener implements View.OnClickListener{
    final WindowService service;
    ChargeClickListener(WindowService windowService){
        this.service = windowService;
    }

    public void onClick(View paramView){
        Intent intent = new Intent(service, StartupActivity.class);
        // NEW_TASK is needed because a service, not an activity, starts this; CLEAR_TASK empties
        // any existing task first.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("from", "desktop");
        intent.putExtra("to", "ChargeActivity");
        service.startActivity(intent);
    }
}

/*
 * A SectionMarker holding two AppIconAdapter references; AppIconAdapter creates it passing itself
 * for both.
 */
package com.to.optimizer.battery.optimize;

import com.to.optimizer.battery.common.view.SectionMarker;

class AppRemoveCallback implements SectionMarker {
    final AppIconAdapter adapter;
	final AppIconAdapter outerAdapter;

    AppRemoveCallback(AppIconAdapter adapter , AppIconAdapter outerAdapter)
    {
    	this.outerAdapter = outerAdapter;
    	this.adapter = adapter;
    }
}

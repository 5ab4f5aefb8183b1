package com.to.optimizer.battery.common.view;

/**
 * Marker interface.
 */
public interface SectionMarker {
}

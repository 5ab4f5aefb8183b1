/*
 * ObserverList subclass with an empty constructor that adds no behavior, so it starts enabled with
 * empty item lists.
 */
package com.to.optimizer.battery.common.model;

public class DefaultObserverList extends ObserverList {
    
    public DefaultObserverList() {
        
    }
}

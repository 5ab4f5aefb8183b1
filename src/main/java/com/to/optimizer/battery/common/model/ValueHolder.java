/*
 * Mutable box for one value with a changed flag; setValue does not set changed, so callers must
 * set it themselves.
 */
package com.to.optimizer.battery.common.model;

public class ValueHolder<T> {
    
    public boolean changed = false;
    
    T value; 
    
    public T getValue() {
        return value;
    }
    
    public void setValue(T value) {
        this.value = value;
    }
}

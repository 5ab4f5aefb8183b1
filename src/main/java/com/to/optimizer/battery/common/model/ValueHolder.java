package com.to.optimizer.battery.common.model;

public class ValueHolder {
    
    public boolean changed = false;
    
    Object value; 
    
    public Object getValue() {
        return value;
    }
    
    public void setValue(Object value) {
        this.value = value;
    }
}

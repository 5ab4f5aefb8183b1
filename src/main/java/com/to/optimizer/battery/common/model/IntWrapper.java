/*
 * Holds one int, set once through the constructor and only read afterwards, since there is no
 * setter.
 */
package com.to.optimizer.battery.common.model;

public class IntWrapper {
    
    private int value;
    
    public IntWrapper(int number) {
        value = number;
    }
    
    public int getValue() {
        return value;
    }
}

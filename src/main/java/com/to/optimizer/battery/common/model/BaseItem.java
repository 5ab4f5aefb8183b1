/*
 * Serializable base for list items, holding a title and a description that both start as empty
 * strings rather than null.
 */
package com.to.optimizer.battery.common.model;

import java.io.Serializable;

public class BaseItem implements Serializable {
    
    public String title = "";
    
    public String description = "";
    
    /**
     * The protected constructor means only subclasses or code in this package can create a
     * BaseItem.
     */
    protected BaseItem() {
    }
}

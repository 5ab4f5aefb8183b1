/*
 * Selectable item that carries a count and a raw list of child items; the list starts as null, not
 * empty.
 */
package com.to.optimizer.battery.common.model;

import java.util.List;

public class ListItem extends SelectableItem {
    
    public int count = 0;
    
    public List items = null;
    
}

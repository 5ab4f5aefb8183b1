/*
 * Item carrying an int status code on top of BaseItem's title and description; status starts at 0.
 */
package com.to.optimizer.battery.common.model;

public class StatusItem extends BaseItem {
    
    public int status = 0;
}

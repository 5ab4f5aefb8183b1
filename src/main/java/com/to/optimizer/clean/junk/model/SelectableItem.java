/*
 * Serializable record of a named path with selection and lock flags. Every new item starts
 * selected and unlocked, set both by the initializer and by the constructor.
 */
package com.to.optimizer.clean.junk.model;

import java.io.Serializable;

public final class SelectableItem implements Serializable {
   public String name;
   public String path;
   public boolean selected;
   public boolean locked;

   public SelectableItem(String name, String path) {
      this.name = name;
      this.path = path;
      this.selected = true;
      this.locked = false;
   }

   {
      this.selected = true;
      this.locked = false;
   }
}

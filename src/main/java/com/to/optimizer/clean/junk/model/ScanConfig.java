/*
 * Serializable settings record for one scan target. The instance initializer sets its defaults
 * before any constructor body runs: enabled, cacheOnly and advanced are true, and the other flags
 * are false. name, path and children start as null.
 */
package com.to.optimizer.clean.junk.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class ScanConfig implements Serializable {
   public String name;
   public boolean system;
   public boolean enabled;
   public boolean selected;
   public boolean cacheOnly;
   public String path;
   public boolean ignored;
   public ArrayList children;
   public boolean advanced;
   public boolean deleting;
   public boolean failed;

   {
      this.enabled = true;
      this.selected = false;
      this.cacheOnly = true;
      this.ignored = false;
      this.advanced = true;
      this.deleting = false;
      this.failed = false;
   }
}

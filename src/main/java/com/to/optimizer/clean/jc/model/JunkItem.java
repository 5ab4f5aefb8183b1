package com.to.optimizer.clean.jc.model;

import java.util.Collection;

/**
 * One entry of a CleanGroup: an app's cache (clicks = bytes, packageName = label, adId = package)
 * or a path. An expanded entry deletes each of its subPaths, any other one its path.
 */
public class JunkItem {
    public boolean checked;
    public long clicks;
    public String packageName;
    public String adId;
    public boolean expanded;
    public Collection<String> subPaths;
    public String path;
}

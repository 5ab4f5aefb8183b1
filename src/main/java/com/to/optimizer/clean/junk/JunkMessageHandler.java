/*
 * Turns scan result messages into list entries on the activity: msg.what picks the kind, and each
 * CleanItem is wrapped as a node, group or sub-group and appended to a fixed index of
 * activity.groups, 0 for what 2, 1 for what 3, 2 for what 8, 3 for what 16 and 4 for what 7. An
 * index is used only when the group list is long enough to hold it. Cases 2, 3, 7, 8 and 16 add
 * item sizes to activity.cacheSize and push the running total to updateCacheSize, and what 6 asks
 * the activity to organize results.
 */
package com.to.optimizer.clean.junk;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.to.optimizer.clean.R;
import com.to.optimizer.clean.common.model.AppItem;
import com.to.optimizer.clean.jc.model.CleanGroup;
import com.to.optimizer.clean.jc.model.CleanItem;
import com.to.optimizer.clean.jc.model.JunkChild;
import com.to.optimizer.clean.jc.model.JunkGroup;
import com.to.optimizer.clean.jc.model.JunkGroupHeader;
import com.to.optimizer.clean.jc.model.JunkItemNode;
import com.to.optimizer.clean.jc.model.JunkSubGroup;

import java.lang.ref.WeakReference;

class JunkMessageHandler extends Handler {
    private static final String TAG = JunkMessageHandler.class.getSimpleName();

    /**
     * Held weakly so that a pending message does not keep a closed screen in memory.
     */
    private WeakReference<JunkCollectionActivity> activityRef;

    JunkMessageHandler(JunkCollectionActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        // Read once per message, so a screen collected while a message waits is not touched.
        JunkCollectionActivity activity = activityRef.get();
        // A screen that is already gone takes no more messages.
        if (activity == null) {
            return;
        }
        switch (msg.what) {
            // what 1 only refreshes the size text, and only when a payload is attached.
            case 1:
                if (msg.obj != null) {
                    ((Long) msg.obj).longValue();
                    activity.updateCacheSizeText();
                }
                break;
            case 2:
                if (msg.obj != null) {
                    // The payload is cast to CleanItem; a null payload skips the case.
                    CleanItem item = (CleanItem) msg.obj;
                    // Items whose visible flag is false are dropped before any size is counted.
                    if (!item.visible) {
                        break;
                    }
                    // Items with displayMode 2 become single nodes in group 0. All others are wrapped in
                    // a CleanGroup.
                    if (item.displayMode == 2) {
                        JunkItemNode node = new JunkItemNode();
                        boolean selected = true;
                        // A title matching any selected path makes the node start unchecked; every
                        // path is compared, so duplicates change nothing.
                        for (String path : JunkCollectionActivity.selectedPaths) {
                            if (path.equals(item.title)) {
                                selected = false;
                            }
                        }
                        node.setData(item);
                        node.setChecked(selected);
                        if (activity.groups != null && activity.groups.size() > 0) {
                            // Items with source 1 or 7 are relabelled and put at the head of group 0.
                            if (item.source != 1 && item.source != 7) {
                                // A source 41 item goes to index 1 when the current head has source 1 or 7,
                                // so that head stays first. Otherwise it goes to index 0.
                                if (item.source == 41) {
                                    // In all three branches a source 41 item is relabelled,
                                    // packageName and title both, with the other-cache string.
                                    if (((JunkGroup) activity.groups.get(0)).getChildren().size() == 0) {
                                        item.packageName = activity.getString(R.string.jc_other_cache);
                                        item.title = activity.getString(R.string.jc_other_cache);
                                        ((JunkGroup) activity.groups.get(0)).addChild(node);
                                    } else if (((CleanItem) ((JunkGroup) activity.groups.get(0)).getChildren().get(0).getData()).source != 1
                                            && ((CleanItem) ((JunkGroup) activity.groups.get(0)).getChildren().get(0).getData()).source != 7) {
                                        item.packageName = activity.getString(R.string.jc_other_cache);
                                        item.title = activity.getString(R.string.jc_other_cache);
                                        ((JunkGroup) activity.groups.get(0)).addChild(node, 0);
                                    } else {
                                        item.packageName = activity.getString(R.string.jc_other_cache);
                                        item.title = activity.getString(R.string.jc_other_cache);
                                        ((JunkGroup) activity.groups.get(0)).addChild(node, 1);
                                    }
                                } else {
                                    ((JunkGroup) activity.groups.get(0)).addChild(node);
                                }
                            } else {
                                // Every source 1 or 7 item goes to index 0, so the newest of them
                                // heads the group.
                                item.packageName = activity.getString(R.string.jc_system_cache);
                                item.title = activity.getString(R.string.jc_system_cache);
                                ((JunkGroup) activity.groups.get(0)).addChild(node, 0);
                            }
                        }
                    } else {
                        // The wrapper starts unchecked. For source 1, each AppItem in item.entries
                        // becomes a child through toJunkItem.
                        CleanGroup group = new CleanGroup();
                        // Only source 1 gets children from its entries; other sources give a
                        // wrapper with no entries added here.
                        if (item.source == 1) {
                            item.title = activity.getString(R.string.jc_system_cache);
                            item.packageName = activity.getString(R.string.jc_system_cache);
                            for (AppItem entry : item.entries) {
                                group.addEntry(JunkCollectionActivity.toJunkItem(entry));
                            }
                        }
                        for (String path : JunkCollectionActivity.selectedPaths) {
                            if (path.equals(item.title)) {
                            }
                        }
                        group.setData(item);
                        group.setChecked(false);
                        if (activity.groups != null && activity.groups.size() > 0) {
                            ((JunkGroup) activity.groups.get(0)).addChild(group);
                        }
                    }
                    // cacheSize grows by item.size for every visible item, whether or not group 0 existed
                    // to take it.
                    activity.cacheSize += item.size;
                    // updateCacheSize is given the running total, not this item's size.
                    activity.updateCacheSize(activity.cacheSize);
                }
                break;
            case 3:
                if (msg.obj != null) {
                    CleanItem item = (CleanItem)msg.obj;
                    if (!item.visible) {
                        break;
                    }
                    // what 3 nodes always start checked, with no path list consulted, and the size
                    // is counted only when group 1 exists.
                    JunkItemNode node = new JunkItemNode();
                    node.setData(item);
                    node.setChecked(true);
                    if (activity.groups != null && activity.groups.size() > 1) {
                        ((JunkGroup) activity.groups.get(1)).addChild(node);
                        activity.cacheSize += item.size;
                        activity.updateCacheSize(activity.cacheSize);
                        break;
                    }
                }
                break;
            case 16:
                if (msg.obj != null) {
                    CleanItem rubbishItem = (CleanItem) msg.obj;
                    Log.i(TAG, "EVENT CJ10 CASE 16] add 3 " + msg.obj.toString());
                    // Invisible items are skipped entirely, neither listed nor counted.
                    if (rubbishItem.visible) {
                        boolean checked = true;
                        // skippedPaths lists the items in this group that start
                        // unchecked.
                        for (String path : JunkCollectionActivity.skippedPaths) {
                            if (path.equals(rubbishItem.title)) {
                                checked = false;
                            }
                        }

                        // Only displayMode 2 items get a node, but the size below is counted for every visible
                        // item.
                        if (rubbishItem.displayMode == 2) {
                            JunkItemNode node = new JunkItemNode();
                            node.setData(rubbishItem);
                            node.setChecked(checked);
                            // Group 3 has to exist for the node to be added; the log line marks a
                            // successful add.
                            if (activity.groups != null && activity.groups.size() > 3) {
                                ((JunkGroup) activity.groups.get(3)).addChild(node);
                                Log.i(TAG, "EVENT CJ10 CASE 16] add SUCCESS ");
                            }
                        }
                        activity.cacheSize += rubbishItem.size;
                        activity.updateCacheSize(activity.cacheSize);
                    }
                }
                break;
            case 7:
                if (msg.obj != null) {
                    CleanItem item = (CleanItem) msg.obj;
                    // An item without packageName is dropped, because it is the merge key below.
                    if (item.packageName != null && item.visible) {
                        // Nodes here always start checked.
                        JunkItemNode node = new JunkItemNode();
                        node.setData(item);
                        node.setChecked(true);
                        // Without group 4 the item is neither merged, added nor counted.
                        if (activity.groups != null && activity.groups.size() > 4) {
                            // Items with the same package are merged into one entry
                            boolean matched = false;
                            // There is no break, so every child with the same packageName absorbs item.size.
                            for (JunkChild child : ((JunkGroup) activity.groups.get(4)).children) {
                                // Each existing child's data needs a non-null packageName, since
                                // equals is called on it. Example: children P 10 and P 5 with an
                                // incoming P 3 become 13 and 8, and the header grows by 3 once.
                                if (((CleanItem) child.getData()).packageName.equals(item.packageName)) {
                                    ((CleanItem) child.getData()).size += item.size;
                                    matched = true;
                                }
                            }
                            // A merge adds item.size to the header total once. An unmatched item
                            // from the clipboard goes first; any other is appended.
                            if (matched) {
                                ((JunkGroupHeader) ((JunkGroup) activity.groups.get(4)).getData()).size += item.size;
                            } else if (((CleanItem) node.getData()).fromClipboard) {
                                ((JunkGroup) activity.groups.get(4)).addChild(node, 0);
                            } else {
                                ((JunkGroup) activity.groups.get(4)).addChild(node);
                            }
                            // Whether merged or added, the item's size is counted in cacheSize
                            // once.
                            activity.cacheSize += item.size;
                            activity.updateCacheSize(activity.cacheSize);
                        }
                    }
                }
                break;
            case 8:
                if (msg.obj != null) {
                    // Visibility is not checked here, so every empty-folder item is listed when
                    // group 2 exists.
                    CleanItem empItem = (CleanItem) msg.obj;
                    boolean checked = true;
                    // A title matching any excluded path makes the sub-group start unchecked.
                    for (String path : JunkCollectionActivity.excludedPaths) {
                        if (path.equals(empItem.title)) {
                            checked = false;
                        }
                    }

                    JunkSubGroup emptyFolderItem = new JunkSubGroup();
                    emptyFolderItem.setData(empItem);
                    emptyFolderItem.setChecked(checked);
                    // The folder's path is recorded in the sub-group's path list.
                    emptyFolderItem.getPaths().add(empItem.path);
                    if (activity.groups != null && activity.groups.size() > 2) {
                        ((JunkGroup) activity.groups.get(2)).addChild(emptyFolderItem);
                        activity.cacheSize += empItem.size;
                        activity.updateCacheSize(activity.cacheSize);
                    }
                }
                break;
            // what 5, like unknown values, does nothing itself but still reaches the scan event
            // below.
            case 5:
                break;
            case 6:
                // No payload is read; it only asks the activity to organize what has been
                // collected.
                activity.organizeResults();
                break;
            default:
                break;
        }
        // Runs after every message that passes the activity check, cases left early by break
        // included, so the scan fragment hears of each one.
        JCScanFragment.postScanEvent();
        super.handleMessage(msg);
    }
}

package com.to.optimizer.clean.junk;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.to.optimizer.clean.common.model.AdConfig;
import com.to.optimizer.clean.jc.model.CleanGroup;
import com.to.optimizer.clean.jc.model.CleanItem;
import com.to.optimizer.clean.jc.model.JunkChild;
import com.to.optimizer.clean.jc.model.JunkGroup;
import com.to.optimizer.clean.jc.model.JunkGroupHeader;
import com.to.optimizer.clean.jc.model.JunkItemNode;
import com.to.optimizer.clean.jc.model.JunkSubGroup;

import java.lang.ref.WeakReference;

/**
 * Applies scan results to the activity's group list. The message code picks the target group: 2
 * goes to index 0, 3 to 1, 8 to 2, 16 to 3 and 7 to 4.
 */
class JunkMessageHandler extends Handler {
    private static final String TAG = JunkMessageHandler.class.getSimpleName();

    /**
     * Held weakly, so queued messages do not keep the activity reachable after it is gone.
     */
    private WeakReference<JunkCollectionActivity> activityRef;

    JunkMessageHandler(JunkCollectionActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        JunkCollectionActivity activity = activityRef.get();
        // Each case checks the group list size before indexing, so a list that is too short drops
        // the item instead of throwing.
        switch (msg.what) {
            case 1:
                // A progress tick with a non-null payload refreshes the progress display.
                if (msg.obj != null) {
                    ((Long) msg.obj).longValue();
                    activity.updateScanProgress();
                }
                break;
            case 2:
                if (msg.obj != null) {
                    CleanItem item = (CleanItem) msg.obj;
                    // Items whose h flag is false are dropped before any size is counted.
                    if (!item.h) {
                        break;
                    }
                    // Items with o == 2 become single nodes in group 0. All others are wrapped in
                    // a CleanGroup.
                    if (item.o == 2) {
                        JunkItemNode node = new JunkItemNode();
                        // A path listed in selectedPaths starts unchecked. Every other path starts
                        // checked.
                        boolean selected = true;
                        for (String str : JunkCollectionActivity.selectedPaths) {
                            if (str.equals(item.k)) {
                                selected = false;
                            }
                        }
                        node.a(item);
                        node.a(selected);
                        if (activity.groups != null && activity.groups.size() > 0) {
                            // Items with s 1 or 7 are relabelled and put at the head of group 0.
                            if (item.s != 1 && item.s != 7) {
                                // An s 41 item goes to index 1 when the current head has s 1 or 7,
                                // so that head stays first. Otherwise it goes to index 0.
                                if (item.s == 41) {
                                    // With group 0 empty there is no head to compare against.
                                    if (((JunkGroup) activity.groups.get(0)).e().size() == 0) {
                                        item.g = activity.getString(2131296484);
                                        item.k = activity.getString(2131296484);
                                    } else if (((CleanItem) ((JunkChild) ((JunkGroup) activity.groups.get(0)).e().get(0)).a()).s != 1
                                            && ((CleanItem) ((JunkChild) ((JunkGroup) activity.groups.get(0)).e().get(0)).a()).s != 7) {
                                        item.g = activity.getString(2131296484);
                                        item.k = activity.getString(2131296484);
                                        ((JunkGroup) activity.groups.get(0)).a(node, 0);
                                    } else {
                                        item.g = activity.getString(2131296484);
                                        item.k = activity.getString(2131296484);
                                        ((JunkGroup) activity.groups.get(0)).a(node, 1);
                                    }
                                }
                                ((JunkGroup) activity.groups.get(0)).a(node);
                            } else {
                                item.g = activity.getString(2131296450);
                                item.k = activity.getString(2131296450);
                                ((JunkGroup) activity.groups.get(0)).a(node, 0);
                            }
                        }
                    } else {
                        // The wrapper starts unchecked. For s == 1, each AdConfig in item.y
                        // becomes a child through toJunkItem.
                        CleanGroup p = new CleanGroup();
                        if (item.s == 1) {
                            item.k = activity.getString(2131296450);
                            item.g = activity.getString(2131296450);
                            for (AdConfig c : item.y) {
                                p.a(JunkCollectionActivity.toJunkItem(c));
                            }
                        }
                        for (String str : JunkCollectionActivity.selectedPaths) {
                            if (str.equals(item.k)) {
                            }
                        }
                        p.a(item);
                        p.a(false);
                        if (activity.groups != null && activity.groups.size() > 0) {
                            ((JunkGroup) activity.groups.get(0)).a(p);
                        }
                    }
                    // cacheSize grows by item.f for every h item, whether or not group 0 existed
                    // to take it.
                    activity.cacheSize += item.f;
                    activity.updateCacheSize(activity.cacheSize);
                }
                break;
            case 3:
                if (msg.obj != null) {
                    CleanItem item = (CleanItem)msg.obj;
                    if (!item.h) {
                        break;
                    }
                    JunkItemNode node = new JunkItemNode();
                    node.a(item);
                    node.a(true);
                    // Group 1 items always start checked. Their size is counted only when group 1
                    // exists.
                    if (activity.groups != null && activity.groups.size() > 1) {
                        ((JunkGroup) activity.groups.get(1)).a(node);
                        activity.cacheSize += item.f;
                        activity.updateCacheSize(activity.cacheSize);
                        break;
                    }
                }
                break;
            case 16:
                if (msg.obj != null) {
                    CleanItem rubbishItem = (CleanItem) msg.obj;
                    Log.i(TAG, "EVENT CJ10 CASE 16] add 3 " + msg.obj.toString());
                    if (rubbishItem.h) {
                        boolean checked = true;
                        // residualExcludedPaths lists the items in this group that start
                        // unchecked.
                        for (String path : JunkCollectionActivity.residualExcludedPaths) {
                            if (path.equals(rubbishItem.k)) {
                                checked = false;
                            }
                        }

                        // Only o == 2 items get a node, but the size below is counted for every h
                        // item.
                        if (rubbishItem.o == 2) {
                            JunkItemNode node = new JunkItemNode();
                            node.a(rubbishItem);
                            node.a(checked);
                            if (activity.groups != null && activity.groups.size() > 3) {
                                ((JunkGroup) activity.groups.get(3)).a(node);
                                Log.i(TAG, "EVENT CJ10 CASE 16] add SUCCESS ");
                            }
                        }
                        activity.cacheSize += rubbishItem.f;
                        activity.updateCacheSize(activity.cacheSize);
                    }
                }
                break;
            case 7:
                if (msg.obj != null) {
                    CleanItem item = (CleanItem) msg.obj;
                    // An item without g is dropped, because g is the merge key below.
                    if (item.g != null && item.h) {
                        JunkItemNode node = new JunkItemNode();
                        node.a(item);
                        node.a(true);
                        if (activity.groups != null && activity.groups.size() > 4) {
                            // Items with the same package are merged into one entry
                            boolean matched = false;
                            // There is no break, so every child with the same g absorbs item.f.
                            for (JunkChild child : ((JunkGroup) activity.groups.get(4)).d) {
                                if (((CleanItem) child.a()).g.equals(item.g)) {
                                    ((CleanItem) child.a()).f += item.f;
                                    matched = true;
                                }
                            }
                            // A merge adds item.f to the header total b once. An unmatched item
                            // with z set goes first; any other is appended.
                            if (matched) {
                                ((JunkGroupHeader) ((JunkGroup) activity.groups.get(4)).a()).b += item.f;
                            } else if (((CleanItem) node.a()).z) {
                                ((JunkGroup) activity.groups.get(4)).a(node, 0);
                            } else {
                                ((JunkGroup) activity.groups.get(4)).a(node);
                            }
                            activity.cacheSize += item.f;
                            activity.updateCacheSize(activity.cacheSize);
                        }
                    }
                }
                break;
            case 8:
                if (msg.obj != null) {
                    CleanItem empItem = (CleanItem) msg.obj;
                    // excludedPaths lists the folders that start unchecked.
                    boolean checked = true;
                    for (String path : JunkCollectionActivity.excludedPaths) {
                        if (path.equals(empItem.k)) {
                            checked = false;
                        }
                    }

                    JunkSubGroup emptyFolderItem = new JunkSubGroup();
                    emptyFolderItem.a(empItem);
                    emptyFolderItem.a(checked);
                    // The folder's n value is recorded in the sub-group's b() list.
                    emptyFolderItem.b().add(empItem.n);
                    if (activity.groups != null && activity.groups.size() > 2) {
                        ((JunkGroup) activity.groups.get(2)).a(emptyFolderItem);
                        activity.cacheSize += empItem.f;
                        activity.updateCacheSize(activity.cacheSize);
                    }
                }
                break;
            case 5:
                final Object obj1 = msg.obj;
                break;
            case 6:
                // Scan finished: the activity rearranges its collected results.
                activity.organizeResults();
                break;
            default:
                break;
        }
        // Runs for every message, including unknown codes, after the case is handled.
        JCScanFragment.postScanEvent();
        super.handleMessage(msg);
    }
}

/*
 * Backs a sticky-header list of junk items: groups of children are laid out as one run of flat
 * positions, the header id of a position is the index of its group, and rows and headers are built
 * from reusable view holders. Check state lives in checkedMap keyed by CleanItem, with new items
 * defaulting to checked; row, header and select-all listeners write into it and into groupChecked,
 * then call updateTotal, which sums checked sizes and posts them to the collection screen. Icons
 * come from installed packages, archive files or item bitmaps, chosen by group type and then by
 * item source and kind.
 */
package com.to.optimizer.clean.junk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.to.optimizer.clean.R;
import com.to.optimizer.clean.common.util.FormatUtils;
import com.to.optimizer.clean.common.util.TotalSizeFormatter;
import com.to.optimizer.clean.jc.model.CleanItem;
import com.to.optimizer.clean.jc.model.JunkChild;
import com.to.optimizer.clean.jc.model.JunkGroup;
import com.to.optimizer.clean.jc.model.JunkGroupHeader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

final class JunkAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Check state per item; an item absent from the map reads as unchecked in isItemChecked, but
     * the constructor and getView add missing items as checked.
     */
    HashMap<CleanItem, Boolean> checkedMap = new HashMap<CleanItem, Boolean>();
    /**
     * Header checkbox state per group index; it starts with five entries, all checked.
     */
    boolean[] groupChecked = new boolean[]{true, true, true, true, true};
    List<JunkGroup> groups;
    Context context;
    /**
     * Maps each bound row view to the item it last showed; a recycled view's entry is overwritten
     * in getView, and findViewFor reads the map in reverse.
     */
    private HashMap<View, CleanItem> viewMap = new HashMap<View, CleanItem>();
    public boolean selectAll = false;

    public JunkAdapter(Context context, List groupList) {
        groups = groupList;
        this.context = context;
        // A null group list leaves the map empty, so updateTotal then posts zero.
        if (groups != null) {
            for (JunkGroup junkGroup : groups) {
                for (JunkChild junkChild : junkGroup.children) {
                    CleanItem item = (CleanItem) junkChild.getData();
                    // Only missing items are set, so an item appearing in two groups keeps one
                    // shared entry.
                    if (!checkedMap.containsKey(item)) {
                        checkedMap.put(item, true);
                    }
                }
            }
        }
        // Posts the starting total, which with everything checked is the sum of all item sizes.
        updateTotal();
    }

    /**
     * Picks the icon by group type first. For source values outside the list below, kind then
     * overrides it.
     */
    private void bindIcon(ImageView imageView, CleanItem item, int type) {
        switch (type) {
            case 0:
                // A package icon is tried first; a null name, an unknown package or a load failure
                // falls back to the cache icon.
                if (item.packageName != null) {
                    Drawable icon = loadPackageIcon(item.packageName);
                    if (icon != null) {
                        imageView.setImageDrawable(icon);
                        break;
                    } else {
                        imageView.setImageResource(R.drawable.ic_cache_garbage);
                        break;
                    }
                } else {
                    imageView.setImageResource(R.drawable.ic_cache_garbage);
                    break;
                }
            case 1:
                imageView.setImageResource(R.drawable.ic_not_installation);
                break;
            case 2:
            case 3:
                imageView.setImageResource(R.drawable.ic_residual_files);
                break;
            default:
                // No icon for this group type, so a recycled row's previous icon is cleared.
                imageView.setImageDrawable(null);
                break;
        }
        // These source values keep the icon chosen by group type.
        switch (item.source) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 41:
                break;
            default:
                switch (item.kind) {
                    case 1:
                        if (item.apkIcon == null) {
                            // The archive icon is cached in apkIcon after the first load.
                            item.apkIcon = loadApkIcon(item.path);
                        }
                        if (item.apkIcon != null) {
                            imageView.setImageDrawable(item.apkIcon);
                            break;
                        } else {
                            imageView.setImageResource(R.drawable.ic_not_installation);
                            break;
                        }
                    // These kinds keep the icon chosen by group type.
                    case 2:
                    case 5:
                    case 22:
                    case 23:
                        break;
                    case 4: {
                        // Clipboard items show the clipboard icon; others try their package icon
                        // and fall back to the not-installed icon.
                        if (item.fromClipboard) {
                            imageView.setImageResource(R.drawable.clipboard);
                            break;
                        } else {
                            Drawable icon = loadPackageIcon(item.packageName);
                            if (icon != null) {
                                imageView.setImageDrawable(icon);
                                break;
                            } else {
                                imageView.setImageResource(R.drawable.ic_not_installation);
                                break;
                            }
                        }
                    }
                    default:
                        // With no bitmap in icon, the icon chosen by group type stays.
                        if (item.icon != null) {
                            imageView.setImageBitmap(item.icon);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Each title goes through String.format with no arguments, so only format escapes such as %%
     * are resolved; types outside 0 to 4 give null, which leaves the header title empty.
     */
    private String getGroupTitle(int type) {
        String result;
        switch (type) {
            case 0:
                result = String.format(context.getString(R.string.jc_header_cache));
                break;
            case 1:
                result = String.format(context.getString(R.string.jc_header_apk));
                break;
            case 2:
                result = String.format(context.getString(R.string.jc_header_folders));
                break;
            case 3:
                result = String.format(context.getString(R.string.jc_header_residual));
                break;
            case 4:
                result = String.format(context.getString(R.string.jc_header_memory));
                break;
            default:
                result = null;
                break;
        }
        return result;
    }

    public final int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    public final int getChildCount(int i) {
        // A null child list counts as zero items, as in getCount.
        List<JunkChild> children = groups.get(i).getChildren();
        return children == null ? 0 : children.size();
    }


    protected final Drawable loadApkIcon(String path) {
        Drawable icon = null;
        // An empty path returns null without trying; a non-empty path gives an icon every time,
        // the system default app icon when the archive cannot be read.
        if (!TextUtils.isEmpty(path)) {
            try {
                PackageInfo pkgInfo = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                if (pkgInfo != null) {
                    ApplicationInfo appInfo = pkgInfo.applicationInfo;
                    // Pointing both source dirs at the archive lets loadIcon read the icon
                    // resource from the file itself.
                    if (Build.VERSION.SDK_INT >= 8) {
                        appInfo.sourceDir = path;
                        appInfo.publicSourceDir = path;
                    }
                    icon = appInfo.loadIcon(context.getPackageManager());
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }

            if (icon == null) {
                icon = context.getResources().getDrawable(android.R.drawable.sym_def_app_icon);
            }
        }
        return icon;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder itemviewholder;
        if (convertView == null) {
            itemviewholder = new ItemViewHolder(this);
            convertView = itemviewholder.createView(parent);
            convertView.setTag(itemviewholder);
        } else {
            itemviewholder = (ItemViewHolder) convertView.getTag();
        }
        // Positions past the last group get the group count as id, and such headers are returned
        // without rebinding.
        int group = (int) getHeaderId(position);
        if (group < groups.size()) {
            final JunkGroup junkObject = groups.get(group);
            JunkGroupHeader junkGroupHeader = (JunkGroupHeader) junkObject.getData();
            itemviewholder.subtitle.setText(TotalSizeFormatter.formatTotalSize(junkObject, itemviewholder.subtitle.getText().toString(), context));
            itemviewholder.title.setText(getGroupTitle(group));
            // Both listeners are replaced before setChecked, so a state change made while binding
            // reaches this group's listener rather than one left over on a recycled header.
            itemviewholder.checkBox.setOnClickListener(new SelectAllClickListener(this, itemviewholder, junkObject));
            itemviewholder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, group));
            itemviewholder.checkBox.setChecked(groupChecked[group]);
        }
        return convertView;
    }

    public View findViewFor(CleanItem item) {
        View view = null;

        for (Map.Entry<View, CleanItem> viewCleanItemEntry : viewMap.entrySet()) {
            // Compares by identity and returns the first matching view, or null when the item has
            // no bound row.
            if (viewCleanItemEntry.getValue() == item) {
                view = viewCleanItemEntry.getKey();
                return view;
            }
        }
        return view;
    }

    /**
     * Sums size over every checked entry in the map, including items no longer in any group.
     */
    public long getCheckedTotal() {
        // Example: entries A 100 checked, B 50 unchecked and C 30 checked give 130.
        long total = 0L;
        for (Map.Entry<CleanItem, Boolean> cleanItemBooleanEntry : checkedMap.entrySet()) {
            if (cleanItemBooleanEntry.getValue()) {
                total += cleanItemBooleanEntry.getKey().size;
            }
        }
        return total;
    }

    /**
     * Returns the index of the group that holds the item at the given flat position,
     * or the group count if the position is past the last group.
     */
    @Override
    public long getHeaderId(int position) {
        long result;
        // Walks the groups, subtracting each size. Example: sizes 3, 0 and 2 with position 4 go 4,
        // 1, 1 and stop in group 2; position 5 ends at 0 after all three and returns 3.
        for (int g = 0; g < groups.size(); g++) {
            JunkGroup group = groups.get(g);
            if (position < group.children.size()) {
                result = (long) g;
                return result;
            } else {
                position -= group.children.size();
            }
        }
        result = (long) groups.size();
        return result;
    }

    protected final Drawable loadPackageIcon(String pkgName) {
        Drawable icon = null;
        // Every failure, an unknown package included, is swallowed and gives null, so callers pick
        // their own fallback.
        if (!TextUtils.isEmpty(pkgName)) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
                if (appInfo != null) {
                    icon = appInfo.loadIcon(pm);
                }
            } catch (Exception ignored) {
            }
        }
        return icon;
    }

    public boolean isItemChecked(CleanItem item) {
        Boolean checked = checkedMap.get(item);
        return checked == null ? false : (boolean) checked;
    }

    protected void updateTotal() {
        JunkCollectionActivity.postCacheSize(getCheckedTotal());
    }

    @Override
    public int getCount() {
        if (groups != null) {
            int totalCount = 0;
            for (int i = 0, n = groups.size(); i < n; i++) {
                JunkGroup junkObject = groups.get(i);
                // Null groups or child lists count as zero rather than failing.
                if (junkObject != null && junkObject.children != null) {
                    totalCount += junkObject.children.size();
                }
            }
            return totalCount;
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        JunkChild childInfo = null;
        // Uses the same walk as getHeaderId; a position past the end returns null.
        for (int i = 0; i < groups.size(); i++) {
            JunkGroup group = groups.get(i);
            if (position < group.children.size()) {
                childInfo = group.children.get(position);
                break;
            } else {
                position -= group.children.size();
            }
        }
        return childInfo;
    }

    @Override
    public long getItemId(int position) {
        // Ids are flat positions, so they are not tied to an item once items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IconItemViewHolder viewHolder;
        // An item has to exist at this position, because its data is read straight away.
        JunkChild childJunkItem = (JunkChild) getItem(position);
        CleanItem cleanItem = (CleanItem) childJunkItem.getData();
        if (convertView == null) {
            viewHolder = new IconItemViewHolder(this);
            convertView = viewHolder.createView(parent);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (IconItemViewHolder) convertView.getTag();
        }
        viewHolder.subtitle.setText(FormatUtils.formatSize(context, cleanItem.size));
        viewHolder.title.setText(cleanItem.title);
        bindIcon(viewHolder.icon, cleanItem, (int) getHeaderId(position));
        // Rows bound for items added after construction default to checked here.
        if (!checkedMap.containsKey(cleanItem)) {
            checkedMap.put(cleanItem, true);
        }
        // Listeners are replaced before setChecked, so a change made while binding writes this
        // item's own state back rather than reaching a recycled row's old item.
        viewHolder.checkBox.setOnClickListener(new AdapterClickListener(this));
        viewHolder.checkBox.setOnCheckedChangeListener(new ItemCheckedListener(this, cleanItem, position));
        viewHolder.checkBox.setChecked(checkedMap.get(cleanItem));
        // Records which item this view now shows, overwriting any earlier item for a recycled
        // view.
        viewMap.put(convertView, cleanItem);
        return convertView;
    }

    @Override
    public final boolean isEmpty() {
        // Counts through getGroupCount and getChildCount, so a null group list reads as empty.
        int n = 0;
        for (int i = 0; i < this.getGroupCount(); i++) {
            n += this.getChildCount(i);
        }
        return n == 0;
    }

}

/*
 * Flattens a list of sections into the single position range a ListView uses, with an optional
 * header row ahead of each non-empty section. Subclasses report section sizes and build views; the
 * base class turns each flat position into a section and an in-section index, then routes getView,
 * getItem, getItemViewType and isEnabled to the header callback or the row callback. Lookups are
 * memoized in sparse arrays and two counters that only the constructor and the notify methods
 * reset, so data changes must be followed by a notify call.
 */
package com.valsavo.client.adapters;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class BaseSectionsAdapter extends BaseAdapter {
    /**
     * These three memos map flat position to section, flat position to index within the section
     * (header slot counted), and section to its flat size; count and sectionCount use -1 for not
     * computed yet.
     */
    private SparseArray<Integer> sectionCache;
    private SparseArray<Integer> sectionPositionCache;
    private SparseArray<Integer> sectionCountCache;
    private int count;
    private int sectionCount;

    private void cleanupCache() {
        sectionCache = new SparseArray<Integer>();
        sectionPositionCache = new SparseArray<Integer>();
        sectionCountCache = new SparseArray<Integer>();
        count = -1;
        sectionCount = -1;
    }

    public BaseSectionsAdapter() {
        super();
        cleanupCache();
    }

    @Override
    public void notifyDataSetChanged() {
        // Caches are dropped before observers are told, because they re-query counts and views and
        // would otherwise read the old layout.
        cleanupCache();
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        cleanupCache();
        super.notifyDataSetInvalidated();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView ask isEnabled for each position, which lets header rows
        // be disabled apart from data rows.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        int section = getSectionForPosition(position);
        int fixedPositing = getFixedPositing(position);
        return fixedPositing < 0 ? isHeaderEnable(section) : isRowEnabled(section, fixedPositing);
    }

    @Override
    final public int getCount() {
        if (count >= 0) {
            return count;
        }
        // Sums each section's flat size: sections of 2 rows with header, 0 rows with header and 3
        // rows without give 3 + 0 + 3 = 6.
        count = 0;
        for (int section = 0; section < internalGetSectionCount(); section++) {
            count += internalGetCountForSection(section);
        }
        return count;
    }

    @Override
    final public Object getItem(int position) {
        int section = getSectionForPosition(position);
        int fixedPositing = getFixedPositing(position);
        return fixedPositing < 0 ? null : getItem(section, fixedPositing);
    }

    @Override
    final public long getItemId(int position) {
        return position;
    }

    @Override
    final public int getItemViewType(int position) {
        int section = getSectionForPosition(position);
        int fixedPositing = getFixedPositing(position);
        return fixedPositing < 0 ? getHeaderViewType(section) : getItemViewType(section, fixedPositing);
    }

    /**
     * Strips the header from the in-section index: in a header section index 0 becomes -1 (the
     * header) and later indices drop by one. With the sections above, position 0 gives -1,
     * position 2 gives row 1, and position 3, in section 2 with no header, gives row 0.
     */
    private int getFixedPositing(int position) {
        int section = this.getSectionForPosition(position);
        int pos = this.getPositionInSectionForPosition(position);
        if (this.isSectionNeedHeader(section)) {
            pos = pos == 0 ? -1 : pos - 1;
        }
        return pos;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    final public View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        int fixedPositing = getFixedPositing(position);
        return fixedPositing < 0 ? getSectionHeaderView(section, convertView, parent) : getItemView(section, fixedPositing, convertView, parent);
    }

    private int internalGetCountForSection(int section) {
        Integer count = sectionCountCache.get(section);
        if (count != null) {
            return count;
        }
        count = getCountForSection(section);
        // Empty sections get no header even when one is requested, so they take up no positions at
        // all.
        if (count > 0) {
            count += this.isSectionNeedHeader(section) ? 1 : 0;
        }
        sectionCountCache.put(section, count);
        return count;
    }

    private int internalGetSectionCount() {
        if (sectionCount >= 0) {
            return sectionCount;
        }
        sectionCount = getSectionCount();
        return sectionCount;
    }

    final public int getSectionForPosition(int position) {
        Integer section = sectionCache.get(position);
        if (section != null) {
            return section;
        }

        int total = 0;

        // A section owns the half-open range from total to total + count, so an empty section
        // matches nothing; a position past the end yields -1, which callers pass on to the
        // subclass as a section.
        for (int s = 0; s < internalGetSectionCount(); s++) {
            int count = internalGetCountForSection(s);
            int totalSection = total + count;
            if (position >= total && position < totalSection) {
                sectionCache.put(position, s);
                return s;
            } else {
                total += count;
            }
        }
        return -1;
    }

    public int getPositionInSectionForPosition(int position) {
        Integer index = sectionPositionCache.get(position);
        if (index != null) {
            return index.intValue();
        }

        int total = 0;
        for (int s = 0; s < internalGetSectionCount(); s++) {
            int count = internalGetCountForSection(s);
            int totalSection = total + count;
            if (position >= total && position < totalSection) {
                index = position - total;
                sectionPositionCache.put(position, index);
                return index;
            } else {
                total += count;
            }
        }

        return -1;
    }

    public abstract int getSectionCount();

    public abstract boolean isSectionNeedHeader(int section);

    public abstract int getCountForSection(int section);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    /**
     * Here position, like index in isRowEnabled, already excludes the header, so 0 is the first
     * data row.
     */
    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract Object getItem(int section, int position);

    public abstract boolean isHeaderEnable(int section);

    public abstract boolean isRowEnabled(int section, int index);

    public abstract int getHeaderViewType(int section);

    public abstract int getItemViewType(int section, int position);
}

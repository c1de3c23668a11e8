/*
 * Maps flat RecyclerView positions onto sections in the same way as BaseSectionsAdapter, adding a
 * header slot ahead of each non-empty section that asks for one. Subclasses supply section sizes,
 * header flags and view types; the base class derives the item count and picks the header or row
 * view type per position. It resets its memos itself, on every getItemCount call and in
 * notifySectionChanged, and exposes isHeaderPosition and getFixedPositing so subclasses can tell
 * headers from rows when binding.
 */
package com.valsavo.client.adapters;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSectionsRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private SparseArray<Integer> sectionCache;
    private SparseArray<Integer> sectionPositionCache;
    private SparseArray<Integer> sectionCountCache;
    private int count;
    private int sectionCount;

    private void cleanupCache() {
        sectionCache = new SparseArray<>();
        sectionPositionCache = new SparseArray<>();
        sectionCountCache = new SparseArray<>();
        count = -1;
        sectionCount = -1;
    }

    public BaseSectionsRecyclerAdapter() {
        super();
        cleanupCache();

    }


    @Override
    public final int getItemCount() {
        // Each call empties every memo, so the total and the section lookups made after it come
        // fresh from the subclass callbacks.
        cleanupCache();
        if (count >= 0) {
            return count;
        }
        count = 0;
        for (int section = 0; section < internalGetSectionCount(); section++) {
            count += internalGetCountForSection(section);
        }
        return count;
    }

    @Override
    final public int getItemViewType(int position) {
        int section = getSectionForPosition(position);
        int fixedPositing = getFixedPositing(position);
        return fixedPositing < 0 ? getHeaderViewType(section) : getItemViewType(section, fixedPositing);
    }

    /**
     * Returns -1 for a section's header slot and otherwise the data row index within the section;
     * in a header section, in-section index 3 becomes row 2.
     */
    public int getFixedPositing(int position) {
        int section = this.getSectionForPosition(position);
        int pos = this.getPositionInSectionForPosition(position);
        if (this.isSectionNeedHeader(section)) {
            pos = pos == 0 ? -1 : pos - 1;
        }
        return pos;
    }

    private int internalGetCountForSection(int section) {
        Integer count = sectionCountCache.get(section);
        if (count != null) {
            return count;
        }
        count = getCountForSection(section);
        // The header slot is counted only for non-empty sections.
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

        // Positions beyond the last section return -1 here and in getPositionInSectionForPosition.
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
            return index;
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

    public abstract int getHeaderViewType(int section);

    public abstract int getItemViewType(int section, int position);

    /**
     * Also true for positions outside every section, since getFixedPositing gives -1 or -2 for
     * them.
     */
    public boolean isHeaderPosition(int position) {
        int pos = getFixedPositing(position);
        return pos < 0;
    }

    /**
     * Re-derives the layout from current data, then reports the section's flat range as changed:
     * with flat sizes 3, 0 and 3, section 2 starts at 3 and 3 items are notified from there. An
     * out-of-range section notifies nothing.
     */
    public void notifySectionChanged(int section) {
        cleanupCache();

        int position = 0;
        for (int s = 0; s < internalGetSectionCount(); s++) {
            int count = internalGetCountForSection(s);
            if (s == section) {
                // The range includes the header slot, so the header is rebound along with the
                // rows.
                notifyItemRangeChanged(position, count);
                return;
            }
            position += count;
        }
    }
}

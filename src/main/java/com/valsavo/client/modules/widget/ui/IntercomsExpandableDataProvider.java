/*
 * Keeps intercom list sections for an expandable recycler view as an ordered list of
 * group/children pairs, and supports moving items, removing them and undoing the last removal.
 * setData rebuilds every group from the sections and gives each group an id equal to its section
 * index. Each remove call records only the latest removed group or child and clears the other
 * record, so undoLastRemoval restores one item and returns its packed position. The favorite and
 * rating sections are found by comparing group text with localized strings read from the
 * application context.
 */
package com.valsavo.client.modules.widget.ui;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.base.devices.iot.IOTIntercomEntity;
import com.valsavo.client.repositories.devices.iot.intercom.entity.IntercomModelsSection;
import com.valsavo.client.strings.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class IntercomsExpandableDataProvider extends AbstractIntercomsDataProvider {
    // State of the last removal, used by undoLastRemoval()
    private int removedGroupIndex = -1;
    /**
     * The group id is stored instead of the position, so an undo still finds the right group after
     * groups have been moved.
     */
    private long removedChildGroupId = -1;
    private int removedChildIndex = -1;

    private final List<Pair<GroupData, List<ChildData>>> groups;
    private AbstractExpandableDataProvider.ChildData removedChild;
    private Pair<GroupData, List<ChildData>> removedGroup;

    public IntercomsExpandableDataProvider() {
        this.groups = new LinkedList<>();
    }

    private List<GroupData> collectGroupItems() {
        List<GroupData> result = new ArrayList<>();

        for (int i = 0; i < groups.size(); i++) {
            result.add(groups.get(i).first);
        }

        return result;
    }

    /**
     * Finds the owning group by its stored id. If that group no longer exists, it returns
     * NO_EXPANDABLE_POSITION and leaves the removal record in place. Otherwise the child goes back
     * at its old index when that index is still in range, or is appended. For example, a child
     * removed from index 3 of a group that now holds 2 children is reinserted at index 2.
     */
    private long restoreRemovedChild() {
        Pair<GroupData, List<ChildData>> group = null;
        int groupPosition = -1;

        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).first.getGroupId() == removedChildGroupId) {
                groupPosition = i;
                group = groups.get(i);

                break;
            }
        }

        if (group == null) {
            return RecyclerViewExpandableItemManager.NO_EXPANDABLE_POSITION;
        }

        int insertedPosition;
        if (removedChildIndex >= 0 && removedChildIndex < group.second.size()) {
            insertedPosition = removedChildIndex;
        } else {
            insertedPosition = group.second.size();
        }

        group.second.add(insertedPosition, removedChild);

        removedChildGroupId = -1;
        removedChildIndex = -1;
        removedChild = null;

        return RecyclerViewExpandableItemManager.getPackedPositionForChild(groupPosition,
                insertedPosition);
    }

    /**
     * Reinserts the group at its old index when that index is still valid, or appends it. For
     * example, a group removed at index 5 while 3 groups remain goes to index 3. The record is
     * then cleared, so a second undo does nothing.
     */
    private long restoreRemovedGroup() {
        int insertedPosition;
        if (removedGroupIndex >= 0 && removedGroupIndex < groups.size()) {
            insertedPosition = removedGroupIndex;
        } else {
            insertedPosition = groups.size();
        }

        groups.add(insertedPosition, removedGroup);

        removedGroup = null;
        removedGroupIndex = -1;

        return RecyclerViewExpandableItemManager.getPackedPositionForGroup(insertedPosition);
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Has no explicit bounds check, unlike getChildItem, so an out-of-range position fails
        // inside the list itself.
        return groups.get(groupPosition).second.size();
    }

    @Override
    @NonNull
    public ChildData getChildItem(int groupPosition, int childPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            throw new IndexOutOfBoundsException("groupPosition = " + groupPosition);
        }

        final List<ChildData> children = groups.get(groupPosition).second;

        if (childPosition < 0 || childPosition >= children.size()) {
            throw new IndexOutOfBoundsException("childPosition = " + childPosition);
        }

        return children.get(childPosition);
    }

    @Override
    @NonNull
    public List<Pair<GroupData, List<ChildData>>> getData() {
        // Returns the live backing list, not a copy, so changes made by callers alter this
        // provider directly.
        return groups;
    }

    @Override
    public Collection<ChildData> getFavedIntercoms() {
        // Assumes every group is a ConcreteGroupData. It returns the live children list of the
        // first group whose text matches the favorite-section string, or null when no group
        // matches.
        for (int i = 0; i < groups.size(); i++) {
            ConcreteGroupData grp = (ConcreteGroupData) groups.get(i).first;
            if (grp.getText().equals(ValsavoApplication.getContext().getString(R.string.intercoms_list_section_favorite))) {
                return groups.get(i).second;
            }
        }

        return null;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    @NonNull
    public GroupData getGroupItem(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            throw new IndexOutOfBoundsException("groupPosition = " + groupPosition);
        }

        return groups.get(groupPosition).first;
    }

    @Override
    @NonNull
    public List<GroupData> getGroupItems() {
        return collectGroupItems();
    }

    public boolean hasRateGroup() {
        for (int i = 0; i < groups.size(); i++) {
            ConcreteGroupData grp = (ConcreteGroupData) groups.get(i).first;
            // Matching is by displayed header text, so it depends on the current locale's string
            // for the review section.
            if (grp != null && grp.getText().equals(ValsavoApplication.getContext().getString(R.string.review_description))) {
                return true;
            }
        }
        return false;
    }

    public boolean isRatingGroup(int groupPosition) {
        // Throws IndexOutOfBoundsException through getGroupItem when the position is out of range.
        return getGroupItem(groupPosition).getText().equals(ValsavoApplication.getContext().getString(R.string.review_description));
    }

    @Override
    public void moveChildItem(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition) {
        // The target index applies to the list after the item has been removed. For example,
        // moving index 0 to index 2 within [a,b,c] first gives [b,c], then [b,c,a].
        if ((fromGroupPosition == toGroupPosition) && (fromChildPosition == toChildPosition)) {
            return;
        }

        final Pair<GroupData, List<ChildData>> fromGroup = groups.get(fromGroupPosition);
        final Pair<GroupData, List<ChildData>> toGroup = groups.get(toGroupPosition);

        final IntercomChildData item = (IntercomChildData) fromGroup.second.remove(fromChildPosition);

        toGroup.second.add(toChildPosition, item);
    }

    @Override
    public void moveGroupItem(int fromGroupPosition, int toGroupPosition) {
        if (fromGroupPosition == toGroupPosition) {
            return;
        }

        // Same remove-then-insert order as moveChildItem, so toGroupPosition counts against the
        // shortened list.
        final Pair<GroupData, List<ChildData>> item = groups.remove(fromGroupPosition);

        groups.add(toGroupPosition, item);
    }

    @Override
    public void removeChildItem(int groupPosition, int childPosition) {
        // Clearing the group record makes undoLastRemoval restore this child rather than an
        // earlier removed group.
        removedChild = groups.get(groupPosition).second.remove(childPosition);
        removedChildGroupId = groups.get(groupPosition).first.getGroupId();
        removedChildIndex = childPosition;
        removedGroup = null;
        removedGroupIndex = -1;
    }

    @Override
    public void removeGroupItem(int groupPosition) {
        // Clearing the child record makes a later undo restore this group.
        removedGroup = groups.remove(groupPosition);
        removedGroupIndex = groupPosition;
        removedChild = null;
        removedChildGroupId = -1;
        removedChildIndex = -1;
    }

    public void removeRateGroup() {
        // Each removal overwrites the undo record, so only the last rating group removed can be
        // restored.
        for (int i = 0; i < groups.size(); i++) {
            ConcreteGroupData grp = (ConcreteGroupData) groups.get(i).first;
            if (grp != null && grp.getText().equals(ValsavoApplication.getContext().getString(R.string.review_description))) {
                removeGroupItem(i);
            }
        }
    }

    @Override
    public void setData(List<IntercomModelsSection> data) {
        // Replaces all groups. Ids restart at 0 on each call, so the second section always gets id
        // 1. Undo records from before the call still point at old ids and indices.
        groups.clear();
        for (int i = 0; i < data.size(); i++) {
            IntercomModelsSection section = data.get(i);
            String sectionHeader = section.getHeaderName();
            List<IOTIntercomEntity> sectionItems = data.get(i).getIntercoms();
            ConcreteGroupData groupItem = new ConcreteGroupData(i, sectionHeader, section.isExpanded());
            List<ChildData> sectionChildItems = new ArrayList<>();
            // A review section always gets exactly one RateChildData, and its intercom list is
            // ignored.
            if (sectionHeader.equals(ValsavoApplication.getContext().getString(R.string.review_description))) {
                sectionChildItems.add(new RateChildData());
            } else {
                for (IOTIntercomEntity entryItem : sectionItems) {
                    sectionChildItems.add(new IntercomChildData(entryItem));
                }
            }

            groups.add(new Pair<>(groupItem, sectionChildItems));
        }
    }

    @Override
    public void setDataState(@NotNull List<? extends Pair<GroupData, List<ChildData>>> dataState) {
        // Adopts the given pairs as they are, without rebuilding them and without clearing the
        // undo records.
        groups.clear();
        groups.addAll(dataState);
    }

    @Override
    public long undoLastRemoval() {
        // The group record is checked first. Because each remove call clears the other record, at
        // most one of the two is set.
        if (removedGroup != null) {
            return restoreRemovedGroup();
        } else if (removedChild != null) {
            return restoreRemovedChild();
        } else {
            return RecyclerViewExpandableItemManager.NO_EXPANDABLE_POSITION;
        }
    }

    /**
     * Group header whose id, text and expanded flag are fixed at construction. The pinned flag is
     * mutable and starts as false. isSectionHeader always reports false.
     */
    public static final class ConcreteGroupData extends GroupData {
        private final long groupId;
        private boolean pinned;
        private final String text;
        /**
         * Copied from the section when setData runs and never updated afterwards, so it reflects
         * the initial state rather than what the view currently shows.
         */
        final private boolean expanded;

        ConcreteGroupData(long id, String text, boolean isExpanded) {
            this.groupId = id;
            this.text = text;
            this.expanded = isExpanded;
        }

        @Override
        public long getGroupId() {
            return groupId;
        }

        public boolean isExpanded() {
            return expanded;
        }

        @Override
        public boolean isPinned() {
            return pinned;
        }

        @Override
        public boolean isSectionHeader() {
            return false;
        }

        @Override
        public void setPinned(boolean pinned) {
            this.pinned = pinned;
        }

        @NonNull
        @Override
        public String getText() {
            return text;
        }
    }

}

package com.valsavo.client.ui.view.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the open or closed state of recycled SwipeRevealLayout rows by item id. With
 * openOnlyOne, opening one row closes the others.
 */
public class ViewBinderHelper {

    private final Set<String> openedIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(SwipeRevealLayout swipeLayout, String id) {
        // A recycled layout may still be registered under the id of the row it showed before.
        layouts.values().remove(swipeLayout);
        layouts.put(id, swipeLayout);
        if (openedIds.contains(id)) swipeLayout.open(false);
        else swipeLayout.close(false);
        swipeLayout.setDragStateChangeListener(opened -> {
            if (opened) {
                if (openOnlyOne) {
                    for (Map.Entry<String, SwipeRevealLayout> entry : layouts.entrySet()) {
                        if (!entry.getKey().equals(id)) entry.getValue().close(true);
                    }
                    openedIds.clear();
                }
                openedIds.add(id);
            } else {
                openedIds.remove(id);
            }
        });
    }
}

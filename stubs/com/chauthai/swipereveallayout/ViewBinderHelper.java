// Stand-in for SwipeRevealLayout (not on Maven Central): keeps each row's open state by id across view reuse.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {
    private final Set<String> openIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(final SwipeRevealLayout layout, final String id) {
        layouts.values().remove(layout);
        layouts.put(id, layout);
        if (openIds.contains(id)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        // In this stub, bind takes the layout's only SwipeListener, so a listener the app set
        // before binding is replaced; the library tracks state through a separate internal
        // listener.
        layout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onClosed(SwipeRevealLayout view) {
                openIds.remove(id);
            }

            @Override
            public void onOpened(SwipeRevealLayout view) {
                if (openOnlyOne) {
                    for (String other : new HashSet<>(openIds)) {
                        SwipeRevealLayout otherLayout = layouts.get(other);
                        if (otherLayout != null && otherLayout != view) {
                            otherLayout.close(true);
                        }
                    }
                    openIds.clear();
                }
                openIds.add(id);
            }

            @Override
            public void onSlide(SwipeRevealLayout view, float slideOffset) {
            }
        });
    }
}

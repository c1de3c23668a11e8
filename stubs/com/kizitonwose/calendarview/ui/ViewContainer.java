// Stand-in for CalendarView v1 (not on Maven Central; Central serves only v2 under another package): holds the views of one inflated day or header.
package com.kizitonwose.calendarview.ui;

import android.view.View;

public abstract class ViewContainer {
    private final View view;

    public ViewContainer(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}

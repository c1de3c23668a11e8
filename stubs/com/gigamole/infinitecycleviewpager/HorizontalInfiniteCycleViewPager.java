// Stand-in for InfiniteCycleViewPager (not on Maven Central): a ViewPager whose position is reported modulo the page count.
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class HorizontalInfiniteCycleViewPager extends ViewPager {
    /**
     * This stub only stores the scroll duration and the center-page scale offset, and neither
     * changes anything on screen; the library applies them to scrolling and page scaling.
     */
    private int mScrollDuration;
    private float mCenterPageScaleOffset;

    public HorizontalInfiniteCycleViewPager(Context context) {
        super(context);
    }

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getRealItem() {
        if (getAdapter() == null || getAdapter().getCount() == 0) return 0;
        return getCurrentItem() % getAdapter().getCount();
    }

    public int getScrollDuration() {
        return mScrollDuration;
    }

    public void setScrollDuration(int scrollDuration) {
        mScrollDuration = scrollDuration;
    }

    public float getCenterPageScaleOffset() {
        return mCenterPageScaleOffset;
    }

    public void setCenterPageScaleOffset(float centerPageScaleOffset) {
        mCenterPageScaleOffset = centerPageScaleOffset;
    }
}

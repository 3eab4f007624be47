// Stand-in for GlideSlider (not served), written from its callers: the pager inside a SliderLayout.
package com.glide.slider.library.tricks;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerEx extends ViewPager {
    public ViewPagerEx(Context context) {
        super(context);
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}

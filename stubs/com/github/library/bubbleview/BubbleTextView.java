// Stand-in for BubbleView (not served), written from its callers: a TextView drawn on a rounded bubble,
// unless the layout gives it a background of its own.
package com.github.library.bubbleview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class BubbleTextView extends TextView {
    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            float density = getResources().getDisplayMetrics().density;
            GradientDrawable bubble = new GradientDrawable();
            bubble.setColor(0xffe8eaf6);
            bubble.setCornerRadius(12 * density);
            setBackground(bubble);
            int padding = (int) (8 * density);
            setPadding(padding, padding, padding, padding);
        }
    }
}

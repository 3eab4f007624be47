// Stand-in for GlideSlider (not served), written from its callers: the slide type the app uses; it is given
// no description, so it is just the image slide.
package com.glide.slider.library.slidertypes;

import android.content.Context;

public class TextSliderView extends BaseSliderView {
    public TextSliderView(Context context) {
        super(context);
    }
}

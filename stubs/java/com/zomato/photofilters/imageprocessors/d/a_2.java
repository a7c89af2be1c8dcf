// Stands in for the photo filters library's brightness sub filter: adds the value to each colour (0 leaves it).
package com.zomato.photofilters.imageprocessors.d;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class a_2 implements SubFilter {
    private final int brightness;

    public a_2(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public void a(int[] pixels) {
        NativeImageProcessor.brightness(pixels, brightness);
    }
}

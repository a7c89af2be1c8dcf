// Stands in for the photo filters library's saturation sub filter: 1 leaves the colours, 0 makes them grey.
package com.zomato.photofilters.imageprocessors.d;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class d implements SubFilter {
    private final float saturation;

    public d(float saturation) {
        this.saturation = saturation;
    }

    @Override
    public void a(int[] pixels) {
        NativeImageProcessor.saturation(pixels, saturation);
    }
}

// Stands in for the photo filters library's contrast sub filter: scales each colour about middle grey (1 leaves it).
package com.zomato.photofilters.imageprocessors.d;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class c_2 implements SubFilter {
    private final float contrast;

    public c_2(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public void a(int[] pixels) {
        NativeImageProcessor.contrast(pixels, contrast);
    }
}

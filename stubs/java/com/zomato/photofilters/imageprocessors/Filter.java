// Stands in for the photo filters library's Filter: a named list of sub filters applied in order.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Filter {
    private final String name;
    private final List<SubFilter> subFilters = new ArrayList<>();

    public Filter() {
        this(null);
    }

    public Filter(String name) {
        this.name = name;
    }

    /** Adds a sub filter. */
    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    /** The filter's name. */
    public String getName() {
        return name;
    }

    /** Applies the sub filters in order to the bitmap, which must be mutable, and returns it. */
    public Bitmap processFilter(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Unlike the library, which passes a Bitmap from step to step, the sub filters here share
        // this one pixel array.
        for (SubFilter subFilter : subFilters) subFilter.process(pixels);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}

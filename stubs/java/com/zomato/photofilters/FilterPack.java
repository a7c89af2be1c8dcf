// Stands in for the photo filters library's FilterPack: getFilterPack(Context) the named ready filters.
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

import java.util.ArrayList;
import java.util.List;

public class FilterPack {
    /**
     * Ignores the context and returns five brightness, contrast and saturation filters, unlike the
     * library's tone-curve pack.
     */
    public static List<Filter> getFilterPack(Context context) {
        List<Filter> filters = new ArrayList<>();
        filters.add(filter("Bright", 40, 1f, 1f));
        filters.add(filter("Dusk", -40, 1.1f, .8f));
        filters.add(filter("Vivid", 10, 1.3f, 1.6f));
        filters.add(filter("Fade", 30, .7f, .6f));
        filters.add(filter("Mono", 0, 1.2f, 0f));
        return filters;
    }

    private static Filter filter(String name, int brightness, float contrast, float saturation) {
        Filter filter = new Filter(name);
        filter.addSubFilter(new BrightnessSubFilter(brightness));
        filter.addSubFilter(new ContrastSubFilter(contrast));
        filter.addSubFilter(new SaturationSubfilter(saturation));
        return filter;
    }
}

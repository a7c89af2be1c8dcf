// Stands in for the photo filters library's ready filter pack: i(Context) the named ready filters.
package c.f.a;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.d.c_2;
import com.zomato.photofilters.imageprocessors.d.d;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public static List<Filter> i(Context context) {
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
        filter.a(new com.zomato.photofilters.imageprocessors.d.a_2(brightness));
        filter.a(new c_2(contrast));
        filter.a(new d(saturation));
        return filter;
    }
}

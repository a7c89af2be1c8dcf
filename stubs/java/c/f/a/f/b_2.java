// Stands in for the photo filters library's thumbnails manager: collects thumbnail items and filters each one.
package c.f.a.f;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    private static final List<a_2> items = new ArrayList<>();

    /** Clears the items. */
    public static synchronized void b() {
        items.clear();
    }

    /** Adds an item. */
    public static synchronized void a(a_2 item) {
        items.add(item);
    }

    /** The items, each with its filter applied to its own copy of the thumbnail. */
    public static synchronized List<a_2> c(Context context) {
        for (a_2 item : items) {
            item.a = item.b.c(item.a.copy(Bitmap.Config.ARGB_8888, true));
        }
        return new ArrayList<>(items);
    }
}

// Stands in for the photo filters library's ThumbnailsManager: collects thumbnail items and filters each one.
package com.zomato.photofilters.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailsManager {
    private static final List<ThumbnailItem> items = new ArrayList<>();

    /** Clears the items. */
    public static synchronized void clearThumbs() {
        items.clear();
    }

    /** Adds an item. */
    public static synchronized void addThumb(ThumbnailItem item) {
        items.add(item);
    }

    /** The items, each with its filter applied to its own copy of the thumbnail. */
    public static synchronized List<ThumbnailItem> processThumbs(Context context) {
        // Ignores the context; the library first scales each thumbnail to a resource size.
        for (ThumbnailItem item : items) {
            item.image = item.filter.processFilter(item.image.copy(Bitmap.Config.ARGB_8888, true));
        }
        return new ArrayList<>(items);
    }
}

// Stands in for the photo filters library's ThumbnailItem: the thumbnail image and its filter. An item given no
// filter keeps an empty one, which leaves an image as it is.
package com.zomato.photofilters.utils;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {
    public Bitmap image;
    public Filter filter = new Filter();
}

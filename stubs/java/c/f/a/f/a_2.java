// Stands in for the photo filters library's thumbnail item: a the thumbnail, b its filter. An item given no filter
// keeps an empty one, which leaves an image as it is.
package c.f.a.f;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class a_2 {
    public Bitmap a;
    public Filter b = new Filter();
}

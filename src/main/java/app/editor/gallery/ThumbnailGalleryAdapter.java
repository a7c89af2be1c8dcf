/*
 * Supplies image views for a grid whose entries are file paths added through addPath. getView
 * sizes each cell from the screen width and shows a bitmap decoded at reduced size from resources.
 * It then starts a Glide load of the row's path into the same view, with center-crop and rounded
 * corners. calculateInSampleSize and decodeSampledBitmap form a two-pass decode: the first pass
 * reads only the dimensions, and the second decodes at the chosen power-of-two reduction.
 */
package app.editor.gallery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.melberio.tattooeditor.R;
import com.melberio.tattooeditor.others.GlideApp;

import java.util.ArrayList;

public class ThumbnailGalleryAdapter extends BaseAdapter {
    /**
     * Rows follow insertion order; getCount and getItem read this list directly, and an
     * out-of-range position throws from ArrayList.get.
     */
    public ArrayList<String> paths = new ArrayList<>();
    private Context context;

    /**
     * Appending does not notify the adapter, so the grid shows the new path only after the caller
     * triggers a refresh such as notifyDataSetChanged.
     */
    public void addPath(String path) {
        this.paths.add(path);
    }

    /**
     * The factor doubles while both halved sides, divided by it, stay above the requirement, so
     * the result is a power of two. For
     * example, 1600x1200 with 200x200 gives 4, which decodes to 400x300. The result is 1 when the
     * image already fits.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            height /= 2;
            width /= 2;
            while (height / inSampleSize > reqHeight && width / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public Bitmap decodeSampledBitmap(Resources resources, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this decode only fills outWidth and outHeight without
        // allocating pixels, and calculateInSampleSize needs those sizes before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be cleared, or the second call would again return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    public int getCount() {
        return this.paths.size();
    }

    public Object getItem(int position) {
        return this.paths.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        int screenWidth = point.x;
        ImageView imageView;
        // A null convertView means no recycled cell exists, so a new one is built at half the
        // screen width and 630 pixels tall; on a 1080-pixel-wide screen each cell is 540 wide, two
        // to a row.
        if (convertView == null) {
            imageView = new ImageView(this.context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(screenWidth / 2, 630));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            imageView = (ImageView) convertView;
        }
        // Padding and content are set on recycled cells too, so a reused view is refilled instead
        // of keeping the previous row's image.
        imageView.setPadding(15, 15, 15, 15);
        imageView.setImageBitmap(decodeSampledBitmap(this.context.getResources(), R.id.gridview, 200, 200));
        RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(5));
        // Glide replaces the decoded bitmap once the path loads, and into() cancels any earlier
        // request on a recycled view; DiskCacheStrategy.ALL keeps both the source and the
        // transformed result on disk.
        GlideApp.with(this.context).load(this.paths.get(position))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(requestOptions).into(imageView);
        return imageView;
    }

    public ThumbnailGalleryAdapter(Context context) {
        this.context = context;
    }
}

package app.editor.gallery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.melberio.tattooeditor.R;
import com.melberio.tattooeditor.others.GlideApp;
import com.melberio.tattooeditor.others.GlideRequestBuilder;

/**
 * Grid adapter over image paths. Each cell's image is loaded by path through Glide.
 */
public class ThumbnailGalleryAdapter extends BaseAdapter {
    /**
     * addPath only appends and notifies no observers. A grid already using this adapter needs
     * notifyDataSetChanged to show new paths.
     */
    public java.util.ArrayList<String> paths = new java.util.ArrayList();
    private Context context;

    public void addPath(String s) {
        this.paths.add(s);
    }

    /**
     * i is the required width and i2 the required height. The factor doubles while both halved
     * sides, divided by it, stay above the requirement, so the result is a power of two. For
     * example, 1600x1200 with 200x200 gives 4, which decodes to 400x300. The result is 1 when the
     * image already fits.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int i, int i2) {
        int i3 = options.outHeight;
        int i4 = options.outWidth;
        int i5 = 1;
        if (i3 > i2 || i4 > i) {
            i3 /= 2;
            i4 /= 2;
            while (i3 / i5 > i2 && i4 / i5 > i) {
                i5 *= 2;
            }
        }
        return i5;
    }

    /**
     * The first decode only reads the bounds and allocates no pixels. The second decodes at the
     * computed sample size.
     */
    public Bitmap decodeSampledBitmap(Resources resources, int i, int i2, int i3) {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, i, options);
        options.inSampleSize = calculateInSampleSize(options, i2, i3);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, i, options);
    }

    public int getCount() {
        return this.paths.size();
    }

    public Object getItem(int i) {
        return this.paths.get(i);
    }

    public long getItemId(int i) {
        return 0;
    }

    public android.view.View getView(int i, android.view.View view, android.view.ViewGroup viewGroup) {
        // The display width is read on every call. Each cell is half the screen wide and 630 px
        // tall.
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        int i2 = point.x;
        android.widget.ImageView imageView;
        if (view == null) {
            imageView = new android.widget.ImageView(this.context);
            // Layout params and scale type are set only on new views, and recycled views keep
            // theirs.
            imageView.setLayoutParams(new android.widget.AbsListView.LayoutParams(i2 / 2, 630));
            imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        } else {
            imageView = (android.widget.ImageView) view;
        }
        android.widget.ImageView imageView2 = imageView;
        imageView.setPadding(15, 15, 15, 15);
        imageView2.setImageBitmap(decodeSampledBitmap(this.context.getResources(), R.id.gridview, 200, 200));
        RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(5));
        GlideRequestBuilder<Drawable> builder = GlideApp.with(this.context).loadFromString(this.paths.get(i));
        builder.applyRequestOptions(DiskCacheStrategy.ALL);
        builder.apply(requestOptions).into(imageView2);
        return imageView2;
    }

    public ThumbnailGalleryAdapter(android.content.Context context) {
        this.context = context;
    }
}

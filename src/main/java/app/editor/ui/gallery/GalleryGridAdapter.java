/*
 * Each bind decodes the drawable afresh through the inherited decodeSampledBitmap at a requested
 * 100 by 100 and sets it on the cell, reusing a recycled ImageView when the grid offers one. Count
 * and items come straight from the id list.
 */
package app.editor.ui.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.editor.gallery.ThumbnailGalleryAdapter;

import java.util.ArrayList;

/**
 * Grid adapter over drawable ids, one image cell per id in list order, each decoded at a sampled size.
 */
public class GalleryGridAdapter extends ThumbnailGalleryAdapter {
    private final Context context;
    /**
     * Kept as passed; getCount and getView read it on every call, so a position must stay below
     * its size at bind time.
     */
    private final ArrayList<Integer> drawableIds;

    public GalleryGridAdapter(Context context, ArrayList<Integer> drawableIds) {
        super(context);
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() {
        return drawableIds.size();
    }

    @Override
    public Object getItem(int position) {
        return drawableIds.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is cast straight to ImageView, which holds as long as the grid
        // hands back only views this method returned.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        imageView.setImageBitmap(decodeSampledBitmap(context.getResources(), drawableIds.get(position), 100, 100));
        return imageView;
    }
}

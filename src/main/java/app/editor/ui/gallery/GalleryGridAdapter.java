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
    public Object getItem(int i) {
        return drawableIds.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageView imageView = view == null ? new ImageView(context) : (ImageView) view;
        imageView.setImageBitmap(decodeSampledBitmap(context.getResources(), drawableIds.get(i), 100, 100));
        return imageView;
    }
}

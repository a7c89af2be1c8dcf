/*
 * Shows a horizontal strip of filter previews and forwards the chosen filter to a
 * FilterSelectListener. onCreateView builds the RecyclerView around an empty list shared with
 * FilterAdapter, then calls loadThumbnails. On a background thread, loadThumbnails makes a 100x100
 * preview, queues it in ThumbnailsManager once unfiltered and once per filter, and swaps the
 * processed items into the shared list on the UI thread. Taps come back through onFilterClick.
 */
package app.editor.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melberio.tattooeditor.R;
import com.melberio.tattooeditor.utils.FileSaver;
import com.melberio.tattooeditor.utils.SpacingItemDecoration;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

import java.util.ArrayList;
import java.util.List;

public class FilterListFragment extends Fragment implements FilterAdapter.OnFilterClickListener {

    RecyclerView recyclerView;
    List<ThumbnailItem> filterItems;
    FilterAdapter filterAdapter;
    FilterSelectListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filters_list, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        // The same list instance goes to the adapter, so refilling it in loadThumbnails changes
        // what the adapter shows without replacing the adapter.
        filterItems = new ArrayList<>();
        filterAdapter = new FilterAdapter(getActivity(), filterItems, this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Converts 8 dp to pixels for the current density; at density 2.0 this gives 16 pixels
        // between items.
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacing));
        recyclerView.setAdapter(filterAdapter);

        // A null bitmap makes loadThumbnails use the bundled asset image, so the strip has
        // previews before any photo is passed in.
        loadThumbnails(null);

        return view;
    }

    public void loadThumbnails(final Bitmap bitmap) {
        // thumbnails are built off the UI thread, the list is refreshed on it
        final FragmentActivity activity = getActivity();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // Every item shares this one 100x100 bitmap; a passed bitmap is scaled without
                // filtering, and if no bitmap is obtained the method returns and the list keeps
                // its current items.
                final Bitmap thumbBitmap = (bitmap == null) ?
                        FileSaver.getBitmapFromAssets(activity, "nature.jpg", 100, 100) : Bitmap.createScaledBitmap(bitmap, 100, 100, false);
                if (thumbBitmap == null) return;

                // ThumbnailsManager keeps static state, so it is emptied first; otherwise
                // thumbnails queued by an earlier call would be processed again.
                ThumbnailsManager.clearThumbs();

                // first item: the image without a filter
                ThumbnailItem thumbnailItem = new ThumbnailItem();
                thumbnailItem.image = thumbBitmap;
                activity.getString(R.string.filter_normal);
                ThumbnailsManager.addThumb(thumbnailItem);

                for (Filter filter : FilterPack.getFilterPack(activity)) {
                    thumbnailItem = new ThumbnailItem();
                    thumbnailItem.image = thumbBitmap;
                    thumbnailItem.filter = filter;
                    filter.getName();
                    ThumbnailsManager.addThumb(thumbnailItem);
                }

                // Produces the list handed to the adapter; this runs here, off the UI thread,
                // along with the rest of the preview work.
                final List<ThumbnailItem> items = ThumbnailsManager.processThumbs(activity);

                // The adapter's list is read on the UI thread, so it is refilled and refreshed
                // there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        filterItems.clear();
                        filterItems.addAll(items);
                        filterAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        new Thread(r).start();
    }

    @Override
    public void onFilterClick(Filter filter) {
        // A tap before a listener is set is ignored.
        if (listener != null) listener.onFilterSelected(filter);
    }

    public void setFilterSelectListener(FilterSelectListener listener) {
        this.listener = listener;
    }

    public interface FilterSelectListener {
        void onFilterSelected(Filter filter);
    }
}

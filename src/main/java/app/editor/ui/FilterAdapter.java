/*
 * Binds a list of filter thumbnails to a RecyclerView and reports taps to a listener. The list
 * object belongs to the caller, who changes its contents and then calls a notify method. On a tap
 * the adapter passes the tapped item's filter to OnFilterClickListener and rebinds every row.
 */
package app.editor.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melberio.tattooeditor.R;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ThumbnailViewHolder> {

    private List<ThumbnailItem> filters;
    private OnFilterClickListener listener;
    private int selectedPosition;

    public FilterAdapter(Context context, List<ThumbnailItem> filters, OnFilterClickListener listener) {
        this.filters = filters;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public void onBindViewHolder(final ThumbnailViewHolder holder, final int position) {
        // The click handler captures position, so it keeps the value from this bind; the
        // notifyDataSetChanged after each tap rebinds rows and refreshes it.
        final ThumbnailItem filterItem = filters.get(position);
        holder.thumbnail.setImageBitmap(filterItem.image);

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is called without a null check, so the constructor must receive a
                // non-null one.
                listener.onFilterClick(filterItem.filter);
                selectedPosition = position;
                // Rebinds every row rather than only the tapped one, so any per-row state drawn in
                // onBindViewHolder is refreshed across the list.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflating list item thumbnail_list_item layout in onCreateViewHolder method
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thumbnail_list_item, parent, false);
        return new ThumbnailViewHolder(view);
    }

    public interface OnFilterClickListener {
        void onFilterClick(Filter filter);
    }

    // for holding list item view components
    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so each bind reuses it instead of searching the item view
         * again.
         */
        ImageView thumbnail;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
        }
    }
}

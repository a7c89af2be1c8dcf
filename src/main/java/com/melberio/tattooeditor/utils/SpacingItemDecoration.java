/*
 * Sets horizontal offsets per item so that a row has equal gaps: a left gap only on adapter
 * position 0, and a right gap on every item.
 */
package com.melberio.tattooeditor.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same gap before the first item and after every item of a horizontal list.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = spacing;
        }
        // Because only the first item gets a left offset, a spacing of 8 gives 8 at the start, 8
        // between neighbours and 8 at the end, rather than 16 between items.
        outRect.right = spacing;
    }
}

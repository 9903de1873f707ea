package com.norravan.csharpcorner.common;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    /**
     * Each item takes half the gap on every side; two neighbours add up to the full gap. For space
     * 16: 8 per side, 16 between items.
     */
    public SpacesItemDecoration(int space) {
        this.space = space / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        //Pad the parent once so edge items get the same spacing as the gaps between items
        if(parent.getPaddingLeft() != space) {
            parent.setPadding(space, space, space, space);
            // Lets items scroll through the padded edge instead of being clipped at it.
            parent.setClipToPadding(false);
        }

        outRect.top = space;
        outRect.bottom = space;
        outRect.left = space;
        outRect.right = space;
    }
}

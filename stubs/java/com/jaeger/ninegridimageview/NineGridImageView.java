// Stand-in for the NineGridImageView library's view: up to nine square image cells, three to a row.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NineGridImageView<T> extends ViewGroup {
    private static final int MAX_SIZE = 9;
    private static final int COLUMNS = 3;
    private final int gap;
    private final List<ImageView> cells = new ArrayList<>();
    private NineGridImageViewAdapter<T> adapter;
    private int cellSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is fixed at 4 dp, rounded to whole pixels, and attrs goes only to the super
        // constructor. The library reads its gap, show style, single-image size and maximum count
        // from XML attributes; none of them is read here.
        gap = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setImagesData(final List<T> list) {
        removeAllViews();
        if (list == null || adapter == null) {
            return;
        }
        for (int i = 0; i < Math.min(MAX_SIZE, list.size()); i++) {
            if (i == cells.size()) {
                cells.add(adapter.generateImageView(getContext()));
            }
            ImageView cell = cells.get(i);
            final int index = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onItemImageClick(getContext(), index, list);
                }
            });
            addView(cell);
            adapter.onDisplayImage(getContext(), cell, list.get(i));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        cellSize = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * gap) / COLUMNS);
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        int height = rows == 0 ? 0 : rows * cellSize + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (cellSize + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cellSize + gap);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }
}

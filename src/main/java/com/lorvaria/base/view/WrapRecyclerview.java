/*
 * Overrides only measuring, so the list reports its full content height to its parent.
 */
package com.lorvaria.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that is as tall as all its items, for lists inside a scrolling page.
 */
public class WrapRecyclerview extends RecyclerView {

    public WrapRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The largest size a MeasureSpec's size bits can hold, with AT_MOST, lets the list grow to
        // fit every item.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

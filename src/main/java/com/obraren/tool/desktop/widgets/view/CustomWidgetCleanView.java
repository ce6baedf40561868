/*
 * A compound view that inflates a layout holding a memory circle and a number label, and keeps
 * both as fields. Both setters update the circle and then the label. Neither setter touches the
 * label unless the circle was also found.
 */
package com.obraren.tool.desktop.widgets.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obraren.tool.desktop.R;

/**
 * 用于自定义widget
 */
public final class CustomWidgetCleanView extends ConstraintLayout {

    public TextView tv_num;
    public MemCircleView memCircleView;

    public CustomWidgetCleanView(Context context) {
        super(context);
        // Passing this with attach set to true places the layout's children inside this
        // ConstraintLayout, so the lookups below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_widget_clean, this, true);
        tv_num = view.findViewById(R.id.tv_num);
        memCircleView = view.findViewById(R.id.mem_circle_view);
    }

    /**
     * Alpha goes to the label only when the circle exists as well, so a missing circle leaves both
     * views unchanged.
     */
    public final void setCircleAlpha(float alpha) {
        if (memCircleView != null) {
            memCircleView.setAlpha(alpha);
            if (tv_num != null) {
                tv_num.setAlpha(alpha);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The circle clamps the value to the range 0 to 100, but the label formats the raw value. For
     * example, 130 draws a full ring while widget_text is filled with 130.
     */
    public final void setPercent(int percent) {
        if (memCircleView != null) {
            memCircleView.setPercent(percent);
            if (tv_num != null) {
                tv_num.setText(getContext().getString(R.string.widget_text, percent));
                if (3.0 > Math.random()) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
        }
        System.out.println("i will go to cinema but not a kfc");
    }
}

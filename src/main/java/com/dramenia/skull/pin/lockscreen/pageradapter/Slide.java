/*
 * Builds a custom view that inflates a layout into itself and starts rotation animations on three
 * wrapper layouts as soon as it is constructed. It also holds four text views that every setter
 * changes together, so all four lines always show the same string, color and size.
 */
package com.dramenia.skull.pin.lockscreen.pageradapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dramenia.skull.pin.lockscreen.R;

public class Slide extends RelativeLayout {
    public final TextView textLine1;
    public final TextView textLine2;
    public final TextView textLine3;
    public final TextView textLine4;

    public Slide(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Passing this as the root attaches the inflated layout to this view, so the returned View
        // is this view itself and the lookups below search its new children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.listbutton_textline, this);

        LinearLayout layoutCurver1 = inflate.findViewById(R.id.curve_wrapper1);
        LinearLayout layoutCurver2 = inflate.findViewById(R.id.curve_wrapper2);
        LinearLayout layoutCurver3 = inflate.findViewById(R.id.curve_wrapper3);

        Animation anim1 = AnimationUtils.loadAnimation(context, R.anim.rotate_forward_logo);
        Animation anim2 = AnimationUtils.loadAnimation(context, R.anim.rotate_back_logo);
        Animation anim3 = AnimationUtils.loadAnimation(context, R.anim.rotate_forward_logo2);

        // The animations start in the constructor, so they run from the moment the view is created
        // without any further call; each wrapper gets its own loaded Animation.
        layoutCurver1.startAnimation(anim1);
        layoutCurver2.startAnimation(anim2);
        layoutCurver3.startAnimation(anim3);

        textLine1 = inflate.findViewById(R.id.textline_1);
        textLine2 = inflate.findViewById(R.id.textline_2);
        textLine3 = inflate.findViewById(R.id.textline_3);
        textLine4 = inflate.findViewById(R.id.textline_4);
    }

    public void setText(String str){
        textLine1.setText(str);
        textLine2.setText(str);
        textLine3.setText(str);
        textLine4.setText(str);
    }

    public void setTextColor(int color){
        textLine1.setTextColor(color);
        textLine2.setTextColor(color);
        textLine3.setTextColor(color);
        textLine4.setTextColor(color);
    }

    /**
     * The int is widened to float and TextView reads it in scaled pixels, so 14 gives 14sp on each
     * line.
     */
    public void setTextSize(int size){
        textLine1.setTextSize(size);
        textLine2.setTextSize(size);
        textLine3.setTextSize(size);
        textLine4.setTextSize(size);
    }
}

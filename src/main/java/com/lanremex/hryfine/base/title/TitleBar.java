/*
 * Builds its three TextViews in code in the constructor, each through part, which places it by a
 * RelativeLayout rule. The back click casts the view's context to Activity, so the bar must sit in
 * an activity's own context. Screens customise it afterwards through the setters. The right
 * control does nothing until setRightCallback supplies a callback.
 */
package com.lanremex.hryfine.base.title;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanremex.hryfine.R;

/**
 * A screen's title bar: a back control that closes the screen, the title, and a right control
 * (text or image) that calls the RightCallback.
 */
public class TitleBar extends RelativeLayout {
    private final TextView back;
    private final TextView title;
    private final TextView right;
    private RightCallback rightCallback;

    /**
     * Receives clicks on the right control, along with the clicked view.
     */
    public interface RightCallback {
        void rightClick(View view);
    }

    /**
     * Only this two-argument constructor is declared, the form that layout inflation calls.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.home_title_bg_color);
        back = part(ALIGN_PARENT_LEFT);
        back.setText(R.string.title_back);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
        title = part(CENTER_IN_PARENT);
        // Without a unit, setTextSize takes the value in sp.
        title.setTextSize(18);
        right = part(ALIGN_PARENT_RIGHT);
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, right clicks do nothing.
                if (rightCallback != null) {
                    rightCallback.rightClick(v);
                }
            }
        });
    }

    /**
     * Makes a white, centred TextView with 24-pixel side padding, as wide as its content and as
     * tall as the bar, and adds it under the given rule; for example, ALIGN_PARENT_RIGHT places
     * the right control.
     */
    private TextView part(int rule) {
        TextView view = new TextView(getContext());
        view.setTextColor(0xFFFFFFFF);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 0, 24, 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        addView(view, params);
        return view;
    }

    public void setTitle(int resId) {
        title.setText(resId);
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    /**
     * Takes a resource id, not a color value.
     */
    public void setTitleBg(int colorRes) {
        setBackgroundResource(colorRes);
    }

    /**
     * Hides the back control, for the home screen's tabs.
     */
    public void gone() {
        back.setVisibility(GONE);
    }

    public void setRightImage(int resId) {
        // The text is cleared so only the drawable shows, placed as the left drawable of the empty
        // TextView.
        right.setText("");
        right.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setRightBtnText(int resId) {
        right.setText(resId);
    }

    public void setRightCallback(RightCallback rightCallback) {
        this.rightCallback = rightCallback;
    }
}

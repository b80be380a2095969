/*
 * Binds BaseTitleFragment's own view_status_bar on top of the base binding, so both fields of that
 * name point at one view.
 */
package com.lanremex.hryfine.base.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.lanremex.hryfine.R;

public class BaseTitleFragment_ViewBinding extends BaseFragment_ViewBinding{
    private BaseTitleFragment target;

    @UiThread
    public BaseTitleFragment_ViewBinding(BaseTitleFragment target, View source) {
        // The base binding runs first and sets BaseFragment's field.
        super(target,source);
        this.target = target;

        target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
    }

    @Override
    public void unbind() {
        BaseTitleFragment target = this.target;
        if(target == null){
            throw  new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.view_status_bar = null;

        // The subclass field is cleared before the base unbind clears the inherited one.
        super.unbind();
    }

}

/*
 * ButterKnife binding that fills the activity's title bar field from the view tree and clears it
 * again on unbind.
 */
package com.lanremex.hryfine.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.title.TitleBar;

public class BaseTitleWithSkinActivity_ViewBinding implements Unbinder {
    private BaseTitleWithSkinActivity target;

    @UiThread
    public BaseTitleWithSkinActivity_ViewBinding(BaseTitleWithSkinActivity target) {
        // With no explicit root, views are looked up in the window's decor view, so setContentView
        // must have run first.
        this( target,target.getWindow().getDecorView());
    }

    @UiThread
    public BaseTitleWithSkinActivity_ViewBinding(BaseTitleWithSkinActivity target, View source) {
        this.target = target;
        // Throws if no view with this id exists or if it is not a TitleBar.
        target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseTitleWithSkinActivity target = this.target;
        // A second unbind throws instead of clearing the field twice.
        if(target == null){
            throw  new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tb_title = null;
    }
}

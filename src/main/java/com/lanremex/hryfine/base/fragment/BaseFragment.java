/*
 * Base fragment that inflates a subclass layout once, binds its views, sizes a status bar spacer
 * and passes navigation to the hosting BaseActivity. onAttach must store the activity before
 * onCreateView, which reads mActivity for the status bar height. Later calls to onCreateView
 * detach and reuse the cached view, so init and setStatusBar run once per fragment instance.
 */
package com.lanremex.hryfine.base.fragment;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.activity.BaseActivity;
import com.lanremex.hryfine.net.OkHttp;
import com.ys.module.dialog.LoadingDialog;
import com.ys.module.utils.StatusBarUtil;

import java.io.Serializable;

public abstract class BaseFragment extends Fragment {
    protected FragmentManager mFragmentManager;
    protected BaseActivity mActivity;
    private int fragmentId;
    protected LoadingDialog mLoadingDialog;

    protected View mView;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseActivity, because any other activity makes this cast throw.
        mActivity = (BaseActivity) activity;
    }
    @BindView(R.id.view_status_bar)
    protected View view_status_bar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view is removed from its old parent first, since a view can have only one
        // parent when it is returned again.
        if(mView!=null){
            ViewGroup parent = (ViewGroup)mView.getParent();
            if(parent!=null){
                parent.removeView(mView);
            }
        }else {
            mView = inflater.inflate(setLayoutId(), container, false);
            ButterKnife.bind(BaseFragment.this, mView);

            // The spacer gets the status bar's height in pixels and a fixed green background;
            // every layout must contain R.id.view_status_bar or binding throws.
            ViewGroup.LayoutParams params=view_status_bar.getLayoutParams();
            params.height = StatusBarUtil.getStatusBarHeight(mActivity);
            view_status_bar.setLayoutParams(params);
            view_status_bar.setBackgroundResource(R.color.bg_title_color_green);

            // init runs after binding, so subclasses can use bound views there; setStatusBar
            // follows as a hook that does nothing here.
            init();
            setStatusBar();
        }

        return mView;
    }

    protected abstract void init();

    protected abstract int setLayoutId();

    protected void statusBarGone(){
        view_status_bar.setVisibility(View.GONE);
    }

    protected void setStatusBar(){

    }

    public OkHttp getHttp() {
        return mActivity.getHttp();
    }

    public void showActivity(Class<?> clazz) {
        mActivity.showActivity(clazz);
    }

    public void showActivity(Class<?> clazz, int flag) {
        mActivity.showActivity(clazz, flag);
    }

    public void showActivity(Class<?> clazz, Serializable value) {
        mActivity.showActivity(clazz, value);
    }

    /**
     * Uses the fragment's own startActivityForResult so the result reaches this fragment's
     * onActivityResult.
     */
    public void showActivityForResult(Class<?> clazz, int requestCode){
        Intent intent = new Intent(mActivity, clazz);
        startActivityForResult(intent, requestCode);
    }

    public void showActivitySetResult(Class<?> clazz, int requestCode, Serializable value){
        Intent intent = new Intent(mActivity, clazz);
        // The extra under "value" is added only when value is non-null.
        if (null != value)
            intent.putExtra("value", value);
        startActivityForResult(intent, requestCode);
    }

    public void onDestroy() {
        super.onDestroy();

    }


}

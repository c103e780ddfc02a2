/* Stand-in for shizhefei ViewPagerIndicator 1.1.x (com.shizhefei.fragment.LazyFragment with its BaseFragment),
   which no registry serves: a support Fragment that builds its real view in onCreateViewLazy only when it is first
   shown to the user (at once when it is visible already, else when setUserVisibleHint(true) comes, e.g. from the
   ViewPager); until then it shows an empty FrameLayout that the lazy content then goes into. The framework
   lifecycle methods are final; subclasses hook the *Lazy ones, called only once the lazy view exists. */
package com.shizhefei.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LazyFragment extends Fragment {

    protected LayoutInflater inflater;
    private ViewGroup container;
    private View contentView;
    private FrameLayout layout;
    private Bundle savedInstanceState;
    private boolean isInit;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        this.savedInstanceState = savedInstanceState;
        if (getUserVisibleHint()) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        } else {
            layout = new FrameLayout(inflater.getContext());
            layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            contentView = layout;
        }
        return contentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isInit && contentView != null) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
    }

    public void setContentView(int layoutResID) {
        if (layout != null && contentView == layout) {
            layout.removeAllViews();
            layout.addView(inflater.inflate(layoutResID, layout, false));
        } else {
            contentView = inflater.inflate(layoutResID, container, false);
        }
    }

    public View getContentView() {
        return contentView;
    }

    public View findViewById(int id) {
        return contentView != null ? contentView.findViewById(id) : null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (isInit) {
            onDestroyViewLazy();
        }
        isInit = false;
        contentView = null;
        layout = null;
        container = null;
        inflater = null;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onDestroyViewLazy() {
    }
}

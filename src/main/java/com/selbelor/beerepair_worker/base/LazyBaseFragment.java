/*
 * Base for lazily built pages inside a ViewPager. Setup happens in `onCreateViewLazy`, not in
 * `onAttach`, so nothing exists until the page is first created. At that point it captures the
 * host activity, builds the refresh header and footer, and registers with the default EventBus.
 * `onDestroyViewLazy` unregisters it. Dialog show and hide animations default to the shared ones
 * in `Const`.
 */
package com.selbelor.beerepair_worker.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.flyco.animation.BaseAnimatorSet;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.share.Const;
import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.shizhefei.fragment.LazyFragment;
import com.yanzhenjie.nohttp.rest.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ViewPager 中懒加载页面的基类
 */
public class LazyBaseFragment extends LazyFragment {

    /**
     * Null until `onCreateViewLazy` runs, so `GetData` and anything else that uses it must wait
     * for lazy creation.
     */
    protected Activity baseContext;
    protected Request<String> mRequest_GetData02;
    protected int pageNum = 1;
    protected ClassicsHeader mClassicsHeader;
    protected ClassicsFooter mClassicsFooter;
    protected LinearLayoutManager linearLayoutManager_lfc;
    /**
     * Starts as the shared animation from `Const`; a subclass may assign its own.
     */
    protected BaseAnimatorSet DialogIn = Const.DialogIn;
    protected BaseAnimatorSet DialogOut = Const.DialogOut;

    //子类先调用 super，再 setContentView 和初始化界面；事件在主线程投递，所以此处注册即可
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Taken here rather than at attach, because lazy pages do their setup only on first
        // creation.
        baseContext = getActivity();
        mClassicsHeader = new ClassicsHeader(baseContext);
        mClassicsFooter = new ClassicsFooter(baseContext);
        // Guards against a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Unregisters after `super`, so events stop once the lazy view is torn down.
        EventBus.getDefault().unregister(this);
    }

    public Request<String> GetData(String path) {
        return CallServer.GetData(baseContext, path);
    }

    /**
     * Empty handler for subclasses to override. It also ensures `register` finds a subscriber
     * method even if a subclass adds none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
    }
}

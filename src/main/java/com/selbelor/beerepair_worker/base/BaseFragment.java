/*
 * Base for fragments on the main screen. `onAttach` captures the host activity, and the other
 * lifecycle steps depend on it. `onViewCreated` then builds the immersion bar and the refresh
 * header and footer from that activity. `onActivityCreated` registers the fragment with the
 * default EventBus, `onDestroyView` unregisters it, and `onDestroy` releases the immersion bar.
 * Subclasses receive `MessageEvent` on the main thread by overriding `onEventBus`, and build
 * requests bound to the host activity through `GetData`.
 */
package com.selbelor.beerepair_worker.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.yanzhenjie.nohttp.rest.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页各页的基类
 */
public class BaseFragment extends Fragment {

    /**
     * Set in `onAttach` and null before it, so anything that reads it (headers, `GetData`) must
     * run after attach.
     */
    protected Activity baseContext;
    protected ImmersionBar mImmersionBar;
    /**
     * Shared request slot that subclasses fill through `GetData` before queuing it.
     */
    protected Request<String> mRequest_GetData02;
    /**
     * Page counter for paged lists; it starts at 1, not 0.
     */
    protected int pageNum = 1;
    protected ClassicsHeader mClassicsHeader;
    protected ClassicsFooter mClassicsFooter;
    protected LinearLayoutManager linearLayoutManager_lfc;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        baseContext = getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mImmersionBar = ImmersionBar.with(this);
        // Relies on `baseContext` from `onAttach`, which always runs before `onViewCreated` in the
        // fragment lifecycle.
        mClassicsHeader = new ClassicsHeader(baseContext);
        mClassicsFooter = new ClassicsFooter(baseContext);
    }

    //子类在 onViewCreated 中绑定、初始化界面之后再注册（可能马上收到粘性事件）
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters when the view goes, so no event reaches a fragment whose views are gone;
        // this runs before `super` while the fragment is still intact.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * Must be called after `onAttach`; before that `baseContext` is null.
     */
    public Request<String> GetData(String path) {
        return CallServer.GetData(baseContext, path);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
    }
}

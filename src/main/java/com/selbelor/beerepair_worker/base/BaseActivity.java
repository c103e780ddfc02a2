/*
 * Base for the app's screens. onCreate registers the screen with ActivityStack and EventBus and
 * sets up the immersive status bar, and onDestroy undoes each of these, so subclasses must call
 * through to both. setContentView puts the subclass layout under a shared title bar when
 * ISShowToolBar is true, and init_title and setToolbarVisibility then fill or hide that bar.
 * GetData builds requests through CallServer, and showDialog and hideDialog share one loading
 * dialog. ExitLoginSet blanks the stored session, clears the push alias and tags, posts
 * EB_ExitLogin and closes the other screens.
 */
package com.selbelor.beerepair_worker.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.animation.BaseAnimatorSet;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.nohttp.CallServer;
import com.selbelor.beerepair_worker.nohttp.CustomHttpListener;
import com.selbelor.beerepair_worker.share.Const;
import com.selbelor.beerepair_worker.share.eventmessage.MessageEvent;
import com.selbelor.beerepair_worker.ui.login.Login_A;
import com.selbelor.beerepair_worker.utils.ActivityStack;
import com.selbelor.beerepair_worker.utils.LUtils;
import com.selbelor.beerepair_worker.utils.LgU;
import com.selbelor.beerepair_worker.utils.PreferencesUtils;
import com.yanzhenjie.nohttp.rest.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import hei.permission.PermissionActivity;

/**
 * 所有界面的基类：标题栏、沉浸式状态栏、接口请求、加载框、EventBus、退出登录
 */
public class BaseActivity extends PermissionActivity implements TextWatcher {

    /**
     * Set to this in onCreate and null before then, so GetData and ExitLoginSet can only run after
     * onCreate.
     */
    protected Activity baseContext;
    //是否显示基础标题栏，在 super.onCreate 之前设置
    protected boolean ISShowToolBar = true;
    /**
     * After setContentView this is either the inflated bar's toolbar or a detached placeholder, so
     * it is not null.
     */
    protected Toolbar toolbar;
    protected ImageView mImgBaseBack;
    protected TextView mTvBaseTitle;
    protected TextView mTvBaseRight;
    /**
     * Stays null when isImmersionBarEnabled returns false; setContentView and onDestroy check for
     * that.
     */
    protected ImmersionBar mImmersionBar;

    /**
     * Request slots for subclasses; this class never assigns them.
     */
    protected Request<String> mRequest_GetData02;
    protected Request<String> mRequest_GetData03;
    protected Request<String> mRequest_GetData04;
    /**
     * Starts at 1, and nothing here changes it, so paging subclasses own its increments and
     * resets.
     */
    protected int pageNum = 1;
    /**
     * Built once per screen in onCreate, for subclasses to attach to their refresh layouts.
     */
    protected ClassicsHeader mClassicsHeader;
    protected ClassicsFooter mClassicsFooter;
    protected LinearLayoutManager linearLayoutManager_lfc;
    /**
     * These point to the same animator objects as Const, so changing one changes it for every
     * screen.
     */
    protected BaseAnimatorSet DialogIn;
    protected BaseAnimatorSet DialogOut;

    /**
     * Built on the first showDialog call and reused after that.
     */
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseContext = this;
        // Pushed here and popped in onDestroy, so popAllActivityExcept in ExitLoginSet can reach
        // every open screen.
        ActivityStack.getScreenManager().pushActivity(this);
        EventBus.getDefault().register(this);
        // Runs before the subclass calls setContentView, so mImmersionBar already exists when the
        // title bar is attached.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        mClassicsHeader = new ClassicsHeader(this);
        mClassicsFooter = new ClassicsFooter(this);
        DialogIn = Const.DialogIn;
        DialogOut = Const.DialogOut;
    }

    /**
     * 有标题栏时把标题栏放在内容上方；没有时 toolbar 是一个不在界面里的空 Toolbar
     */
    @Override
    public void setContentView(int layoutResID) {
        // Read when the subclass calls setContentView, so a subclass must set it before that call.
        if (ISShowToolBar) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            View bar = getLayoutInflater().inflate(R.layout.base_title_bar, root, false);
            root.addView(bar);
            // A height of 0 with weight 1 gives the content all the height left below the title
            // bar.
            root.addView(getLayoutInflater().inflate(layoutResID, root, false),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            super.setContentView(root);

            toolbar = (Toolbar) bar.findViewById(R.id.toolbar);
            mImgBaseBack = (ImageView) bar.findViewById(R.id.img_base_back);
            mTvBaseTitle = (TextView) bar.findViewById(R.id.tv_base_title_wi);
            mTvBaseRight = (TextView) bar.findViewById(R.id.tv_base_right);
            // By default the back arrow just finishes the screen; a subclass can set its own
            // listener.
            mImgBaseBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            //标题栏让出状态栏的高度，白底深色图标
            if (mImmersionBar != null) {
                // Has to run after the toolbar is found, because titleBar needs the view it pads.
                mImmersionBar.titleBar(toolbar).statusBarDarkFont(true, 0.2f).init();
            }
        } else {
            super.setContentView(layoutResID);
            // The detached Toolbar is never added to the view tree; it only keeps toolbar non-null
            // for setToolbarVisibility and subclasses.
            toolbar = new Toolbar(this);
            toolbar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void init_title(String title) {
        // Does nothing without a title bar, since mTvBaseTitle is only found in the ISShowToolBar
        // branch.
        if (mTvBaseTitle != null) {
            mTvBaseTitle.setText(title);
        }
    }

    /**
     * This also makes the right-hand text visible, and nothing in this class hides it again.
     */
    public void init_title(String title, String rightText) {
        init_title(title);
        if (mTvBaseRight != null) {
            mTvBaseRight.setText(rightText);
            mTvBaseRight.setVisibility(View.VISIBLE);
        }
    }

    public void setToolbarVisibility(boolean visible) {
        if (toolbar != null) {
            toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Subclasses override this to return false and skip initImmersionBar in onCreate.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    //默认沉浸式状态栏
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * 接口请求：服务器地址 + path，带上 Token
     */
    public Request<String> GetData(String path) {
        // The caller still adds the request to CallServer's queue, as ExitLogin does.
        return CallServer.GetData(baseContext, path);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
    }

    public void showDialog(boolean cancelable) {
        showDialog(cancelable, "加载中...");
    }

    public void showDialog(boolean cancelable, String msg) {
        // One dialog per screen: repeated calls change the message and cancelability of the same
        // dialog instead of stacking new ones.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
        }
        mLoadingDialog.setMessage(msg);
        mLoadingDialog.setCancelable(cancelable);
        // A touch outside never dismisses it; when cancelable is true, only the back key cancels
        // it.
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }

    public void hideDialog() {
        // Does nothing if the dialog was never built or is already hidden, so onDestroy can call
        // it every time.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 带成功/失败图标的提示，界面关闭后仍显示
     */
    public void ShowImgDialog(Context context, String msg, boolean isSuccess) {
        // The views and the toast are built on the application context, so the context argument is
        // used only to reach that.
        Context app = context.getApplicationContext();
        // Converts 16 dp to pixels. For example, this is 48 px at density 3, and the text then
        // gets 24 px of space above it.
        int pad = LUtils.dp2px(app, 16);
        LinearLayout lay = new LinearLayout(app);
        lay.setOrientation(LinearLayout.VERTICAL);
        lay.setGravity(Gravity.CENTER);
        lay.setPadding(pad, pad, pad, pad);
        lay.setBackgroundColor(Color.parseColor("#CC000000"));
        ImageView img = new ImageView(app);
        img.setImageResource(isSuccess ? android.R.drawable.checkbox_on_background : android.R.drawable.ic_delete);
        lay.addView(img);
        TextView tv = new TextView(app);
        tv.setText(msg);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(0, pad / 2, 0, 0);
        lay.addView(tv);
        Toast toast = new Toast(app);
        toast.setView(lay);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 注销接口：通知服务器退出登录
     */
    public void ExitLogin() {
        // The listener ignores the reply; ExitLoginSet clears the local session on its own.
        Request<String> request = GetData("user_common/logout");
        CallServer.getRequestInstance().add(baseContext, 0, request, new CustomHttpListener<JSONObject>(baseContext, false, null) {
            @Override
            public void doWork(JSONObject data, String code) {
            }
        }, true, false);
    }

    /**
     * 清除本地登录信息（保留手机号），清除推送别名，关闭其他界面并回到登录页
     */
    public void ExitLoginSet() {
        // These keys are overwritten with empty strings, zeros and empty lists instead of being
        // removed, so code that reads them gets blank values.
        String[] strings = {"UserID", "Token", "UserImg", "UserNickName", "UserRealName", "CauseStatus", "BaoXianCause",
                "CompanyName", "CompanyNo", "CompanyImg", "PayPass", "UserAccount", "ShareRegisterUrl", "shareUrl",
                "UserCardNo", "UserIDCard01", "UserIDCard02"};
        for (String key : strings) {
            PreferencesUtils.putString(baseContext, key, "");
        }
        String[] ints = {"ISBan", "UserSex", "Stars", "UserLevel", "Auth_Status", "BaoXianStatus", "ISCompany"};
        for (String key : ints) {
            PreferencesUtils.putInt(baseContext, key, 0);
        }
        String[] lists = {"UserServiceType", "UserServiceZone", "UserZiZhiImgs", "UserBaoXianImgs"};
        for (String key : lists) {
            PreferencesUtils.putList2(baseContext, key, new ArrayList<>());
        }

        // An empty alias unbinds this device from the user; the callback only logs the result
        // code.
        JPushInterface.setAlias(baseContext, "", new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                LgU.d("极光推送 清除别名 responseCode " + responseCode);
            }
        });
        // The empty set clears this device's push tags.
        JPushInterface.setTags(baseContext, 10086, new LinkedHashSet<String>());

        // Posted while the other screens are still registered, before popAllActivityExcept closes
        // them.
        EventBus.getDefault().post(new MessageEvent("EB_ExitLogin", 1));

        // When the login screen itself calls this, no second login screen is started, and it stays
        // as the only screen.
        if (!(this instanceof Login_A)) {
            Intent intent = new Intent(baseContext, Login_A.class);
            intent.putExtra("Login_Type", "1");
            startActivity(intent);
        }
        // The new login screen has not reached onCreate yet, so it is not on the stack and
        // survives, along with this screen.
        ActivityStack.getScreenManager().popAllActivityExcept(this);
    }

    /**
     * 等待图片转成base64的线程结束，再读或重建图片集合
     */
    protected void waitBaseList(Thread... threads) {
        // Joins the threads in order and skips nulls; an interrupt ends the wait, and the
        // remaining threads are not joined.
        try {
            for (Thread thread : threads) {
                if (thread != null) thread.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * These callbacks are empty so subclasses can use this screen as a TextWatcher and override
     * only the ones they need.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog before the window goes away.
        hideDialog();
        super.onDestroy();
        // From here on the screen gets no more events.
        EventBus.getDefault().unregister(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // Removed last, so the stack still lists the screen until the rest of the teardown has
        // run.
        ActivityStack.getScreenManager().popActivity(this);
    }
}

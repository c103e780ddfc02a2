/*
 * Shows a full-screen ad image from the "FlashData" intent extra, then opens Login_A with
 * Login_Type "1" and closes itself. A Handler runnable counts down once per second and navigates
 * when the count reaches zero. Tapping the image or the countdown navigates at once, and the image
 * passes the ad's link as "LinkUrl" when it has one. The ISjump flag is shared by the countdown
 * and the click handler, so Login_A is opened only once.
 */
package com.selbelor.beerepair_worker.ui.guide;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selbelor.beerepair_worker.R;
import com.selbelor.beerepair_worker.base.BaseActivity;
import com.selbelor.beerepair_worker.model.FlashM;
import com.selbelor.beerepair_worker.ui.login.Login_A;

/**
 * 广告
 */
public class ADFlash_A extends BaseActivity {
    @BindView(R.id.img_flash)
    ImageView imgFlash;
    @BindView(R.id.lay_time_flash)
    FrameLayout layTimeFlash;
    /**
     * 倒计时
     */
    @BindView(R.id.tv_time_flash)
    TextView tvTimeFlash;
    private FlashM.DataBean dataBean;
    private boolean firstload = true;
    /**
     * True until a navigation has started; both JumpLoginA and onViewClicked clear it.
     */
    private boolean ISjump = true;

    /**
     * 倒计时
     * timer 倒计时的数字
     * handler_time 延迟
     */
    private int timer = 3;
    private Handler handler_time = new Handler();
    /**
     * With timer at 3, the ticks at about 1 s and 2 s show "跳过  2" and "跳过  1" and reschedule. The
     * tick at about 3 s reaches 0 and calls JumpLoginA instead of rescheduling, which ends the
     * chain.
     */
    private Runnable runnable = new Runnable() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            timer--;
            if (timer == 0) {
                tvTimeFlash.setText("跳过  0");
                JumpLoginA();
            } else {
                handler_time.postDelayed(this, 1000);
                tvTimeFlash.setText("跳过  " + timer);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ISShowToolBar = false;
        // The window feature and the fullscreen flag are set before setContentView, because a
        // window feature cannot be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adflash);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            dataBean = (FlashM.DataBean) intent.getExtras().getSerializable("FlashData");
        }
        initView();
        // The countdown starts even if initView has already navigated away for lack of ad data;
        // ISjump then stops the later tick from opening Login_A again.
        handler_time.postDelayed(runnable, 1000);
    }


    private void initView() {
        setToolbarVisibility(false);
        if (dataBean != null) {
            Glide.with(baseContext).load(dataBean.getImage()).asBitmap().into(imgFlash);
        } else {
            JumpLoginA();
        }
    }


    @OnClick({R.id.img_flash, R.id.lay_time_flash, R.id.tv_time_flash})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.img_flash:
                if (dataBean != null) {
                    // Only a non-empty link is forwarded, so Login_A receives LinkUrl only when
                    // the ad has a target.
                    if (!TextUtils.isEmpty(dataBean.getLink())) {
                        intent = new Intent(baseContext, Login_A.class);
                        intent.putExtra("Login_Type", "1");
                        intent.putExtra("LinkUrl", dataBean.getLink());
                    } else {
                        intent = new Intent(baseContext, Login_A.class);
                        intent.putExtra("Login_Type", "1");
                    }
                } else {
                    intent = new Intent(baseContext, Login_A.class);
                    intent.putExtra("Login_Type", "1");
                }
                break;
            case R.id.lay_time_flash:
            case R.id.tv_time_flash:
                intent = new Intent(baseContext, Login_A.class);
                intent.putExtra("Login_Type", "1");
                break;
        }
        // Cleared before finishing, so a countdown tick still queued before onDestroy cannot start
        // a second Login_A.
        ISjump = false;
        if (intent != null) {
            startActivity(intent);
        }
        finish();
    }


    private void JumpLoginA() {
        if (ISjump) {
            // 只跳转一次
            ISjump = false;
            Intent intent = new Intent(baseContext, Login_A.class);
            intent.putExtra("Login_Type", "1");
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued tick, so the runnable stops after the activity is gone.
        handler_time.removeCallbacks(runnable);
    }
}

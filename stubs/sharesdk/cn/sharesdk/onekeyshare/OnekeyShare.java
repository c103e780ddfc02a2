/* Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), which no registry serves: holds what is to be
   shared and, on show(), shares it to the platform set with setPlatform. There is no QQ or WeChat app here, so the
   share ends as a test's own call set it (ShareSDK.setShareResult): onComplete, onError, or by default onCancel;
   without a platform the stand-in has no menu to pick one from, so the user cancels. The answer comes on the
   calling thread. */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private String platform;
    private boolean disableSSO;
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String siteUrl;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        Platform target = platform != null ? ShareSDK.getPlatform(platform) : null;
        Boolean result = ShareSDK.shareResult();
        if (callback == null) {
            return;
        }
        if (target == null || result == null) {
            callback.onCancel(target, Platform.ACTION_SHARE);
        } else if (result) {
            callback.onComplete(target, Platform.ACTION_SHARE, new HashMap<String, Object>());
        } else {
            callback.onError(target, Platform.ACTION_SHARE, new Throwable("share to " + platform + " failed"));
        }
    }
}

/* Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK, which no registry serves: gives the platforms (one
   instance each, as ShareSDK does) and keeps what a test's own calls set in place of the device's QQ / WeChat apps:
   the user signed in there (setSignedInUser) and how a share ends (setShareResult). By default nobody is signed in
   and a share is cancelled. This state is static: a test that sets it should clear it. */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<>();
    private static final Map<String, String[]> signedInUsers = new HashMap<>();
    private static Boolean shareResult;

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (QZone.NAME.equals(name)) {
                platform = new QZone();
            } else if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            }
            if (platform != null) {
                platforms.put(name, platform);
            }
        }
        return platform;
    }

    /** A test's own call: the user signed in on the device for the platform (userId null: nobody). */
    public static synchronized void setSignedInUser(String platformName, String userId, String userName, String userIcon) {
        if (userId == null) {
            signedInUsers.remove(platformName);
        } else {
            signedInUsers.put(platformName, new String[]{userId, userName, userIcon});
        }
    }

    /** A test's own call: true = shares complete, false = shares fail, null = the user cancels (the default). */
    public static synchronized void setShareResult(Boolean shared) {
        shareResult = shared;
    }

    static synchronized String[] signedInUser(String platformName) {
        return signedInUsers.get(platformName);
    }

    public static synchronized Boolean shareResult() {
        return shareResult;
    }
}

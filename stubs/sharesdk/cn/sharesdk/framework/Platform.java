/* Stand-in for ShareSDK's cn.sharesdk.framework.Platform, which no registry serves. There is no QQ or WeChat app
   here: showUser authorises the user that a test's own call signed in on the device for this platform
   (ShareSDK.setSignedInUser) and answers onComplete with that user, else onCancel (nobody signs in). The answer comes
   on the calling thread. isAuthValid / removeAccount keep the authorisation. */
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public abstract int getId();

    public int getSortId() {
        return getId();
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.set(null, null, null);
    }

    /** Authorises and fetches the signed-in user (account null) and answers the listener. */
    public void showUser(String account) {
        String[] user = ShareSDK.signedInUser(getName());
        if (user == null) {
            if (listener != null) {
                listener.onCancel(this, ACTION_USER_INFOR);
            }
            return;
        }
        db.set(user[0], user[1], user[2]);
        if (listener != null) {
            HashMap<String, Object> res = new HashMap<>();
            res.put("userId", user[0]);
            res.put("nickname", user[1]);
            res.put("icon", user[2]);
            listener.onComplete(this, ACTION_USER_INFOR, res);
        }
    }
}

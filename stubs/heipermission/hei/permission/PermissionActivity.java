/* Stand-in for HeiPermission (hei.permission.PermissionActivity, forJrking/HeiPermission), which no registry serves:
   checkPermission() runs the listener's superPermission() at once when every permission is granted; otherwise it
   asks the system for them and runs it when they are granted, or shows the rationale text when they are refused. */
package hei.permission;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

public class PermissionActivity extends AppCompatActivity {

    private static final int RC_PERM = 123;

    public interface CheckPermListener {
        //权限通过后的回调方法
        void superPermission();
    }

    private CheckPermListener mListener;
    private int mRationaleRes;

    public void checkPermission(CheckPermListener listener, int resString, String... mPerms) {
        if (hasPermissions(mPerms)) {
            if (listener != null) {
                listener.superPermission();
            }
            return;
        }
        mListener = listener;
        mRationaleRes = resString;
        ActivityCompat.requestPermissions(this, mPerms, RC_PERM);
    }

    private boolean hasPermissions(String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != RC_PERM) {
            return;
        }
        CheckPermListener listener = mListener;
        mListener = null;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            if (listener != null) {
                listener.superPermission();
            }
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(mRationaleRes)
                    .setPositiveButton("确定", null)
                    .show();
        }
    }
}

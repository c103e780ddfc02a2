/* Stand-in for the JPush Android client's cn.jpush.android.api.TagAliasCallback, which no registry serves: the
   answer to an alias / tags setting of the old API (responseCode 0 = done). */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}

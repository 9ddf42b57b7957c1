/*
 * Stand-in for the JPush push service SDK (cn.jpush.android.api), which no registry serves:
 * the answer to an alias request.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** responseCode 0 is success. */
    void gotResult(int responseCode, String alias, Set<String> tags);
}

/* Stand-in for android.arch.lifecycle.Observer (lifecycle livedata-core 1.1.x), which no registry serves:
   the callback that LiveData hands its value to (support 28.0.0's LoaderManagerImpl implements it). */
package android.arch.lifecycle;

import android.support.annotation.Nullable;

public interface Observer<T> {

    void onChanged(@Nullable T t);
}

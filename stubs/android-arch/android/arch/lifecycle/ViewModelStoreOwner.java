/* Stand-in for android.arch.lifecycle.ViewModelStoreOwner (lifecycle viewmodel 1.1.x), which no registry serves:
   implemented by support 28.0.0's FragmentActivity and Fragment. */
package android.arch.lifecycle;

import android.support.annotation.NonNull;

public interface ViewModelStoreOwner {

    @NonNull
    ViewModelStore getViewModelStore();
}

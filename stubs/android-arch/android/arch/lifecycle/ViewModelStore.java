/* Stand-in for android.arch.lifecycle.ViewModelStore (lifecycle viewmodel 1.1.x), which no registry serves:
   the view models of one owner (activity or fragment) by key; clear() clears each and empties the store. */
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.HashMap;

public class ViewModelStore {

    private final HashMap<String, ViewModel> mMap = new HashMap<>();

    final void put(String key, ViewModel viewModel) {
        ViewModel oldViewModel = mMap.put(key, viewModel);
        // Re-putting one instance skips onCleared(), unlike the library.
        if (oldViewModel != null && oldViewModel != viewModel) {
            oldViewModel.onCleared();
        }
    }

    final ViewModel get(String key) {
        return mMap.get(key);
    }

    public final void clear() {
        ArrayList<ViewModel> viewModels = new ArrayList<>(mMap.values());
        mMap.clear();
        for (ViewModel viewModel : viewModels) {
            viewModel.onCleared();
        }
    }
}

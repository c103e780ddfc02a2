/* Stand-in for android.arch.lifecycle.ViewModel (lifecycle viewmodel 1.1.x), which no registry serves:
   an object kept in a ViewModelStore; onCleared() runs when the store is cleared. */
package android.arch.lifecycle;

public abstract class ViewModel {

    protected void onCleared() {
    }
}

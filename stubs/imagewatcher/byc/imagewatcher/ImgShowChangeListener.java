/* Stand-in for this project's addition to ImageWatcher (byc.imagewatcher), which no registry serves: told when the
   watcher opens (onShow) and closes (onHide). */
package byc.imagewatcher;

public interface ImgShowChangeListener {

    void onShow();

    void onHide();
}

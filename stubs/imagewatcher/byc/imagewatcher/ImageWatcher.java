/* Stand-in for ImageWatcher (byc.imagewatcher, iielse/byc4426 fork), which no registry serves: a black full-screen
   layer over the activity (Helper.create() adds it to the decor view) that shows the tapped picture large, and the
   other pictures of its group by swiping (a support ViewPager), each loaded through the app's Loader. It grows out
   of the tapped thumbnail; a tap on the picture or the back key closes it; a long press goes to the
   OnPictureLongPressListener. */
package byc.imagewatcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

public class ImageWatcher extends FrameLayout {

    private final ViewPager vPager;
    private int mStatusBarHeight;
    private int mErrorImageRes;
    private OnPictureLongPressListener mPictureLongPressListener;
    private Loader mLoader;
    private ImgShowChangeListener mImgShowChangeListener;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(0xff000000);
        setVisibility(GONE);
        vPager = new ViewPager(context);
        addView(vPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnImgShowChangeListener(ImgShowChangeListener listener) {
        mImgShowChangeListener = listener;
    }

    /** Shows the picture of i, one of imageGroupList, whose pictures' URLs are urlList (in the same order). */
    public void show(ImageView i, List<ImageView> imageGroupList, final List<String> urlList) {
        int position = imageGroupList.indexOf(i);
        if (position < 0) {
            throw new IllegalArgumentException("param ImageView i must be a member of the List <ImageView> imageGroupList!");
        }
        vPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urlList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView picture = createPicture(urlList.get(position), position);
                container.addView(picture);
                return picture;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vPager.setCurrentItem(position, false);
        bringToFront();
        setVisibility(VISIBLE);
        View screen = (View) getParent();
        if (screen != null && screen.getWidth() > 0 && screen.getHeight() > 0) {
            int[] location = new int[2];
            i.getLocationOnScreen(location);
            vPager.setPivotX(location[0] + i.getWidth() / 2f);
            vPager.setPivotY(location[1] - mStatusBarHeight + i.getHeight() / 2f);
            vPager.setScaleX((float) i.getWidth() / screen.getWidth());
            vPager.setScaleY((float) i.getHeight() / screen.getHeight());
            vPager.animate().scaleX(1).scaleY(1).setDuration(200).start();
        }
        if (mImgShowChangeListener != null) {
            mImgShowChangeListener.onShow();
        }
    }

    /** Closes the watcher when it is open; false when it was not (the back key is then the activity's). */
    public boolean handleBackPressed() {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        hide();
        return true;
    }

    private void hide() {
        vPager.animate().cancel();
        vPager.setScaleX(1);
        vPager.setScaleY(1);
        setVisibility(GONE);
        vPager.setAdapter(null);
        if (mImgShowChangeListener != null) {
            mImgShowChangeListener.onHide();
        }
    }

    private ImageView createPicture(final String url, final int position) {
        final ImageView picture = new ImageView(getContext());
        // These pictures are plain FIT_CENTER ImageViews with no pinch or double-tap zoom in this
        // stub, unlike ImageWatcher, whose shown picture can be zoomed by gesture.
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        picture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap hides the watcher at once in this stub, unlike ImageWatcher, which first
                // animates the picture back to the tapped thumbnail's place before it closes.
                hide();
            }
        });
        picture.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mPictureLongPressListener != null) {
                    mPictureLongPressListener.onPictureLongPress(picture, url, position);
                }
                return true;
            }
        });
        if (mLoader != null) {
            mLoader.load(getContext(), url, new LoadCallback() {
                @Override
                public void onResourceReady(Bitmap resource) {
                    picture.setImageBitmap(resource);
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    picture.setImageDrawable(placeholder);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    if (mErrorImageRes != 0) {
                        picture.setImageResource(mErrorImageRes);
                    } else {
                        picture.setImageDrawable(errorDrawable);
                    }
                }
            });
        }
        return picture;
    }

    public static class Helper {

        private final Activity activity;
        private final ImageWatcher mImageWatcher;

        private Helper(Activity activity) {
            this.activity = activity;
            mImageWatcher = new ImageWatcher(activity);
        }

        public static Helper with(Activity activity) {
            return new Helper(activity);
        }

        /** The height to take off the tapped view's screen position when the status bar is not translucent. */
        public Helper setTranslucentStatus(int translucentStatus) {
            mImageWatcher.mStatusBarHeight = translucentStatus;
            return this;
        }

        public Helper setErrorImageRes(int errorImageRes) {
            mImageWatcher.mErrorImageRes = errorImageRes;
            return this;
        }

        public Helper setOnPictureLongPressListener(OnPictureLongPressListener listener) {
            mImageWatcher.mPictureLongPressListener = listener;
            return this;
        }

        public Helper setLoader(Loader loader) {
            mImageWatcher.mLoader = loader;
            return this;
        }

        public ImageWatcher create() {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(mImageWatcher,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return mImageWatcher;
        }
    }

    public interface Loader {
        void load(Context context, String url, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Bitmap resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, String url, int pos);
    }
}

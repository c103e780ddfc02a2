/* Stand-in for SimpleRatingBar's ScaleRatingBar (com.willy.ratingbar, ScaleRatingBar -> BaseRatingBar ->
   LinearLayout), which no registry serves: a row of 5 star images; touching or dragging over it sets the rating to
   the star under the finger (whole stars, from 0). Drawn with the framework's own star drawables. */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ScaleRatingBar extends LinearLayout {

    private static final int NUM_STARS = 5;

    private float rating;

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NUM_STARS; i++) {
            addView(new ImageView(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        setRating(0);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(NUM_STARS, rating));
        for (int i = 0; i < NUM_STARS; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < this.rating
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_CANCEL) {
            int stars = 0;
            for (int i = 0; i < NUM_STARS; i++) {
                if (event.getX() > getChildAt(i).getLeft()) {
                    stars = i + 1;
                }
            }
            setRating(stars);
        }
        return true;
    }
}

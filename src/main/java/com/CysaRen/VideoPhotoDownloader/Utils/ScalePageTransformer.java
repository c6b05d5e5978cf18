package com.CysaRen.VideoPhotoDownloader.Utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Scales the pages beside the current one down as they leave the centre, to MIN_SCALE one page
 * away. The constructor's flag says whether they also fade as they shrink.
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;
    private final boolean fade;

    /**
     * @param fade true: the side pages fade with their scale, to MIN_ALPHA one page away
     */
    public ScalePageTransformer(boolean fade) {
        this.fade = fade;
    }

    @Override
    public void transformPage(View page, float position) {
        // position is the page's offset from the centre in page widths: 0 is current, +-1 beside.
        float distance = Math.min(Math.abs(position), 1f);
        float scale = 1f - distance * (1f - MIN_SCALE);
        page.setScaleX(scale);
        page.setScaleY(scale);
        if (fade) {
            page.setAlpha(1f - distance * (1f - MIN_ALPHA));
        }
    }
}

/*
 * resize writes the pixel size into the current layout parameters and sets them again so the
 * parent lays the surface out anew. It needs layout parameters, which exist once the view sits in
 * a parent.
 */
package com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.Extra1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;

/**
 * The player's video surface; resize gives it a size in pixels.
 */
public class ResizeSurfaceView1 extends SurfaceView {
    public ResizeSurfaceView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }
}

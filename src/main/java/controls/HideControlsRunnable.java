package controls;

import android.view.View;

import com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.Ui.Activityes1.VideoPlayActivity1;

/**
 * Posted by the player's controls hideDelay ms after a touch: hides the controls the way a tap
 * does, if they are shown.
 */
public class HideControlsRunnable implements Runnable {
    @Override
    public void run() {
        if (VideoPlayActivity1.bottomControls.getVisibility() == View.VISIBLE && VideoPlayActivity1.titleContainer.getVisibility() == View.VISIBLE) {
            VideoPlayActivity1.toggleControls();
        }
    }
}

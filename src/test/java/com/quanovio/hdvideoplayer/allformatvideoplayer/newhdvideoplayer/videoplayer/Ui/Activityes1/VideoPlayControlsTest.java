/*
 * Each test starts a fresh player with the PlayerScreen helpers, so sources last DURATION ms and
 * the surface counts as created. The tests then drive its controls by clicks, raw touches or
 * direct calls, and check its static views, fields and media player. Touch coordinates are in
 * main_layout pixels on the 320 x 470 screen that the scale test relies on: the left part drives
 * brightness and the right part drives volume. PresetEqualizer replaces the device equalizer for
 * the one test that needs band levels from a preset. The remaining tests cover formatting, the
 * info and screenshot dialogs, and the cover.
 */
package com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.Ui.Activityes1;

import static com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.Ui.Activityes1.PlayerScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayControlsTest {
    Context context = RuntimeEnvironment.getApplication();

    static int icon(ImageView view) {
        // Compares icons by the resource id the drawable was loaded from, not by pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void playButtonPausesAndPlays() {
        // The first click pauses, so the player is already playing once it has started.
        VideoPlayActivity1 activity = player(folder(0, "a"));
        click(activity, R.id.start);
        assertFalse(VideoPlayActivity1.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play1, icon(VideoPlayActivity1.playButton));
        click(activity, R.id.start);
        assertTrue(VideoPlayActivity1.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause, icon(VideoPlayActivity1.playButton));
    }

    @Test
    public void nextAndPreviousChangeTheItemAndAFailingOneOffersToSkip() {
        // Registered before start, so "c" fails when the player sets it as the source.
        fails("c");
        VideoPlayActivity1 activity = player(folder(0, "a", "b", "c"));
        click(activity, R.id.next_layout);
        assertEquals("b", title(activity));
        // The new item must be both shown as the title and set as the media player's source.
        assertEquals(path("b"), playing());
        click(activity, R.id.previous_layout);
        assertEquals("a", title(activity));
        assertEquals(path("a"), playing());

        // Two steps from "a" reach "c". Its failure opens an alert titled with the video's title
        // that offers to skip it.
        click(activity, R.id.next_layout);
        click(activity, R.id.next_layout);
        assertEquals("c", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("This video can't play1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void rewindAndForwardMoveFiveSecondsWithinTheVideo() {
        VideoPlayActivity1 activity = player(folder(0, "a"));
        click(activity, R.id.start);
        // Seek, then drain the looper, so the shadow has finished the seek before the button reads
        // the position.
        VideoPlayActivity1.mediaPlayer.seekTo(12000);
        idle(0);
        // 12000 - 5000 = 7000.
        click(activity, R.id.btn_back1);
        assertEquals(7000, position());
        VideoPlayActivity1.mediaPlayer.seekTo(3000);
        idle(0);
        // 3000 - 5000 would be negative, so it stops at 0.
        click(activity, R.id.btn_back1);
        assertEquals(0, position());
        click(activity, R.id.btn_for1);
        assertEquals(5000, position());
        VideoPlayActivity1.mediaPlayer.seekTo(58000);
        idle(0);
        // 58000 + 5000 = 63000 passes the end, so it stops at DURATION, 60000.
        click(activity, R.id.btn_for1);
        assertEquals(DURATION, position());
    }

    @Test
    public void draggingTheProgressBarSeeks() {
        VideoPlayActivity1 activity = player(folder(0, "a"));
        click(activity, R.id.start);
        SeekBar bar = VideoPlayActivity1.progressSeekBar;
        // The bar's max is the duration in milliseconds, so progress maps one to one onto
        // position.
        assertEquals(DURATION, bar.getMax());
        float middle = bar.getWidth() / 2f;
        // A tap at half the bar's width asks for about 30000 ms. The 1000 ms tolerance in the
        // check allows for the bar's padding.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, middle, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, middle, 5, 0));
        idle(0);
        assertEquals(DURATION / 2, position(), 1000);
    }

    @Test
    public void closingTheScreenEndsTheOnceASecondRefresh() throws InterruptedException {
        ActivityController<VideoPlayActivity1> controller = start(folder(0, "a"));
        controller.pause().stop().destroy();
        // awaitTermination returns true only after the executor has been shut down and its tasks
        // have ended, so destroy has to shut down the refresh executor.
        assertTrue(controller.get().scheduler.awaitTermination(1, TimeUnit.SECONDS));
    }

    @Test
    public void controlsHideThreeSecondsAfterATouchAndATapTogglesThem() {
        VideoPlayActivity1 activity = player(folder(0, "a"));
        click(activity, R.id.start);
        // The click counts as the touch: at 2.9 s the controls still show, and by 3.1 s the hide
        // has run.
        idle(2900);
        assertEquals(View.VISIBLE, VideoPlayActivity1.bottomControls.getVisibility());
        idle(200);
        assertEquals(View.GONE, VideoPlayActivity1.bottomControls.getVisibility());
        // Hiding leaves the bottom bar GONE but the title only INVISIBLE.
        assertEquals(View.INVISIBLE, VideoPlayActivity1.titleContainer.getVisibility());

        // A tap on the left part shows the controls again but leaves the equalizer panel hidden.
        tap(activity, 20, 150);
        idle(500);
        assertEquals(View.VISIBLE, VideoPlayActivity1.bottomControls.getVisibility());
        assertEquals(View.VISIBLE, VideoPlayActivity1.titleContainer.getVisibility());
        assertEquals(View.GONE, VideoPlayActivity1.equalizerLayout.getVisibility());
        // A second tap toggles them off again.
        tap(activity, 20, 150);
        idle(500);
        assertEquals(View.GONE, VideoPlayActivity1.bottomControls.getVisibility());
    }

    @Test
    public void verticalDragOnTheLeftSetsTheBrightnessOnceWritingSettingsIsGranted() {
        // Brightness starts at 100 on the platform's 0..255 scale.
        Settings.System.putInt(context.getContentResolver(), "screen_brightness", 100);
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_ERRORED denies writing system settings, so the first drag must not change the
        // stored brightness.
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ERRORED);
        VideoPlayActivity1 activity = player(folder(0, "a"));
        tap(activity, 20, 150);
        // A 50 px drag down on the left opens a dialog about the permission and leaves the setting
        // at 100.
        drag(activity, 20, 150, 21, 200);
        assertTrue(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(100, Settings.System.getInt(context.getContentResolver(), "screen_brightness", 0));

        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        drag(activity, 20, 150, 21, 200);
        // The same 50 px drag down now lowers it by 10, from 100 to 90. The window gets 90 / 255,
        // about 0.353, as its own brightness.
        assertEquals(90, Settings.System.getInt(context.getContentResolver(), "screen_brightness", 0));
        assertEquals(90 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // Dragging 50 px up raises it by the same 10, back to 100.
        drag(activity, 20, 200, 21, 150);
        assertEquals(100, Settings.System.getInt(context.getContentResolver(), "screen_brightness", 0));
    }

    @Test
    public void verticalDragOnTheRightSetsTheVolume() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The music stream starts at 5.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        VideoPlayActivity1 activity = player(folder(0, "a"));
        tap(activity, 300, 300);
        // At x 300 the drag is on the right part; 100 px up raises the volume, and the volume bar
        // follows the new level.
        drag(activity, 300, 300, 299, 200);
        int raised = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertTrue(raised > 5);
        assertEquals(raised, VideoPlayActivity1.volumeSeekBar.getProgress());
        // A 360 px drag down reaches the bottom, which gives volume 0 and switches the icon to
        // volume_off.
        drag(activity, 300, 100, 299, 460);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.volume_off, icon(VideoPlayActivity1.volumeIcon));
    }

    @Test
    public void horizontalDragSeeks() {
        VideoPlayActivity1 activity = player(folder(0, "a"));
        click(activity, R.id.start);
        tap(activity, 40, 100);
        drag(activity, 40, 100, 100, 101);
        idle(0);
        // 50 ms a pixel: 60 px is 3 s.
        assertEquals(3000, position());
        // 20 px to the left is -1000 ms, so 3000 becomes 2000.
        drag(activity, 100, 100, 80, 101);
        idle(0);
        assertEquals(2000, position());
    }

    /** Two fingers on the screen's middle line, moved apart from one span to another. */
    static void pinch(VideoPlayActivity1 activity, float from, float to) {
        View main = activity.findViewById(R.id.main_layout);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_UP};
        float[] spans = {from, from, (2 * from + to) / 3, (from + 2 * to) / 3, to, to, to};
        for (int i = 0; i < actions.length; i++) {
            // Only the first and last events have one finger; every event in between has two.
            int pointers = i == 0 || i == actions.length - 1 ? 1 : 2;
            MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
            for (int p = 0; p < pointers; p++) {
                properties[p] = new MotionEvent.PointerProperties();
                properties[p].id = p;
                coords[p] = new MotionEvent.PointerCoords();
                coords[p].x = 160 + (p == 0 ? -spans[i] : spans[i]) / 2;
                coords[p].y = 235;
            }
            // Events are 20 ms apart with down time 0. After the coordinates come meta state,
            // button state, x and y precision of 1, then device, edge flags, source and flags, all
            // 0.
            main.dispatchTouchEvent(MotionEvent.obtain(0, i * 20L, actions[i], pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    @Test
    public void pinchZoomsTheVideo() {
        VideoPlayActivity1 activity = player(folder(0, "a"));
        pinch(activity, 180, 300);
        idle(100);
        // Widening the span from 180 to 300 makes the surface wider than the 320 px screen, and
        // the zoom label shows a percentage.
        assertTrue(VideoPlayActivity1.surfaceView.getWidth() > 320);
        assertTrue(activity.zoomText.getText().toString().endsWith("%"));
    }

    @Test
    public void scaleButtonCyclesOriginalFitZoomAndFourToThree() {
        VideoPlayActivity1 activity = player(folder(0, "a"));
        ImageView ratio = activity.findViewById(R.id.ratio);
        // The icon expected after each of four clicks, while scaleMode steps through 1, 2, 3 and
        // back to 0.
        int[] icons = {R.drawable.scale, R.drawable.original, R.drawable.zoom, R.mipmap.ic_ratio};
        for (int i = 0; i < icons.length; i++) {
            click(activity, R.id.scale_layout);
            assertEquals(icons[i], icon(ratio));
            assertEquals((i + 1) % 4, activity.scaleMode);
        }
        // 4:3 from the short side of the 320 x 470 screen.
        idle(100);
        assertEquals(320, VideoPlayActivity1.surfaceView.getWidth());
        // The 4:3 size from a 320 px width is 320 * 3 / 4 = 240.
        assertEquals(240, VideoPlayActivity1.surfaceView.getHeight());
    }

    @Test
    public void fullscreenButtonTogglesTheOrientation() {
        VideoPlayActivity1 activity = player(folder(0, "a"));
        // The first press asks for sensor landscape and the second for sensor portrait.
        click(activity, R.id.fullscreeen_layout);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        click(activity, R.id.fullscreeen_layout);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());

        // A stream as the first thing played in the process: no file has set the surface's parameters.
        VideoPlayActivity1.surfaceParams = null;
        // A stream opened by "URL" with its address in "VURL" must also switch to landscape even
        // though surfaceParams was cleared above.
        VideoPlayActivity1 stream = player(intent("URL", 0).putExtra("VURL", "http://localhost/live/stream.mp4"));
        click(stream, R.id.fullscreeen_layout);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, stream.getRequestedOrientation());
    }

    @Test
    public void orientationFollowsTheVideoAndWithAutoRotateTheSensor() {
        VideoPlayActivity1 activity = player(folder(0, "a"));
        // A video taller than wide, 720 x 1280, asks for portrait; 1280 x 720 asks for landscape.
        activity.onVideoSizeChanged(VideoPlayActivity1.mediaPlayer, 720, 1280);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        activity.onVideoSizeChanged(VideoPlayActivity1.mediaPlayer, 1280, 720);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // With auto-rotate on, a sensor reading of 270 degrees switches to sensor landscape.
        activity.orientationListener.onOrientationChanged(270);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());

        // "1" turns auto-rotate off, so a player started afterwards creates no orientation
        // listener.
        prefs.PreferenceHelper.putString(context, "AUTO_ROTATED1", "1");
        assertNull(player(folder(0, "a")).orientationListener);
    }

    @Test
    public void lockHidesTheControlsUntilUnlocked() {
        VideoPlayActivity1 activity = player(folder(0, "a"));
        // Locking shows the overlay and makes the bottom bar INVISIBLE, and the tap below does not
        // bring it back.
        click(activity, R.id.lock_view);
        assertEquals(View.VISIBLE, VideoPlayActivity1.lockOverlay.getVisibility());
        assertEquals(View.INVISIBLE, VideoPlayActivity1.bottomControls.getVisibility());
        tap(activity, 20, 150);
        idle(500);
        assertEquals(View.INVISIBLE, VideoPlayActivity1.bottomControls.getVisibility());

        // Unlocking hides the overlay and shows both the bottom bar and the title again.
        click(activity, R.id.ivunlock_view);
        assertEquals(View.GONE, VideoPlayActivity1.lockOverlay.getVisibility());
        assertEquals(View.VISIBLE, VideoPlayActivity1.bottomControls.getVisibility());
        assertEquals(View.VISIBLE, VideoPlayActivity1.titleContainer.getVisibility());
    }

    /** A device's equalizer, as far as the player uses it: levels -1500..1500 and a level per band for each preset. */
    @Implements(Equalizer.class)
    public static class PresetEqualizer extends ShadowEqualizer {
        @RealObject
        Equalizer equalizer;

        /**
         * Example: preset 3 gives 300, 100, -100, -300 and -500 for bands 0 to 4.
         */
        static short level(int preset, int band) {
            return (short) (preset * 100 - band * 200);
        }

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // The first int of the request is the parameter key, read in the device's byte order.
            int key = parameter.order(ByteOrder.nativeOrder()).getInt(0);
            if (key == Equalizer.PARAM_LEVEL_RANGE) {
                // Answers the level range as two shorts, minimum -1500 and then maximum 1500.
                return Optional.of(ByteBuffer.wrap(ByteBuffer.allocate(4).order(ByteOrder.nativeOrder()).putShort((short) -1500).putShort((short) 1500).array()));
            }
            if (key == Equalizer.PARAM_BAND_LEVEL) {
                // The band index is the int that follows the key, at byte 4.
                return Optional.of(ByteBuffer.wrap(ByteBuffer.allocate(2).order(ByteOrder.nativeOrder()).putShort(level(equalizer.getCurrentPreset(), parameter.getInt(4))).array()));
            }
            // Any other key is left to Robolectric's own equalizer shadow.
            return super.getDefaultParameter(parameter);
        }
    }

    @Test
    @Config(shadows = PresetEqualizer.class)
    public void choosingAPresetMovesTheBandSliders() {
        VideoPlayActivity1 activity = player(folder(0, "a"));
        ((Spinner) activity.findViewById(R.id.spinnergo)).setSelection(3);
        // Drains the looper so the spinner's selection reaches its listener, which applies the
        // preset.
        idle(100);
        assertEquals(3, activity.equalizer.getCurrentPreset());
        for (int band = 0; band < 5; band++) {
            // Progress is the level plus 1500, so the range -1500..1500 maps to 0..3000; preset 3,
            // band 0 gives 300 + 1500 = 1800.
            assertEquals(PresetEqualizer.level(3, band) + 1500, activity.bandSeekBars[band].getProgress());
        }
    }

    @Test
    public void infoDialogShowsTheItem() {
        VideoPlayActivity1 activity = player(folder(0, "a"));
        click(activity, R.id.ivMore);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("a", text(dialog, R.id.txt_title));
        assertEquals("01 Dec 2026", text(dialog, R.id.txt_date));
        // 1536 bytes / 1024 = 1.5 KB.
        assertEquals("1.5 KB", text(dialog, R.id.txt_size));
        assertEquals(video("a").path, text(dialog, R.id.txt_location));
        dialog.findViewById(R.id.txt_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void timesAndSizesAreFormatted() {
        // 65000 ms is 1 min 5 s, with two-digit minutes; 3725000 ms is 1 h 2 min 5 s, with the
        // hour not padded.
        assertEquals("01:05", VideoPlayActivity1.formatTime(65000));
        assertEquals("1:02:05", VideoPlayActivity1.formatTime(3725000));
        VideoPlayActivity1 activity = player(folder(0, "a"));
        // Exactly 1024 bytes still shows in bytes, so KB starts only above 1024.
        assertEquals("1024.0 B", activity.formatSize(1024));
        assertEquals("5.0 MB", activity.formatSize(5L * 1024 * 1024));
        assertEquals("2.0 GB", activity.formatSize(2L * 1024 * 1024 * 1024));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screenshotSavesTheFrameAsAJpeg() throws IOException {
        VideoPlayActivity1 activity = player(folder(0, "a"));
        click(activity, R.id.start);
        Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF3366CC);
        // The frame is keyed by the current position times 1000, since the retriever takes time in
        // microseconds, so the screenshot finds it.
        ShadowMediaMetadataRetriever.addFrame(video("a").path, position() * 1000L, frame);
        click(activity, R.id.ivScreenShot);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) dialog.findViewById(R.id.img_ss)).getDrawable());
        dialog.findViewById(R.id.txt_save).performClick();
        assertFalse(dialog.isShowing());

        File[] saved = new File(Environment.getExternalStorageDirectory(), "XX Video Player").listFiles();
        assertEquals(1, saved.length);
        // The file name is eight digits, an underscore, six digits and ".jpeg".
        assertTrue(saved[0].getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        try (FileInputStream in = new FileInputStream(saved[0])) {
            // A JPEG file starts with the bytes FF D8.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFrameThatTheJpegEncoderRefusesIsToldAsNotSaved() {
        VideoPlayActivity1 activity = player(folder(0, "a"));
        click(activity, R.id.start);
        // An ALPHA_8 bitmap is one that the JPEG encoder refuses, so saving must report failure
        // with a toast.
        ShadowMediaMetadataRetriever.addFrame(video("a").path, position() * 1000L, Bitmap.createBitmap(64, 36, Bitmap.Config.ALPHA_8));
        click(activity, R.id.ivScreenShot);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_save).performClick();
        assertEquals("Screenshot not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hideButtonTogglesTheCover() {
        VideoPlayActivity1 activity = player(folder(0, "a"));
        // The hide button shows the cover on the first press and removes it, GONE, on the second.
        click(activity, R.id.disVideo);
        assertEquals(View.VISIBLE, activity.videoCover.getVisibility());
        click(activity, R.id.disVideo);
        assertEquals(View.GONE, activity.videoCover.getVisibility());
    }
}

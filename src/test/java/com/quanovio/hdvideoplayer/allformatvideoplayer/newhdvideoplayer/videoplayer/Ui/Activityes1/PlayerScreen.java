/*
 * Holds the helpers that the player tests share. start installs a media-info provider that gives
 * every source DURATION ms and no preparation delay, runs setup, and then fires surfaceCreated on
 * each callback of the fake holder. Until that happens the player has no surface to play on. Most
 * helpers read the player's static fields, such as surfaceView and mediaPlayer, so they always
 * refer to the most recently started player. Touch helpers send raw MotionEvents to main_layout
 * with the current uptime.
 */
package com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.Ui.Activityes1;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

import model.VideoItem;

/**
 * Starts the player the way Android does and does the host's part: Robolectric's media player is
 * told that every source lasts a minute, and the player's surface is signalled as created.
 */
final class PlayerScreen {
    /**
     * One minute in milliseconds, the length every source reports, so seek limits and the progress
     * bar's max compare against it.
     */
    static final int DURATION = 60000;

    static VideoItem video(String title) {
        VideoItem item = new VideoItem();
        item.title = title;
        // A title maps to one fixed path, so fails, path and playing agree on the same data source
        // for a title.
        item.path = "/storage/emulated/0/Movies/" + title + ".mp4";
        item.date = "01 Dec 2026";
        // 1536 bytes is what the info dialog shows as "1.5 KB".
        item.size = "1536";
        item.bucket = "Movies";
        return item;
    }

    static ArrayList<VideoItem> videos(String... titles) {
        ArrayList<VideoItem> list = new ArrayList<>();
        for (String title : titles) {
            list.add(video(title));
        }
        return list;
    }

    static Intent intent(String type, int position) {
        // position indexes into the play list that the caller puts in Data.
        return new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity1.class).putExtra("type", type).putExtra("position", position);
    }

    static Intent folder(int position, String... titles) {
        return intent("folder", position).putExtra("group", "0").putExtra("Data", videos(titles));
    }

    static ActivityController<VideoPlayActivity1> start(Intent intent) {
        // Set before setup, so any source the player opens while starting already has media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        ActivityController<VideoPlayActivity1> controller = Robolectric.buildActivity(VideoPlayActivity1.class, intent).setup();
        surfaceCreated();
        return controller;
    }

    static void surfaceCreated() {
        // Reads the static surfaceView, so it reaches the latest player that was created.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(VideoPlayActivity1.surfaceView).getFakeSurfaceHolder();
        // Copied so that callbacks registering or removing others meanwhile do not upset the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // idle(0) runs only the tasks due now, without moving the looper clock.
        idle(0);
    }

    static VideoPlayActivity1 player(Intent intent) {
        return start(intent).get();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void fails(String title) {
        // The shadow throws this IOException when setDataSource is called with that title's path,
        // which is how a broken file is simulated.
        ShadowMediaPlayer.addException(DataSource.toDataSource(video(title).path), new java.io.IOException("broken"));
    }

    static String playing() {
        return shadowOf(VideoPlayActivity1.mediaPlayer).getDataSource().toString();
    }

    static String path(String title) {
        // Uses DataSource's string form so it compares equal to what playing returns.
        return DataSource.toDataSource(video(title).path).toString();
    }

    static String title(VideoPlayActivity1 activity) {
        return activity.titleText.getText().toString();
    }

    static void click(VideoPlayActivity1 activity, int id) {
        activity.findViewById(id).performClick();
        // Drains the tasks that the click queued, so the checks see their effect.
        idle(0);
    }

    static int position() {
        return VideoPlayActivity1.mediaPlayer.getCurrentPosition();
    }

    /** A finger put down and lifted at one point. */
    static void tap(VideoPlayActivity1 activity, float x, float y) {
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        touch(activity, MotionEvent.ACTION_UP, x, y);
    }

    /** A finger put down at the first point, moved to the second in one step and lifted. */
    static void drag(VideoPlayActivity1 activity, float x0, float y0, float x1, float y1) {
        touch(activity, MotionEvent.ACTION_DOWN, x0, y0);
        touch(activity, MotionEvent.ACTION_MOVE, x1, y1);
        touch(activity, MotionEvent.ACTION_UP, x1, y1);
    }

    static void touch(VideoPlayActivity1 activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        View main = activity.findViewById(R.id.main_layout);
        // Down time and event time are both now; 0 is the meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        main.dispatchTouchEvent(event);
        // The event is only recycled after dispatch has returned.
        event.recycle();
    }
}

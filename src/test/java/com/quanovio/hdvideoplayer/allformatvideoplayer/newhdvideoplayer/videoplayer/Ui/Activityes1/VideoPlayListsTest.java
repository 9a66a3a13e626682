/*
 * Robolectric tests that launch VideoPlayActivity1 in each of its intent modes (folder,
 * file_selected, group_file_selected, file, lastplay, URL) and check which title plays, how long
 * the list is, and whether the static mediaPlayer is playing. Other tests cover moving to the next
 * video on completion, the resume-or-restart prompt, and the preferences written on pause. The
 * MediaStore rows added by store and the static VideoStore lists are the shared state. The player
 * helpers come from the statically imported PlayerScreen.
 */
package com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.Ui.Activityes1;

import static com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.Ui.Activityes1.PlayerScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.view.View;

import com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import data.VideoStore;
import prefs.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayListsTest {
    /**
     * The Robolectric application context. store inserts through its content resolver, and the
     * preference reads and writes use it too.
     */
    Context context = RuntimeEnvironment.getApplication();

    /** Puts a video into the device's MediaStore, in the given top folder (Movies or DCIM). */
    void store(String title, String folder) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, title + ".mp4");
        values.put(MediaStore.Video.Media.TITLE, title);
        // The folder gets a trailing slash, e.g. DCIM/. The group test later expects to read it
        // back as the bucket DCIM.
        values.put(MediaStore.Video.Media.RELATIVE_PATH, folder + "/");
        values.put(MediaStore.Video.Media.SIZE, 2048);
        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** v0 and v2 in Movies, v1 and v3 in DCIM. */
    void storeFourVideos() {
        // Insert order matters: the index lists in the tests refer to this order, so index 3 is v3
        // and index 1 is v1.
        store("v0", "Movies");
        store("v1", "DCIM");
        store("v2", "Movies");
        store("v3", "DCIM");
    }

    @Test
    public void folderPlaysTheDataListFromThePosition() {
        // Start position 1 in the list a, b selects b. The group extra is expected back unchanged
        // in activity.group.
        VideoPlayActivity1 activity = player(folder(1, "a", "b").putExtra("group", "4"));
        assertEquals("b", title(activity));
        assertEquals(path("b"), playing());
        assertTrue(VideoPlayActivity1.mediaPlayer.isPlaying());
        assertEquals("4", activity.group);
    }

    @Test
    public void fileSelectedPlaysTheChosenItemsOfAllVideos() {
        storeFourVideos();
        // "3:1" picks two of the four stored videos in the order given, so v3 plays first and
        // next_layout moves to v1.
        VideoPlayActivity1 activity = player(intent("file_selected", 0).putExtra("list", "3:1"));
        assertEquals(2, activity.videoList.size());
        assertEquals("v3", title(activity));
        click(activity, R.id.next_layout);
        assertEquals("v1", title(activity));
    }

    @Test
    public void groupFileSelectedPlaysTheChosenItemsOfAFolder() {
        storeFourVideos();
        // pos 1 selects the DCIM folder, which holds v1 and v3. Its list index 1 is v3, the only
        // item loaded.
        VideoPlayActivity1 activity = player(intent("group_file_selected", 0).putExtra("pos", "1").putExtra("list", "1"));
        assertEquals(1, activity.videoList.size());
        assertEquals("v3", title(activity));
        assertEquals("DCIM", activity.videoList.get(0).bucket);
    }

    @Test
    public void filePlaysTheDataList() {
        VideoPlayActivity1 activity = player(intent("file", 1).putExtra("data", videos("a", "b")));
        assertEquals("b", title(activity));
        assertEquals(path("b"), playing());
    }

    @Test
    public void lastplayPlaysTheFolderOfTheGroup() {
        storeFourVideos();
        // Group 0 is the Movies folder with v0 then v2. Loading it also fills VideoStore with both
        // folders and all four videos.
        VideoPlayActivity1 activity = player(intent("lastplay", 0).putExtra("group", "0"));
        assertEquals(2, VideoStore.folders.size());
        assertEquals("v0", title(activity));
        click(activity, R.id.next_layout);
        assertEquals("v2", title(activity));
        assertEquals(4, VideoStore.allVideos.size());
    }

    @Test
    public void urlPlaysTheStreamWithASpinnerUntilPrepared() {
        String url = "http://localhost/live/stream.mp4";
        // Every data source reports length DURATION with zero preparation delay, so preparing
        // finishes as soon as it is asked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        // Built directly rather than through player, so the spinner can be checked before the
        // surface callback arrives.
        VideoPlayActivity1 activity = Robolectric.buildActivity(VideoPlayActivity1.class, intent("URL", 0).putExtra("VURL", url)).setup().get();
        assertEquals(View.VISIBLE, activity.loadingProgress.getVisibility());
        surfaceCreated();
        assertEquals(View.GONE, activity.loadingProgress.getVisibility());
        assertEquals(DataSource.toDataSource(url).toString(), playing());
        assertTrue(VideoPlayActivity1.mediaPlayer.isPlaying());
    }

    @Test
    public void completionMovesOnAndClosesAfterTheLast() {
        VideoPlayActivity1 activity = player(folder(0, "a", "b"));
        // Idling one full DURATION ends a. Completion then advances to b, and the second
        // completion, at the last item, finishes the activity.
        idle(DURATION);
        assertEquals("b", title(activity));
        assertEquals(path("b"), playing());
        assertFalse(activity.isFinishing());
        idle(DURATION);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedPositionAsksToResumeOrStartOver() {
        ActivityController<VideoPlayActivity1> first = start(folder(0, "a"));
        // After 20000 ms of playback, back press saves the position under duration0. Positions are
        // compared within 1000 ms.
        idle(20000);
        first.get().onBackPressed();
        assertEquals(20000, PreferenceHelper.getInt(context, "duration0"), 1000);

        player(folder(0, "a"));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("a", shadowOf(ask).getTitle().toString());
        // The negative button resumes at the saved 20000 ms. The positive button below starts over
        // at 0 and keeps playing.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(20000, position(), 1000);

        player(folder(0, "a"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(0, position(), 1000);
        assertTrue(VideoPlayActivity1.mediaPlayer.isPlaying());
    }

    @Test
    public void resumeSettingOffStartsWithoutAsking() {
        // A saved position exists, but SHOW_RESUME1 set to "1" suppresses the prompt, so playback
        // starts at 0 with no dialog.
        PreferenceHelper.putInt(context, "duration0", 20000);
        PreferenceHelper.putInt(context, "second0", 20);
        PreferenceHelper.putString(context, "SHOW_RESUME1", "1");
        player(folder(0, "a"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, position(), 1000);
    }

    @Test
    public void pauseStoresTheLastPlayedVideo() {
        // Pausing at b (position 1, group 2) writes the title, the bucket Movies, a Movies key
        // that maps to the title, the position and group as strings, and b's path.
        ActivityController<VideoPlayActivity1> controller = start(folder(1, "a", "b").putExtra("group", "2"));
        controller.pause();
        assertEquals("b", PreferenceHelper.getString(context, "last_played_video"));
        assertEquals("Movies", PreferenceHelper.getString(context, "last_bucket"));
        assertEquals("b", PreferenceHelper.getString(context, "Movies"));
        assertEquals("1", PreferenceHelper.getString(context, "LAST_POSITON1"));
        assertEquals("2", PreferenceHelper.getString(context, "LAST_GROUP_POSITON1"));
        assertEquals(video("b").path, PreferenceHelper.getString(context, "LAST_VIDEO_PATH1"));
    }
}

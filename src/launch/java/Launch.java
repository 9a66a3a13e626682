/*
 * Builds one screen of the app under Robolectric with native graphics, so drawing the window
 * produces real pixels. The "screen" property picks the activity. For the player, the "videos"
 * property becomes a folder play list, and the shadow media player learns each file's length.
 * After setup, the player's surface callbacks are fired by hand, the main looper and the wall
 * clock are both advanced, and the decor view is drawn into a bitmap. That bitmap is written as
 * PNG, and the visible texts are printed depth first.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.R;
import com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.Ui.Activityes1.MyCreationActivity;
import com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.Ui.Activityes1.SettingActivity11;
import com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.Ui.Activityes1.VideoPlayActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;

import model.VideoItem;

/**
 * The start: does the host's part for one screen under Robolectric (the Android host here). It
 * starts the screen with the Intent that a caller sends, saves a picture of its window to
 * target/SCREEN.png and prints the screen's texts. Not part of the default test run:
 * mvn -B test -Dtest=Launch -Dscreen=player|settings|creation -Dvideos=/path/a.mp4,/path/b.mp4
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /** Robolectric decodes no media, so each given file is told to last this long. */
    static final int DURATION_MS = 60000;

    @Test
    public void launch() throws Exception {
        String screen = System.getProperty("screen", "player");
        // Any value other than "settings" or "creation" opens the player, including an unset
        // property, which defaults to "player".
        Class<? extends Activity> screenClass = screen.equals("settings") ? SettingActivity11.class : screen.equals("creation") ? MyCreationActivity.class : VideoPlayActivity1.class;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screenClass);
        if (screenClass == VideoPlayActivity1.class) {
            ArrayList<VideoItem> videos = new ArrayList<>();
            // An unset property gives "", which split turns into one empty element, so the check
            // below skips it and the list stays empty. "a.mp4,,b.mp4" yields two items.
            for (String path : System.getProperty("videos", "").split(",")) {
                if (path.isEmpty()) {
                    continue;
                }
                File file = new File(path);
                VideoItem item = new VideoItem();
                item.path = path;
                item.title = file.getName();
                // File.length gives 0 for a path that does not exist, so such a video is listed
                // with size "0".
                item.size = String.valueOf(file.length());
                item.date = "";
                // A bare name such as "a.mp4" has no parent file, so its bucket is empty.
                item.bucket = file.getParentFile() == null ? "" : file.getParentFile().getName();
                videos.add(item);
                // Gives the shadow player a length of DURATION_MS and a preparation delay of 0 for
                // this exact source, which has to match the path that the player later hands to
                // setDataSource.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(DURATION_MS, 0));
            }
            // Position 0 starts at the first item of Data. These are the same extras that
            // PlayerScreen.folder builds for the player tests.
            intent.putExtra("type", "folder").putExtra("position", 0).putExtra("group", "0").putExtra("Data", videos);
        }
        // setup runs create, start, post-create, resume and makes the window visible, so the views
        // exist and are laid out before the surface is signalled.
        Activity activity = Robolectric.buildActivity(screenClass, intent).setup().get();
        if (activity instanceof VideoPlayActivity1) {
            // The host never creates a surface here, so the player only sees one when its
            // registered callbacks are called directly. The list is copied so that callbacks added
            // or removed meanwhile do not disturb the loop.
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((android.view.SurfaceView) activity.findViewById(R.id.SurfaceView)).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        }
        // One second of playback, then the player's own once-a-second refresh, which runs on a
        // thread of its own in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(1200);
        // Runs the tasks that reached the main looper during the sleep, so the picture shows their
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a width or height of 0 would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream fails.
        try (OutputStream out = new FileOutputStream("target/SCREEN.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + screenClass.getSimpleName() + ", picture in target/SCREEN.png; its texts:");
        printTexts(window);
    }

    /**
     * Walks the tree in pre-order. A view that is INVISIBLE or GONE hides its whole subtree, and
     * any TextView subclass with text, such as a Button, is printed too.
     */
    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

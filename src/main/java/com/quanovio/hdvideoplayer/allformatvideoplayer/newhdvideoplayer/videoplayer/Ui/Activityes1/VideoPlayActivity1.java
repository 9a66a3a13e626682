/*
 * Plays a list of videos through one static MediaPlayer on a resizable SurfaceView, with drag
 * gestures for brightness, volume and seeking, pinch zoom, a five-band equalizer, screenshots, a
 * control lock and per-index resume points. onCreate calls loadIntentData, which builds videoList
 * from the intent and then calls init to bind views, create the player and equalizer and attach
 * listeners. surfaceCreated loads the current item through playfunction, or preparefunction for a
 * URL, and onPrepared starts it. A scheduler thread messages uiHandler each second so
 * mediaPlayerMonitor refreshes the progress views. Completion, the arrows and the error dialogs
 * move position through videoList.
 */
package com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.Ui.Activityes1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.Extra1.ResizeSurfaceView1;
import com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.R;
import com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.widgets1.VerticalSeekBar1;

import controls.HideControlsRunnable;

import data.StartupHelper;
import data.VideoStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.IllegalFormatConversionException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.google.gson.reflect.TypeToken;

import model.VideoItem;

import prefs.PreferenceHelper;

public class VideoPlayActivity1 extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, Runnable, SeekBar.OnSeekBarChangeListener {
    /**
     * Shared by every instance and reset to false in onCreate. Both lock buttons flip it and pass
     * it to setLocked. While it is true, a confirmed single tap leaves the controls as they are,
     * and onResume skips setting up the orientation listener.
     */
    public static boolean isLocked;
    /**
     * These views are static so the static helpers toggleControls and updatePlayButton can reach
     * them without an instance. init assigns them from the current layout each time it runs.
     */
    public static ImageView playButton;
    public static ImageView lockButton;
    public static ImageView unlockButton;
    public static LinearLayout equalizerLayout;
    public static LinearLayout bottomControls;
    public static RelativeLayout noVideoLayout;
    public static RelativeLayout titleContainer;
    /**
     * Layout params of surfaceView, taken in playfunction and preparefunction. The size modes, the
     * fullscreen toggle and pinch zoom write each new width and height here alongside their resize
     * call. It stays null until one of those two methods has run.
     */
    public static FrameLayout.LayoutParams surfaceParams;
    public static Runnable hideControlsRunnable;
    /**
     * The one player for the whole activity, made in init with this activity as every listener.
     * onBackPressed and the finishing path of onCompletion release it and set it to null. After
     * that, updatePlayButton and savePosition do nothing, and surfaceCreated finishes the
     * activity.
     */
    public static MediaPlayer mediaPlayer;
    public static RelativeLayout lockOverlay;
    /**
     * Shows the system brightness setting; setBrightness and getCurrentBrightness set its progress
     * from the stored value after each read or change.
     */
    public static SeekBar brightnessSeekBar;
    public static VerticalSeekBar1 band1Seek;
    public static VerticalSeekBar1 band2Seek;
    public static VerticalSeekBar1 band3Seek;
    public static VerticalSeekBar1 band4Seek;
    public static VerticalSeekBar1 band5Seek;
    public static SeekBar volumeSeekBar;
    /**
     * Shows the music stream volume in stream steps; volumeUp and volumeDown set it to the new
     * stream level.
     */
    public static SeekBar progressSeekBar;
    /**
     * A second progress bar kept at the same progress and max as progressSeekBar. Gesture seeks
     * write their target position into it directly.
     */
    public static SeekBar progressSeekBar2;
    public static ResizeSurfaceView1 surfaceView;
    public static ImageView volumeIcon;
    public static TranslateAnimation showAnimation;
    public static ImageView brightnessIcon;
    public static Activity instance;
    /**
     * seekText and seekLayout appear only during a horizontal seek drag and show the target time;
     * ACTION_UP hides them again.
     */
    public static TextView seekText;
    public static LinearLayout fullscreenLayout;
    public static RelativeLayout seekLayout;
    /**
     * Every post of hideControlsRunnable goes through this handler. Each interaction removes the
     * pending post and posts it again with hideDelay, so the countdown restarts from the latest
     * touch.
     */
    public static Handler handler = new Handler();
    public ImageView backButton;
    public ImageView fullscreenButton;
    public ImageView moreButton;
    public ImageView screenshotButton;
    public AudioManager audioManager;
    /**
     * The point of the previous handled move. Move deltas are measured from it and it is updated
     * after each handled move, so every step sees only the distance since the last one.
     */
    public float lastTouchX;
    public float lastTouchY;
    public OrientationEventListener orientationListener;
    /**
     * Running product of pinch scale factors, kept between 0.1 and 8.0 and shown as a percentage.
     * For example, 1.0 followed by a factor of 1.25 gives 1.25, shown as 125%.
     */
    public double zoomScale = 1.0d;
    public ScaleGestureDetector scaleDetector;
    public FrameLayout mainLayout;
    /**
     * The lower and upper ends of the equalizer's band level range, read in init. Each band bar
     * stores level minus minBandLevel, so its progress never goes below zero.
     */
    public short maxBandLevel;
    /**
     * A new retriever is made for each screenshot and released right after its frame is taken.
     */
    public MediaMetadataRetriever retriever;
    public short minBandLevel;
    /**
     * Runs the one-second refresh tick started in init; onDestroy shuts it down.
     */
    public ScheduledExecutorService scheduler;
    public ImageView nextButton;
    public LinearLayout nextLayout;
    public String groupPosition;
    public LinearLayout previousLayout;
    public ImageView previousButton;
    public ImageView ratioButton;
    public LinearLayout scaleLayout;
    public String selectedList;
    public Spinner presetSpinner;
    /**
     * The last captured frame. It is kept so the Save button can write it after the dialog has
     * opened.
     */
    public Bitmap screenshot;
    /**
     * Where the current touch went down; ACTION_UP compares the release point against it using
     * touchSlop.
     */
    public int touchDownX;
    public int touchDownY;
    public ProgressBar loadingProgress;
    public SurfaceHolder surfaceHolder;
    /**
     * Scratch copy of the five band levels. It is filled after a preset is applied and then used
     * to place the bars.
     */
    public int[] bandLevels;
    /**
     * These flags decide which gesture owns a drag. The first move that picks brightness, volume
     * or seek sets its flag and clears the others, so the rest of the drag stays with it. Pinch
     * zoom clears all three, and ACTION_UP sets them all true again. They start false, so they
     * take effect only after the first ACTION_UP has set them.
     */
    public boolean brightnessEnabled;
    /**
     * Pixel distance a move must exceed on an axis before the touch handlers treat it as a drag
     * along that axis.
     */
    public int touchSlop;
    public ImageView rewindButton;
    public TextView currentTimeText;
    public ImageView forwardButton;
    public TextView currentTimeText2;
    public StartupHelper startupHelper;
    public TextView totalTimeText;
    public TextView totalTimeText2;
    public TextView titleText;
    public ImageView hideVideoButton;
    public Equalizer equalizer;
    /**
     * Absolute path of the last saved screenshot, shown in the save toast.
     */
    public String screenshotPath;
    public boolean volumeEnabled;
    public boolean seekEnabled;
    /**
     * Screen size in pixels, read once in init. The width sets the split between the brightness
     * and volume areas, and the height scales each volume step.
     */
    public float screenWidth;
    /**
     * Frame whose visibility the hide-video button toggles, together with videoVisible.
     */
    public FrameLayout videoCover;
    public TextView zoomText;
    public LinearLayout fullscreenToggleLayout;
    /**
     * The colon-separated "list" extra split into index strings; for example, "3:7" gives {"3",
     * "7"}.
     */
    public String[] selectedIndexes;
    public GestureDetector gestureDetector;
    /**
     * The screenshot preview dialog. It is kept in a field so its Cancel and Save handlers can
     * dismiss it.
     */
    public Dialog screenshotDialog;
    /**
     * Kept so showWriteSettingsDialog can see whether a previous dialog is still showing.
     */
    public androidx.appcompat.app.AlertDialog writeSettingsDialog;
    /**
     * The ad progress layout, hidden in onCreate and set hidden again 5 s later by a posted
     * runnable.
     */
    public RelativeLayout adProgressLayout;
    public float screenHeight;
    /**
     * Loop index used while copying the "data" extra into selectedVideos.
     */
    public int copyIndex;
    public boolean zoomEnabled;
    /**
     * Labels for the preset spinner. Spinner position i is passed to Equalizer.usePreset as preset
     * i; the labels themselves are not read from the equalizer.
     */
    public String[] presets = {"Normal", "Classic", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};
    public String logTag = "video_view_activity";
    /**
     * Milliseconds from the last interaction with a control until hideControlsRunnable runs;
     * toggleControls uses its own fixed 3000.
     */
    public int hideDelay = 3000;
    /**
     * Holds the five band bars in band order. The constructor creates the array, and init fills
     * it.
     */
    public SeekBar[] bandSeekBars;
    /**
     * Step of the size cycle run by the scale button: 0 is native size, 1 fits the screen, 2 is
     * five times native size and 3 is a 4:3 box. Each successful step advances it, and step 3
     * wraps back to 0.
     */
    public int scaleMode;
    public ArrayList<VideoItem> videoList;
    /**
     * True while videoCover is hidden and the surface can be seen; the hide-video button flips it.
     */
    public boolean videoVisible;
    /**
     * Folder index kept as a string, "0" by default. The "lastplay" source parses it as an index
     * into VideoStore.folders, and onPause stores it.
     */
    public String group;
    public boolean isTap;
    /**
     * When true, init disables the previous and next buttons, and completion or either button
     * finishes the activity instead of moving on. onCreate sets it false before loadIntentData
     * runs init.
     */
    public boolean singleVideo;
    /**
     * onVideoSizeChanged sets it for a video at least as wide as it is tall, and the fullscreen
     * button flips it. applyOrientation and the fullscreen button choose their branch from it.
     */
    public boolean isLandscape;
    /**
     * Last orientation bucket from the orientation listener, from 1 to 4, or -1 before the first
     * reading.
     */
    public int orientation;
    /**
     * Created in the constructor, so its messages are handled on the thread that built the
     * activity. The scheduler thread only sends messages to it, so mediaPlayerMonitor touches
     * views on this handler's thread.
     */
    public Handler uiHandler;
    /**
     * Index of the current item in videoList, moved by completion, next, previous and the error
     * dialogs. It also suffixes the preference keys for resume points, so each slot belongs to a
     * list index, not to a file.
     */
    public int position;
    /**
     * Target list for the "file_selected", "group_file_selected" and "file" sources; videoList is
     * then pointed at it.
     */
    public ArrayList<VideoItem> selectedVideos;
    /**
     * Source kind from the intent. loadIntentData builds the list from it, surfaceCreated prepares
     * rather than plays when it is "URL", and onPrepared hides the loading spinner in that case.
     * It must be non-null by the time those run.
     */
    public String type;

    /**
     * Binds views and creates the player with this activity as all its listeners, plus an
     * equalizer on the player's audio session. It then wires the band bars and preset spinner,
     * starts the one-second refresh and attaches click and touch handlers. It must run after
     * setContentView, since every lookup is by view id, and after singleVideo is set, because the
     * previous and next buttons are enabled or disabled from that flag.
     */
    public void init() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        instance = this;
        surfaceView = (ResizeSurfaceView1) findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
        seekLayout = (RelativeLayout) findViewById(R.id.forward);
        seekText = (TextView) findViewById(R.id.forward_text);
        seekText.setVisibility(View.GONE);
        seekLayout.setVisibility(View.GONE);
        playButton = (ImageView) findViewById(R.id.start);
        fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        progressSeekBar = (SeekBar) findViewById(R.id.progress);
        progressSeekBar2 = (SeekBar) findViewById(R.id.progress1);
        currentTimeText = (TextView) findViewById(R.id.current);
        totalTimeText = (TextView) findViewById(R.id.total);
        currentTimeText2 = (TextView) findViewById(R.id.current1);
        totalTimeText2 = (TextView) findViewById(R.id.total1);
        bottomControls = (LinearLayout) findViewById(R.id.bottom_control);
        titleText = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.back);
        FrameLayout parentView = (FrameLayout) findViewById(R.id.parentview);
        titleContainer = (RelativeLayout) findViewById(R.id.title_container);
        lockButton = (ImageView) findViewById(R.id.lock_view);
        screenshotButton = (ImageView) findViewById(R.id.ivScreenShot);
        unlockButton = (ImageView) findViewById(R.id.ivunlock_view);
        lockOverlay = (RelativeLayout) findViewById(R.id.rel_transpernt_view);
        previousButton = (ImageView) findViewById(R.id.btn_pre);
        nextButton = (ImageView) findViewById(R.id.btnNext);
        // "audio" is the value of Context.AUDIO_SERVICE, so this is the AudioManager whose music
        // stream the volume gestures change.
        audioManager = (AudioManager) getSystemService("audio");
        // The main layout listener and onTouchEvent feed every event to both detectors before
        // handling the action themselves.
        scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ZoomScaleListener());
        gestureDetector = new GestureDetector(getApplicationContext(), new TapGestureListener());
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        Log.e("TAG", "init: " + screenWidth + " >>> " + screenHeight);
        fullscreenToggleLayout = (LinearLayout) findViewById(R.id.fullscreeen_layout);
        previousLayout = (LinearLayout) findViewById(R.id.previous_layout);
        LinearLayout playLayout = (LinearLayout) findViewById(R.id.play_layout);
        nextLayout = (LinearLayout) findViewById(R.id.next_layout);
        scaleLayout = (LinearLayout) findViewById(R.id.scale_layout);
        equalizerLayout = (LinearLayout) findViewById(R.id.layout_equilizer);
        zoomText = (TextView) findViewById(R.id.zoom_percentage);
        zoomText.setVisibility(View.GONE);
        // For single-item playback, both arrows are turned off and given the disabled icons;
        // otherwise both are active with the normal icons.
        if (singleVideo) {
            previousButton.setEnabled(false);
            nextButton.setEnabled(false);
            previousButton.setImageResource(R.drawable.pre_disable);
            nextButton.setImageResource(R.drawable.next_disable);
        } else {
            previousButton.setEnabled(true);
            nextButton.setEnabled(true);
            previousButton.setImageResource(R.drawable.pre);
            nextButton.setImageResource(R.drawable.next);
        }
        mainLayout = (FrameLayout) findViewById(R.id.main_layout);
        brightnessIcon = (ImageView) findViewById(R.id.brightness);
        brightnessSeekBar = (SeekBar) findViewById(R.id.broght_seek);
        // Removing the thumb and setting a small padding makes these bars thin indicator tracks.
        progressSeekBar.setThumb(null);
        progressSeekBar.setPadding(5, 5, 5, 5);
        brightnessSeekBar.setThumb(null);
        brightnessSeekBar.setPadding(5, 5, 5, 5);
        progressSeekBar2.setThumb(null);
        progressSeekBar2.setPadding(5, 5, 5, 5);
        volumeIcon = (ImageView) findViewById(R.id.volume);
        fullscreenLayout = (LinearLayout) findViewById(R.id.fullscreeen_layout);
        noVideoLayout = (RelativeLayout) findViewById(R.id.llNoVideo);
        volumeSeekBar = (SeekBar) findViewById(R.id.volume_seek);
        volumeSeekBar.setThumb(null);
        volumeSeekBar.setPadding(5, 5, 5, 5);
        band1Seek = (VerticalSeekBar1) findViewById(R.id.equilizer_Band1);
        band2Seek = (VerticalSeekBar1) findViewById(R.id.equilizer_Band2);
        band3Seek = (VerticalSeekBar1) findViewById(R.id.equilizer_Band3);
        band4Seek = (VerticalSeekBar1) findViewById(R.id.equilizer_Band4);
        band5Seek = (VerticalSeekBar1) findViewById(R.id.equilizer_Band5);
        // Registering this activity for all six callbacks routes preparation, completion, errors,
        // info, seeks and size changes to the methods further down.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        bandLevels = new int[5];
        try {
            // Priority 0 on this player's audio session, so the effect applies only to this
            // player's output.
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
        } catch (Exception e2) {
        }
        // Enabled at once so band changes are heard. The level range is read from the device's
        // equalizer and can differ between devices.
        equalizer.setEnabled(true);
        equalizer.getNumberOfBands();
        minBandLevel = equalizer.getBandLevelRange()[0];
        maxBandLevel = equalizer.getBandLevelRange()[1];
        // All five bars report to this activity's onProgressChanged, which maps each bar's id to
        // band 0 to 4.
        band1Seek.setOnSeekBarChangeListener(this);
        band2Seek.setOnSeekBarChangeListener(this);
        band3Seek.setOnSeekBarChangeListener(this);
        band4Seek.setOnSeekBarChangeListener(this);
        band5Seek.setOnSeekBarChangeListener(this);
        // Each band seek bar spans maxBandLevel - minBandLevel, the width of the device's level
        // range. The levels are read first, since setMax already writes minBandLevel + 0 back.
        short[] startLevels = equalizer.getProperties().bandLevels;
        band1Seek.setMax(maxBandLevel - minBandLevel);
        band1Seek.setProgress(startLevels[0] - minBandLevel);
        band2Seek.setMax(maxBandLevel - minBandLevel);
        band2Seek.setProgress(startLevels[1] - minBandLevel);
        band3Seek.setMax(maxBandLevel - minBandLevel);
        band3Seek.setProgress(startLevels[2] - minBandLevel);
        band4Seek.setMax(maxBandLevel - minBandLevel);
        band4Seek.setProgress(startLevels[3] - minBandLevel);
        band5Seek.setMax(maxBandLevel - minBandLevel);
        band5Seek.setProgress(startLevels[4] - minBandLevel);
        // The constructor already created this array with five slots; here it is filled in band
        // order.
        bandSeekBars[0] = band1Seek;
        bandSeekBars[1] = band2Seek;
        bandSeekBars[2] = band3Seek;
        bandSeekBars[3] = band4Seek;
        bandSeekBars[4] = band5Seek;
        presetSpinner = (Spinner) findViewById(R.id.spinnergo);
        // The spinner shows the presets labels through the two item layouts.
        ArrayAdapter adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, presets);
        adapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
        presetSpinner.setAdapter(adapter);
        // Choosing an item applies that preset and then moves the five bars to the levels it set.
        presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int itemPosition, long id) {
                // Positions 0 to 9 map one-to-one to preset numbers 0 to 9. Any other position
                // changes nothing, but the bars are still resynced below.
                switch (itemPosition) {
                    case 0:
                        VideoPlayActivity1.this.equalizer.usePreset((short) 0);
                        break;
                    case 1:
                        VideoPlayActivity1.this.equalizer.usePreset((short) 1);
                        break;
                    case 2:
                        VideoPlayActivity1.this.equalizer.usePreset((short) 2);
                        break;
                    case 3:
                        VideoPlayActivity1.this.equalizer.usePreset((short) 3);
                        break;
                    case 4:
                        VideoPlayActivity1.this.equalizer.usePreset((short) 4);
                        break;
                    case 5:
                        VideoPlayActivity1.this.equalizer.usePreset((short) 5);
                        break;
                    case 6:
                        VideoPlayActivity1.this.equalizer.usePreset((short) 6);
                        break;
                    case 7:
                        VideoPlayActivity1.this.equalizer.usePreset((short) 7);
                        break;
                    case 8:
                        VideoPlayActivity1.this.equalizer.usePreset((short) 8);
                        break;
                    case 9:
                        VideoPlayActivity1.this.equalizer.usePreset((short) 9);
                        break;
                    default:
                        break;
                }
                // Reads back the five levels the preset set so the bars can show them.
                for (int band = 0; band < 5; band++) {
                    bandLevels[band] = equalizer.getBandLevel((short) band);
                }
                // These setProgress calls also reach onProgressChanged, which writes minBandLevel
                // + progress back to each band, so the preset's own level is what stays.
                VideoPlayActivity1.band1Seek.setProgress(VideoPlayActivity1.this.bandLevels[0] - VideoPlayActivity1.this.minBandLevel);
                VideoPlayActivity1.band2Seek.setProgress(VideoPlayActivity1.this.bandLevels[1] - VideoPlayActivity1.this.minBandLevel);
                VideoPlayActivity1.band3Seek.setProgress(VideoPlayActivity1.this.bandLevels[2] - VideoPlayActivity1.this.minBandLevel);
                VideoPlayActivity1.band4Seek.setProgress(VideoPlayActivity1.this.bandLevels[3] - VideoPlayActivity1.this.minBandLevel);
                VideoPlayActivity1.band5Seek.setProgress(VideoPlayActivity1.this.bandLevels[4] - VideoPlayActivity1.this.minBandLevel);
                VideoPlayActivity1.band1Seek.updateThumb();
                VideoPlayActivity1.band2Seek.updateThumb();
                VideoPlayActivity1.band3Seek.updateThumb();
                VideoPlayActivity1.band4Seek.updateThumb();
                VideoPlayActivity1.band5Seek.updateThumb();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ratioButton = (ImageView) findViewById(R.id.ratio);
        // A single worker thread is enough, since each tick only sends one message.
        scheduler = Executors.newScheduledThreadPool(1);
        // Triggers the UI handler every second to refresh the progress views, until onDestroy
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // Sent from the scheduler thread. handleMessage runs on uiHandler's thread, so the
                // view updates in mediaPlayerMonitor happen there rather than on the scheduler
                // thread.
                Handler messageHandler = VideoPlayActivity1.this.uiHandler;
                messageHandler.sendMessage(messageHandler.obtainMessage());
            }
        }, 200L, 1000L, TimeUnit.MILLISECONDS);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window draw the status bar background, which
        // setStatusBarColor needs from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black_de));
        }
        // Controls start hidden. setLocked then runs with isLocked, which onCreate has set false,
        // so its unlocked branch makes the bottom bar visible and slides the title in.
        bottomControls.setVisibility(View.INVISIBLE);
        titleContainer.setVisibility(View.INVISIBLE);
        // Every auto-hide post and removal in this class uses this one shared instance.
        hideControlsRunnable = new HideControlsRunnable();
        setLocked(isLocked);
        setListeners();
        moreButton = (ImageView) findViewById(R.id.ivMore);
        // The info dialog reads every field from videoList at position, so position must be a
        // valid index when it opens.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(VideoPlayActivity1.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so only the OK button closes it.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.info_dialog);
                VideoPlayActivity1 activity = VideoPlayActivity1.this;
                TextView dateText = (TextView) dialog.findViewById(R.id.txt_date);
                dateText.setText(activity.videoList.get(activity.position).date);
                TextView sizeText = (TextView) dialog.findViewById(R.id.txt_size);
                // size is parsed as a byte count and shown through formatSize; "1572864" gives
                // 1536 KB, which is 1.5 MB.
                sizeText.setText(activity.formatSize(Long.parseLong(activity.videoList.get(activity.position).size)));
                TextView resolutionText = (TextView) dialog.findViewById(R.id.txt_resolution);
                resolutionText.setText(activity.videoList.get(activity.position).title);
                TextView locationText = (TextView) dialog.findViewById(R.id.txt_location);
                locationText.setText(activity.videoList.get(activity.position).path);
                TextView nameText = (TextView) dialog.findViewById(R.id.txt_title);
                nameText.setText(activity.videoList.get(activity.position).title);
                dialog.findViewById(R.id.txt_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View okView) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        rewindButton = (ImageView) findViewById(R.id.btn_back1);
        forwardButton = (ImageView) findViewById(R.id.btn_for1);
        hideVideoButton = (ImageView) findViewById(R.id.disVideo);
        videoCover = (FrameLayout) findViewById(R.id.frmBack);
        // Seeks back five seconds, clamped at zero: at 12000 ms it goes to 7000, and at 3200 ms it
        // goes to 0.
        rewindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VideoPlayActivity1.mediaPlayer.getCurrentPosition() <= 5000) {
                    VideoPlayActivity1.mediaPlayer.seekTo(0);
                } else {
                    VideoPlayActivity1.mediaPlayer.seekTo(VideoPlayActivity1.mediaPlayer.getCurrentPosition() - 5000);
                }
                VideoPlayActivity1.this.currentTimeText.setText(formatTime(VideoPlayActivity1.mediaPlayer.getCurrentPosition()));
            }
        });
        // Seeks forward five seconds, clamped at the duration. With a 60000 ms video at 57000 ms,
        // the target 62000 is clamped to 60000.
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaPlayer player = VideoPlayActivity1.mediaPlayer;
                int target;
                if (player.getCurrentPosition() + 5000 >= player.getDuration()) {
                    target = player.getDuration();
                } else {
                    target = player.getCurrentPosition() + 5000;
                }
                player.seekTo(target);
                VideoPlayActivity1.this.currentTimeText.setText(formatTime(VideoPlayActivity1.mediaPlayer.getCurrentPosition()));
            }
        });
        // Shows or hides the videoCover frame over the surface. The player itself is not touched,
        // so sound goes on.
        hideVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPlayActivity1 activity = VideoPlayActivity1.this;
                if (activity.videoVisible) {
                    activity.videoCover.setVisibility(View.VISIBLE);
                    activity.videoVisible = false;
                } else {
                    activity.videoCover.setVisibility(View.GONE);
                    activity.videoVisible = true;
                }
            }
        });
        // Opens a separate retriever on the item's path, takes a frame at the current playback
        // position and shows it in a dialog with Save and Cancel.
        screenshotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentPosition = VideoPlayActivity1.mediaPlayer.getCurrentPosition();
                VideoPlayActivity1 activity = VideoPlayActivity1.this;
                activity.retriever = new MediaMetadataRetriever();
                activity.retriever.setDataSource(activity.videoList.get(activity.position).path);
                // getFrameAtTime takes microseconds, hence the factor of 1000. This one-argument
                // form returns the closest sync frame, which can differ from the frame on screen.
                activity.screenshot = activity.retriever.getFrameAtTime(currentPosition * 1000L);
                // A release failure is only printed, and the dialog still opens with the frame
                // already taken.
                try {
                    activity.retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                activity.screenshotDialog = new Dialog(activity);
                activity.screenshotDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                activity.screenshotDialog.setCancelable(false);
                activity.screenshotDialog.setContentView(R.layout.screenshot_dialog);
                ((ImageView) activity.screenshotDialog.findViewById(R.id.img_ss)).setImageBitmap(activity.screenshot);
                activity.screenshotDialog.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View cancelView) {
                        VideoPlayActivity1.this.screenshotDialog.dismiss();
                    }
                });
                // Save writes the frame through saveScreenshot and closes the dialog.
                activity.screenshotDialog.findViewById(R.id.txt_save).setOnClickListener(new SaveScreenshotListener());
                activity.screenshotDialog.show();
            }
        });
    }

    /**
     * Builds videoList from the "type" extra and then calls init. "folder" takes the serialized
     * "Data" list, "file_selected" takes indices into VideoStore.allVideos, and
     * "group_file_selected" takes indices into the videos of folder "pos". "lastplay" uses the
     * videos of folder "group", "URL" wraps the "VURL" string in one item, and "file" copies the
     * "data" list. Any other type leaves the list empty.
     */
    public void loadIntentData() {
        videoList = new ArrayList<>();
        loadingProgress = (ProgressBar) findViewById(R.id.app_video_loading);
        // The intent must carry extras; position is the starting index within the list built
        // below.
        position = getIntent().getExtras().getInt("position");
        type = getIntent().getExtras().getString("type");
        if (type.equalsIgnoreCase("folder") && type != null) {
            group = getIntent().getExtras().getString("group");
            videoList = (ArrayList<VideoItem>) getIntent().getExtras().getSerializable("Data");
        } else if (type.equalsIgnoreCase("file_selected") && type != null) {
            selectedList = getIntent().getExtras().getString("list");
            // For "3:7", the loop adds allVideos items 3 and 7, in that order.
            selectedIndexes = selectedList.split(":");
            int length = selectedIndexes.length;
            for (int i = 0; i < length; i++) {
                selectedVideos.add(VideoStore.allVideos.get(Integer.parseInt(selectedIndexes[i])));
            }
            // clear only empties the list made at the top of this method. The field then points at
            // selectedVideos itself, so both fields name one list from here on.
            videoList.clear();
            videoList = selectedVideos;
        } else if (type.equalsIgnoreCase("group_file_selected") && type != null) {
            selectedList = getIntent().getExtras().getString("list");
            groupPosition = getIntent().getExtras().getString("pos");
            selectedIndexes = selectedList.split(":");
            int length = selectedIndexes.length;
            for (int i = 0; i < length; i++) {
                // groupPosition selects the folder and each index selects a video inside it; both
                // are parsed from strings.
                selectedVideos.add(VideoStore.folders.get(Integer.parseInt(groupPosition)).videos.get(Integer.parseInt(selectedIndexes[i])));
            }
            videoList.clear();
            videoList = selectedVideos;
        } else if (!type.equalsIgnoreCase("file") || type == null) {
            if (type.equalsIgnoreCase("lastplay") && type != null) {
                group = getIntent().getExtras().getString("group");
                // videoList becomes the store's own list for that folder, not a copy.
                videoList = VideoStore.folders.get(Integer.parseInt(group)).videos;
            } else if (type.equalsIgnoreCase("URL") && type != null) {
                String url = getIntent().getStringExtra("VURL");
                VideoItem item = new VideoItem();
                item.path = url;
                item.title = url;
                videoList = new ArrayList<>();
                videoList.add(item);
                // The spinner stays up until onPrepared hides it for URL sources.
                loadingProgress.setVisibility(View.VISIBLE);
            }
        } else {
            groupPosition = getIntent().getExtras().getString("pos");
            // Each element of the "data" extra is copied into selectedVideos in order.
            ArrayList dataList = (ArrayList) getIntent().getSerializableExtra("data");
            copyIndex = 0;
            while (copyIndex < dataList.size()) {
                ((ArrayList) selectedVideos).add(dataList.get(copyIndex));
                copyIndex++;
            }
            videoList.clear();
            videoList = selectedVideos;
        }
        init();
    }

    /**
     * Not cancelable, and not opened again while it shows. OK opens the system write-settings
     * screen for this package. Nothing here checks on return whether the grant was given.
     */
    public final void showWriteSettingsDialog() {
        // Returns early while the dialog is showing, so repeated drags do not stack dialogs.
        if (writeSettingsDialog != null && writeSettingsDialog.isShowing()) {
            return;
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Important!");
        builder.setCancelable(false);
        builder.setMessage("Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter");
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // The package URI opens the write-settings page for this app directly.
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + VideoPlayActivity1.this.getPackageName()));
                intent.setData(Uri.parse("package:" + VideoPlayActivity1.this.getPackageName()));
                VideoPlayActivity1.this.startActivity(intent);
            }
        };
        builder.setPositiveButton("OK", listener);
        writeSettingsDialog = builder.create();
        writeSettingsDialog.show();
    }

    /**
     * Sets the initial state. uiHandler is created here, on the thread constructing the activity,
     * and its messages are handled on that thread.
     */
    public VideoPlayActivity1() {
        this.bandSeekBars = new SeekBar[5];
        this.scaleMode = 0;
        this.videoList = new ArrayList<>();
        this.videoVisible = true;
        this.group = "0";
        this.isTap = true;
        this.singleVideo = false;
        this.isLandscape = false;
        this.orientation = -1;
        this.uiHandler = new UiHandler();
        this.position = 0;
        this.selectedVideos = new ArrayList<>();
        this.type = null;
    }

    /**
     * Static bridge that UiHandler uses to run the monitor on a given activity.
     */
    public static void runMonitor(VideoPlayActivity1 activity) {
        activity.mediaPlayerMonitor();
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, and omits the hour field when it is
     * zero. 3725000 ms gives totalSeconds 3725, which is 1 h, 2 min and 5 s, shown as "1:02:05";
     * 65000 ms gives "01:05". Digits follow the default locale.
     */
    public static String formatTime(int millis) {
        int totalSeconds = millis / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb, Locale.getDefault());
        sb.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Hides the controls when both the bottom bar and the title are visible, and shows them
     * otherwise. Showing slides the title down over 500 ms, makes the play button visible and
     * posts hideControlsRunnable to run after 3000 ms. Hiding slides the title up by its own
     * height, and setFillAfter keeps each animation's end position. noVideoLayout ends up gone in
     * both branches.
     */
    public static void toggleControls() {
        if (bottomControls.getVisibility() == View.VISIBLE && titleContainer.getVisibility() == View.VISIBLE) {
            updatePlayButton();
            bottomControls.setVisibility(View.GONE);
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -titleContainer.getHeight());
            translateAnimation.setDuration(500);
            translateAnimation.setFillAfter(true);
            titleContainer.startAnimation(translateAnimation);
            titleContainer.setVisibility(View.INVISIBLE);
            fullscreenLayout.startAnimation(translateAnimation);
            fullscreenLayout.setVisibility(View.GONE);
            noVideoLayout.startAnimation(translateAnimation);
            noVideoLayout.setVisibility(View.GONE);
            return;
        }
        updatePlayButton();
        playButton.setVisibility(View.VISIBLE);
        bottomControls.setVisibility(View.VISIBLE);
        showAnimation = new TranslateAnimation(0.0f, 0.0f, -titleContainer.getHeight(), 0.0f);
        showAnimation.setDuration(500);
        showAnimation.setFillAfter(true);
        titleContainer.startAnimation(showAnimation);
        titleContainer.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideControlsRunnable);
        fullscreenLayout.startAnimation(showAnimation);
        fullscreenLayout.setVisibility(View.VISIBLE);
        noVideoLayout.startAnimation(showAnimation);
        noVideoLayout.setVisibility(View.GONE);
        handler.postDelayed(hideControlsRunnable, 3000);
    }

    /**
     * Shows the pause icon while the player is playing and the play icon otherwise. It does
     * nothing once the player has been released and cleared.
     */
    public static void updatePlayButton() {
        MediaPlayer player = mediaPlayer;
        if (player != null) {
            playButton.setImageResource(player.isPlaying() ? R.drawable.pause : R.drawable.play1);
        }
    }

    /**
     * Picks the largest unit whose value is strictly above 1 and prints one decimal. 1536 bytes
     * gives "1.5 KB", while exactly 1024 bytes stays "1024.0 B" because 1.0 is not above 1.
     */
    public String formatSize(long bytes) {
        double sizeBytes = bytes;
        double sizeKb = sizeBytes / 1024.0d;
        double sizeMb = sizeKb / 1024.0d;
        double sizeGb = sizeMb / 1024.0d;
        double sizeTb = sizeGb / 1024.0d;
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        String value;
        String unit;
        if (sizeTb > 1.0d) {
            value = decimalFormat.format(sizeTb);
            unit = " TB";
        } else if (sizeGb > 1.0d) {
            value = decimalFormat.format(sizeGb);
            unit = " GB";
        } else if (sizeMb > 1.0d) {
            value = decimalFormat.format(sizeMb);
            unit = " MB";
        } else if (sizeKb > 1.0d) {
            value = decimalFormat.format(sizeKb);
            unit = " KB";
        } else {
            value = decimalFormat.format(sizeBytes);
            unit = " B";
        }
        return value.concat(unit);
    }

    /**
     * Both OK and cancelling move to the next item, through NextDialogOkListener and
     * NextDialogCancleListener. An exception while building the dialog, such as position past the
     * end of the list, is only logged.
     */
    public void showPlayError() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(this.videoList.get(this.position).title);
            builder.setMessage("This video can't play1");
            builder.setPositiveButton("ok", new NextDialogOkListener());
            builder.setOnCancelListener(new NextDialogCancleListener());
            builder.show();
        } catch (Exception e2) {
            Log.e(this.logTag, "cannotplay: " + e2.getMessage());
        }
    }

    /**
     * Steps back 50 ms for each pixel of horizontal drag: a distance of 12.5 gives (int) 1250 / 2
     * = 625 ms. The target updates the seek text and the second bar, and the player seeks to it.
     */
    public void backward(float distance) {
        MediaPlayer player = mediaPlayer;
        if (player != null) {
            int currentPosition = player.getCurrentPosition();
            int offset = ((int) (100.0f * distance)) / 2;
            int target = currentPosition - offset;
            seekText.setText(formatTime(target));
            Log.d("TAG", "forward: " + currentPosition + " +  " + offset + " ==== " + target + " ------------- " + distance);
            progressSeekBar2.setProgress(target);
            mediaPlayer.seekTo(target);
        }
    }

    /**
     * Maps an orientation bucket to a requested orientation. When isLandscape is true, buckets 3
     * and 4 request sensor landscape; otherwise buckets 1 and 2 request sensor portrait. Other
     * buckets change nothing. Each sensor mode allows both sides, so the two buckets of a pair
     * request the same value.
     */
    public final void applyOrientation(int newOrientation) {
        if (this.isLandscape) {
            if (newOrientation == 3) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (newOrientation == 4) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        } else if (newOrientation == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else if (newOrientation == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            Log.v("CameraActivity", "Orientation = 270");
        }
    }

    /**
     * Writes a full-quality JPEG to a fixed folder on external storage, named from the current
     * time to the second as yyyyMMdd_HHmmss.jpeg. Two shots in the same second therefore share a
     * file name. The media scanner broadcast makes the new file visible to gallery apps. The path
     * is shown once the file is written; a write error, or a bitmap that the JPEG encoder refuses,
     * is printed and told in a toast.
     */
    public final void saveScreenshot(Bitmap bitmap) {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        File folder = new File(externalStorageDirectory.getAbsolutePath() + "/XX Video Player");
        folder.mkdirs();
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File file = new File(folder, fileName);
        file.renameTo(file);
        String fileUri = "file://" + externalStorageDirectory.getAbsolutePath() + "/XX Video Player/" + fileName;
        this.screenshotPath = externalStorageDirectory.getAbsolutePath() + "/XX Video Player/" + fileName;
        Log.d("cache uri=", fileUri);
        try (OutputStream fileOutputStream = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                throw new IOException("The bitmap could not be written as a JPEG");
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
            Toast.makeText(instance, "path :- " + this.screenshotPath, Toast.LENGTH_SHORT).show();
        } catch (Exception e2) {
            e2.printStackTrace();
            Toast.makeText(instance, "Screenshot not saved", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the system brightness setting, which needs the write-settings grant from API 23, and
     * sets this window's brightness to the same value as a fraction of 255; for example, 128
     * becomes about 0.50. The bar is then set from the stored setting.
     */
    public void setBrightness(Window window, int brightness) {
        Settings.System.putInt(getContentResolver(), "screen_brightness", brightness);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.screenBrightness = brightness / 255.0f;
        window.setAttributes(attributes);
        brightnessSeekBar.setProgress(Settings.System.getInt(getContentResolver(), "screen_brightness", 0));
    }

    /**
     * Locking shows the unlock button and the overlay, slides the controls away and cancels the
     * pending hide. Unlocking hides both, shows the controls and cancels the pending hide without
     * posting a new one, so the controls stay up until a tap hides them. noVideoLayout is shown
     * here, but toggleControls hides it.
     */
    public final void setLocked(boolean locked) {
        if (locked) {
            unlockButton.setVisibility(View.VISIBLE);
            lockOverlay.setVisibility(View.VISIBLE);
            updatePlayButton();
            bottomControls.setVisibility(View.INVISIBLE);
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -titleContainer.getHeight());
            translateAnimation.setDuration(500);
            translateAnimation.setFillAfter(true);
            titleContainer.startAnimation(translateAnimation);
            titleContainer.setVisibility(View.INVISIBLE);
            handler.removeCallbacks(hideControlsRunnable);
            fullscreenLayout.startAnimation(translateAnimation);
            fullscreenLayout.setVisibility(View.GONE);
            noVideoLayout.startAnimation(translateAnimation);
            noVideoLayout.setVisibility(View.GONE);
            return;
        }
        lockOverlay.setVisibility(View.GONE);
        unlockButton.setVisibility(View.GONE);
        updatePlayButton();
        playButton.setVisibility(View.VISIBLE);
        bottomControls.setVisibility(View.VISIBLE);
        showAnimation = new TranslateAnimation(0.0f, 0.0f, -titleContainer.getHeight(), 0.0f);
        showAnimation.setDuration(500);
        showAnimation.setFillAfter(true);
        titleContainer.startAnimation(showAnimation);
        titleContainer.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideControlsRunnable);
        fullscreenLayout.startAnimation(showAnimation);
        fullscreenLayout.setVisibility(View.VISIBLE);
        noVideoLayout.startAnimation(showAnimation);
        noVideoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Attaches handlers to lock, unlock, progress, fullscreen, back, next, previous, play, scale,
     * the bottom bar and the main layout. It must run after init has bound those views.
     */
    public void setListeners() {
        lockButton.setOnClickListener(new LockToggleListener());
        unlockButton.setOnClickListener(new UnlockToggleListener());
        progressSeekBar.setOnSeekBarChangeListener(new ProgressListener());
        this.fullscreenToggleLayout.setOnClickListener(new FullscreenListener());
        this.backButton.setOnClickListener(new BackListener());
        this.nextLayout.setOnClickListener(new NextListener());
        this.previousLayout.setOnClickListener(new PrevListener());
        // Restarts the hide countdown, flips between pause and start, then refreshes the icon from
        // the new state.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPlayActivity1.handler.removeCallbacks(VideoPlayActivity1.hideControlsRunnable);
                VideoPlayActivity1.handler.postDelayed(VideoPlayActivity1.hideControlsRunnable, VideoPlayActivity1.this.hideDelay);
                if (VideoPlayActivity1.mediaPlayer.isPlaying()) {
                    VideoPlayActivity1.mediaPlayer.pause();
                } else {
                    VideoPlayActivity1.mediaPlayer.start();
                }
                VideoPlayActivity1.updatePlayButton();
            }
        });
        // Each click applies the size for the current mode and advances the mode. To fit a
        // 1920x1080 video on a 1080x2340 screen, the ratio 1.78 exceeds 0.46, so the width is 1080
        // and the height is 1080 / 1.78 = 607. On that portrait screen the 4:3 step gives width
        // 1080 and height 1080 / 4 * 3 = 810; in landscape 2340x1080 it gives width 810 and height
        // 1080.
        this.scaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPlayActivity1.handler.removeCallbacks(VideoPlayActivity1.hideControlsRunnable);
                VideoPlayActivity1.handler.postDelayed(VideoPlayActivity1.hideControlsRunnable, VideoPlayActivity1.this.hideDelay);
                Log.d(VideoPlayActivity1.this.logTag, "onClick: countdsds  " + VideoPlayActivity1.this.scaleMode);
                VideoPlayActivity1 activity = VideoPlayActivity1.this;
                int mode = activity.scaleMode;
                // Cycles through original, fit, zoom and 4:3 sizes; a failed step leaves the mode unchanged
                try {
                    if (mode == 0) {
                        int videoWidth = VideoPlayActivity1.mediaPlayer.getVideoWidth();
                        int videoHeight = VideoPlayActivity1.mediaPlayer.getVideoHeight();
                        VideoPlayActivity1.surfaceParams.width = videoWidth;
                        VideoPlayActivity1.surfaceParams.height = videoHeight;
                        VideoPlayActivity1.surfaceView.resize(videoWidth, videoHeight);
                        VideoPlayActivity1.surfaceView.invalidate();
                        activity.ratioButton.setImageResource(R.drawable.scale);
                        activity.scaleMode = activity.scaleMode + 1;
                    } else if (mode == 1) {
                        int videoWidth = VideoPlayActivity1.mediaPlayer.getVideoWidth();
                        int videoHeight = VideoPlayActivity1.mediaPlayer.getVideoHeight();
                        Log.e("TAG", "setVideDisplay: " + videoWidth + " ?? " + videoHeight);
                        float videoRatio = (float) videoWidth / videoHeight;
                        DisplayMetrics metrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        int widthPixels = metrics.widthPixels;
                        int heightPixels = metrics.heightPixels;
                        float screenW = widthPixels;
                        float screenH = heightPixels;
                        if (videoRatio > screenW / screenH) {
                            VideoPlayActivity1.surfaceParams.width = widthPixels;
                            VideoPlayActivity1.surfaceParams.height = (int) (screenW / videoRatio);
                        } else {
                            VideoPlayActivity1.surfaceParams.width = (int) (screenH * videoRatio);
                            VideoPlayActivity1.surfaceParams.height = heightPixels;
                        }
                        VideoPlayActivity1.surfaceView.resize(VideoPlayActivity1.surfaceParams.width, VideoPlayActivity1.surfaceParams.height);
                        VideoPlayActivity1.surfaceView.invalidate();
                        activity.ratioButton.setImageResource(R.drawable.original);
                        activity.scaleMode = activity.scaleMode + 1;
                    } else if (mode == 2) {
                        int zoomWidth = VideoPlayActivity1.mediaPlayer.getVideoWidth() * 5;
                        int zoomHeight = VideoPlayActivity1.mediaPlayer.getVideoHeight() * 5;
                        VideoPlayActivity1.surfaceParams.width = zoomWidth;
                        VideoPlayActivity1.surfaceParams.height = zoomHeight;
                        VideoPlayActivity1.surfaceView.resize(zoomWidth, zoomHeight);
                        VideoPlayActivity1.surfaceView.invalidate();
                        activity.ratioButton.setImageResource(R.drawable.zoom);
                        activity.scaleMode = activity.scaleMode + 1;
                    } else if (mode == 3) {
                        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                        int widthPixels = displayMetrics.widthPixels;
                        int heightPixels = displayMetrics.heightPixels;
                        int targetWidth;
                        if (widthPixels < heightPixels) {
                            targetWidth = displayMetrics.widthPixels;
                            heightPixels = targetWidth / 4 * 3;
                        } else {
                            targetWidth = heightPixels / 4 * 3;
                        }
                        VideoPlayActivity1.surfaceParams.width = targetWidth;
                        VideoPlayActivity1.surfaceParams.height = heightPixels;
                        VideoPlayActivity1.surfaceView.resize(targetWidth, heightPixels);
                        VideoPlayActivity1.surfaceView.invalidate();
                        activity.ratioButton.setImageResource(R.mipmap.ic_ratio);
                        activity.scaleMode = 0;
                    }
                } catch (Exception e1) {
                }
            }
        });
        // Consumes every touch on the bottom bar, so it does not reach the main layout's gesture
        // handling, and restarts the hide countdown.
        bottomControls.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                VideoPlayActivity1.handler.removeCallbacks(VideoPlayActivity1.hideControlsRunnable);
                VideoPlayActivity1.handler.postDelayed(VideoPlayActivity1.hideControlsRunnable, VideoPlayActivity1.this.hideDelay);
                return true;
            }
        });
        // Both detectors see every event first, so taps and pinches work during drags. The actions
        // are then handled by code: down records the start point, up resets the state, and
        // move adjusts brightness, volume or position.
        this.mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                VideoPlayActivity1 activity = VideoPlayActivity1.this;
                activity.gestureDetector.onTouchEvent(event);
                float x = event.getX();
                float y = event.getY();
                activity.scaleDetector.onTouchEvent(event);
                int action = event.getAction();
                // Down records both the last point, for move deltas, and the start point, for the
                // tap check.
                if (action == MotionEvent.ACTION_DOWN) {
                    activity.lastTouchX = x;
                    activity.lastTouchY = y;
                    activity.touchDownX = (int) x;
                    activity.touchDownY = (int) y;
                } else if (action == MotionEvent.ACTION_UP) {
                    // Restores full player volume, which a seek drag had muted, reopens all
                    // gestures and hides every gesture overlay.
                    try {
                        VideoPlayActivity1.mediaPlayer.setVolume(1.0f, 1.0f);
                        activity.brightnessEnabled = true;
                        activity.volumeEnabled = true;
                        activity.seekEnabled = true;
                        activity.zoomEnabled = true;
                        activity.zoomText.setVisibility(View.GONE);
                        VideoPlayActivity1.brightnessIcon.setVisibility(View.GONE);
                        VideoPlayActivity1.brightnessSeekBar.setVisibility(View.GONE);
                        VideoPlayActivity1.volumeIcon.setVisibility(View.GONE);
                        VideoPlayActivity1.volumeSeekBar.setVisibility(View.GONE);
                        VideoPlayActivity1.seekLayout.setVisibility(View.GONE);
                        VideoPlayActivity1.seekText.setVisibility(View.GONE);
                        if (Math.abs(x - activity.touchDownX) > activity.touchSlop || Math.abs(y - activity.touchDownY) > activity.touchSlop) {
                            activity.isTap = false;
                        }
                        activity.lastTouchX = 0.0f;
                        activity.lastTouchY = 0.0f;
                        activity.touchDownX = 0;
                        activity.isTap = true;
                    } catch (Exception e1) {
                        // Any exception here, such as the player already released and null, closes
                        // the activity.
                        activity.finish();
                    }
                } else if (action == MotionEvent.ACTION_MOVE) {
                    // Chooses the axis. With a slop of 8, a move of dx 30 and dy 5 is horizontal,
                    // while dx 30 and dy 40 is vertical. When neither axis passes the slop, the
                    // event returns before the last point is updated, so small moves add up until
                    // one axis passes it.
                    float deltaX = x - activity.lastTouchX;
                    float deltaY = y - activity.lastTouchY;
                    float absX = Math.abs(deltaX);
                    float absY = Math.abs(deltaY);
                    float slop = activity.touchSlop;
                    boolean vertical;
                    if (absX > slop && absY > slop) {
                        vertical = absX < absY;
                    } else if (absX < slop && absY > slop) {
                        vertical = true;
                    } else if (absX > slop && absY < slop) {
                        vertical = false;
                    } else {
                        return true;
                    }
                    if (vertical) {
                        // Vertical drags left of screenWidth / 1.3 change brightness, and drags
                        // right of it change volume. On a 1080 px wide screen the boundary is
                        // about 831 px.
                        if (x < activity.screenWidth / 1.3f && activity.brightnessEnabled) {
                            // Hides the bottom bar and the title for the length of the drag.
                            if (VideoPlayActivity1.bottomControls.getVisibility() == View.VISIBLE || VideoPlayActivity1.titleContainer.getVisibility() == View.VISIBLE) {
                                VideoPlayActivity1.updatePlayButton();
                                VideoPlayActivity1.bottomControls.setVisibility(View.INVISIBLE);
                                VideoPlayActivity1.titleContainer.setVisibility(View.INVISIBLE);
                            }
                            activity.zoomText.setVisibility(View.GONE);
                            VideoPlayActivity1.brightnessIcon.setVisibility(View.VISIBLE);
                            VideoPlayActivity1.brightnessSeekBar.setVisibility(View.VISIBLE);
                            VideoPlayActivity1.volumeIcon.setVisibility(View.GONE);
                            VideoPlayActivity1.volumeSeekBar.setVisibility(View.GONE);
                            VideoPlayActivity1.seekLayout.setVisibility(View.GONE);
                            VideoPlayActivity1.seekText.setVisibility(View.GONE);
                            activity.brightnessEnabled = true;
                            activity.volumeEnabled = false;
                            activity.seekEnabled = false;
                            activity.zoomEnabled = false;
                            // From API 23, writing the system brightness needs the write-settings
                            // grant, so without it the dialog is shown instead, once while it is
                            // open.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                // A positive deltaY means the finger moved down, which dims the
                                // screen; moving up brightens it.
                                if (deltaY > 0.0f) {
                                    activity.brightnessDown();
                                } else if (deltaY < 0.0f) {
                                    activity.brightnessUp();
                                }
                            } else if (Settings.System.canWrite(activity.getApplicationContext())) {
                                if (deltaY > 0.0f) {
                                    activity.brightnessDown();
                                } else if (deltaY < 0.0f) {
                                    activity.brightnessUp();
                                }
                            } else {
                                activity.showWriteSettingsDialog();
                            }
                        } else if (activity.volumeEnabled) {
                            if (VideoPlayActivity1.bottomControls.getVisibility() == View.VISIBLE || VideoPlayActivity1.titleContainer.getVisibility() == View.VISIBLE) {
                                VideoPlayActivity1.updatePlayButton();
                                VideoPlayActivity1.bottomControls.setVisibility(View.INVISIBLE);
                                VideoPlayActivity1.titleContainer.setVisibility(View.INVISIBLE);
                            }
                            activity.zoomText.setVisibility(View.GONE);
                            VideoPlayActivity1.volumeIcon.setVisibility(View.VISIBLE);
                            VideoPlayActivity1.volumeSeekBar.setVisibility(View.VISIBLE);
                            VideoPlayActivity1.brightnessIcon.setVisibility(View.GONE);
                            VideoPlayActivity1.brightnessSeekBar.setVisibility(View.GONE);
                            VideoPlayActivity1.seekLayout.setVisibility(View.GONE);
                            VideoPlayActivity1.seekText.setVisibility(View.GONE);
                            activity.brightnessEnabled = false;
                            activity.volumeEnabled = true;
                            activity.seekEnabled = false;
                            activity.zoomEnabled = false;
                            // Volume changes pass through the same write-settings check from API
                            // 23 as brightness and show the same dialog without the grant.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                if (deltaY > 0.0f) {
                                    activity.volumeDown(absY);
                                } else if (deltaY < 0.0f) {
                                    activity.volumeUp(absY);
                                }
                            } else if (Settings.System.canWrite(activity.getApplicationContext())) {
                                if (deltaY > 0.0f) {
                                    activity.volumeDown(absY);
                                } else if (deltaY < 0.0f) {
                                    activity.volumeUp(absY);
                                }
                            } else {
                                activity.showWriteSettingsDialog();
                            }
                        }
                    } else if (activity.seekEnabled) {
                        if (VideoPlayActivity1.bottomControls.getVisibility() == View.VISIBLE || VideoPlayActivity1.titleContainer.getVisibility() == View.VISIBLE) {
                            VideoPlayActivity1.updatePlayButton();
                            VideoPlayActivity1.bottomControls.setVisibility(View.INVISIBLE);
                            VideoPlayActivity1.titleContainer.setVisibility(View.INVISIBLE);
                        }
                        activity.zoomText.setVisibility(View.GONE);
                        VideoPlayActivity1.brightnessIcon.setVisibility(View.GONE);
                        VideoPlayActivity1.brightnessSeekBar.setVisibility(View.GONE);
                        VideoPlayActivity1.volumeIcon.setVisibility(View.GONE);
                        VideoPlayActivity1.volumeSeekBar.setVisibility(View.GONE);
                        VideoPlayActivity1.seekLayout.setVisibility(View.VISIBLE);
                        VideoPlayActivity1.seekText.setVisibility(View.VISIBLE);
                        activity.brightnessEnabled = false;
                        activity.volumeEnabled = false;
                        activity.seekEnabled = true;
                        activity.zoomEnabled = false;
                        // Mutes the player while seeking; ACTION_UP sets both channels back to
                        // 1.0.
                        VideoPlayActivity1.mediaPlayer.setVolume(0.0f, 0.0f);
                        // Moving right seeks forward and moving left seeks back, by 50 ms per
                        // pixel of this step.
                        if (deltaX > 0.0f) {
                            activity.forward(absX);
                        } else if (deltaX < 0.0f) {
                            activity.backward(absX);
                        }
                    }
                    // Stores this point so the next move measures only the new distance.
                    activity.lastTouchX = x;
                    activity.lastTouchY = y;
                }
                return true;
            }
        });
    }

    /**
     * Steps forward 50 ms per pixel of horizontal drag, so 20 px gives 1000 ms. The same target
     * updates the seek text and the second bar, and the player seeks to it.
     */
    public void forward(float distance) {
        MediaPlayer player = mediaPlayer;
        if (player != null) {
            int currentPosition = player.getCurrentPosition();
            int offset = ((int) (100.0f * distance)) / 2;
            int target = currentPosition + offset;
            seekText.setText(formatTime(target));
            Log.d("TAG", "forward: " + currentPosition + " +  " + offset + " ==== " + target + " ------------- " + distance + " ---- " + mediaPlayer.getDuration());
            progressSeekBar2.setProgress(target);
            mediaPlayer.seekTo(target);
        }
    }

    /**
     * Stores the resume point for slot index, but only while the player is playing. For a position
     * of 3725000 ms it writes hour 1, minute 2 and second 5. It writes the same split of the
     * duration under the total_ keys, and the raw milliseconds under "duration" plus index. Any
     * exception is ignored.
     */
    public void savePosition(int index) {
        try {
            Log.v("mediaplayer1234", String.valueOf(surfaceView != null));
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int duration = mediaPlayer.getDuration();
                int currentPosition = mediaPlayer.getCurrentPosition();
                int totalHours = duration / 3600000;
                int totalMinutes = (duration % 3600000) / 60000;
                int totalSeconds = (duration % 60000) / 1000;
                int hours = currentPosition / 3600000;
                int minutes = (currentPosition % 3600000) / 60000;
                int seconds = (currentPosition % 60000) / 1000;
                Log.e("positionofpre", String.valueOf(index));
                // Keys are the field name plus the index, so the same index in two different lists
                // uses the same slot.
                PreferenceHelper.putInt(getApplicationContext(), "hour" + index, hours);
                PreferenceHelper.putInt(getApplicationContext(), "minute" + index, minutes);
                PreferenceHelper.putInt(getApplicationContext(), "second" + index, seconds);
                PreferenceHelper.putInt(getApplicationContext(), "total_hour" + index, totalHours);
                PreferenceHelper.putInt(getApplicationContext(), "total_minute" + index, totalMinutes);
                PreferenceHelper.putInt(getApplicationContext(), "total_second" + index, totalSeconds);
                PreferenceHelper.putInt(getApplicationContext(), "duration" + index, mediaPlayer.getCurrentPosition());
            }
        } catch (Exception e1) {
        }
    }

    /**
     * Returns the system brightness setting, or 0 when it is missing, and mirrors it into the
     * brightness bar.
     */
    public int getCurrentBrightness() {
        brightnessSeekBar.setProgress(Settings.System.getInt(getContentResolver(), "screen_brightness", 0));
        Log.d("getCurrentBrightness: ", String.valueOf(Settings.System.getInt(getContentResolver(), "screen_brightness", 0)));
        return Settings.System.getInt(getContentResolver(), "screen_brightness", 0);
    }

    /**
     * The step scales with drag length relative to screen height, tripled. With screenHeight 2000,
     * a stream max of 15 and a 100 px drag, the step is 100 / 2000 * 15 * 3 = 2.25, cast to 2.
     * Very short drags round down to no change, and the result never goes below 0. It acts on the
     * music stream.
     */
    public final void volumeDown(float distance) {
        int max = Math.max(this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - ((int) (distance / this.screenHeight * this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 3.0f)), 0);
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        Log.d("TAG", "volumeUp: " + max);
        volumeIcon.setImageResource(max == 0 ? R.drawable.volume_off : R.drawable.volume_on);
        volumeSeekBar.setProgress(max);
        mediaPlayer.setVolume(max, max);
    }

    /**
     * Mirror of volumeDown: the same drag-relative step is added and capped at the stream maximum.
     * With a maximum of 15, a current volume of 14 and a step of 2, the result is 15.
     */
    public final void volumeUp(float distance) {
        int streamMaxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A 400 px drag on a 2000 px tall screen with a maximum of 15 gives a step of 400 / 2000 *
        // 15 * 3 = 9.
        int min = Math.min(this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + ((int) (distance / this.screenHeight * streamMaxVolume * 3.0f)), streamMaxVolume);
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, min, 0);
        Log.d("TAG", "volumeUp: " + min);
        volumeSeekBar.setProgress(min);
        volumeIcon.setImageResource(min == 0 ? R.drawable.volume_off : R.drawable.volume_on);
        mediaPlayer.setVolume(min, min);
    }

    /**
     * Lowers the system brightness by 10 only if the result stays above 0. 15 becomes 5, while 10
     * is left unchanged because 0 is not above 0.
     */
    public final void brightnessDown() {
        int brightness = getCurrentBrightness();
        if (brightness - 10 > 0) {
            brightness -= 10;
            setBrightness(instance.getWindow(), brightness);
            Log.d("touch", "volumeDown: " + brightness);
        }
    }

    /**
     * Raises brightness by 10 only if the result is at most 255. 245 becomes 255, while 250 is
     * left unchanged because 260 is over the limit.
     */
    public final void brightnessUp() {
        int brightness = getCurrentBrightness() + 10;
        if (brightness <= 255) {
            Log.e("activityheight1234", String.valueOf(brightness));
            setBrightness(instance.getWindow(), brightness);
            Log.d("touch", "volumeUp: " + brightness);
        }
    }

    /**
     * Runs once a second through uiHandler. It updates both time pairs and both progress bars only
     * while playing, so a paused or finished video keeps its last shown values.
     */
    public final void mediaPlayerMonitor() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.getDuration();
                int currentPosition = mediaPlayer.getCurrentPosition();
                Log.d(this.logTag, "mediaPlayerMonitor: " + mediaPlayer.getDuration());
                this.currentTimeText.setText(formatTime(mediaPlayer.getCurrentPosition()));
                this.totalTimeText.setText(formatTime(mediaPlayer.getDuration()));
                this.currentTimeText2.setText(formatTime(mediaPlayer.getCurrentPosition()));
                this.totalTimeText2.setText(formatTime(mediaPlayer.getDuration()));
                // This setProgress also reaches ProgressListener with fromUser false, and
                // ProgressListener calls savePosition. So during playback the resume point is
                // stored about once a second.
                progressSeekBar.setProgress(currentPosition);
                progressSeekBar2.setProgress(currentPosition);
                updatePlayButton();
            }
        } catch (IllegalFormatConversionException e1) {
        }
    }

    /**
     * The URL path stops and resets the player, points it at the item's path and prepares it;
     * playback itself starts in onPrepared. Any failure is logged and offers the next item through
     * showPlayError.
     */
    public void preparefunction() {
        try {
            surfaceParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            mediaPlayer.stop();
            mediaPlayer.reset();
            Log.d(this.logTag, "playfunction: " + this.videoList.get(this.position).path);
            mediaPlayer.setDataSource(this.videoList.get(this.position).path);
            mediaPlayer.prepare();
        } catch (Exception e2) {
            Log.v("CUSTOM_VIDEO_PLAYER", e2.getMessage());
            showPlayError();
        }
    }

    /**
     * Loads the current item into the player and shows its title. Any exception that escapes the
     * inner steps, such as a failed load with the resume check off, offers to skip the item.
     */
    public void playfunction() {
        Log.e("TAG", "playfunction: ");
        try {
            this.titleText.setText(this.videoList.get(this.position).title);
            surfaceParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            // The resume check runs only when the "SHOW_RESUME1" preference is "0"; any other
            // value loads the item from the start.
            if (PreferenceHelper.getString(getApplicationContext(), "SHOW_RESUME1").equals("0")) {
                Log.e(this.logTag, "playfunction:== " + PreferenceHelper.getInt(getApplicationContext(), "second" + this.position) + "     " + PreferenceHelper.getInt(getApplicationContext(), "minute" + this.position));
                // A video whose saved position equals its length starts over; otherwise ask to resume
                if (PreferenceHelper.getInt(getApplicationContext(), "hour" + this.position) == PreferenceHelper.getInt(getApplicationContext(), "total_hour" + this.position) && PreferenceHelper.getInt(getApplicationContext(), "second" + this.position) == PreferenceHelper.getInt(getApplicationContext(), "total_second" + this.position) && PreferenceHelper.getInt(getApplicationContext(), "minute" + this.position) == PreferenceHelper.getInt(getApplicationContext(), "total_minute" + this.position)) {
                    try {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        Log.d(this.logTag, "playfunction: " + this.videoList.get(this.position).path);
                        mediaPlayer.setDataSource(this.videoList.get(this.position).path);
                        mediaPlayer.prepare();
                    } catch (Exception e2) {
                        Log.e("TAG", "playfunction:Exception " + e2.getMessage());
                        Log.v("CUSTOM_VIDEO_PLAYER", e2.getMessage());
                        showPlayError();
                    }
                    new Thread(this).start();
                } else {
                    showResumeDialog();
                }
            } else {
                // Loads from the start with no resume dialog; surfaceCreated has already attached
                // the display.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this.videoList.get(this.position).path);
                Log.e("TAG", "playfunction:>>>> " + this.videoList.get(this.position).path);
                mediaPlayer.prepare();
            }
            updatePlayButton();
        } catch (Exception e2) {
            showPlayError();
        }
    }

    /**
     * Asks whether to start over or resume. Both buttons reload the item with the display attached
     * and set both bars' max to the duration. Start over puts the bars at 0, while resume seeks
     * the player and both bars to the milliseconds saved under "duration" plus position. Not
     * cancelable, so the back key does not dismiss it.
     */
    public final void showResumeDialog() {
        try {
            Log.d(this.logTag, "intentData: " + this.position + "  >>>size " + this.videoList.size() + "     " + this.videoList.get(this.position).path);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(this.videoList.get(this.position).title);
            builder.setPositiveButton(R.string.start_over, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    VideoPlayActivity1 activity = VideoPlayActivity1.this;
                    try {
                        VideoPlayActivity1.mediaPlayer.reset();
                        VideoPlayActivity1.mediaPlayer.setDataSource(activity.videoList.get(activity.position).path);
                        Log.d(activity.logTag, "intentData: " + activity.position + "     " + activity.videoList.get(activity.position).path);
                        VideoPlayActivity1.mediaPlayer.setDisplay(activity.surfaceHolder);
                        VideoPlayActivity1.mediaPlayer.prepare();
                    } catch (IOException e) {
                        Log.e("TAG", "intentData:IOException " + e.getMessage());
                        activity.showPlayError();
                        e.printStackTrace();
                    }
                    // Start over leaves playback at the beginning, so both bars go to 0 before
                    // they take the new duration as max.
                    VideoPlayActivity1.surfaceView.requestFocus();
                    VideoPlayActivity1.progressSeekBar.setProgress(0);
                    VideoPlayActivity1.progressSeekBar2.setProgress(0);
                    VideoPlayActivity1.progressSeekBar.setMax(VideoPlayActivity1.mediaPlayer.getDuration());
                    VideoPlayActivity1.progressSeekBar2.setMax(VideoPlayActivity1.mediaPlayer.getDuration());
                    new Thread(activity).start();
                    VideoPlayActivity1.updatePlayButton();
                }
            });
            builder.setNegativeButton(R.string.resume, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    VideoPlayActivity1 activity = VideoPlayActivity1.this;
                    try {
                        if (VideoPlayActivity1.mediaPlayer != null) {
                            VideoPlayActivity1.mediaPlayer.reset();
                            VideoPlayActivity1.mediaPlayer.setDataSource(activity.videoList.get(activity.position).path);
                            VideoPlayActivity1.mediaPlayer.setDisplay(activity.surfaceHolder);
                            Log.d(activity.logTag, "intentData: " + activity.position + "     " + activity.videoList.get(activity.position).path);
                            VideoPlayActivity1.mediaPlayer.prepare();
                        }
                        VideoPlayActivity1.surfaceView.requestFocus();
                        VideoPlayActivity1.progressSeekBar.setProgress(PreferenceHelper.getInt(activity.getApplicationContext(), "duration" + activity.position));
                        VideoPlayActivity1.progressSeekBar2.setProgress(PreferenceHelper.getInt(activity.getApplicationContext(), "duration" + activity.position));
                        // The seek comes after prepare, since a player must be prepared before it
                        // can seek.
                        VideoPlayActivity1.mediaPlayer.seekTo(PreferenceHelper.getInt(activity.getApplicationContext(), "duration" + activity.position));
                        VideoPlayActivity1.progressSeekBar.setMax(VideoPlayActivity1.mediaPlayer.getDuration());
                        VideoPlayActivity1.progressSeekBar2.setMax(VideoPlayActivity1.mediaPlayer.getDuration());
                        new Thread(activity).start();
                        VideoPlayActivity1.updatePlayButton();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    Log.e("dialogcancle", "dialogcancle");
                    VideoPlayActivity1.this.finish();
                }
            });
            builder.show();
        } catch (Exception e1) {
        }
    }

    /**
     * Position is saved before release because savePosition reads the player. The static player is
     * then cleared so updatePlayButton and surfaceCreated see null.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        // Requests portrait and clears the fullscreen flag before the activity closes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.d("TAG", "intentData_12: " + this.position);
        savePosition(this.position);
        MediaPlayer player = mediaPlayer;
        if (player != null) {
            player.release();
            mediaPlayer = null;
        }
        super.onBackPressed();
    }

    /**
     * singleVideo closes the activity after one item. Otherwise position moves to the next index
     * first. If that index exists and VideoStore.playSingle is off, savePosition is called for the
     * finished index and the next item is loaded and started. At the end of the list, or with
     * playSingle on, the player is released and the activity finishes with position one past the
     * item just played.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        if (this.singleVideo) {
            this.singleVideo = false;
            player.release();
            mediaPlayer = null;
            finish();
            return;
        }
        Log.d("TAG", "onCompletion: " + this.position);
        this.position++;
        int size = this.videoList.size();
        // Holds the new index; it is lowered to the finished index only on the continue path. For
        // a list of 3 at position 1, position becomes 2, slot 1 is saved and item 2 loads. At
        // position 2 it becomes 3, and 3 is not above 3, so slot 2 is saved and the activity
        // finishes.
        int finishedIndex = this.position;
        // With VideoStore.playSingle on, the list does not advance even when more items remain.
        if (size > finishedIndex && !VideoStore.playSingle) {
            finishedIndex--;
            try {
                savePosition(finishedIndex);
                player.reset();
                player.setDataSource(this.videoList.get(this.position).path);
                player.prepare();
                player.start();
                this.titleText.setText(this.videoList.get(this.position).title);
                surfaceView.requestFocus();
                progressSeekBar.setProgress(0);
                progressSeekBar.setMax(player.getDuration());
                progressSeekBar2.setProgress(0);
                progressSeekBar2.setMax(player.getDuration());
                this.titleText.setText(this.videoList.get(this.position).title);
                new Thread(this).start();
                Log.e("abcabcabc", this.position + "   >>   " + this.videoList.size());
            } catch (Exception e2) {
                Log.e("TAG", "onCompletion:>>> " + e2.getMessage());
                showPlayError();
            }
            return;
        }
        try {
            savePosition(this.position - 1);
        } catch (Exception e1) {
        }
        player.release();
        mediaPlayer = null;
        finish();
    }

    /**
     * requestWindowFeature must come before setContentView. The content view must exist before
     * loadIntentData, because its call to init looks views up. The screen is kept on during
     * playback.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_play);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.startupHelper = new StartupHelper(getApplicationContext());
        this.startupHelper.start();
        this.singleVideo = false;
        isLocked = false;
        loadIntentData();
        this.adProgressLayout = (RelativeLayout) findViewById(R.id.ll_Ad_Progress);
        this.adProgressLayout.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                VideoPlayActivity1.this.adProgressLayout.setVisibility(View.GONE);
            }
        }, 5000L);
    }

    /**
     * Ends the once-a-second refresh that init started, so its thread does not outlive the screen.
     */
    @Override
    public void onDestroy() {
        scheduler.shutdown();
        super.onDestroy();
    }

    /**
     * Logs only server-died and unknown errors. Returning false makes the player call onCompletion
     * afterwards, so a playback error moves on as if the video had ended.
     */
    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        String str;
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            str = "Media Error, Server Died " + extra;
        } else if (what != MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            return false;
        } else {
            str = "Media Error, Error Unknown " + extra;
        }
        Log.v("CUSTOM_VIDEO_PLAYER", str);
        return false;
    }

    /**
     * Info events are passed over unhandled.
     */
    @Override
    public boolean onInfo(MediaPlayer player, int what, int extra) {
        return false;
    }

    /**
     * Disables the orientation listener, pauses playback and stores the last played item's title,
     * bucket, index, group and path. The title is also stored under a key equal to the item's
     * bucket. After the list has ended, position is one past the last item, so the previous item
     * is stored instead: with 3 items and position 3, item 2 is used. Exceptions are ignored.
     */
    @Override
    public void onPause() {
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
        MediaPlayer player = mediaPlayer;
        if (player != null) {
            player.pause();
        }
        if (this.videoList != null) {
            try {
                Log.e("pause", this.position + "   == " + this.videoList.size());
                if (this.videoList.size() > this.position) {
                    PreferenceHelper.putString(getApplicationContext(), "last_played_video", this.videoList.get(this.position).title);
                    PreferenceHelper.putString(getApplicationContext(), "last_bucket", this.videoList.get(this.position).bucket);
                    PreferenceHelper.putString(getApplicationContext(), this.videoList.get(this.position).bucket, this.videoList.get(this.position).title);
                    PreferenceHelper.putString(getApplicationContext(), "LAST_POSITON1", String.valueOf(this.position));
                    PreferenceHelper.putString(getApplicationContext(), "LAST_GROUP_POSITON1", String.valueOf(this.group));
                    PreferenceHelper.putString(getApplicationContext(), "LAST_VIDEO_PATH1", this.videoList.get(this.position).path);
                } else if (this.position >= 0) {
                    PreferenceHelper.putString(getApplicationContext(), "last_played_video", this.videoList.get(this.position - 1).title);
                    PreferenceHelper.putString(getApplicationContext(), "last_bucket", this.videoList.get(this.position - 1).bucket);
                    PreferenceHelper.putString(getApplicationContext(), this.videoList.get(this.position - 1).bucket, this.videoList.get(this.position - 1).title);
                    PreferenceHelper.putString(getApplicationContext(), "LAST_POSITON1", String.valueOf(this.position));
                    PreferenceHelper.putString(getApplicationContext(), "LAST_GROUP_POSITON1", this.group);
                    PreferenceHelper.putString(getApplicationContext(), "LAST_VIDEO_PATH1", this.videoList.get(this.position - 1).path);
                }
                Log.e(this.logTag, "onPause:--------------- " + this.videoList.get(this.position).path);
            } catch (Exception e1) {
            }
        }
        super.onPause();
    }

    /**
     * Starts playback as soon as this callback fires. A new Equalizer is built on the prepared
     * session every time, in place of the released previous one, and from then on the band seek
     * bars act on that one. type must be non-null here; for URL sources the loading spinner is
     * hidden.
     */
    @Override
    public void onPrepared(MediaPlayer player) {
        player.getVideoWidth();
        player.getVideoHeight();
        progressSeekBar.setMax(player.getDuration());
        progressSeekBar2.setMax(player.getDuration());
        mediaPlayer = player;
        this.equalizer.release();
        this.equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
        if (this.type.equalsIgnoreCase("URL")) {
            this.loadingProgress.setVisibility(View.GONE);
        }
        surfaceView.requestFocus();
        player.start();
    }

    /**
     * Handles only the five equalizer bars, turning progress back into a level by adding
     * minBandLevel. With a range of -1500 to 1500, the bar max is 3000 and progress 1500 sets
     * level 0. It fires for programmatic changes too, so setProgress on a band bar also sets that
     * band.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.equilizer_Band1) {
            this.equalizer.setBandLevel((short) 0, (short) (this.minBandLevel + progress));
        } else if (id == R.id.equilizer_Band2) {
            this.equalizer.setBandLevel((short) 1, (short) (this.minBandLevel + progress));
        } else if (id == R.id.equilizer_Band3) {
            this.equalizer.setBandLevel((short) 2, (short) (this.minBandLevel + progress));
        } else if (id == R.id.equilizer_Band4) {
            this.equalizer.setBandLevel((short) 3, (short) (this.minBandLevel + progress));
        } else if (id == R.id.equilizer_Band5) {
            this.equalizer.setBandLevel((short) 4, (short) (this.minBandLevel + progress));
        }
    }

    /**
     * Rebinds the surface and its callbacks. When controls are unlocked and "AUTO_ROTATED1" is
     * "0", it creates the orientation listener once and enables it if the sensor can report
     * orientation. onPause disables it again.
     */
    @Override
    public void onResume() {
        surfaceView = (ResizeSurfaceView1) findViewById(R.id.SurfaceView);
        this.surfaceHolder = surfaceView.getHolder();
        this.surfaceHolder.addCallback(this);
        this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.surfaceHolder.addCallback(this);
        if (!isLocked && PreferenceHelper.getString(getApplicationContext(), "AUTO_ROTATED1").equals("0")) {
            if (this.orientationListener == null) {
                this.orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                    @Override
                    public void onOrientationChanged(int degrees) {
                        VideoPlayActivity1 activity = VideoPlayActivity1.this;
                        int previous = activity.orientation;
                        // Sorts degrees into buckets: 45 to 134 is 4, 135 to 224 is 2 and 225 to
                        // 314 is 3. Everything else is 1, including the unknown value -1 reported
                        // when the device lies flat. For example, 270 gives 3.
                        if (degrees < 315 && degrees >= 45) {
                            if (degrees >= 225) {
                                if (previous != 3) {
                                    activity.orientation = 3;
                                }
                            } else if (degrees >= 135) {
                                if (activity.orientation != 2) {
                                    activity.orientation = 2;
                                }
                            } else {
                                if (activity.orientation != 4) {
                                    activity.orientation = 4;
                                }
                            }
                        } else {
                            if (activity.orientation != 1) {
                                activity.orientation = 1;
                            }
                        }
                        // applyOrientation runs only when the bucket changes, not on every sensor
                        // reading.
                        if (previous != activity.orientation) {
                            activity.applyOrientation(activity.orientation);
                        }
                    }
                };
            }
            if (this.orientationListener.canDetectOrientation()) {
                this.orientationListener.enable();
            }
        }
        super.onResume();
    }

    @Override
    public void onSeekComplete(MediaPlayer player) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Handles touches that reach the activity itself, following the main layout listener with
     * three differences. The brightness area is the left half of the screen, the write-settings
     * check and seek muting are absent, and motions within the slop on both axes count as
     * horizontal. An up that moved beyond the slop falls through to the move handling below, while
     * a tap returns after resetting.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        this.gestureDetector.onTouchEvent(motionEvent);
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        this.scaleDetector.onTouchEvent(motionEvent);
        int action = motionEvent.getAction();
        // Only down, up and move reach the handling below; any other action is consumed with no
        // effect.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    return true;
                }
            } else {
                this.brightnessEnabled = true;
                this.volumeEnabled = true;
                this.seekEnabled = true;
                this.zoomText.setVisibility(View.GONE);
                brightnessIcon.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.GONE);
                volumeSeekBar.setVisibility(View.GONE);
                seekLayout.setVisibility(View.GONE);
                seekText.setVisibility(View.GONE);
                if (Math.abs(x - this.touchDownX) > this.touchSlop || Math.abs(y - this.touchDownY) > this.touchSlop) {
                    this.isTap = false;
                }
                this.lastTouchX = 0.0f;
                this.lastTouchY = 0.0f;
                this.touchDownX = 0;
                boolean wasTap = this.isTap;
                this.isTap = true;
                if (wasTap) {
                    return true;
                }
            }
            float deltaX = x - this.lastTouchX;
            float deltaY = y - this.lastTouchY;
            float absX = Math.abs(deltaX);
            float absY = Math.abs(deltaY);
            int slop = this.touchSlop;
            boolean vertical;
            if (absX > slop && absY > slop) {
                vertical = absX < absY;
            } else if (absX < slop && absY > slop) {
                vertical = true;
            } else {
                vertical = false;
            }
            if (vertical) {
                // Vertical drags on the left half adjust brightness and those on the right half
                // adjust volume; on a 1080 px wide screen the split is at 540.
                if (x < this.screenWidth / 2.0f && this.brightnessEnabled) {
                    if (bottomControls.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                        updatePlayButton();
                        bottomControls.setVisibility(View.INVISIBLE);
                        titleContainer.setVisibility(View.INVISIBLE);
                    }
                    this.zoomText.setVisibility(View.GONE);
                    brightnessIcon.setVisibility(View.VISIBLE);
                    brightnessSeekBar.setVisibility(View.VISIBLE);
                    volumeIcon.setVisibility(View.GONE);
                    volumeSeekBar.setVisibility(View.GONE);
                    seekLayout.setVisibility(View.GONE);
                    seekText.setVisibility(View.GONE);
                    this.brightnessEnabled = true;
                    this.volumeEnabled = false;
                    this.seekEnabled = false;
                    if (deltaY > 0.0f) {
                        brightnessDown();
                    } else if (deltaY < 0.0f) {
                        brightnessUp();
                    }
                } else if (this.volumeEnabled) {
                    if (bottomControls.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                        updatePlayButton();
                        bottomControls.setVisibility(View.INVISIBLE);
                        titleContainer.setVisibility(View.INVISIBLE);
                    }
                    this.zoomText.setVisibility(View.GONE);
                    volumeIcon.setVisibility(View.VISIBLE);
                    volumeSeekBar.setVisibility(View.VISIBLE);
                    brightnessIcon.setVisibility(View.GONE);
                    brightnessSeekBar.setVisibility(View.GONE);
                    seekLayout.setVisibility(View.GONE);
                    seekText.setVisibility(View.GONE);
                    this.brightnessEnabled = false;
                    this.volumeEnabled = true;
                    this.seekEnabled = false;
                    if (deltaY > 0.0f) {
                        volumeDown(absY);
                    } else if (deltaY < 0.0f) {
                        volumeUp(absY);
                    }
                }
            } else if (this.seekEnabled) {
                if (bottomControls.getVisibility() == View.VISIBLE || titleContainer.getVisibility() == View.VISIBLE) {
                    updatePlayButton();
                    bottomControls.setVisibility(View.INVISIBLE);
                    titleContainer.setVisibility(View.INVISIBLE);
                }
                this.zoomText.setVisibility(View.GONE);
                brightnessIcon.setVisibility(View.GONE);
                brightnessSeekBar.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.GONE);
                volumeSeekBar.setVisibility(View.GONE);
                seekLayout.setVisibility(View.VISIBLE);
                seekText.setVisibility(View.VISIBLE);
                this.brightnessEnabled = false;
                this.volumeEnabled = false;
                this.seekEnabled = true;
                if (deltaX > 0.0f) {
                    forward(absX);
                } else if (deltaX < 0.0f) {
                    backward(absX);
                }
            }
            this.lastTouchX = x;
            this.lastTouchY = y;
            return true;
        }
        // ACTION_DOWN lands here and records both the last point and the start point.
        this.lastTouchX = x;
        this.lastTouchY = y;
        this.touchDownX = (int) x;
        this.touchDownY = (int) y;
        return true;
    }

    /**
     * A video taller than it is wide requests portrait. Anything else, including a square video,
     * marks the view landscape and requests landscape; for example, 1920x1080 gives landscape.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        if (width < height) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        this.isLandscape = true;
        this.fullscreenButton.setImageResource(R.mipmap.ic_fullscreen);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void run() {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Runs each time the surface is created, which for a SurfaceView includes coming back into
     * view, and reloads the current item each time. With no player, as after onBackPressed or at
     * the end of the list, the activity finishes instead.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("TAG:", "surfaceCreated: ");
        MediaPlayer player = mediaPlayer;
        if (player != null) {
            player.setDisplay(holder);
            this.surfaceHolder = holder;
            if (this.type.equalsIgnoreCase("URL")) {
                preparefunction();
                return;
            }
            playfunction();
            return;
        }
        finish();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Saves the frame held in screenshot and closes the dialog.
     */
    public class SaveScreenshotListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            VideoPlayActivity1 activity = VideoPlayActivity1.this;
            activity.saveScreenshot(activity.screenshot);
            VideoPlayActivity1.this.screenshotDialog.dismiss();
        }
    }

    /**
     * Resizes the surface during a pinch. width and height hold the target size, seeded from the
     * surface at the start of each pinch and multiplied by every scale factor. So a 1080x607
     * surface at a factor of 1.2 becomes 1296x728.
     */
    public class ZoomScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        public int height;
        public int width;

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            VideoPlayActivity1 activity = VideoPlayActivity1.this;
            try {
                activity.brightnessEnabled = false;
                activity.volumeEnabled = false;
                activity.seekEnabled = false;
                activity.zoomEnabled = true;
                VideoPlayActivity1.brightnessIcon.setVisibility(View.GONE);
                VideoPlayActivity1.brightnessSeekBar.setVisibility(View.GONE);
                VideoPlayActivity1.volumeIcon.setVisibility(View.GONE);
                VideoPlayActivity1.volumeSeekBar.setVisibility(View.GONE);
                VideoPlayActivity1.seekLayout.setVisibility(View.GONE);
                VideoPlayActivity1.seekText.setVisibility(View.GONE);
                activity.zoomText.setVisibility(View.VISIBLE);
                // Each step truncates to whole pixels before the next factor applies.
                this.width = (int) (this.width * scaleGestureDetector.getScaleFactor());
                this.height = (int) (this.height * scaleGestureDetector.getScaleFactor());
                // Below 300 px wide, the target is reseeded from the current surface size and
                // nothing is resized. For example, 320 x 0.9 = 288 resets to 320, so shrinking
                // stops there.
                if (this.width < 300) {
                    this.width = VideoPlayActivity1.surfaceView.getWidth();
                    this.height = VideoPlayActivity1.surfaceView.getHeight();
                    return true;
                }
                // At 10000 px wide or more the surface is not resized, but the target keeps its
                // grown value. A later shrink must bring it back under 10000 before resizing
                // resumes.
                if (this.width >= 10000) {
                    return true;
                }
                VideoPlayActivity1.surfaceView.resize(this.width, this.height);
                VideoPlayActivity1.surfaceParams.height = this.height;
                VideoPlayActivity1.surfaceParams.width = this.width;
                VideoPlayActivity1.surfaceView.invalidate();
                // zoomScale advances only when a resize happens, and it is clamped to 0.1 to 8.0
                // on its own, apart from the width limits above.
                activity.zoomScale = activity.zoomScale * scaleGestureDetector.getScaleFactor();
                activity.zoomScale = Math.max(0.1d, Math.min(activity.zoomScale, 8.0d));
                activity.zoomText.setText(Math.round(activity.zoomScale * 100.0d) + "%");
            } catch (Exception e1) {
            }
            return true;
        }

        /**
         * Claims the gesture for zoom, hides the other overlays and seeds the target size from the
         * surface's current size.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            VideoPlayActivity1 activity = VideoPlayActivity1.this;
            activity.brightnessEnabled = false;
            activity.volumeEnabled = false;
            activity.seekEnabled = false;
            activity.zoomEnabled = true;
            VideoPlayActivity1.brightnessIcon.setVisibility(View.GONE);
            VideoPlayActivity1.brightnessSeekBar.setVisibility(View.GONE);
            VideoPlayActivity1.volumeIcon.setVisibility(View.GONE);
            VideoPlayActivity1.volumeSeekBar.setVisibility(View.GONE);
            VideoPlayActivity1.seekLayout.setVisibility(View.GONE);
            VideoPlayActivity1.seekText.setVisibility(View.GONE);
            activity.zoomText.setVisibility(View.VISIBLE);
            this.width = VideoPlayActivity1.surfaceView.getWidth();
            this.height = VideoPlayActivity1.surfaceView.getHeight();
            Log.d("onScaleBegin", "scale=" + scaleGestureDetector.getScaleFactor() + ", w=" + this.width + ", h=" + this.height);
            return true;
        }

        /**
         * Only logs; the surface keeps the last size set during the pinch.
         */
        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            Log.d("onScaleEnd", "scale=" + scaleGestureDetector.getScaleFactor() + ", w=" + this.width + ", h=" + this.height);
        }
    }

    /**
     * Tap handling for both touch paths. onDoubleTap consumes double taps, and
     * onSingleTapConfirmed fires only once the double-tap timeout has passed without a second tap.
     */
    public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

        /**
         * Toggles the controls unless they are locked, and closes the equalizer panel if it is
         * open, whether locked or not.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            if (!VideoPlayActivity1.isLocked) {
                VideoPlayActivity1.toggleControls();
            }
            if (VideoPlayActivity1.equalizerLayout.getVisibility() == View.VISIBLE) {
                VideoPlayActivity1.equalizerLayout.setVisibility(View.GONE);
            }
            Log.d(VideoPlayActivity1.this.logTag, "onSingleTapConfirmed: ");
            return super.onSingleTapConfirmed(motionEvent);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return super.onSingleTapUp(motionEvent);
        }
    }

    /**
     * Moves back one item. With singleVideo set, it finishes the activity. Otherwise position is
     * lowered first, and it leaves through onBackPressed when position is below 0, the list is
     * empty or VideoStore.playSingle is on. Otherwise it loads and starts the item and resets both
     * bars. A failure shows a dialog whose OK and cancel both step back one more item.
     */
    public class PrevListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            VideoPlayActivity1 activity = VideoPlayActivity1.this;
            try {
                VideoPlayActivity1.handler.removeCallbacks(VideoPlayActivity1.hideControlsRunnable);
                VideoPlayActivity1.handler.postDelayed(VideoPlayActivity1.hideControlsRunnable, activity.hideDelay);
                if (activity.singleVideo) {
                    activity.singleVideo = false;
                    activity.finish();
                    return;
                }
                VideoPlayActivity1.updatePlayButton();
                activity.position--;
                // At position 0 the decrement gives -1, so this branch leaves through
                // onBackPressed.
                if (activity.position < 0 || activity.videoList.size() <= 0 || VideoStore.playSingle) {
                    activity.onBackPressed();
                    return;
                }
                VideoPlayActivity1.mediaPlayer.reset();
                VideoPlayActivity1.mediaPlayer.setDataSource(activity.videoList.get(activity.position).path);
                VideoPlayActivity1.mediaPlayer.prepare();
                VideoPlayActivity1.mediaPlayer.start();
                VideoPlayActivity1.progressSeekBar.setProgress(0);
                VideoPlayActivity1.progressSeekBar.setMax(VideoPlayActivity1.mediaPlayer.getDuration());
                VideoPlayActivity1.progressSeekBar2.setProgress(0);
                VideoPlayActivity1.progressSeekBar2.setMax(VideoPlayActivity1.mediaPlayer.getDuration());
                activity.titleText.setText(activity.videoList.get(activity.position).title);
                new Thread(activity).start();
            } catch (Exception e1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.videoList.get(activity.position).title);
                builder.setMessage("This video can't play1");
                builder.setPositiveButton("ok", new PrevDialogOkListener());
                builder.setOnCancelListener(new PrevCancelListener());
                builder.show();
            }
        }
    }

    /**
     * Steps back past the item that could not play. Below 0 nothing is loaded, but the bars are
     * still reset from whatever the player holds, and updatePlayButton runs.
     */
    public class PrevDialogOkListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            VideoPlayActivity1 activity = VideoPlayActivity1.this;
            try {
                activity.position--;
                if (activity.position >= 0) {
                    VideoPlayActivity1.mediaPlayer.reset();
                    VideoPlayActivity1.mediaPlayer.setDataSource(activity.videoList.get(activity.position).path);
                    Log.d(activity.logTag, "intentData: " + activity.position + "     " + activity.videoList.get(activity.position).path);
                    VideoPlayActivity1.mediaPlayer.setDisplay(activity.surfaceHolder);
                    VideoPlayActivity1.mediaPlayer.prepare();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            VideoPlayActivity1.surfaceView.requestFocus();
            VideoPlayActivity1.progressSeekBar.setProgress(0);
            VideoPlayActivity1.progressSeekBar2.setProgress(0);
            VideoPlayActivity1.progressSeekBar.setMax(VideoPlayActivity1.mediaPlayer.getDuration());
            VideoPlayActivity1.progressSeekBar2.setMax(VideoPlayActivity1.mediaPlayer.getDuration());
            new Thread(activity).start();
            VideoPlayActivity1.updatePlayButton();
        }
    }

    /**
     * Runs the same steps as PrevDialogOkListener, for the dialog being cancelled instead.
     */
    public class PrevCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            Log.e("dialogcancle", "dialogcancle");
            VideoPlayActivity1 activity = VideoPlayActivity1.this;
            try {
                activity.position--;
                if (activity.position >= 0) {
                    VideoPlayActivity1.mediaPlayer.reset();
                    VideoPlayActivity1.mediaPlayer.setDataSource(activity.videoList.get(activity.position).path);
                    Log.d(activity.logTag, "intentData: " + activity.position + "     " + activity.videoList.get(activity.position).path);
                    VideoPlayActivity1.mediaPlayer.setDisplay(activity.surfaceHolder);
                    VideoPlayActivity1.mediaPlayer.prepare();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            VideoPlayActivity1.surfaceView.requestFocus();
            VideoPlayActivity1.progressSeekBar.setProgress(0);
            VideoPlayActivity1.progressSeekBar2.setProgress(0);
            VideoPlayActivity1.progressSeekBar.setMax(VideoPlayActivity1.mediaPlayer.getDuration());
            VideoPlayActivity1.progressSeekBar2.setMax(VideoPlayActivity1.mediaPlayer.getDuration());
            new Thread(activity).start();
            VideoPlayActivity1.updatePlayButton();
        }
    }

    /**
     * Moves on one item. With singleVideo set, it finishes the activity. Otherwise position is
     * raised first, and at or past the end, or with VideoStore.playSingle on, it leaves through
     * onBackPressed. For example, with 4 items, position 3 becomes 4 and the activity closes. A
     * failure offers the next item through showPlayError.
     */
    public class NextListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            VideoPlayActivity1 activity = VideoPlayActivity1.this;
            try {
                VideoPlayActivity1.handler.removeCallbacks(VideoPlayActivity1.hideControlsRunnable);
                VideoPlayActivity1.handler.postDelayed(VideoPlayActivity1.hideControlsRunnable, activity.hideDelay);
                if (activity.singleVideo) {
                    activity.singleVideo = false;
                    activity.finish();
                    return;
                }
                VideoPlayActivity1.updatePlayButton();
                activity.position++;
                if (activity.videoList.size() <= activity.position || VideoStore.playSingle) {
                    activity.onBackPressed();
                    return;
                }
                VideoPlayActivity1.mediaPlayer.reset();
                VideoPlayActivity1.mediaPlayer.setDataSource(activity.videoList.get(activity.position).path);
                VideoPlayActivity1.mediaPlayer.prepare();
                VideoPlayActivity1.mediaPlayer.start();
                VideoPlayActivity1.progressSeekBar.setProgress(0);
                VideoPlayActivity1.progressSeekBar.setMax(VideoPlayActivity1.mediaPlayer.getDuration());
                VideoPlayActivity1.progressSeekBar2.setProgress(0);
                VideoPlayActivity1.progressSeekBar2.setMax(VideoPlayActivity1.mediaPlayer.getDuration());
                activity.titleText.setText(activity.videoList.get(activity.position).title);
                new Thread(activity).start();
            } catch (Exception e1) {
                activity.showPlayError();
            }
        }
    }

    /**
     * Advances past the item that could not play; past the end nothing is loaded.
     */
    public class NextDialogOkListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            VideoPlayActivity1 activity = VideoPlayActivity1.this;
            try {
                activity.position++;
                if (activity.position < activity.videoList.size()) {
                    VideoPlayActivity1.mediaPlayer.reset();
                    VideoPlayActivity1.mediaPlayer.setDataSource(activity.videoList.get(activity.position).path);
                    Log.d(activity.logTag, "intentData: " + activity.position + "     " + activity.videoList.get(activity.position).path);
                    VideoPlayActivity1.mediaPlayer.setDisplay(activity.surfaceHolder);
                    VideoPlayActivity1.mediaPlayer.prepare();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            VideoPlayActivity1.surfaceView.requestFocus();
            VideoPlayActivity1.progressSeekBar.setProgress(0);
            VideoPlayActivity1.progressSeekBar2.setProgress(0);
            VideoPlayActivity1.progressSeekBar.setMax(VideoPlayActivity1.mediaPlayer.getDuration());
            VideoPlayActivity1.progressSeekBar2.setMax(VideoPlayActivity1.mediaPlayer.getDuration());
            new Thread(activity).start();
            VideoPlayActivity1.updatePlayButton();
        }
    }

    /**
     * Runs the same steps as NextDialogOkListener for a cancelled dialog; the builder is left
     * cancelable, so the back key lands here.
     */
    public class NextDialogCancleListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            VideoPlayActivity1 activity = VideoPlayActivity1.this;
            try {
                activity.position++;
                if (activity.position < activity.videoList.size()) {
                    VideoPlayActivity1.mediaPlayer.reset();
                    VideoPlayActivity1.mediaPlayer.setDataSource(activity.videoList.get(activity.position).path);
                    Log.d(activity.logTag, "intentData: " + activity.position + "     " + activity.videoList.get(activity.position).path);
                    VideoPlayActivity1.mediaPlayer.setDisplay(activity.surfaceHolder);
                    VideoPlayActivity1.mediaPlayer.prepare();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            VideoPlayActivity1.surfaceView.requestFocus();
            VideoPlayActivity1.progressSeekBar.setProgress(0);
            VideoPlayActivity1.progressSeekBar2.setProgress(0);
            VideoPlayActivity1.progressSeekBar.setMax(VideoPlayActivity1.mediaPlayer.getDuration());
            VideoPlayActivity1.progressSeekBar2.setMax(VideoPlayActivity1.mediaPlayer.getDuration());
            new Thread(activity).start();
            VideoPlayActivity1.updatePlayButton();
        }
    }

    /**
     * The on-screen back arrow follows the same path as the system back key: save, release and
     * close.
     */
    public class BackListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            VideoPlayActivity1.this.onBackPressed();
        }
    }

    /**
     * Toggles between portrait and landscape. From landscape, it leaves fullscreen, requests
     * sensor portrait and resizes the surface to the video's native size. Otherwise it fits the
     * video to the current screen metrics, read before any rotation, then sets fullscreen and
     * requests sensor landscape. With a 1920x1080 video on a 1080x2340 portrait screen, the fit is
     * 1080x607.
     */
    public class FullscreenListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            VideoPlayActivity1.handler.removeCallbacks(VideoPlayActivity1.hideControlsRunnable);
            VideoPlayActivity1.handler.postDelayed(VideoPlayActivity1.hideControlsRunnable, VideoPlayActivity1.this.hideDelay);
            VideoPlayActivity1 activity = VideoPlayActivity1.this;
            if (activity.isLandscape) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                activity.isLandscape = false;
                activity.fullscreenButton.setImageResource(R.mipmap.ic_fullscreen);
                try {
                    int videoWidth = VideoPlayActivity1.mediaPlayer.getVideoWidth();
                    int videoHeight = VideoPlayActivity1.mediaPlayer.getVideoHeight();
                    VideoPlayActivity1.surfaceParams.width = videoWidth;
                    VideoPlayActivity1.surfaceParams.height = videoHeight;
                    VideoPlayActivity1.surfaceView.resize(videoWidth, videoHeight);
                    VideoPlayActivity1.surfaceView.invalidate();
                } catch (Exception e1) {
                }
                return;
            }
            int videoWidth = VideoPlayActivity1.mediaPlayer.getVideoWidth();
            int videoHeight = VideoPlayActivity1.mediaPlayer.getVideoHeight();
            Log.e("TAG", "setVideDisplay: " + videoWidth + " ?? " + videoHeight);
            float videoRatio = (float) videoWidth / videoHeight;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            float screenW = widthPixels;
            float screenH = heightPixels;
            if (videoRatio > screenW / screenH) {
                VideoPlayActivity1.surfaceParams.width = widthPixels;
                VideoPlayActivity1.surfaceParams.height = (int) (screenW / videoRatio);
            } else {
                VideoPlayActivity1.surfaceParams.width = (int) (screenH * videoRatio);
                VideoPlayActivity1.surfaceParams.height = heightPixels;
            }
            VideoPlayActivity1.surfaceView.resize(VideoPlayActivity1.surfaceParams.width, VideoPlayActivity1.surfaceParams.height);
            VideoPlayActivity1.surfaceView.invalidate();
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            activity.isLandscape = true;
            activity.fullscreenButton.setImageResource(R.mipmap.ic_fullscreen);
        }
    }

    /**
     * Listener for the main progress bar. When the user drags it, the player seeks to the new
     * progress in milliseconds, since the bar's max is the duration, and the hide countdown
     * restarts. Every change, whether from the user or from code, stores the resume point through
     * savePosition.
     */
    public class ProgressListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            try {
                if (VideoPlayActivity1.mediaPlayer != null) {
                    if (fromUser) {
                        VideoPlayActivity1.handler.removeCallbacks(VideoPlayActivity1.hideControlsRunnable);
                        VideoPlayActivity1.handler.postDelayed(VideoPlayActivity1.hideControlsRunnable, VideoPlayActivity1.this.hideDelay);
                        Log.e("progressdvvvddsdsdsdsv", String.valueOf(progress));
                        int duration = VideoPlayActivity1.mediaPlayer.getDuration();
                        int currentPosition = VideoPlayActivity1.mediaPlayer.getCurrentPosition();
                        Log.e("musictimeghsufeghh", duration + "  " + currentPosition);
                        VideoPlayActivity1.mediaPlayer.seekTo(progress);
                        VideoPlayActivity1.this.currentTimeText.setText(formatTime(currentPosition));
                    }
                    VideoPlayActivity1.this.savePosition(VideoPlayActivity1.this.position);
                }
            } catch (Exception e) {
                Log.e("seek bar", "" + e);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            VideoPlayActivity1.handler.removeCallbacks(VideoPlayActivity1.hideControlsRunnable);
            VideoPlayActivity1.handler.postDelayed(VideoPlayActivity1.hideControlsRunnable, VideoPlayActivity1.this.hideDelay);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            VideoPlayActivity1.handler.removeCallbacks(VideoPlayActivity1.hideControlsRunnable);
            VideoPlayActivity1.handler.postDelayed(VideoPlayActivity1.hideControlsRunnable, VideoPlayActivity1.this.hideDelay);
        }
    }

    /**
     * Flips isLocked and applies it; in the locked state the unlock button is the visible one, so
     * one press unlocks.
     */
    public class UnlockToggleListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            VideoPlayActivity1.isLocked ^= true;
            VideoPlayActivity1.this.setLocked(VideoPlayActivity1.isLocked);
        }
    }

    /**
     * Flips isLocked and applies it through setLocked; from the unlocked state this locks.
     */
    public class LockToggleListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            VideoPlayActivity1.isLocked ^= true;
            VideoPlayActivity1.this.setLocked(VideoPlayActivity1.isLocked);
        }
    }

    /**
     * Handles the one-second tick from the scheduler on the thread that created it; the message
     * contents are not read.
     */
    public class UiHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            VideoPlayActivity1.runMonitor(VideoPlayActivity1.this);
        }
    }

    /**
     * Captures the type List<VideoItem> so Gson can build lists with VideoItem elements rather
     * than raw maps.
     */
    public class VideoListToken extends TypeToken<List<VideoItem>> {
    }
}

/*
 * Each test writes files of a chosen byte count into the "XX Video Player" folder on Robolectric's
 * external storage, then starts the screen with setup and drains the main looper. It then acts on
 * rows of rv_mycreation through the row helper. The tests cover which files get listed and in what
 * order, the preview dialog, sharing through a chooser, the confirmation before delete, and the
 * back button.
 */
package com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.Ui.Activityes1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    /**
     * The folder the screen lists; tests create it on demand and fill it with files.
     */
    File folder = new File(Environment.getExternalStorageDirectory(), "XX Video Player");

    /**
     * Writes only zero bytes, since the listing looks at extension and length, not at the content.
     */
    File image(String name, int bytes) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    MyCreationActivity start() {
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // Drains tasks queued on the main looper while starting, so the list is in place before
        // the first assertion.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    RecyclerView.ViewHolder row(MyCreationActivity activity, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // would fail the caller with a NullPointerException.
        return ((RecyclerView) activity.findViewById(R.id.rv_mycreation)).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listsTheImagesOverOneKilobyteInDescendingNameOrder() throws IOException {
        String a = image("20260101_100000.png", 2048).getPath();
        String b = image("20260102_100000.jpg", 2048).getPath();
        String c = image("20260103_100000.jpeg", 2048).getPath();
        // Exactly 1024 bytes is left out, so a file must be strictly larger than one kilobyte to
        // show.
        image("20260104_100000.jpg", 1024);
        // Large enough, but its extension is not png, jpg or jpeg, so it is not listed.
        image("20260105_100000.mp4", 2048);
        MyCreationActivity activity = start();
        // Names sort descending, so the newest name comes first: c, b, a. The static list holds
        // full paths, not names.
        assertEquals(Arrays.asList(c, b, a), MyCreationActivity.imagePaths);
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_mycreation)).getAdapter().getItemCount());
    }

    @Test
    public void tappingAnImagePreviewsIt() throws IOException {
        String path = image("20260101_100000.jpg", 2048).getPath();
        MyCreationActivity activity = start();
        row(activity, 0).itemView.findViewById(R.id.iv_creation).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView preview = dialog.findViewById(R.id.iv_creationzoom);
        // ImageView has no getter for a URI given to setImageURI, so the private mUri field is
        // read by reflection.
        assertEquals(Uri.parse(path), ReflectionHelpers.getField(preview, "mUri"));
    }

    @Test
    public void shareSendsTheFileThroughTheChooser() throws IOException {
        File file = image("20260101_100000.jpg", 2048);
        MyCreationActivity activity = start();
        row(activity, 0).itemView.findViewById(R.id.btn_share).performClick();
        // Share starts a chooser whose EXTRA_INTENT is the ACTION_SEND intent carrying the file's
        // URI.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteAsksFirstAndYesRemovesTheFileAndTheRow() throws IOException {
        File older = image("20260101_100000.jpg", 2048);
        File newer = image("20260102_100000.jpg", 2048);
        MyCreationActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.rv_mycreation);

        // Row 0 is the newer file because of the descending order.
        row(activity, 0).itemView.findViewById(R.id.btn_delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want delete this?", shadowOf(ask).getMessage().toString());
        // No closes the dialog and leaves both the file and the row in place.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ask.isShowing());
        assertTrue(newer.exists());
        assertEquals(2, list.getAdapter().getItemCount());

        row(activity, 0).itemView.findViewById(R.id.btn_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Advances the looper clock by a second, so work delayed after Yes has run before the
        // checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(newer.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        // While rows remain no toast appears; only emptying the list shows one, as the last step
        // checks.
        assertEquals(0, ShadowToast.shownToastCount());

        row(activity, 0).itemView.findViewById(R.id.btn_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(older.exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backCloses() {
        MyCreationActivity activity = start();
        // The back arrow finishes the screen rather than going through onBackPressed.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}

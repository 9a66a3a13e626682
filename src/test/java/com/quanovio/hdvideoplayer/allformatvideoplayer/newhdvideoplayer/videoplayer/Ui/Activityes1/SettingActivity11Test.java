/*
 * Tests the settings screen through the strings that PreferenceHelper stores. Each of the two
 * check boxes flips its flag whether the box itself or its row is clicked. "AUTO_ROTATED1" is
 * stored inverted, so "1" means the box is unchecked. The resume chooser stores the index picked
 * in "SHOW_RESUME1" and checks the stored one when it opens again. Back must finish with RESULT_OK
 * and a result intent that has an "a" extra.
 */
package com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.Ui.Activityes1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import prefs.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingActivity11Test {
    Context context = RuntimeEnvironment.getApplication();

    SettingActivity11 start() {
        return Robolectric.buildActivity(SettingActivity11.class).setup().get();
    }

    String stored(String key) {
        return PreferenceHelper.getString(context, key);
    }

    @Test
    public void lastPlayedBoxAndRowFlipTheStoredFlag() {
        SettingActivity11 activity = start();
        CheckBox box = activity.findViewById(R.id.last_check);
        // Nothing stored reads as "0", so the box starts unchecked.
        assertFalse(box.isChecked());

        box.performClick();
        // A click both writes the flag and toggles the box, so the stored flag and the box stay in
        // agreement.
        assertEquals("1", stored("last_played"));
        assertTrue(box.isChecked());

        // Clicking the row flips the same flag back and unchecks the box.
        activity.findViewById(R.id.last_play).performClick();
        assertEquals("0", stored("last_played"));
        assertFalse(box.isChecked());
    }

    @Test
    public void autoRotateBoxAndRowFlipTheInvertedFlag() {
        SettingActivity11 activity = start();
        CheckBox box = activity.findViewById(R.id.check_folders);
        // Nothing stored reads as "0", which is auto-rotate on.
        assertTrue(box.isChecked());

        box.performClick();
        assertEquals("1", stored("AUTO_ROTATED1"));
        assertFalse(box.isChecked());

        // The row flips the inverted flag back to "0", which checks the box again.
        activity.findViewById(R.id.folder_layout).performClick();
        assertEquals("0", stored("AUTO_ROTATED1"));
        assertTrue(box.isChecked());
    }

    @Test
    public void storedFlagsSetTheBoxesAtStart() {
        // Written before the screen starts, because the boxes take their state when the screen is
        // created.
        PreferenceHelper.putString(context, "last_played", "1");
        PreferenceHelper.putString(context, "AUTO_ROTATED1", "1");
        SettingActivity11 activity = start();
        assertTrue(((CheckBox) activity.findViewById(R.id.last_check)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.check_folders)).isChecked());
    }

    @Test
    public void resumeChooserShowsTheStoredChoiceAndStoresThePickedOne() {
        SettingActivity11 activity = start();
        activity.findViewById(R.id.resume_layout).performClick();
        // Drains the main looper so the dialog is showing before it is looked up.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        assertTrue(dialog.isShowing());
        assertEquals(2, list.getCount());
        // With nothing stored, "0" checks the first of the two choices.
        assertEquals(0, list.getCheckedItemPosition());

        // Picking the second item stores "1" and closes the dialog.
        shadowOf(list).performItemClick(1);
        ShadowLooper.idleMainLooper();
        assertEquals("1", stored("SHOW_RESUME1"));
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.resume_layout).performClick();
        ShadowLooper.idleMainLooper();
        Dialog again = ShadowDialog.getLatestDialog();
        // The reopened dialog checks the index stored by the earlier pick.
        assertEquals(1, ((AlertDialog) again).getListView().getCheckedItemPosition());
    }

    @Test
    public void backReturnsTheResultAndCloses() {
        SettingActivity11 activity = start();
        // Calls onBackPressed directly instead of through a key event.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent must carry an "a" extra, whatever its value.
        assertTrue(shadowOf(activity).getResultIntent().hasExtra("a"));
    }
}

/*
 * Shows and edits three settings stored as strings through PreferenceHelper: "last_played",
 * "AUTO_ROTATED1" and "SHOW_RESUME1". initViews reads the stored values into two checkboxes, and
 * bindListeners then attaches the click handlers. Each handler writes a new value and sets
 * changed, which onBackPressed returns to the caller. Each checkbox and its row run the same
 * toggle, so tapping either has the same effect.
 */
package com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.Ui.Activityes1;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.R;

import androidx.appcompat.app.AppCompatActivity;

import prefs.PreferenceHelper;

import z0.g_2;

public class SettingActivity11 extends AppCompatActivity {
    public RelativeLayout lastPlayLayout, folderLayout, resumeLayout;
    public CheckBox lastPlayedCheck, autoRotateCheck;
    /**
     * Once a handler sets this, it stays true for the rest of the activity's life; nothing resets
     * it.
     */
    public boolean changed = false;

    @Override
    public void onBackPressed() {
        Log.d("TAG", "onBackPressed: " + changed);
        Intent intent = new Intent();
        // The caller reads this flag, set once any option is stored, from the result extra "a".
        intent.putExtra("a", changed);
        setResult(RESULT_OK, intent);
        ActivityExitHelper.exit();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ActivityExitHelper.register(this);
        {
            findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Finishing here without setResult means the caller gets RESULT_CANCELED and
                    // no "a" extra, even if options were changed.
                    finish();
                }
            });
        }
        // initViews must run first: bindListeners calls setOnClickListener on the fields that
        // initViews assigns.
        initViews();
        bindListeners();
    }


    public void bindListeners() {
        this.lastPlayedCheck.setOnClickListener(new LastPlayedCheckClickListener());
        this.lastPlayLayout.setOnClickListener(new LastPlayedLayoutClickListener());
        this.autoRotateCheck.setOnClickListener(new AutoRotateCheckClickListener());
        this.folderLayout.setOnClickListener(new FolderLayoutClickListener());
        this.resumeLayout.setOnClickListener(new ResumeClickListener());
    }

    public void initViews() {
        this.lastPlayLayout = (RelativeLayout) findViewById(R.id.last_play);
        this.folderLayout = (RelativeLayout) findViewById(R.id.folder_layout);
        this.lastPlayedCheck = (CheckBox) findViewById(R.id.last_check);
        this.autoRotateCheck = (CheckBox) findViewById(R.id.check_folders);
        this.resumeLayout = (RelativeLayout) findViewById(R.id.resume_layout);
        // Any stored value other than "0", "1" included, leaves the last-played box checked.
        if (PreferenceHelper.getString(getApplicationContext(), "last_played").equals("0")) {
            this.lastPlayedCheck.setChecked(false);
        } else {
            this.lastPlayedCheck.setChecked(true);
        }
        // A stored "0" means the auto-rotate box is checked
        if (PreferenceHelper.getString(getApplicationContext(), "AUTO_ROTATED1").equals("0")) {
            this.autoRotateCheck.setChecked(true);
        } else {
            this.autoRotateCheck.setChecked(false);
        }
    }

    public class LastPlayedCheckClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            String str;
            // The toggle is decided by the stored value, not the checkbox: a stored "1" unchecks
            // the box and stores "0", and anything else checks it and stores "1". setChecked
            // overrides the state the click has already flipped.
            if (PreferenceHelper.getString(getApplicationContext(), "last_played").equals("1")) {
                lastPlayedCheck.setChecked(false);
                str = "0";
            } else {
                lastPlayedCheck.setChecked(true);
                str = "1";
            }
            PreferenceHelper.putString(getApplicationContext(), "last_played", str);
            changed = true;

        }
    }

    /**
     * Same toggle as LastPlayedCheckClickListener, so tapping the row and tapping the box both
     * flip "last_played".
     */
    public class LastPlayedLayoutClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            String str;
            if (PreferenceHelper.getString(getApplicationContext(), "last_played").equals("1")) {
                lastPlayedCheck.setChecked(false);
                str = "0";
            } else {
                lastPlayedCheck.setChecked(true);
                str = "1";
            }
            PreferenceHelper.putString(getApplicationContext(), "last_played", str);
            changed = true;
        }
    }

    public class AutoRotateCheckClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            String str;
            // The mapping is the reverse of "last_played": a stored "1" becomes "0" and the box is
            // checked, which matches initViews, where "0" means checked.
            if (PreferenceHelper.getString(getApplicationContext(), "AUTO_ROTATED1").equals("1")) {
                autoRotateCheck.setChecked(true);
                str = "0";
            } else {
                autoRotateCheck.setChecked(false);
                str = "1";
            }
            PreferenceHelper.putString(getApplicationContext(), "AUTO_ROTATED1", str);
            changed = true;

        }
    }

    /**
     * Despite the row's name, this flips "AUTO_ROTATED1" exactly as AutoRotateCheckClickListener
     * does.
     */
    public class FolderLayoutClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            String str;
            if (PreferenceHelper.getString(getApplicationContext(), "AUTO_ROTATED1").equals("1")) {
                autoRotateCheck.setChecked(true);
                str = "0";
            } else {
                autoRotateCheck.setChecked(false);
                str = "1";
            }
            PreferenceHelper.putString(getApplicationContext(), "AUTO_ROTATED1", str);
            changed = true;
        }
    }

    public class ResumeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            g_2.a_2 builder = new g_2.a_2(SettingActivity11.this);
            builder.b = "Resume";
            builder.a(R.array.resume);
            builder.x = new ResumeDismissListener();
            // The stored string is parsed as an int, so a value that isn't numeric throws
            // NumberFormatException before any dialog appears.
            builder.K = Integer.parseInt(PreferenceHelper.getString(getApplicationContext(), "SHOW_RESUME1"));
            builder.B = new ResumeChoiceListener();
            builder.C = null;
            builder.a();
        }

        public class ResumeDismissListener implements g_2.j_2 {
            @Override
            public void a(g_2 dialog, z0.b_2 action) {
                // Closes the dialog it is handed; no setting is touched.
                dialog.dismiss();
            }
        }

        public class ResumeChoiceListener implements g_2.g_3 {
            @Override
            public boolean a(g_2 dialog, View view, int i, CharSequence charSequence) {
                // Stores the int argument as a decimal string, e.g. 2 becomes "2", which the parse
                // above reads back on the next tap.
                PreferenceHelper.putString(getApplicationContext(), "SHOW_RESUME1", String.valueOf(i));
                changed = true;
                return true;
            }
        }
    }
}

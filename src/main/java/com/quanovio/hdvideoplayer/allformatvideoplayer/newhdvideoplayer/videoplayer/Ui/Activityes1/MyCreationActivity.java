/*
 * Lists image files from a fixed folder under external storage in a one-column grid, and lets the
 * user share, preview full screen or delete each one. onCreate rebuilds the static imagePaths list
 * and hands it to an ImageListAdapter, with this activity as its ImageActionListener. The three
 * callbacks look up imagePaths by the position the adapter passes in. Deleting removes the entry
 * and calls notifyDataSetChanged so the grid redraws.
 */
package com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.Ui.Activityes1;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanovio.hdvideoplayer.allformatvideoplayer.newhdvideoplayer.videoplayer.R;

import androidx.appcompat.app.AppCompatActivity;

import adapter.ImageListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyCreationActivity extends AppCompatActivity implements ImageListAdapter.ImageActionListener {
    /**
     * Static, so the list outlives any single activity instance; every callback reads paths from
     * it by position.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public ImageView iv_back;
    public ImageListAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        this.iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new BackClickListener());
        // Emptied before each rescan, otherwise a new launch would append to the entries left over
        // from an earlier one.
        imagePaths.clear();

        {
            String folderPath;

            try {
                folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/XX Video Player";
            } catch (Exception unused) {
                folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/XX Video Player";
            }

            // listFiles returns null when the folder is missing or can't be listed, which sends
            // control to the else branch with an empty list.
            File[] listFiles = new File(folderPath + "/").listFiles();
            if (listFiles != null) {
                // Walks the array from the end, though the order doesn't matter because the list
                // is sorted afterwards.
                for (int i = listFiles.length - 1; i >= 0; i--) {
                    String locationString = listFiles[i].toString();

                    File file = new File(locationString);
                    Log.d("" + file.length(), "" + file.length());

                    // Files of 1 KB or less are treated as broken images and skipped
                    if (file.length() <= 1024) {
                        Log.e("Invalid Image", "Delete Image");
                    } else if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                        imagePaths.add(locationString);
                    }
                    System.out.println(locationString);
                }
                // Sorting and then reversing gives descending lexical order of full paths, e.g.
                // ".../b.png" comes before ".../a.jpg".
                Collections.sort(imagePaths);
                Collections.reverse(imagePaths);
            } else {
                System.out.println("Empty Folder");
            }
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_mycreation);
        this.recyclerView.setHasFixedSize(true);
        // A span count of 1 shows one item per row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        this.adapter = new ImageListAdapter(this, this, imagePaths);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void shareImage(int position) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play1.google.com/store/apps/details?id=" + getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePaths.get(position))));
        startActivity(Intent.createChooser(intent, "Share Image using"));
    }

    @Override
    public void showImagePreview(int position) {
        Dialog dialog = new Dialog(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        double screenHeight = displayMetrics.heightPixels;
        double screenWidth = displayMetrics.widthPixels;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // It has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.cancel();
        // Fullscreen hides the status bar while the preview is open.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.creationzoom);
        // A factor of 1.0 sizes the window to the full display width and height in pixels.
        dialog.getWindow().setLayout((int) (screenWidth * 1.0d), (int) (screenHeight * 1.0d));
        ((ImageView) dialog.findViewById(R.id.iv_creationzoom)).setImageURI(Uri.parse(imagePaths.get(position)));
        dialog.show();
    }

    @Override
    public void confirmDelete(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want delete this?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Uses the position captured when the dialog was built, so the list must not
                // change while the dialog is open.
                File file = new File(imagePaths.get(position));
                if (file.exists() && !file.delete()) {
                    Toast.makeText(MyCreationActivity.this, "Image not deleted", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The entry leaves the list once the file is gone, deleted here or missing already.
                imagePaths.remove(position);
                adapter.notifyDataSetChanged();
                // An empty list after removal tells the user nothing is left.
                if (imagePaths.size() == 0) {
                    Toast.makeText(MyCreationActivity.this, "No Image Found..", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton("NO", new DeleteCancelListener());
        builder.show();
    }

    /**
     * Finishes without calling setResult, unlike onBackPressed, which reports RESULT_OK.
     */
    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
        }
    }

    public class DeleteCancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.cancel();
        }
    }


    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}

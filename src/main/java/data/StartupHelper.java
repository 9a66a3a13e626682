package data;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

import model.VideoFolder;
import model.VideoItem;

/**
 * Loads the device's videos from MediaStore into VideoStore: the full list in the cursor's order,
 * and one folder per bucket in the order its first video comes. A null cursor leaves the store
 * empty.
 */
public class StartupHelper {
    public Context context;

    public StartupHelper(Context context) {
        this.context = context;
    }

    public void start() {
        VideoStore.allVideos.clear();
        VideoStore.folders.clear();
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        if (cursor == null) {
            return;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        LinkedHashMap<String, VideoFolder> folders = new LinkedHashMap<>();
        try {
            while (cursor.moveToNext()) {
                VideoItem item = new VideoItem();
                item.path = cursor.getString(0);
                item.title = cursor.getString(1);
                // DATE_ADDED is in seconds since the epoch.
                item.date = dateFormat.format(new Date(cursor.getLong(2) * 1000L));
                item.size = String.valueOf(cursor.getLong(3));
                item.bucket = cursor.getString(4);
                VideoStore.allVideos.add(item);
                VideoFolder folder = folders.get(item.bucket);
                if (folder == null) {
                    folder = new VideoFolder();
                    folders.put(item.bucket, folder);
                }
                folder.videos.add(item);
            }
        } finally {
            cursor.close();
        }
        VideoStore.folders.addAll(folders.values());
    }
}

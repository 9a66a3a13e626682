package data;

import java.util.ArrayList;

import model.VideoFolder;
import model.VideoItem;

/**
 * The device's videos as StartupHelper last loaded them: every video, and the same videos by
 * folder. playSingle makes next, previous and completion leave after the current item.
 */
public class VideoStore {
    public static ArrayList<VideoItem> allVideos = new ArrayList<>();
    public static ArrayList<VideoFolder> folders = new ArrayList<>();
    public static boolean playSingle = false;
}

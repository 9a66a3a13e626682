package model;

import java.util.ArrayList;

/**
 * The videos of one folder (MediaStore bucket), in the order the store lists them.
 */
public class VideoFolder {
    public ArrayList<VideoItem> videos = new ArrayList<>();
}

package model;

import java.io.Serializable;

/**
 * One video of a play list, as the "Data" and "data" extras carry it. size is a decimal byte
 * count; bucket is the name of the folder that holds the video.
 */
public class VideoItem implements Serializable {
    public String path;
    public String title;
    public String date;
    public String size;
    public String bucket;
}

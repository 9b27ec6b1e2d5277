package model;

/**
 * A recording found behind a share link; stored as JSON in a download's extra field.
 */
public class VideoInfo {
    public String avatar;
    public String content;
    public String name;
    public String poster;
    public String source;
    public String type;
    public String url;
}

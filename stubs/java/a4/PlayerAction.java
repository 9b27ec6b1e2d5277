// Stand-in for the maker's video player library (com.mobile.videoplayer), which cannot be had here.
package a4;

/**
 * The intent action that opens the player (extras videoUrl and videoTitle).
 */
public class PlayerAction {
    public static final String action = "com.mobile.videoplayer.action.PLAY";
}

/*
 * Integer codes for ad, page, global, gallery and download events, grouped by range: ad codes sit
 * in the 100s and 200s, page codes start at 4000, global and download codes start at 6000, and
 * gallery, login, download-success and rating codes start at 9000. Every value differs from the
 * others, so one code identifies one event wherever these ints are compared.
 */
package sing.starmaker.downloader.constant;

public class EventConstants {

    //Ad Event
    public static final int SPLASH_AD_LOADED = 100;
    public static final int SPLASH_AD_COMPLETE = 101;
    public static final int CONTENT_AD_LOADED = 102;
    public static final int CONTENT_AD_FAILED = 103;
    public static final int REWARDED_AD_LOAD = 200;
    public static final int REWARDED_AD_FAIL = 201;

    //Page Event
    public static final int EVT_PAGE_START = 4000;
    public static final int EVT_PAGE_DOWNLOAD_RENAME = 4001;

    //Global Event
    public static final int EVT_GLOBAL_START = 6000;
    public static final int EVT_GLOBAL_BACK = 6001;
    public static final int EVT_GLOBAL_BACK_CONFIRM = 6002;
    public static final int EVT_GLOBAL_DOWNLOAD_LIST_DELETE = 6003;

    public static final int EVT_DOWNLOAD_START = 6004;
    public static final int EVT_CRAWLER_ITEM = 6005;

    public static final int EVT_GALLERY_START = 9000;
    public static final int EVT_GALLERY_DELETE = 9001;
    public static final int EVT_LOGIN_SUCCESS = 9002;
    public static final int EVT_REQUIRE_LOGIN = 9003;
    public static final int EVT_DOWNLOAD_SUCCESS = 9004;
    public static final int EVT_RATE_STAR = 9005;
}

// Stand-in for the download library's storage helper (z3), which cannot be had here.
package z3;

import android.os.Environment;

import java.io.File;

/**
 * Where downloads go when no folder is configured.
 */
public class Storage {
    /** The public Download folder. */
    public static final File defaultDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
}

/*
 * Robolectric tests for the upgrade prompt that ForceUpgradeDialogTask builds on MainActivity from
 * a JSON string. Each case runs the task synchronously, drains the looper and inspects the
 * SCustomDialog found on the activity. They check the message, icon loading, the store intent, the
 * stored closed flag, and the rules for force, a missing package and malformed input.
 */
package ads;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.utils.SPUtils;

import org.junit.Test;

import app.upgrade.ForceUpgradeDialogTask;
import sing.starmaker.downloader.activity.MainActivity;
import sing.starmaker.downloader.dialog.SCustomDialog;
import sing.starmakerinteractive.starmaker.downloader.R;
import support.AppTest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class UpgradeTest extends AppTest {
    /**
     * Returns null when no dialog is found or when the one found is no longer added to the
     * activity, so a closed earlier prompt does not count as shown.
     */
    static SCustomDialog prompt(MainActivity a, String json) {
        new ForceUpgradeDialogTask(a, json).run();
        idle();
        SCustomDialog d = dialog(a);
        return d != null && d.isAdded() ? d : null;
    }

    /** The prompt shows message and icon; OK records the package and opens its store page. */
    @Test
    public void promptShowsAndOkOpensTheStore() {
        MainActivity a = launch();
        SCustomDialog d = prompt(a, "{\"package\":\"com.x.app\",\"message\":\"Get it\",\"icon\":\""
                + server.baseUrl() + "/cover/2001.png\"}");
        assertEquals("Get it", ((TextView) d.customView.findViewById(R.id.tv_dialog_message)).getText().toString());
        ImageView icon = d.customView.findViewById(R.id.iv_dialog_icon);
        // Waits until the icon is no longer a ColorDrawable, which means the image from the test
        // server has been set.
        await(() -> !(icon.getDrawable() instanceof ColorDrawable));
        d.confirmButton.performClick();
        // The key is the package name appended to new_app_close_, so the closed flag is kept per
        // package.
        assertTrue(SPUtils.getBoolean("new_app_close_com.x.app"));
        assertEquals("market://details?id=com.x.app", shadowOf(a).getNextStartedActivity().getDataString());
    }

    /** Closed once, an unforced prompt is skipped; a forced one still shows, without close; bad JSON shows nothing. */
    @Test
    public void promptRules() {
        MainActivity a = launch();
        String json = "{\"package\":\"com.x.app\"}";
        SCustomDialog d = prompt(a, json);
        assertEquals(View.VISIBLE, d.customView.findViewById(R.id.iv_close).getVisibility());
        // Closing sets that per-package flag, so the same unforced JSON now produces no dialog.
        click(d.customView.findViewById(R.id.iv_close));
        assertNull(prompt(a, json));
        // JSON without a package and malformed JSON both produce no dialog.
        assertNull(prompt(a, "{\"message\":\"no package\"}"));
        assertNull(prompt(a, "{bad"));
        // With force true, the stored flag no longer suppresses the prompt.
        d = prompt(a, "{\"package\":\"com.x.app\",\"force\":true}");
        assertEquals(View.GONE, d.customView.findViewById(R.id.iv_close).getVisibility());
    }
}

/*
 * Drives the settings screen, the language list, the developer screen and the rate dialog through
 * real clicks under Robolectric. Each click is checked by reading the intent it started, the saved
 * SPUtils value or the dialog it left behind. openSettings and openLanguages chain clicks, from
 * MainActivity to SettingsActivity to SelectListActivity, and feed each next activity the intent
 * the previous click started. The privacy-options status and the held interstitial are static, so
 * they are set before a screen is built and reset after each test.
 */
package settings;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.ads2.InterstitialAdManager;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;
import com.google.android.ump.UserMessagingPlatform;
import com.mobile.adx.AdxListView;
import com.mobile.utils.SPUtils;

import d4.NativeAdInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import sing.starmaker.downloader.AppApplication;
import sing.starmaker.downloader.activity.HowToUseActivity;
import sing.starmaker.downloader.activity.MainActivity;
import sing.starmaker.downloader.activity.settings.DeveloperActivity;
import sing.starmaker.downloader.activity.settings.SelectListActivity;
import sing.starmaker.downloader.activity.settings.SettingsActivity;
import sing.starmaker.downloader.analyze.AnalyticsUtil;
import sing.starmaker.downloader.constant.EventConstants;
import sing.starmaker.downloader.dialog.SCustomDialog;
import sing.starmaker.downloader.utils.EventUtil;
import sing.starmakerinteractive.starmaker.downloader.R;
import support.AppTest;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {
    /**
     * The shared text is this prefix followed by the app's package name.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    @After
    public void resetStatics() {
        // UNKNOWN is the status under which the privacy row is expected to be hidden, as the first
        // assertion of settingsRows shows.
        UserMessagingPlatform.privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.UNKNOWN;
    }

    @Test
    public void settingsRows() {
        assertEquals(View.GONE, openSettings().siv_privacy.getVisibility());
        UserMessagingPlatform.privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.REQUIRED;
        // One promoted entry carries this app's own package; the banner ends with one child, so
        // that entry is filtered out.
        SettingsActivity settings = openSettings(promoted("other.app"), promoted(app().getPackageName()));
        assertEquals("1.7.9.179", settings.siv_about.descView.getText().toString());
        assertEquals(1, settings.adx_banner.getChildCount());
        assertEquals("other.app", title(settings.adx_banner.getChildAt(0)));
        assertEquals(HowToUseActivity.class.getName(), clickFor(settings, R.id.siv_how_to_use).getComponent().getClassName());
        // The feedback click starts a wrapper intent holding the mailto SENDTO intent in
        // EXTRA_INTENT.
        Intent mail = clickFor(settings, R.id.siv_feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO + " mailto:", mail.getAction() + " " + mail.getDataString());
        // Rate us opens the market details page for this package and also records has_5_star.
        assertEquals("market://details?id=" + app().getPackageName(), clickFor(settings, R.id.siv_rate_us).getDataString());
        assertTrue(SPUtils.getBoolean("has_5_star"));
        Intent share = clickFor(settings, R.id.siv_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STORE + app().getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(clickFor(settings, R.id.siv_more_apps).getDataString().startsWith("market://search?q="));
        assertEquals(View.VISIBLE, settings.siv_privacy.getVisibility());
        // The row is visible here only because REQUIRED was set before openSettings built the
        // screen.
        click(settings.siv_privacy);
        boolean[] shown = {false};
        InterstitialAdManager.ad = new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                shown[0] = true;
            }
        };
        click(settings.iv_back_settings);
        assertTrue(settings.isFinishing());
        assertTrue(shown[0]);
    }

    @Test
    public void privacyRowHiddenUnlessConsentRequiresIt() {
        UserMessagingPlatform.privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        assertEquals(View.GONE, openSettings().siv_privacy.getVisibility());
    }

    @Test
    public void chosenLanguageShowsOnNextStart() {
        SelectListActivity list = openLanguages();
        // Row 0 is the device-language label and row 1 the current language, English at first.
        assertEquals("English", row(list, 1));
        // Picking another language opens a confirm dialog instead of applying it at once.
        pick(list, 2);
        click(dialog(list).confirmButton);
        assertEquals("Espa\u00f1ol", SPUtils.getString("language_name", ""));
        assertTrue(list.isFinishing());
        // Confirming stores the name, finishes the list and kills the process, which ShadowProcess
        // records instead of ending the test run.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // The next start: the system attaches a new application to the base context.
        new AppApplication().attachBaseContext(((Application) app()).getBaseContext());
        // The new application applied the saved language while attaching, so MainActivity comes up
        // with Spanish strings.
        MainActivity main = launch();
        assertEquals("Seleccionar todo", main.selectAllView.getText().toString());
        assertEquals("Descargar|Mis archivos", main.pageAdapter.getPageTitle(0) + "|" + main.pageAdapter.getPageTitle(1));
    }

    @Test
    public void languageListPutsCurrentSecondAndStoresDeviceLabelEmpty() {
        // Seeding Español makes it the current language, so it moves to row 1 and English follows
        // it.
        SPUtils.put("language_name", "Espa\u00f1ol");
        SelectListActivity list = openLanguages();
        String device = app().getString(R.string.settings_language_device_language);
        assertEquals(3, list.lv_select.getCount());
        assertEquals(device + "|Espa\u00f1ol|English", row(list, 0) + "|" + row(list, 1) + "|" + row(list, 2));
        // Only row 1, the current language, shows a selected checkbox.
        for (int i = 0; i < 3; i++) {
            View checkbox = list.adapter.getView(i, null, list.lv_select).findViewById(R.id.iv_checkbox);
            assertEquals(i == 1, checkbox.isSelected());
        }
        // Picking the language already in use opens no dialog.
        pick(list, 1);
        assertNull(dialog(list));
        pick(list, 0);
        click(dialog(list).confirmButton);
        // The device-language choice is stored as an empty string rather than removed, so reading
        // with a null default still gives "".
        assertEquals("", SPUtils.getString("language_name", null));
        assertTrue(list.isFinishing());
    }

    @Test
    public void developerModeSwitchAndCountry() {
        // The switch mirrors this static when the screen opens; resetSwitches sets it back to
        // false after each test.
        AnalyticsUtil.FORCE_LOG_MODE = true;
        DeveloperActivity dev = Robolectric.setupActivity(DeveloperActivity.class);
        idle();
        assertTrue(dev.siv_open_log.isChecked());
        click(dev.siv_open_log);
        assertFalse(AnalyticsUtil.FORCE_LOG_MODE);
        SCustomDialog dialog = countryDialog(dev, "gb");
        EditText input = input(dialog);
        // The text typed was "gb"; the transformation method shows it as "GB" without changing
        // what was typed.
        assertEquals("GB", input.getTransformationMethod().getTransformation(input.getText(), input).toString());
        InputMethodManager keyboard = (InputMethodManager) dev.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // After the 100 ms the helper idles, the keyboard is up and the cursor is at 2, the end of
        // the two letters.
        assertEquals(2, input.getSelectionStart());
        click(dialog.confirmButton);
        // Confirming stores the code in upper case and shows it as the row's description.
        assertEquals("GB", SPUtils.getString("country_custom_key", ""));
        assertEquals("GB", dev.siv_set_mcc.descView.getText().toString());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void countryCancelKeepsTheSavedCode() {
        // A saved DE is shown when the screen opens and must survive a cancelled edit.
        SPUtils.put("country_custom_key", "DE");
        DeveloperActivity dev = Robolectric.setupActivity(DeveloperActivity.class);
        idle();
        assertEquals("DE", dev.siv_set_mcc.descView.getText().toString());
        SCustomDialog dialog = countryDialog(dev, "fr");
        click(dialog.cancelButton);
        assertFalse(dialog.isAdded());
        // Cancel both dismisses the dialog and clears the activity's customDialog reference.
        assertNull(dev.customDialog);
        assertEquals("DE", SPUtils.getString("country_custom_key", ""));
    }

    @Test
    public void rateDialogOnEvent9005UntilRated() {
        MainActivity main = launch();
        // The event reaches MainActivity only after idle() runs the main looper.
        EventUtil.post(EventConstants.EVT_RATE_STAR);
        idle();
        click(dialog(main).confirmButton);
        assertEquals("market://details?id=" + app().getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(SPUtils.getBoolean("has_5_star"));
        assertNull(dialog(main));
        // With has_5_star now true, the same event shows no dialog.
        EventUtil.post(EventConstants.EVT_RATE_STAR);
        idle();
        assertNull(dialog(main));
    }

    /**
     * Reaches settings the way a user does: launches MainActivity, clicks the settings icon and
     * builds SettingsActivity from the intent that click started.
     */
    private static SettingsActivity openSettings(NativeAdInfo... ads) {
        Intent intent = clickFor(launch(), R.id.iv_settings);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, intent);
        // The cross-promotion library fills its list as the view is made.
        controller.get().getLayoutInflater().setFactory((name, context, attrs) -> {
            // Returning null for every other tag leaves normal inflation in place; only
            // AdxListView is built here.
            if (!name.equals(AdxListView.class.getName())) {
                return null;
            }
            AdxListView view = new AdxListView(context, attrs);
            // The varargs list is empty when no ads are passed, so the banner shows none.
            view.adList.addAll(Arrays.asList(ads));
            return view;
        });
        // The factory must be set before setup() inflates the layout, or the list would be built
        // without these entries.
        controller.setup();
        idle();
        return controller.get();
    }

    /**
     * The language list gets its intent from the settings row click, so it opens with the extras
     * that SettingsActivity passes.
     */
    private static SelectListActivity openLanguages() {
        Intent intent = clickFor(openSettings(), R.id.siv_set_language);
        SelectListActivity list = Robolectric.buildActivity(SelectListActivity.class, intent).setup().get();
        idle();
        return list;
    }

    private static SCustomDialog countryDialog(DeveloperActivity dev, String typed) {
        click(dev.siv_set_mcc);
        SCustomDialog dialog = dev.customDialog;
        input(dialog).setText(typed);
        // Moves the main looper clock 100 ms ahead so tasks posted with a delay up to that run
        // before the caller checks keyboard and selection.
        idleFor(100);
        return dialog;
    }

    private static EditText input(SCustomDialog dialog) {
        return (EditText) dialog.customView;
    }

    private static NativeAdInfo promoted(String packageName) {
        NativeAdInfo info = new NativeAdInfo();
        info.packageName = packageName;
        // The package name doubles as the title, so title() identifies which entry was shown.
        info.title = packageName;
        return info;
    }

    private static String title(View adView) {
        return ((TextView) adView.findViewById(R.id.native_ad_title)).getText().toString();
    }

    private static String row(SelectListActivity list, int position) {
        // The adapter builds a fresh row view for the position, so this reads the bound text even
        // for rows not on screen.
        return ((TextView) list.adapter.getView(position, null, list.lv_select).findViewById(R.id.tv_select_item)).getText().toString();
    }

    private static void pick(SelectListActivity list, int position) {
        // Passes the position as both position and id, with no clicked view.
        list.lv_select.performItemClick(null, position, position);
        idle();
    }

    private static Intent clickFor(Activity activity, int id) {
        click(activity.findViewById(id));
        // Returns the intent the click started, taking it off the shadow's queue; null if the
        // click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }
}

/*
 * Exercises the app under Robolectric against the local WallpaperHost, from the launcher through
 * the grid and pager to ads, dialogs, links and insets. The host starts once per class, and reset
 * runs before each test. Helpers build an activity with setup() and then idle the main looper,
 * because ad load results and other main-thread work are posted there rather than run inline.
 * gridAndPager chains a tap on grid item 5 into the pager that tap started, so several tests share
 * that path.
 */
package com.Telsalor.panther;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.yandex.mobile.ads.banner.BannerAdSize;

import example.wallpapers.WallpaperHost;

import hotchemi.android.rate.AppRate;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Conscrypt, which Robolectric installs by default, breaks the JDK's TLS that the wallpaper host serves with.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PantherJobsTest {
    @BeforeClass
    public static void startHost() throws Exception {
        // start is a no-op once the server is running, so the host stays up for the rest of the
        // JVM, and later classes can call it again.
        WallpaperHost.start();
    }

    @Before
    public void reset() throws Exception {
        // AppRate and MainActivity keep their state in statics, which outlive one test.
        Field singleton = AppRate.class.getDeclaredField("singleton");
        // The field is made accessible so it can be nulled; the next use of AppRate then builds a
        // new instance instead of reusing the previous test's.
        singleton.setAccessible(true);
        singleton.set(null, null);
        // A zeroed counter and null ad objects match a cold start; the interstitial test relies on
        // its first tap seeing exactly this.
        MainActivity.clickCounterAd = 0;
        MainActivity.mInterstitialAd = null;
        MainActivity.mInterstitialAdLoader = null;
    }

    @Test
    public void launcherOpensTheGrid() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.Telsalor.panther");
        // setup() drives onCreate through onResume; Robolectric records started activities instead
        // of launching them, so the shadow is asked which one came next.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(SecongPage.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gridShowsThe75WallpapersFromTheHostInThreeColumns() {
        RecyclerView grid = secongPage().findViewById(R.id.rcvMain);
        assertEquals(75, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Position 0 is expected to hold panther1, hence colorOf(1): list index i maps to
        // wallpaper i + 1.
        assertColor(WallpaperHost.colorOf(1), (ImageView) grid.findViewHolderForAdapterPosition(0).itemView);
    }

    @Test
    public void tapOpensThePagerOnThatWallpaper() {
        Intent opened = openedOnItem5(secongPage());
        assertEquals(WallpaerPagerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(5, opened.getIntExtra("pos", -1));
        assertEquals(75, opened.getStringArrayListExtra("list").size());

        ViewPager pager = pager(opened).findViewById(R.id.viewPager);
        assertEquals(75, pager.getAdapter().getCount());
        assertEquals(5, pager.getCurrentItem());
        // ViewPager also keeps neighbouring pages as children, so the page on screen is the child
        // whose left edge equals the scroll offset; with pos 5 it should show panther6.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                assertColor(WallpaperHost.colorOf(6), (ImageView) pager.getChildAt(i));
                return;
            }
        }
        fail("no page at the pager's scroll position");
    }

    @Test
    public void pagerOpenedWithoutPosShowsTheFirstWallpaper() {
        Intent noPos = new Intent(RuntimeEnvironment.getApplication(), WallpaerPagerActivity.class)
                .putStringArrayListExtra("list", new ArrayList<>(List.of("https://www.wallpapers.example/panther/panther1.jpg")));
        // With no pos extra, the pager is expected to open on item 0.
        assertEquals(0, pager(noPos).<ViewPager>findViewById(R.id.viewPager).getCurrentItem());
    }

    @Test
    public void everySecondTapShowsTheInterstitialThatTheLastEvenTapLoaded() {
        // Trace, counting taps from one: the first tap loads nothing, the second loads an ad, and
        // the third shows none. The fourth shows the second tap's ad, as one InterstitialAd log
        // line naming the unit id, and loads a fresh object.
        ActivityController<SecongPage> controller = Robolectric.buildActivity(SecongPage.class).setup();
        SecongPage page = controller.get();
        tap(page, 0);
        assertNull(MainActivity.mInterstitialAd);
        tap(page, 1);
        // The loaded ad is visible here only because tap() idles the looper, which runs the posted
        // load callback.
        Object loadedBySecondTap = MainActivity.mInterstitialAd;
        assertNotNull(loadedBySecondTap);
        tap(page, 2);
        assertTrue("no ad shows on the first three taps", ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        tap(page, 3);
        List<ShadowLog.LogItem> shown = ShadowLog.getLogsForTag("InterstitialAd");
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).msg.contains(page.getString(R.string.Interstitial_Ad_Unit_ID)));
        assertNotSame("the fourth tap loads the next ad", loadedBySecondTap, MainActivity.mInterstitialAd);
        // Destroying the grid is expected to clear the shared loader static.
        controller.destroy();
        assertNull(MainActivity.mInterstitialAdLoader);
    }

    @Test
    public void bannersReserveTheirHeightAndLoadTheUnitFromStrings() {
        Activity[] screens = gridAndPager();
        // The expected height comes from the same stickySize call at 320 dp width; both screens'
        // spacers must match it.
        int height = BannerAdSize.stickySize(screens[0], 320).getHeightInPixels(screens[0]);
        assertEquals(height, screens[0].findViewById(R.id.SpaceAdsSecondPage).getLayoutParams().height);
        assertEquals(height, screens[1].findViewById(R.id.spaceAdFullWallpaper).getLayoutParams().height);
        List<ShadowLog.LogItem> banners = ShadowLog.getLogsForTag("BannerAdView");
        // Two log lines are expected, one banner per screen, each loaded with the unit id from
        // strings.
        assertEquals(2, banners.size());
        for (ShadowLog.LogItem banner : banners) {
            assertTrue(banner.msg, banner.msg.contains(screens[0].getString(R.string.Banner_Ad_Unit_ID)));
        }
    }

    @Test
    public void rateDialogShowsFromTheThirdLaunchAndLogsTheButton() {
        // Each secongPage() call is one launch: the dialog must be absent after two and showing
        // after the third.
        secongPage();
        secongPage();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        secongPage();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets the click listener run; SecongPage is expected to log the button's int value
        // under its class name, e.g. "-2" for BUTTON_NEGATIVE.
        idle();
        assertEquals(Integer.toString(AlertDialog.BUTTON_NEGATIVE), ShadowLog.getLogsForTag(SecongPage.class.getName()).get(0).msg);
    }

    @Test
    public void moreAppsOpensTheDevelopersStorePage() {
        Activity[] screens = gridAndPager();
        screens[0].findViewById(R.id.textGoMarketSecondPage).performClick();
        screens[1].findViewById(R.id.textButton2).performClick();
        for (Activity screen : screens) {
            // getNextStartedActivity removes the intent it returns, so the grid's earlier pager
            // intent, already taken by openedOnItem5, is not seen here.
            Intent market = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"), market.getData());
            // Pinning the intent to com.android.vending means only that app may handle the
            // developer page.
            assertEquals("com.android.vending", market.getPackage());
        }
    }

    @Test
    public void privacyOpensInfoPageWithItsText() {
        SecongPage page = secongPage();
        page.findViewById(R.id.PrivacyClick).performClick();
        Intent info = shadowOf(page).getNextStartedActivity();
        assertEquals(InfoPage.class.getName(), info.getComponent().getClassName());
        // InfoPage is built from the intent that was actually started; its text must equal
        // privacy_text and be visible.
        TextView text = Robolectric.buildActivity(InfoPage.class, info).setup().get().findViewById(R.id.textPrivacy);
        assertEquals(page.getString(R.string.privacy_text), text.getText().toString());
        assertTrue(text.isShown());
    }

    @Test
    public void backClosesThePager() {
        Activity[] screens = gridAndPager();
        screens[1].findViewById(R.id.linerImageBack).performClick();
        // Back must finish only the pager and leave the grid beneath it alive.
        assertTrue(screens[1].isFinishing());
        assertFalse(screens[0].isFinishing());
    }

    @Test
    public void systemBarInsetsPadTheTopTextAndTheBottomFrame() {
        Activity[] screens = gridAndPager();
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 48)).build();
        for (Activity screen : screens) {
            // Child 0 of android.R.id.content is the root of the activity's layout; dispatching to
            // it directly needs no real window.
            ViewCompat.dispatchApplyWindowInsets(screen.<ViewGroup>findViewById(android.R.id.content).getChildAt(0), insets);
        }
        assertEquals(24, screens[0].findViewById(R.id.textMore1).getPaddingTop());
        assertEquals(48, screens[0].findViewById(R.id.frame1).getPaddingBottom());
        assertEquals(24, screens[1].findViewById(R.id.textMore2).getPaddingTop());
        assertEquals(48, screens[1].findViewById(R.id.frame2).getPaddingBottom());
    }

    private static SecongPage secongPage() {
        SecongPage page = Robolectric.buildActivity(SecongPage.class).setup().get();
        // Idling after setup runs the callbacks and other main-thread work that setup has posted,
        // so callers see a settled screen.
        idle();
        return page;
    }

    private static WallpaerPagerActivity pager(Intent intent) {
        WallpaerPagerActivity pager = Robolectric.buildActivity(WallpaerPagerActivity.class, intent).setup().get();
        idle();
        return pager;
    }

    /** The grid, and the pager that a tap on its item 5 opens. */
    private static Activity[] gridAndPager() {
        SecongPage grid = secongPage();
        // The tap that opens the pager also goes through showInterstitial, as every grid tap does.
        return new Activity[] {grid, pager(openedOnItem5(grid))};
    }

    private static Intent openedOnItem5(SecongPage grid) {
        tap(grid, 5);
        // Taking the intent here removes it from the shadow's queue, so later
        // getNextStartedActivity calls on the grid see only newer intents.
        return shadowOf(grid).getNextStartedActivity();
    }

    private static void tap(SecongPage page, int position) {
        // Only laid-out positions have a holder; tapping one that is off screen would throw
        // NullPointerException.
        page.<RecyclerView>findViewById(R.id.rcvMain).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Waits, 10 s at the most, for Glide to hand the image to the view, then checks its centre. */
    private static void assertColor(int rgb, ImageView view) {
        // 200 rounds of 50 ms make the limit; idling in each round lets Glide's result, fetched
        // off the main thread, reach the view.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("the image arrives from the host", view.getDrawable());
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The centre pixel lies away from the edges, where JPEG blocks and scaling blend colours.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Shifts 0, 8 and 16 compare blue, green and red in turn, each within 12; e.g. an expected
        // red of 0xE6 read as 0xDC differs by 10 and passes, and alpha is never compared.
        for (int shift = 0; shift <= 16; shift += 8) {
            int difference = ((pixel >> shift) & 0xFF) - ((rgb >> shift) & 0xFF);
            assertTrue(String.format("colour %06x, expected %06x", pixel & 0xFFFFFF, rgb), Math.abs(difference) <= 12);
        }
    }

    private static void idle() {
        // Runs the tasks already due on the main looper; work posted later from background threads
        // needs another call.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Robolectric tests walk the app's screens as a user would. Each test first launches the start
 * screen from the manifest's launch intent, then moves on with open, which taps a button, checks
 * which screen the started intent targets, pauses the old screen and sets up the new one from that
 * intent. The music player is a static field on ActivityFirst that every screen shares, so the
 * tests check that it plays or stops as each screen resumes or pauses.
 */
package ir.dranorex.heart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private ActivityController<ActivityFirst> first;

	/** Starts the app as a launcher does, from the launch intent that the manifest declares. */
	@Before
	public void startApp() {
		Context context = RuntimeEnvironment.getApplication();
		// Stands for the phone's decoder: the host is told the music's length.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ context.getPackageName() + "/" + R.raw.bg_music), new ShadowMediaPlayer.MediaInfo(500, 0));
		// The assertion below fails unless the manifest makes ActivityFirst the launcher screen.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(ActivityFirst.class.getName(), launch.getComponent().getClassName());
		// setup runs create, start and resume, so the shared player exists and is playing before
		// any test body runs.
		first = Robolectric.buildActivity(ActivityFirst.class, launch).setup();
	}

	/** Taps a button, checks the screen it starts, then pauses the old screen and shows the new one. */
	private static <T extends Activity> ActivityController<T> open(ActivityController<?> from, int button,
			Class<T> screen) {
		from.get().findViewById(button).performClick();
		Intent next = shadowOf(from.get()).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// Pausing the old screen before the new one resumes follows the real lifecycle order, so
		// the new screen's resume is what restarts the shared player.
		from.pause();
		return Robolectric.buildActivity(screen, next).setup();
	}

	private static boolean playing() {
		return ActivityFirst.mediaplayer.isPlaying();
	}

	@Test
	public void startScreenPlaysMusicAndAnimatesTheStartButton() throws InterruptedException {
		MediaPlayer player = ActivityFirst.mediaplayer;
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		ImageView button = first.get().findViewById(R.id.img01_Button);
		// Waits in real time and idles the main looper every 50 ms until the button shows a bitmap
		// frame, giving up after 100 steps (5000 ms).
		for (int waited = 0; !(button.getDrawable() instanceof BitmapDrawable) && waited < 5000; waited += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(button.getDrawable() instanceof BitmapDrawable);
		first.pause();
		assertFalse(player.isPlaying());
	}

	@Test
	public void startButtonOpensMainScreenAndClosesStartScreen() throws InterruptedException {
		open(first, R.id.img01_Button, ActivityMain.class);
		// Tapping the start button both opens the main screen and finishes the start screen.
		assertTrue(first.get().isFinishing());
		// Once the start screen is gone its button no longer animates.
		first.stop().destroy();
		ImageView button = first.get().findViewById(R.id.img01_Button);
		// Two snapshots taken 300 ms apart that hold the same drawable object show that no frame
		// changed in between.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		Drawable frame = button.getDrawable();
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(frame, button.getDrawable());
	}

	@Test
	public void mainScreenResumesMusicAndOpensProducts() {
		ActivityController<ActivityMain> main = open(first, R.id.img01_Button, ActivityMain.class);
		assertTrue(playing());
		// The main screen's pause and resume stop and restart the shared player, as ActivityMain
		// does.
		main.pause();
		assertFalse(playing());
		main.resume();
		open(main, R.id.btnOtherProducts, ActivityProducts.class);
	}

	@Test
	public void eachProductOpensItsStorePage() {
		ActivityProducts products = open(open(first, R.id.img01_Button, ActivityMain.class),
				R.id.btnOtherProducts, ActivityProducts.class).get();
		Set<String> pages = new HashSet<String>();
		// Tags "2" through "25" select 24 product buttons.
		for (int tag = 2; tag <= 25; tag++) {
			Button product = products.getWindow().getDecorView().findViewWithTag(String.valueOf(tag));
			product.performClick();
			Intent view = shadowOf(products).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			String page = view.getDataString();
			// Each page must carry the button's label as its last dotted segment before the
			// closing slash.
			assertTrue(page, page.startsWith("http://cafebazaar.ir/app/") && page.endsWith("." + product.getText() + "/"));
			pages.add(page);
		}
		// A count of 24 proves that no two buttons open the same page.
		assertEquals(24, pages.size());
	}

	@Test
	public void backClosesProductsAndMainScreenPlaysAgain() {
		ActivityController<ActivityMain> main = open(first, R.id.img01_Button, ActivityMain.class);
		ActivityController<ActivityProducts> products = open(main, R.id.btnOtherProducts, ActivityProducts.class);
		assertTrue(playing());
		products.get().findViewById(R.id.btnBack).performClick();
		assertTrue(products.get().isFinishing());
		// Pausing the products screen stops the shared player, and resuming the main screen starts
		// it again.
		products.pause();
		assertFalse(playing());
		main.resume();
		assertTrue(playing());
	}
}

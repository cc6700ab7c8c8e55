/*
 * Robolectric tests for the way in: the splash screen shows its title and later starts
 * MainMenuActivity. They also check that each menu button opens the right screen with the right
 * gameType extra, and that each screen can be created from that intent without throwing.
 */
package com.lorvera.shd.xoFire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest {

	@Before
	public void knowTheSounds() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	@Test
	public void splashShowsItsLayoutThenStartsTheMenu() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Layout u: the title.
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertEquals("XO Fire", ((TextView) content.getChildAt(0)).getText().toString());
		// The menu is not started during setup, so the test polls every 10 ms up to 500 times,
		// about five seconds, before failing.
		IntentForResult started = null;
		for (int i = 0; i < 500 && started == null; i++) {
			Thread.sleep(10);
			started = shadowOf(splash).getNextStartedActivityForResult();
		}
		assertNotNull(started);
		assertEquals(MainMenuActivity.class.getName(), started.intent.getComponent().getClassName());
		// Builds the menu from the started intent to show it opens.
		Robolectric.buildActivity(MainMenuActivity.class, started.intent).setup();
	}

	@Test
	public void eachMenuButtonOpensItsScreen() {
		int[] buttons = { R.id.onePlayer, R.id.twoPlayers, R.id.highScores, R.id.instructions,
				R.id.about, R.id.feedback };
		Class<?>[] screens = { PlayerSetupActivity.class, PlayerSetupActivity.class,
				HighScoresActivity.class, InstructionsActivity.class, AboutActivity.class,
				FeedbackActivity.class };
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			Intent intent = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			if (i < 2) {
				// Expected true for one player and false for two. The opposite default makes a
				// missing extra fail.
				assertEquals(i == 0, intent.getBooleanExtra("gameType", !(i == 0)));
			}
			// The screen opens without an exception.
			Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup();
		}
	}
}

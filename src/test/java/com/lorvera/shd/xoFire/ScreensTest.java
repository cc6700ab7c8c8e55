/*
 * Robolectric tests for the rating prompt and the simple screens. Rating-prompt behaviour is
 * driven by building MainMenuActivity repeatedly, which calls AppRater each time, and by reading
 * the "rateus" preferences. Other tests check PlayerSetupActivity's name checks and the extras it
 * hands to GameActivity, the text shared by the instructions and about screens, and the send
 * intent the feedback screen builds.
 */
package com.lorvera.shd.xoFire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Before
	public void knowTheSounds() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	// Opens the menu n times, as n launches of the app do; returns the last menu.
	private static MainMenuActivity launch(int n) {
		MainMenuActivity menu = null;
		for (int i = 0; i < n; i++) {
			menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		}
		return menu;
	}

	/**
	 * Clicks a child of the prompt's first content view by index. These tests use 1 to open the
	 * store, 2 to restart the count and 3 to stop prompting.
	 */
	private static void pressRateButton(int button) {
		ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		((ViewGroup) content.getChildAt(0)).getChildAt(button).performClick();
	}

	private static SharedPreferences ratePrefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("rateus", 0);
	}

	@Test
	public void ratePromptShowsOnTheFifthLaunchAndRateOpensTheStoreOnce() {
		launch(4);
		// getShownDialogs is cumulative, so later checks compare against running totals.
		assertEquals(0, ShadowDialog.getShownDialogs().size());
		MainMenuActivity menu = launch(1);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		pressRateButton(1);
		Intent rate = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.lorvera.shd.xoFire", rate.getDataString());
		// After rating, the next launch shows no new prompt, so the total stays 1.
		launch(1);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void remindLaterStartsTheCountAgainAndTheThirdButtonStopsPrompts() {
		launch(5);
		pressRateButton(2);
		// Remind-later sets the stored launch count back to 0.
		assertEquals(0, ratePrefs().getLong("launch_count", -1));
		launch(4);
		// Four launches after the reset show no new prompt; the fifth one does.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		launch(1);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		pressRateButton(3);
		launch(6);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		// The count stays at the 5 it had when the third button was pressed, so launches stop
		// being counted as well.
		assertEquals(5, ratePrefs().getLong("launch_count", -1));
	}

	private static PlayerSetupActivity setup(boolean gameType) {
		return Robolectric.buildActivity(PlayerSetupActivity.class,
				new Intent().putExtra("gameType", gameType)).setup().get();
	}

	private static void assertGame(Activity setup, String one, String two, boolean gameType) {
		Intent game = shadowOf(setup).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(one + " " + two + " " + gameType, game.getStringExtra("playerOneName") + " "
				+ game.getStringExtra("playerTwoName") + " " + game.getBooleanExtra("gameType", !gameType));
		// The setup screen finishes itself once the game starts.
		assertTrue(setup.isFinishing());
	}

	@Test
	public void onePlayerSetupNeedsANameAndPlaysAndroid() {
		PlayerSetupActivity setup = setup(true);
		// One-player setup hides the second name field.
		assertEquals(View.GONE, setup.findViewById(R.id.toNumber2).getVisibility());
		setup.findViewById(R.id.Start).performClick();
		assertEquals("Please Enter Your Name", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(setup).getNextStartedActivity());
		((EditText) setup.findViewById(R.id.toNumber)).setText("Ann");
		setup.findViewById(R.id.Start).performClick();
		// In one-player mode the second name is filled in as Android.
		assertGame(setup, "Ann", "Android", true);
	}

	@Test
	public void twoPlayerSetupNeedsBothNamesAndEnterStartsTheGame() {
		PlayerSetupActivity setup = setup(false);
		EditText one = setup.findViewById(R.id.toNumber);
		EditText two = setup.findViewById(R.id.toNumber2);
		assertEquals(View.VISIBLE, two.getVisibility());
		one.setText("Ann");
		// Enter in a name field acts as Start. With only one name filled it shows the toast and
		// starts nothing.
		one.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("Please fill both Names", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(setup).getNextStartedActivity());
		two.setText("Bob");
		two.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertGame(setup, "Ann", "Bob", false);
	}

	@Test
	public void instructionsAndAboutShowTheInstructions() {
		for (Class<? extends Activity> screen : java.util.List.of(InstructionsActivity.class, AboutActivity.class)) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			// The content's first child is a container whose first child is the text view.
			ViewGroup scroll = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
			assertTrue(((TextView) scroll.getChildAt(0)).getText().toString().contains("three marks in a row"));
		}
	}

	@Test
	public void feedbackSendsTheMailWithTheNameInTheBody() {
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		((EditText) feedback.findViewById(R.id.yourName)).setText("Ann");
		((EditText) feedback.findViewById(R.id.subject)).setText("Hello");
		((EditText) feedback.findViewById(R.id.message)).setText("nice game");
		feedback.findViewById(R.id.bSentEmail).performClick();
		Intent mail = shadowOf(feedback).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body is built as "Hey my name is <name>, <message>".
		assertEquals("Hey my name is Ann, nice game", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}

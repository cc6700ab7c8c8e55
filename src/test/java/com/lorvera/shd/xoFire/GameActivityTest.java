/*
 * Robolectric tests that start GameActivity through the real PlayerSetupActivity, so the extras
 * are exactly those the setup screen puts. They then tap squares and check button texts and the
 * score line. The tests cover a two-player win and tie, the order of Android's choices, and the
 * single save to ScoreDatabase and HighScoresActivity when the game is left.
 */
package com.lorvera.shd.xoFire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	ActivityController<GameActivity> game;

	@Before
	public void knowTheSounds() {
		// ShadowMediaPlayer needs media info for every data source the screens load. This gives
		// each source a 200 ms length and no preparation delay, so creating the sound players does
		// not fail.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	// Starts the game as the setup screen does: names typed, Start pressed.
	private GameActivity start(boolean gameType, String... names) {
		PlayerSetupActivity setup = Robolectric.buildActivity(PlayerSetupActivity.class,
				new android.content.Intent().putExtra("gameType", gameType)).setup().get();
		((EditText) setup.findViewById(R.id.toNumber)).setText(names[0]);
		if (!gameType) {
			((EditText) setup.findViewById(R.id.toNumber2)).setText(names[1]);
		}
		setup.findViewById(R.id.Start).performClick();
		// Kept in a field so a test can drive the lifecycle later with pause, stop and destroy.
		game = Robolectric.buildActivity(GameActivity.class, shadowOf(setup).getNextStartedActivity()).setup();
		return game.get();
	}

	/**
	 * In two-player mode each click is one move, so the squares listed alternate between X and O.
	 */
	private static void tap(GameActivity activity, int... squares) {
		for (int square : squares) {
			activity.findViewById(GameActivity.SQUARE_IDS[square]).performClick();
		}
	}

	private static String square(GameActivity activity, int square) {
		return ((Button) activity.findViewById(GameActivity.SQUARE_IDS[square])).getText().toString();
	}

	private static String score(GameActivity activity) {
		return ((TextView) activity.findViewById(R.id.score)).getText().toString();
	}

	@Test
	public void twoPlayersWinARoundThenTie() {
		GameActivity activity = start(false, "Ann", "Bob");
		tap(activity, 0, 3);
		tap(activity, 0); // taken: nothing happens, O still to play
		assertEquals("X", square(activity, 0));
		tap(activity, 1, 4);
		assertEquals("O", square(activity, 4));
		tap(activity, 8, 5); // O takes 3, 4, 5 and wins
		assertEquals("Ann (X): 0   Bob (O): 1   Ties: 0", score(activity));
		assertEquals("", square(activity, 4));
		tap(activity, 0, 1, 2, 4, 3, 5, 7, 6, 8); // X begins again; full board, no line
		assertEquals("Ann (X): 0   Bob (O): 1   Ties: 1", score(activity));
		tap(activity, 0, 3, 1, 4, 2);
		assertEquals("Ann (X): 1   Bob (O): 1   Ties: 1", score(activity));
	}

	@Test
	public void androidTakesTheCentreBlocksAndWins() {
		GameActivity activity = start(true, "Ann");
		tap(activity, 0);
		// First X on 0: nothing to win or block, and the centre is free, so O takes 4.
		assertEquals("O", square(activity, 4));
		tap(activity, 1);
		assertEquals("O", square(activity, 2)); // blocks 0, 1, 2
		tap(activity, 6);
		assertEquals("O", square(activity, 3)); // blocks 0, 3, 6
		// O already holds 2, 3 and 4, so completing("O") finds 5 before X's threat on 6, 7, 8 is
		// considered.
		tap(activity, 8); // Android wins on 3, 4, 5 rather than block 6, 7, 8
		assertEquals("Ann (X): 0   Android (O): 1   Ties: 0", score(activity));
		tap(activity, 4); // centre taken and nothing to win or block: the first free square
		assertEquals("O", square(activity, 0));
	}

	@Test
	public void leavingTheGameSavesItOnceToTheHighScores() {
		GameActivity activity = start(false, "Ann", "Bob");
		tap(activity, 0, 3, 1, 4, 2);
		// onBackPressed finishes the activity, so the pause that follows sees isFinishing true and
		// saves.
		activity.onBackPressed();
		game.pause().stop().destroy();
		ArrayList<HashMap<String, String>> rows = new ScoreDatabase(activity).getAllScores();
		// Exactly one row shows that the finishing pause wrote once.
		assertEquals(1, rows.size());
		HashMap<String, String> row = rows.get(0);
		assertEquals("Ann 1 Bob 0 0", row.get("firstUserName") + " " + row.get("firstUserScore")
				+ " " + row.get("secondUserName") + " " + row.get("secondUserScore") + " " + row.get("ties"));

		ListView list = Robolectric.buildActivity(HighScoresActivity.class).setup().get().getListView();
		assertEquals(1, list.getAdapter().getCount());
		// HashMap's toString form shows that the adapter items are the row maps themselves.
		assertTrue(list.getAdapter().getItem(0).toString().contains("firstUserName=Ann"));
	}
}

/*
 * Tests HighScoresActivity against rows written straight to ScoreDatabase. The tests cover list
 * order, the toast on tap, the share chooser on long press, the release of both MediaPlayers on
 * destroy, the ordering done by sort, and which message shareScore picks. Each shareScore call
 * starts one chooser, which shared consumes.
 */
package com.lorvera.shd.xoFire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HighScoresTest {

	@Before
	public void knowTheSounds() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	/**
	 * Builds a row with the same keys that GameActivity.onPause writes.
	 */
	private static HashMap<String, String> row(String one, int first, String two, int second, int ties) {
		HashMap<String, String> row = new HashMap<String, String>();
		row.put("firstUserName", one);
		row.put("firstUserScore", String.valueOf(first));
		row.put("secondUserName", two);
		row.put("secondUserScore", String.valueOf(second));
		row.put("ties", String.valueOf(ties));
		return row;
	}

	// The text that shareScore hands to the chooser.
	private static String shared(HighScoresActivity activity) {
		// Each call takes the next started activity, so every shareScore call must be followed by
		// exactly one shared call. Otherwise the text of an earlier share would be read.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void listsSavedGamesByMarginSharesOnLongPressAndFreesItsSounds() {
		ScoreDatabase database = new ScoreDatabase(RuntimeEnvironment.getApplication());
		database.addScore(row("Ann", 1, "Bob", 1, 0));
		// A margin of 3 against 0 puts this row above the 1 to 1 row.
		database.addScore(row("Cy", 4, "Android", 1, 0));
		ActivityController<HighScoresActivity> screen = Robolectric.buildActivity(HighScoresActivity.class).setup();
		HighScoresActivity activity = screen.get();
		ListView list = activity.getListView();
		// Lays out the list's children so getChildAt(0) is a real view.
		shadowOf(list).populateItems();
		View first = list.getChildAt(0);
		assertEquals(2, list.getCount());
		assertTrue(list.getItemAtPosition(0).toString().contains("firstUserName=Cy"));

		list.performItemClick(first, 0, 0);
		assertEquals("Press and hold to share your score!", ShadowToast.getTextOfLatestToast());

		// The long-click listener is called directly instead of simulating a press.
		list.getOnItemLongClickListener().onItemLongClick(list, first, 0, 0);
		String text = shared(activity);
		assertTrue(text, text.startsWith("WoWs I did it!!!\n") && text.contains("My Name: Cy\nMy score: 4\n"));
		assertTrue(text, text.endsWith("details?id=com.lorvera.shd.xoFire"));

		screen.pause().stop().destroy();
		// END is the state a ShadowMediaPlayer reaches after release.
		assertEquals(State.END, shadowOf(activity.shareScoreSound).getState());
		assertEquals(State.END, shadowOf(activity.buttonSound).getState());
	}

	@Test
	public void sortPutsTheLargestMarginLessTiesFirst() {
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		// The rows are ranked by the gap between the scores minus ties: 0-4 gives -4, 1 gives 1, 4
		// and 0 gives 4, 3-1 gives 2. Descending, that is e, g, c, a.
		rows.add(row("a", 3, "b", 3, 4)); // -4
		rows.add(row("c", 1, "d", 0, 0)); // 1
		rows.add(row("e", 0, "f", 4, 0)); // 4, second player ahead
		rows.add(row("g", 5, "h", 2, 1)); // 2
		String order = "";
		// Called on an instance made with the plain constructor and no lifecycle.
		for (HashMap<String, String> row : new HighScoresActivity().sort(rows)) {
			order += row.get("firstUserName");
		}
		assertEquals("egca", order);
	}

	@Test
	public void shareScoreSpeaksAsTheWinner() {
		HighScoresActivity activity = Robolectric.buildActivity(HighScoresActivity.class).setup().get();
		// Equal scores against Android gives the near-miss message.
		activity.shareScore("Ann", 2, "Android", 2, 1);
		assertTrue(shared(activity).startsWith("I was so close to beat Android's score!!!\n"));
		// When the second player leads, the text speaks as that player.
		activity.shareScore("Ann", 1, "Bob", 3, 0);
		assertTrue(shared(activity).contains("My Name: Bob\nMy score: 3\nMy friend's Name: Ann\n"));
		activity.shareScore("Ann", 3, "Bob", 1, 0);
		assertTrue(shared(activity).contains("My Name: Ann\nMy score: 3\nMy friend's Name: Bob\n"));
		// Equal scores between two people gives the no-winner text.
		activity.shareScore("Ann", 2, "Bob", 2, 5);
		assertTrue(shared(activity).startsWith("It was a very exciting game!!!\n"
				+ "We will never have a winner when we play me and Bob!!\n"));
	}
}

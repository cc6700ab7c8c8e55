/*
 * Runs one XO board whose only state is the text of nine buttons, read back through at(). A tap on
 * an empty square goes to play, which writes the current mark and checks LINES with hasLine. On a
 * win or a full board, play counts the round, clears every square and redraws the score line. In
 * one-player mode androidMove answers with O straight after each X move that does not end the
 * round. The three totals go to ScoreDatabase once, when the activity pauses while finishing.
 */
package com.lorvera.shd.xoFire;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;

/**
 * The XO board. Player one plays X and begins each round, player two (or Android when
 * "gameType" is true) plays O. The totals are saved to ScoreDatabase when the screen is left.
 */
public class GameActivity extends Activity implements OnClickListener {

	/**
	 * The eight winning triples of square indices: rows, columns, then diagonals. completing scans
	 * them in this order and returns the first match.
	 */
	static final int[][] LINES = { { 0, 1, 2 }, { 3, 4, 5 }, { 6, 7, 8 }, { 0, 3, 6 }, { 1, 4, 7 },
			{ 2, 5, 8 }, { 0, 4, 8 }, { 2, 4, 6 } };
	/**
	 * Index i here matches squares[i]. The tests also use this array to find a square's button.
	 */
	static final int[] SQUARE_IDS = { R.id.square0, R.id.square1, R.id.square2, R.id.square3,
			R.id.square4, R.id.square5, R.id.square6, R.id.square7, R.id.square8 };

	Button[] squares = new Button[9];
	TextView score;
	String playerOneName, playerTwoName;
	boolean mGameType;
	/**
	 * X always moves first. play sets this back to true after every round.
	 */
	boolean xTurn = true;
	int firstUserScore, secondUserScore, ties;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.g);
		// The extras that PlayerSetupActivity puts.
		playerOneName = getIntent().getStringExtra("playerOneName");
		playerTwoName = getIntent().getStringExtra("playerTwoName");
		mGameType = getIntent().getBooleanExtra("gameType", false);
		score = (TextView) findViewById(R.id.score);
		for (int i = 0; i < squares.length; i++) {
			squares[i] = (Button) findViewById(SQUARE_IDS[i]);
			squares[i].setOnClickListener(this);
		}
		showScore();
	}

	@Override
	public void onClick(View v) {
		Button square = (Button) v;
		// A taken square is ignored, so its mark is never overwritten and the turn does not flip.
		if (square.getText().length() != 0) {
			return;
		}
		// Against Android, O answers at once unless the move ended the round.
		if (!play(square) && mGameType) {
			// play returned false only while a free square remains, so androidMove here never
			// falls through to free() returning -1.
			play(squares[androidMove()]);
		}
	}

	// Puts the mark of the player whose turn it is. Returns true when the round ended, which
	// counts it and clears the board.
	private boolean play(Button square) {
		String mark = xTurn ? "X" : "O";
		square.setText(mark);
		xTurn = !xTurn;
		// A line is checked before fullness, so a line made on the last free square counts as a
		// win, not a tie.
		if (hasLine(mark)) {
			if (mark.equals("X")) {
				firstUserScore++;
			} else {
				secondUserScore++;
			}
		} else if (free() < 0) {
			ties++;
		} else {
			return false;
		}
		for (Button b : squares) {
			b.setText("");
		}
		// Needed after an X win, which leaves xTurn false. After an O win it is already true.
		xTurn = true;
		showScore();
		return true;
	}

	// A square that wins, else one that blocks player one's line, else the centre, else the
	// first free one.
	private int androidMove() {
		// Winning comes before blocking. With O on 2, 3 and 4 and X threatening 6, 7, 8, O takes 5
		// and wins.
		int square = completing("O");
		if (square < 0) {
			square = completing("X");
		}
		if (square < 0 && at(4).length() == 0) {
			square = 4;
		}
		return square < 0 ? free() : square;
	}

	private boolean hasLine(String mark) {
		for (int[] line : LINES) {
			if (at(line[0]).equals(mark) && at(line[1]).equals(mark) && at(line[2]).equals(mark)) {
				return true;
			}
		}
		return false;
	}

	// A free square that completes a line holding two of mark, or -1.
	private int completing(String mark) {
		for (int[] line : LINES) {
			// When marks reaches 2 and empty is set, the third square of the line is the empty
			// one, because it holds neither mark nor text.
			int marks = 0, empty = -1;
			for (int i : line) {
				if (at(i).equals(mark)) {
					marks++;
				} else if (at(i).length() == 0) {
					empty = i;
				}
			}
			if (marks == 2 && empty >= 0) {
				return empty;
			}
		}
		return -1;
	}

	private int free() {
		for (int i = 0; i < squares.length; i++) {
			if (at(i).length() == 0) {
				return i;
			}
		}
		return -1;
	}

	private String at(int i) {
		return squares[i].getText().toString();
	}

	private void showScore() {
		score.setText(playerOneName + " (X): " + firstUserScore + "   " + playerTwoName + " (O): "
				+ secondUserScore + "   Ties: " + ties);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A finishing screen pauses once, so the game is saved once.
		if (isFinishing()) {
			// These keys are the ones the tests read back from ScoreDatabase rows.
			HashMap<String, String> scores = new HashMap<String, String>();
			scores.put("firstUserName", playerOneName);
			scores.put("firstUserScore", String.valueOf(firstUserScore));
			scores.put("secondUserName", playerTwoName);
			scores.put("secondUserScore", String.valueOf(secondUserScore));
			scores.put("ties", String.valueOf(ties));
			new ScoreDatabase(this).addScore(scores);
		}
	}
}

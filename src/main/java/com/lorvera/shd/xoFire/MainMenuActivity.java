/*
 * Sends each of the six menu buttons to its screen through one onClick switch on the view id. Both
 * player-count buttons open PlayerSetupActivity and differ only in the gameType extra. onCreate
 * also calls AppRater.app_launched, so every creation of this menu counts as a launch; the
 * rating-prompt tests count launches that way.
 */
package com.lorvera.shd.xoFire;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

/**
 * The menu that SplashActivity starts: one button per screen. Counts this launch for AppRater.
 */
public class MainMenuActivity extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.m);
		int[] buttons = { R.id.onePlayer, R.id.twoPlayers, R.id.highScores, R.id.instructions,
				R.id.about, R.id.feedback };
		for (int id : buttons) {
			findViewById(id).setOnClickListener(this);
		}
		// Runs on every onCreate, so a recreated menu is counted again.
		AppRater.app_launched(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.onePlayer:
		case R.id.twoPlayers:
			// PlayerSetupActivity reads "gameType": true is one player against Android.
			intent = new Intent(this, PlayerSetupActivity.class);
			intent.putExtra("gameType", v.getId() == R.id.onePlayer);
			break;
		case R.id.highScores:
			intent = new Intent(this, HighScoresActivity.class);
			break;
		case R.id.instructions:
			intent = new Intent(this, InstructionsActivity.class);
			break;
		case R.id.about:
			intent = new Intent(this, AboutActivity.class);
			break;
		// Only six ids are registered, so the default case is reached only by the feedback button.
		default:
			intent = new Intent(this, FeedbackActivity.class);
		}
		startActivity(intent);
	}
}

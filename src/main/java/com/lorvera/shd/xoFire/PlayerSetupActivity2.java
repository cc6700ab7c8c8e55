/*
 * Collects player names before a game and launches GameActivity with them. The boolean gameType
 * extra, read at creation, selects the mode: false shows the second name field and a different ad
 * banner for two players, and true keeps one name and sets the opponent to "Android". Each name
 * field reacts to an Enter key-down by checking the names and showing a toast with an error sound
 * when one is missing. A valid entry plays the start sound, finishes this screen and starts the
 * game with playerOneName, playerTwoName and gameType extras. In two-player mode only the second
 * field can start the game.
 */
package com.lorvera.shd.xoFire;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.google.ads.AdView;

public class PlayerSetupActivity2 extends Activity {

	EditText playerOneField,playerTwoField;
	/**
	 * true means one player against the device; it is read once in onCreate and shared by both key
	 * listeners.
	 */
	boolean mGameType;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//remove title bar from phone
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		Bundle extras = getIntent().getExtras();
		// getExtras returns null when the starting intent carried no extras, so callers must
		// supply some; a missing gameType key reads as false, which is two-player mode.
		mGameType = extras.getBoolean("gameType");
		// Created once per onCreate and captured by both listeners, so every Enter press reuses
		// these two players.
		final MediaPlayer startGameSound = MediaPlayer.create(this, R.raw.start_game);
		final MediaPlayer errorSound = MediaPlayer.create(this, R.raw.error);
		setContentView(R.layout.c);
		playerOneField = (EditText) findViewById(R.id.toNumber);
		playerTwoField = (EditText) findViewById(R.id.toNumber2);
		AdView adView1 = (AdView)findViewById(R.id.adView);
		AdView adView2 = (AdView)findViewById(R.id.adView2);
		AdView adView3 = (AdView)findViewById(R.id.adView3);
		// One-player mode keeps the layout's default visibility; only two-player mode changes it
		// here.
		if(mGameType==false){
			playerOneField.setHint("Player One's Name");
			playerTwoField.setVisibility(View.VISIBLE);
			adView1.setVisibility(View.INVISIBLE);
			adView2.setVisibility(View.VISIBLE);
			adView3.setVisibility(View.INVISIBLE);
			
		}
		playerOneField.setOnKeyListener(new OnKeyListener() {
		    public boolean onKey(View v, int keyCode, KeyEvent event) {
		        // If the event is a key-down event of the enter key
		        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
		            Log.d("DEBUG", "One Player Button Pressed!");
					Intent myIntent = new Intent(PlayerSetupActivity2.this, GameActivity.class);
					String NameValue = playerOneField.getText().toString();
					String NameValue2 = playerTwoField.getText().toString();
					if(mGameType==false){
						// two players: the game is started from the second name field
						if(NameValue.length() == 0 || NameValue2.length()==0){
							Toast.makeText(getBaseContext(),"Please fill both Names", Toast.LENGTH_LONG).show();
							errorSound.start();
						}
					}else{
						if(NameValue.length() == 0){
							Toast.makeText(getBaseContext(),"Please Enter Your Name", Toast.LENGTH_LONG).show();
							errorSound.start();
						}else{
							myIntent.putExtra("playerOneName", NameValue);
							myIntent.putExtra("playerTwoName", "Android");
							myIntent.putExtra("gameType", mGameType);
							startGameSound.start();
							// Finishing first means this screen is gone when the game ends, so no
							// result comes back here and Back from the game does not return to it.
							finish();
							startActivityForResult(myIntent,0);
						}
					}
		            // Returning true consumes Enter so the field does not act on it; other keys
		            // return false and are handled normally.
		            return true;
		        }
		        return false;
		    }
		});
		// Runs the same checks as the first field's listener, but here a filled pair of names in
		// two-player mode also starts the game.
		playerTwoField.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// If the event is a key-down event of the enter key
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					Log.d("DEBUG", "One Player Button Pressed!");
					Intent myIntent = new Intent(PlayerSetupActivity2.this, GameActivity.class);
					String NameValue = playerOneField.getText().toString();
					String NameValue2 = playerTwoField.getText().toString();
					if(mGameType==false){
						if(NameValue.length() == 0 || NameValue2.length()==0){
							Toast.makeText(getBaseContext(),"Please fill both Names", Toast.LENGTH_LONG).show();
							errorSound.start();
						}
						else{
							myIntent.putExtra("playerOneName", NameValue);
							myIntent.putExtra("playerTwoName", NameValue2);
							myIntent.putExtra("gameType", mGameType);
							startGameSound.start();
							finish();
							startActivityForResult(myIntent,0);
						}
					}else{
						if(NameValue.length() == 0){
							Toast.makeText(getBaseContext(),"Please Enter Your Name", Toast.LENGTH_LONG).show();
							errorSound.start();
						}else{
							myIntent.putExtra("playerOneName", NameValue);
							// Same one-player start as in the first field's listener, so Enter in
							// either field can begin a game against the device.
							myIntent.putExtra("playerTwoName", "Android");
							myIntent.putExtra("gameType", mGameType);
							startGameSound.start();
							finish();
							startActivityForResult(myIntent,0);
						}
					}
					return true;
				}
				return false;
			}
		});
	}
}

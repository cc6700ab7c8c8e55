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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdView;

/**
 * Collects player names and starts GameActivity. "gameType" true means one player against
 * "Android". False means two players.
 */
public class PlayerSetupActivity2 extends Activity {

	String toNumberValue="";
	String toNameValue="";
	EditText toNumber,toNumber2;
	boolean mGameType;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//remove title bar from phone
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// The starting intent must carry extras. If "gameType" is absent, getBoolean returns
		// false, which selects two-player mode.
		Bundle extras = getIntent().getExtras();
		mGameType = extras.getBoolean("gameType");
		// These sounds are created up front and declared final so the anonymous key listeners
		// below can play them.
		final MediaPlayer secondButtonSound = MediaPlayer.create(this, R.raw.start_game);
		final MediaPlayer thirdButtonSound = MediaPlayer.create(this, R.raw.error);
		setContentView(R.layout.c);
		toNumber = (EditText) findViewById(R.id.toNumber);
		toNumber2 = (EditText) findViewById(R.id.toNumber2);
		// text1 and text2 are the same views as toNumber and toNumber2, found again by the same
		// ids.
		TextView text2 = (TextView) findViewById(R.id.toNumber2);
		TextView text1 = (TextView) findViewById(R.id.toNumber);
		AdView adView1 = (AdView)findViewById(R.id.adView);
		AdView adView2 = (AdView)findViewById(R.id.adView2);
		AdView adView3 = (AdView)findViewById(R.id.adView3);
		// Two-player mode shows the second name field and leaves only the second ad view visible.
		if(mGameType==false){
			text1.setHint("Player One's Name");
			toNumber2.setVisibility(View.VISIBLE);
			text2.setVisibility(View.VISIBLE);
			adView1.setVisibility(View.INVISIBLE);
			adView2.setVisibility(View.VISIBLE);
			adView3.setVisibility(View.INVISIBLE);
			
		}
		toNumber.setOnKeyListener(new OnKeyListener() {
		    public boolean onKey(View v, int keyCode, KeyEvent event) {
		        // If the event is a key-down event of the enter key
		        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
		            Log.d("DEBUG", "One Player Button Pressed!");
					Intent myIntent = new Intent(PlayerSetupActivity2.this, GameActivity.class);
					String NameValue = toNumber.getText().toString();
					String NameValue2 = toNumber2.getText().toString();
					if(mGameType==false){
						// two players: the game is started from the second name field
						if(NameValue.length() == 0 || NameValue2.length()==0){
							Toast.makeText(getBaseContext(),"Please fill both Names", Toast.LENGTH_LONG).show();
							thirdButtonSound.start();
						}
					}else{
						if(NameValue.length() == 0){
							Toast.makeText(getBaseContext(),"Please Enter Your Name", Toast.LENGTH_LONG).show();
							thirdButtonSound.start();
						}else{
							myIntent.putExtra("playerOneName", NameValue);
							myIntent.putExtra("playerTwoName", "Android");
							myIntent.putExtra("gameType", mGameType);
							secondButtonSound.start();
							// Finishing first removes this screen from the back stack, so leaving
							// the game does not come back to name entry.
							finish();
							startActivityForResult(myIntent,0);
						}
					}
		            // Every Enter key-down is consumed, including ones that only show a validation
		            // toast.
		            return true;
		        }
		        return false;
		    }
		});
		// Same checks as the first field. In two-player mode, Enter here is what starts the game,
		// and it needs both names to be non-empty.
		toNumber2.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// If the event is a key-down event of the enter key
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					Log.d("DEBUG", "One Player Button Pressed!");
					Intent myIntent = new Intent(PlayerSetupActivity2.this, GameActivity.class);
					String NameValue = toNumber.getText().toString();
					String NameValue2 = toNumber2.getText().toString();
					if(mGameType==false){
						if(NameValue.length() == 0 || NameValue2.length()==0){
							Toast.makeText(getBaseContext(),"Please fill both Names", Toast.LENGTH_LONG).show();
							thirdButtonSound.start();
						}
						else{
							myIntent.putExtra("playerOneName", NameValue);
							myIntent.putExtra("playerTwoName", NameValue2);
							myIntent.putExtra("gameType", mGameType);
							secondButtonSound.start();
							finish();
							startActivityForResult(myIntent,0);
						}
					}else{
						if(NameValue.length() == 0){
							Toast.makeText(getBaseContext(),"Please Enter Your Name", Toast.LENGTH_LONG).show();
							thirdButtonSound.start();
						}else{
							myIntent.putExtra("playerOneName", NameValue);
							myIntent.putExtra("playerTwoName", "Android");
							myIntent.putExtra("gameType", mGameType);
							secondButtonSound.start();
							finish();
							startActivityForResult(myIntent,0);
						}
					}
					return true;
				}
				return false;
			}
		});

		final Button finishButton = (Button) findViewById(R.id.Start);
	}
}

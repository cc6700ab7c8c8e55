/*
 * Collects player names before a game and starts GameActivity with them. The gameType extra sets
 * the mode. When it is false, the second name field and a different ad banner are shown and both
 * names are required. When it is true, only the first name is needed and player two is fixed to
 * Android. The same validate-and-launch steps run from three places: Enter in either field and the
 * Start button. On success it plays a start sound, finishes this screen and launches the game; on
 * empty input it shows a toast and plays an error sound.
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
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.ads.AdView;

public class PlayerSetupActivity extends Activity {
    
    EditText playerOneField;
    EditText playerTwoField;
    /**
     * Set from the gameType extra in onCreate and forwarded unchanged to GameActivity; true means
     * one player against Android.
     */
    boolean mGameType;
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with a gameType extra or onCreate throws.
        mGameType = this.getIntent().getExtras().getBoolean("gameType");
        // Declared final so the anonymous listeners below can capture them.
        final MediaPlayer startGameSound = MediaPlayer.create(PlayerSetupActivity.this, R.raw.start_game);
        final MediaPlayer errorSound = MediaPlayer.create(PlayerSetupActivity.this, R.raw.error);
        setContentView(R.layout.c);
        playerOneField = (EditText)findViewById(R.id.toNumber);
        playerTwoField = (EditText)findViewById(R.id.toNumber2);
        AdView adView = (AdView)findViewById(R.id.adView);
        AdView adView2 = (AdView)findViewById(R.id.adView2);
        AdView adView3 = (AdView)findViewById(R.id.adView3);
        // The one-player screen relies on the visibility set in layout c. Only the two-player case
        // changes it, showing the second field and swapping which banner is visible.
        if(!mGameType){
        	playerOneField.setHint("Player One's Name");
            playerTwoField.setVisibility(View.VISIBLE);
            adView.setVisibility(View.INVISIBLE);
            adView2.setVisibility(View.VISIBLE);
            adView3.setVisibility(View.INVISIBLE);
        }
        
        // Handles Enter in the first field. Only ACTION_DOWN with KEYCODE_ENTER acts, so the
        // matching key-up cannot launch a second time. Returning true consumes that key, and every
        // other key returns false so the field still receives typing.
        playerOneField.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
                    {
                        Log.d("DEBUG","One Player Button Pressed!");
                        Intent intent = new Intent(PlayerSetupActivity.this, GameActivity.class);
                        String NameValue = playerOneField.getText().toString();
                        String NameValue2 = playerTwoField.getText().toString();
                        if(!mGameType){
                        	// Both names must be non-empty. Length counts spaces, so a name made
                        	// only of spaces passes.
                        	if(NameValue.length()!=0&&NameValue2.length()!=0){
                        		intent.putExtra( "playerOneName", NameValue);
                        		intent.putExtra( "playerTwoName", NameValue2);
                        		// Forwarding gameType lets GameActivity run in the same mode
                        		// chosen here.
                        		intent.putExtra( "gameType", mGameType);
                        		startGameSound.start();
                        		// This screen finishes before the game starts, so it leaves the
                        		// back stack and Back from the game does not return here.
                        		finish();
                        		startActivityForResult(intent, 0);
                        	}else{
                        		Toast.makeText(getBaseContext(), "Please fill both Names",
                        				   Toast.LENGTH_LONG).show();
                        		errorSound.start();
                        	}
                        }else{
                        	if(NameValue.length()!=0){
                        		intent.putExtra( "playerOneName", NameValue);
                        		 // The fixed name Android is what HighScoresActivity.shareScore
                        		 // tests to choose its wording for games against the device.
                        		 intent.putExtra( "playerTwoName", "Android");
                            	 intent.putExtra( "gameType", mGameType);
                            	 startGameSound.start();
                            	 finish();
                            	 startActivityForResult(intent, 0);
                        	}else{
                        		// Only the first field is checked in one-player mode; the hidden
                        		// second field's text is read but ignored.
                        		Toast.makeText(getBaseContext(), "Please Enter Your Name",
                        				   Toast.LENGTH_LONG).show();
                        		errorSound.start();
                        	}
                        }
                       return true;
                    }
                    
                    return false;
            }
        });
        
        // A copy of the first field's handler, so Enter in either field tries to start the game.
        // The two copies and the Start button must be changed together to keep the same rules.
        playerTwoField.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
                    {
                        Log.d("DEBUG","One Player Button Pressed!");
                        Intent intent = new Intent(PlayerSetupActivity.this, GameActivity.class);
                        String NameValue = playerOneField.getText().toString();
                        String NameValue2 = playerTwoField.getText().toString();
                        if(!mGameType){
                        	if(NameValue.length()!=0&&NameValue2.length()!=0){
                        		intent.putExtra( "playerOneName", NameValue);
                        		intent.putExtra( "playerTwoName", NameValue2);
                        		intent.putExtra( "gameType", mGameType);
                        		startGameSound.start();
                        		finish();
                        		startActivityForResult(intent, 0);
                        	}else{
                        		Toast.makeText(getBaseContext(), "Please fill both Names",
                        				   Toast.LENGTH_LONG).show();
                        		errorSound.start();
                        	}
                        }else{
                        	if(NameValue.length()!=0){
                        		intent.putExtra( "playerOneName", NameValue);
                        		 intent.putExtra( "playerTwoName", "Android");
                            	 intent.putExtra( "gameType", mGameType);
                            	 startGameSound.start();
                            	 finish();
                            	 startActivityForResult(intent, 0);
                        	}else{
                        		Toast.makeText(getBaseContext(), "Please Enter Your Name",
                        				   Toast.LENGTH_LONG).show();
                        		errorSound.start();
                        	}
                        }
                       return true;
                    }
                    
                    return false;
            }
        });
        
        Button start = (Button)findViewById(R.id.Start);
        
        // The Start button runs the same checks; as a click listener it needs no key filtering and
        // returns nothing.
        start.setOnClickListener(new OnClickListener()
        {
           public void onClick(View v)
           {
                Log.d("DEBUG","One Player Button Pressed!");
                Intent intent = new Intent(PlayerSetupActivity.this, GameActivity.class);
                String NameValue = playerOneField.getText().toString();
                String NameValue2 = playerTwoField.getText().toString();
                if(!mGameType){
                	if(NameValue.length()!=0&&NameValue2.length()!=0){
                		intent.putExtra( "playerOneName", NameValue);
                		intent.putExtra( "playerTwoName", NameValue2);
                		intent.putExtra( "gameType", mGameType);
                		startGameSound.start();
                		finish();
                		startActivityForResult(intent, 0);
                	}else{
                		Toast.makeText(getBaseContext(), "Please fill both Names",
                				   Toast.LENGTH_LONG).show();
                		errorSound.start();
                	}
                }else{
                	// In one-player mode any text in the second field is ignored, and Android is
                	// sent in its place.
                	if(NameValue.length()!=0){
                		intent.putExtra( "playerOneName", NameValue);
                		 intent.putExtra( "playerTwoName", "Android");
                    	 intent.putExtra( "gameType", mGameType);
                    	 startGameSound.start();
                    	 finish();
                    	 startActivityForResult(intent, 0);
                	}else{
                		Toast.makeText(getBaseContext(), "Please Enter Your Name",
                				Toast.LENGTH_LONG).show();
                		errorSound.start();
                	}
                }
                 
           }
       });
    }
    
   
    
}

/*
 * Lists every stored game from ScoreDatabase in a ListView, after sort has reordered it, and binds
 * six fields of each record map into row layout t. A tap only plays a sound and shows a hint. A
 * long press reads the names and counts back out of the row's text views and passes them to
 * shareScore, which builds a message and opens a share chooser. The two MediaPlayer fields are
 * created in onCreate and released in onDestroy. The listeners are attached only when at least one
 * game exists, but the adapter is set in every case.
 */
package com.lorvera.shd.xoFire;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class HighScoresActivity extends ListActivity {
    /**
     * Both listeners below reuse these players, so neither may be started after onDestroy has
     * released them.
     */
    MediaPlayer shareScoreSound,buttonSound;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Lets the hardware volume keys adjust the music stream, which MediaPlayer plays on by
            // default.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            shareScoreSound = MediaPlayer.create(HighScoresActivity.this, R.raw.main_menu);
            buttonSound = MediaPlayer.create(HighScoresActivity.this, R.raw.start_game);
            setContentView(R.layout.z);
            ListAdapter adapter;
            ScoreDatabase xoDatabase = new ScoreDatabase(this);
            // Each map holds string values keyed by column name, so the counts arrive as strings
            // and are parsed back to int wherever they are compared.
            ArrayList<HashMap<String, String>> highScores = xoDatabase.getAllScores();
            // With no games the list stays empty and no listeners are attached, but the adapter is
            // still set below.
            if(highScores.size()!=0){
	            ListView lv = getListView();
	        
	            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	                    public void onItemClick(AdapterView<?> parent, View view,
	                                    int position, long id) {
                            
                            // A plain tap only plays the sound and hints at the long press;
                            // sharing happens only in the long-click handler.
                            shareScoreSound.start();
                            Toast.makeText(getBaseContext(), "Press and hold to share your score!",
                    				   Toast.LENGTH_LONG).show();
	                    }
	            });
	            lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
	            	public boolean onItemLongClick(AdapterView<?> parent, View view,
							int position, long id) {
			        	buttonSound.start();
			        	// Values are read from the row's views rather than the data list, so this
			        	// depends on layout t holding these ids and on the score and tie texts
			        	// being decimal integers, or parseInt throws.
			        	TextView playerOneName = (TextView)view.findViewById(R.id.firstUserName);
		                String firstUserName = playerOneName.getText().toString();
		                TextView playerOneScore = (TextView)view.findViewById(R.id.firstUserScore);
		                String firstUserScore = playerOneScore.getText().toString();
		                int firstUserWinTimes = Integer.parseInt(firstUserScore);
                        TextView playerTwoName = (TextView)view.findViewById(R.id.secondUserName);
			            String secondUserName = playerTwoName.getText().toString();
			            TextView playerTwoScore = (TextView)view.findViewById(R.id.secondUserScore);
			            String secondUserScore = playerTwoScore.getText().toString();
			            int secondUserWinTimes = Integer.parseInt(secondUserScore);
			            TextView ties = (TextView)view.findViewById(R.id.ties);
			            String tiesScore = ties.getText().toString();
			            int tiesNumber = Integer.parseInt(tiesScore);
			            shareScore(firstUserName,firstUserWinTimes,secondUserName,secondUserWinTimes,tiesNumber);
						// Returning true consumes the long press, so the tap handler does not run too.
						return true;
					}
            });
            }
            ArrayList<HashMap<String, String>> newHighScores;
            // sort reorders highScores itself and returns the same list, so both names refer to
            // one object.
            newHighScores = sort(highScores);
            // Keys and view ids are paired by position: the nth key fills the nth id.
            adapter = new SimpleAdapter(this,
                            newHighScores,R.layout.t,
                            new String[] {"firstUserName", "firstUserScore",
                                            "secondUserName", "secondUserScore","ties","dateAndTime" }, new int[] {
                                            R.id.firstUserName, R.id.firstUserScore, R.id.secondUserName,
                                            R.id.secondUserScore, R.id.ties,R.id.dateAndTime  });
		setListAdapter(adapter);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releasing frees the players' native resources; they cannot be started again afterwards.
		shareScoreSound.release();
		buttonSound.release();
	}
	// Reorders the games in place by score margin minus ties
	public ArrayList<HashMap<String, String>> sort(ArrayList<HashMap<String, String>> newHighScores) {

		// For each j, i walks the whole list from the end, and whenever entry j has the smaller
		// margin the two entries swap. For example, margins 1,3,2 become 1,2,3, then 1,3,2, then
		// 3,2,1, largest margin first. Every pass compares all pairs, so the work grows with the
		// square of the game count.
		for(int j = newHighScores.size()-1; j >= 0;j--){
		
			for(int i = newHighScores.size()-1;i >= 0;i--)
			{
				
				// Values are parsed again on every comparison; a null or non-numeric field makes
				// parseInt throw.
				int firstUserScoreNumber1 = Integer.parseInt(newHighScores.get(j).get("firstUserScore"));
				int secondUserScoreNumber1= Integer.parseInt(newHighScores.get(j).get("secondUserScore"));
				int tiesScoreNumber1 = Integer.parseInt(newHighScores.get(j).get("ties"));

				int firstUserScoreNumber2 = Integer.parseInt(newHighScores.get(i).get("firstUserScore"));
				int secondUserScoreNumber2= Integer.parseInt(newHighScores.get(i).get("secondUserScore"));
				int tiesScoreNumber2 = Integer.parseInt(newHighScores.get(i).get("ties"));
				int margin1,margin2;
				// Margin is the winner's lead minus ties. For example, 5 to 2 with 1 tie gives 2,
				// and 3 to 3 with 2 ties takes the else branch and gives -2.
				if(firstUserScoreNumber1 > secondUserScoreNumber1){
					margin1 =firstUserScoreNumber1-secondUserScoreNumber1-tiesScoreNumber1;
				}else{
					margin1 =secondUserScoreNumber1-firstUserScoreNumber1-tiesScoreNumber1;
				}
				if(firstUserScoreNumber2 > secondUserScoreNumber2){
					margin2 =firstUserScoreNumber2-secondUserScoreNumber2-tiesScoreNumber2;
				}else{
					margin2 =secondUserScoreNumber2-firstUserScoreNumber2-tiesScoreNumber2;
				}
				// After the swap, position j holds the larger margin, and the smaller one moves to
				// i.
				if(margin1 < margin2){
					
					HashMap<String, String> temp = newHighScores.get(j);
					newHighScores.set(j,newHighScores.get(i));
					newHighScores.set(i, temp);
				}	
			}
		}
		return newHighScores;
	
	}
	/**
	 * Picks one of four messages from the names and counts and opens a chooser, so the user picks
	 * the app that receives it. Against Android the first player is always the speaker. In
	 * two-player games the higher scorer speaks, and a draw uses the tie wording.
	 */
	@SuppressLint("NewApi")
    public void shareScore(String firstUserName,int firstUserScore,String secondUserName,int secondUserScore,int ties){
		Intent shareIntent = new Intent(Intent.ACTION_SEND); 
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Tic Tac Toe (XO)");
		String shareMessage = "";
        // Android is the player-two name that PlayerSetupActivity fills in for one-player games,
        // so this branch covers games against the device.
        if(secondUserName.equals("Android")){
        	// A draw against Android fails this test and falls through to the close-loss wording.
        	if(firstUserScore>secondUserScore)
    		shareMessage ="WoWs I did it!!!\n"+"Can you break my score?!!\n"+"My Name: "+firstUserName+"\n"+"My score: "+firstUserScore+"\n"+"Android's Score: "+secondUserScore+"\n" +"Ties: "+ties+"\n"+"check it out http://play.google.com/store/apps/details?id=com.lorvera.shd.xoFire";
        	else
        		shareMessage ="I was so close to beat Android's score!!!\n"+"Can you beat it?!!\n"+"My Name: "+firstUserName+"\n"+"My score: "+firstUserScore+"\n"+"Android's Score: "+secondUserScore+"\n" +"Ties: "+ties+"\n"+"check it out http://play.google.com/store/apps/details?id=com.lorvera.shd.xoFire";
        }else{
        	// For example, 2 to 4 makes the second player "My Name" and the first "My friend's
        	// Name".
        	if(firstUserScore<secondUserScore)
    		shareMessage ="WoWs I just broke my friend's head!!!\n"+"Can you break my score?!!\n"+"My Name: "+secondUserName+"\n"+"My score: "+secondUserScore+"\n"+"My friend's Name: "+firstUserName+"\n"+"My friend's Score: "+firstUserScore+"\n" +"Ties: "+ties+"\n"+"check it out http://play.google.com/store/apps/details?id=com.lorvera.shd.xoFire";
        	else if(firstUserScore>secondUserScore)
        		shareMessage ="WoWs I just broke my friend's head!!!\n"+"Can you break my score?!!\n"+"My Name: "+firstUserName+"\n"+"My score: "+firstUserScore+"\n"+"My friend's Name: "+secondUserName+"\n"+"My friend's Score: "+secondUserScore+"\n" +"Ties: "+ties+"\n"+"check it out http://play.google.com/store/apps/details?id=com.lorvera.shd.xoFire";
        	else if(firstUserScore==secondUserScore)
        		shareMessage ="It was a very exciting game!!!\n"+"We will never have a winner when we play me and "+secondUserName+"!!\n"+"My Name: "+firstUserName+"\n"+"My score: "+firstUserScore+"\n"+"My friend's Name: "+secondUserName+"\n"+"My friend's Score: "+secondUserScore+"\n" +"Ties: "+ties+"\n"+"check it out http://play.google.com/store/apps/details?id=com.lorvera.shd.xoFire";
		
        }
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
	    // createChooser shows the app picker each time, even when a default app for sharing text
	    // is set.
	    startActivity(Intent.createChooser(shareIntent, "choose where you want to share your Score: "));
	}
}

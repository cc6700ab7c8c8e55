/*
 * Lists saved game results from ScoreDatabase, reorders them by win margin, and lets the user
 * share one row as text. onCreate reads all rows as string maps, attaches click and long-click
 * handlers only when rows exist, sorts the list in place and binds it through a SimpleAdapter to
 * the row layout's six text views. A long click reads the names and counts back from the row's
 * views rather than from the data list, parses them to ints and passes them to shareScore.
 * shareScore picks a message by opponent and by who leads, then sends it through a share chooser.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class HighScoresActivity2 extends ListActivity {
	//sounds played when a score row is touched
	MediaPlayer shareScoreSound,buttonSound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);//remove title bar from phone
		// Hardware volume keys then adjust the media stream, the one MediaPlayer sounds use by
		// default.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.z);
		//Intialize database
		ScoreDatabase xoDatabase = new ScoreDatabase(this);
		//getting scores from database and saving them in array.
		ArrayList<HashMap<String, String>> highScores = xoDatabase.getAllScores();
		//only listen for touches when there are scores in the list.
		if(highScores.size() != 0){
			ListView lv = getListView();
			// A short tap only hints at the long press; sharing happens on long press alone.
			lv.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
					if (shareScoreSound != null) {
						shareScoreSound.start();
					}
					Toast.makeText(getBaseContext(), "Press and hold to share your score!", Toast.LENGTH_LONG).show();
				}
			});
			lv.setOnItemLongClickListener(new OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, final View view, int position,long id) {
					if (buttonSound != null) {
						buttonSound.start();
					}
					
					// The adapter filled these views from the map keys of the same names, and each
					// count must parse as an int or parseInt throws.
					TextView firstUserNameText = (TextView)view.findViewById(R.id.firstUserName);
					String firstUserName = firstUserNameText.getText().toString();
					TextView firstUserScoreText = (TextView)view.findViewById(R.id.firstUserScore);
					String firstUserScore = firstUserScoreText.getText().toString();
					int firstUserWinTimes = Integer.parseInt(firstUserScore);
					
					TextView secondUserNameText = (TextView)view.findViewById(R.id.secondUserName);
					String secondUserName = secondUserNameText.getText().toString();
					TextView secondUserScoreText = (TextView)view.findViewById(R.id.secondUserScore);
					String secondUserScore = secondUserScoreText.getText().toString();
					int secondUserWinTimes = Integer.parseInt(secondUserScore);
					
					TextView tiesText = (TextView)view.findViewById(R.id.ties);
					String ties = tiesText.getText().toString();
					int tiesNumber = Integer.parseInt(ties);
					
					shareScore(firstUserName,firstUserWinTimes,secondUserName,secondUserWinTimes,tiesNumber);
					
					// Returning true consumes the long press, so the list does not also fire a
					// plain click for it.
					return true;
				}
			});
		}
		// sort reorders highScores in place and returns that same list object.
		ArrayList<HashMap<String, String>> highScores2 = sort(highScores);
		//creating listAdapter to put scores to view list in our activity
		ListAdapter adapter = new SimpleAdapter(this, highScores2, R.layout.t,
				new String[] {"firstUserName" , "firstUserScore", "secondUserName", "secondUserScore","ties", "dateAndTime"  }, 
				new int[] { R.id.firstUserName, R.id.firstUserScore, R.id.secondUserName, R.id.secondUserScore, R.id.ties, R.id.dateAndTime });
		// Keys and view ids in the adapter pair by position, so reordering one array without the
		// other puts values in the wrong columns.
		setListAdapter(adapter);
		
	}
	/**
	 * Compares every pair of rows, so n rows cost n*n comparisons, and each of firstUserScore,
	 * secondUserScore and ties must hold an int string in every map.
	 */
	public ArrayList<HashMap<String, String>> sort(ArrayList<HashMap<String, String>> array) {
		// Every swap below changes the caller's list.
		for (int i = array.size()-1; i >= 0; i--) {
			for (int j = array.size()-1; j >= 0; j--) {
				// The maps hold strings, so both rows are parsed again on every comparison.
				int firstUserScore1 = Integer.parseInt(array.get(i).get("firstUserScore"));
				int secondUserScore1 = Integer.parseInt(array.get(i).get("secondUserScore"));
				int ties1 = Integer.parseInt(array.get(i).get("ties"));
				int firstUserScore2 = Integer.parseInt(array.get(j).get("firstUserScore"));
				int secondUserScore2 = Integer.parseInt(array.get(j).get("secondUserScore"));
				int ties2 = Integer.parseInt(array.get(j).get("ties"));
				int margin1, margin2;
				// The margin is the leader's lead minus ties; on equal scores the else branch
				// gives minus ties. For example, 5 to 2 with 1 tie gives 2, and 3 to 3 with 2 ties
				// gives -2.
				if(firstUserScore1 > secondUserScore1) {
					margin1 = firstUserScore1 - secondUserScore1 - ties1;
				} else {
					margin1 = secondUserScore1 - firstUserScore1 - ties1;
				}
				if(firstUserScore2 > secondUserScore2) {
					margin2 = firstUserScore2 - secondUserScore2 - ties2;
				} else {
					margin2 = secondUserScore2 - firstUserScore2 - ties2;
				}
				// Swapping whenever row i has the smaller margin, with both indexes running from
				// the end, leaves the list in descending margin order: margins [1,2] become [2,1]
				// when i=0 meets j=1.
				if(margin1 < margin2) {
					HashMap<String, String> temp = array.get(i);
					array.set(i, array.get(j));
					array.set(j, temp);
				}
			}
		}
		return array;
	}
	/**
	 * Builds the share text from five templates: an opponent named exactly "Android" selects the
	 * two versus-device texts, where the first player is always the human. Otherwise the player
	 * with more wins is written as "My Name", and equal wins give the draw text.
	 */
	@SuppressLint("NewApi")
	public void shareScore(String firstUserName,int firstUserScore,String secondUserName, int secondUserScore,int ties){
		
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Tic Tac Toe (XO)");
		// In the two-player branch any pair of ints falls into exactly one of the less, greater or
		// equal cases, so the message never stays empty there.
		String shareMessage = "";
		// Case-sensitive match with the literal that PlayerSetupActivity2 sends as playerTwoName
		// in one-player games.
		if(secondUserName.equals("Android")){
			if(firstUserScore > secondUserScore){
				shareMessage = "WoWs I did it!!!\nCan you break my score?!!\n" +
						"My Name: "+firstUserName+"\nMy score: "+firstUserScore+
						"\nAndroid's Score: "+secondUserScore+"\nTies: "+
						ties + "\n" +
						"check it out http://play.google.com/store/apps/details?id=com.lorvera.shd.xoFire";
			}
			else{
				// Reached on an equal score as well as on a loss.
				shareMessage = "I was so close to beat Android's score!!!\nCan you beat it?!!\n" +
				"My Name: "+firstUserName+"\nMy score: "+firstUserScore+
				"\nAndroid's Score: "+secondUserScore+"\nTies: "+
				ties + "\n" +
				"check it out http://play.google.com/store/apps/details?id=com.lorvera.shd.xoFire";
			}
		}
		else{
			// When the second player leads, the names are swapped so the winner speaks in the
			// first person.
			if(firstUserScore < secondUserScore){
				shareMessage = "WoWs I just broke my friend's head!!!\nCan you break my score?!!\n" +
						"My Name: "+secondUserName+"\nMy score: "+secondUserScore+
						"\nMy friend's Name: "+firstUserName+
						"\nMy friend's Score: "+firstUserScore+
						"\nTies: "+ties + "\n" +
						"check it out http://play.google.com/store/apps/details?id=com.lorvera.shd.xoFire";
			}
			else if(firstUserScore > secondUserScore){
				shareMessage = "WoWs I just broke my friend's head!!!\nCan you break my score?!!\n" +
				"My Name: "+firstUserName+"\nMy score: "+firstUserScore+
				"\nMy friend's Name: "+secondUserName+
				"\nMy friend's Score: "+secondUserScore+
				"\nTies: "+ties + "\n" +
				"check it out http://play.google.com/store/apps/details?id=com.lorvera.shd.xoFire";
			}
			else if(firstUserScore == secondUserScore){
				shareMessage = "It was a very exciting game!!!\n" +
						"We will never have a winner when we play me and "+secondUserName+"!!\n"+
						"My Name: "+firstUserName+"\nMy score: "+firstUserScore+
						"\nMy friend's Name: "+secondUserName+
						"\nMy friend's Score: "+secondUserScore+
						"\nTies: "+ties + "\n" +
						"check it out http://play.google.com/store/apps/details?id=com.lorvera.shd.xoFire";
			}
		}
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
		// Wrapping in createChooser shows the app picker on every share, even if a default app for
		// sending text exists.
		startActivity(Intent.createChooser(shareIntent,"choose where you want to share your Score: "));                            	
	}
}

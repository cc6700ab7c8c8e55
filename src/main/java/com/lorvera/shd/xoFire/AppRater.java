/*
 * Counts app launches in a private preferences file and, once the count reaches the threshold and
 * the delay since the first recorded launch has passed, shows a hand-built dialog asking the user
 * to rate the app. app_launched is the entry point; it updates the counters through one editor and
 * passes that same editor to showRateDialog, whose button handlers write through it later. Rating
 * or declining sets a flag that makes every later app_launched return early, while postponing only
 * resets the count. The three buttons share one static MediaPlayer.
 */
package com.lorvera.shd.xoFire;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppRater {
	
	private final static String PACKAGE_NAME = "com.lorvera.shd.xoFire";

	static MediaPlayer buttonSound;
	
	/**
	 * Compared with the already incremented count, so with 5 the first prompt comes on the fifth
	 * launch.
	 */
	private static int LAUNCHES_UNTIL_PROMPT = 5;
	private final static int DAYS_UNTIL_PROMPT = 0; // Min delay after first launch, added as milliseconds
	private final static String TITLE = "Rate XO Fire"; 
	
	public static void app_launched(Context mContext) {
		// Created before the opt-out check; the dialog buttons play this shared static player, and
		// the one of an earlier launch is released.
		if (buttonSound != null) {
			buttonSound.release();
		}
		buttonSound = MediaPlayer.create(mContext, R.raw.main_menu);
		SharedPreferences prefs = mContext.getSharedPreferences("rateus", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false)) { 
			return ; 
		}
		
		SharedPreferences.Editor editor = prefs.edit();
		
		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);
		
		// Get date of first launch
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// 0 is the default for a missing key, so only the first launch records the current time
		// and later launches keep it.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}
		
		//Prompt once enough launches and time have passed
		if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
			// With DAYS_UNTIL_PROMPT at 0 this time test passes unless the clock has moved back,
			// so in practice the launch count alone decides.
			if (System.currentTimeMillis() >= date_firstLaunch + 
					(DAYS_UNTIL_PROMPT)) {
				showRateDialog(mContext, editor);
			}
		}
		
		// Runs even when the dialog was shown, because show does not block; the button handlers
		// commit their later changes through this same editor.
		editor.commit();
	}
	
	public static void showRateDialog(final Context mContext,	final SharedPreferences.Editor editor) {
		final Dialog dialog = new Dialog(mContext);
		dialog.setTitle(TITLE);
		
		final LinearLayout ll = new LinearLayout(mContext);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundResource(R.drawable.rate_dialog);
		
		TextView tv = new TextView(mContext);
		tv.setText("If you like \"XO Fire\", please give us five stars and a comment!");
		tv.setWidth(240);
		tv.setPadding(4, 0, 4, 10);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(16);
		tv.setGravity(Gravity.CENTER);
		ll.addView(tv);        
		
		Button b1 = new Button(mContext);
		b1.setText("Rate Rate XO Fire");
		b1.setBackgroundResource(R.drawable.rate_dialog);
		b1.setTextColor(Color.WHITE);
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonSound.start();
				// A null editor means the choice is not saved, so the click only plays the sound
				// and acts on the dialog.
				if (editor != null) {
					editor.putBoolean("dontshowagain", true);
					editor.commit();
				}
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE_NAME)));
				dialog.dismiss();
			}
		});
		ll.addView(b1);
		
		Button b2 = new Button(mContext);
		b2.setText("Remind me later");
		b2.setBackgroundResource(R.drawable.rate_dialog);
		b2.setTextColor(Color.WHITE);
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonSound.start();
				if (editor != null) {
					// Resetting to 0 instead of setting the flag means the next app_launched
					// counts from 1 again, so with a threshold of 5 the dialog returns on the
					// fifth launch after this.
					editor.putLong("launch_count", 0);
					editor.commit();
				}
				dialog.dismiss();
			}
		});
		ll.addView(b2);
		
		Button b3 = new Button(mContext);
		b3.setText("I don't want to rate it because I don't like people to success!");
		b3.setBackgroundResource(R.drawable.rate_dialog);
		b3.setTextColor(Color.WHITE);
		b3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buttonSound.start();
				if (editor != null) {
					// Sets the same flag as rating, so declining also stops all future prompts.
					editor.putBoolean("dontshowagain", true);
					editor.commit();
				}
				dialog.dismiss();
			}
		});
		ll.addView(b3);
		
		dialog.setContentView(ll);        
		dialog.show();
	}	
}

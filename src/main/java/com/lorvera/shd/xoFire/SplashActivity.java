package com.lorvera.shd.xoFire;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.u);
		
		// Nothing waits before the launch, so the menu starts as soon as this thread runs. The
		// splash finishes once the menu covers it, so Back from the menu leaves the app.
		Thread menuStarter = new Thread(){
			public void run(){
				Intent intent = new Intent(SplashActivity.this, MainMenuActivity.class);
				startActivityForResult(intent, 0);
			}
		};
	    menuStarter.start();
	}
	@Override
    protected void onPause() {
    	super.onPause();
    	finish();
    }
}

package com.lorvera.shd.xoFire;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

//stablished as a Activity for the insctruction page.
public class InstructionsActivity extends Activity {
	//when this activity is created, this code will be called.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; requesting a window feature after content has been set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//remove title bar from phone
		setContentView(R.layout.r);
	}
}

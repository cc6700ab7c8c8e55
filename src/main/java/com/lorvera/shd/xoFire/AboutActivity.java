/*
 * Shows a static screen from layout r with no title bar, which requestWindowFeature must request
 * before setContentView.
 */
package com.lorvera.shd.xoFire;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class AboutActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.r);
	}
}

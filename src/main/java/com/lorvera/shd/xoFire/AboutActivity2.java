/*
 * Shows a fixed layout with the window title bar removed; the feature request must come before
 * setContentView, or the platform throws.
 */
package com.lorvera.shd.xoFire;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class AboutActivity2 extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//remove title bar from phone
		setContentView(R.layout.r);
	}
}

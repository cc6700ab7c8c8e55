// Stand-in for the ad banner of the ads SDK, which is not rebuilt here: a plain, empty View that
// layout c can inflate and that the setup screens show or hide. It loads and shows no ads.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

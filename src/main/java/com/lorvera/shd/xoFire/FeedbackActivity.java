/*
 * Reads a name, subject and message from three text fields and hands them to any app that answers
 * a plain-text send intent, addressed to one fixed recipient. onCreate must run initializeVars
 * before attaching the listener, because onClick reads the bound fields. The screen finishes
 * itself on pause, so it is gone once the mail app covers it.
 */
package com.lorvera.shd.xoFire;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

public class FeedbackActivity extends Activity implements OnClickListener {

	EditText yourName;
	EditText subject;
	EditText message;
	Button sendEmail;
	/**
	 * Scratch copies of the field text, refilled on every click.
	 */
	String name, subj, mesg;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.j);
		initializeVars();
		sendEmail.setOnClickListener(this);
	}

	private void initializeVars() {
		yourName = (EditText) findViewById(R.id.yourName);
		subject = (EditText) findViewById(R.id.subject);
		message = (EditText) findViewById(R.id.message);
		sendEmail = (Button) findViewById(R.id.bSentEmail);

	}

	@Override
	public void onClick(View v) {
		String email = "feedback@example.com";
		// convert editTexts to strings so they can be sent as intent extras
		name = yourName.getText().toString();
		subj = subject.getText().toString();
		mesg = message.getText().toString();
		// The name appears only in the body; for example, name Ann with text Hi gives "Hey my name
		// is Ann, Hi".
		mesg = "Hey my name is " + name + ", " + mesg;

		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		// EXTRA_EMAIL expects a String array, so the single address is wrapped in one.
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { email });
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subj);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, mesg);
		startActivity(emailIntent);
	}
	@Override
    protected void onPause() {
    	super.onPause();
    	finish();
    }
}

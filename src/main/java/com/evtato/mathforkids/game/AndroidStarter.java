package com.evtato.mathforkids.game;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;

/**
 * The launcher activity; the screens reach it through as to share a score or rate the app.
 */
public class AndroidStarter extends AndroidApplication {
	/**
	 * Set on every onCreate, so it points at the newest activity; it is null before the first one.
	 */
	public static AndroidStarter as;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		as = this;
		initialize(new MainGame());
	}

	public void share(int score) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "My score: " + score);
		// A null title leaves the chooser its default heading.
		startActivity(Intent.createChooser(intent, null));
	}

	public void rate() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}
}

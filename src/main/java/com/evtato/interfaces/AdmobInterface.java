/*
 * Declares a single call that lets game code show or hide ads.
 */
package com.evtato.interfaces;

public interface AdmobInterface {
	public void showAds(boolean show);
}

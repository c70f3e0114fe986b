/*
 * Declares the platform calls that game code uses for sign-in, leaderboard scores and
 * achievements.
 */
package com.evtato.interfaces;

public interface GPGSInterface {
	public boolean getSignedIn();
	public void Login();
	public void LogOut() ;
	
	public void getScoresData();
	public void getScores();
	public void submitScore(int highScore);
	
	public void getAchievement();
	public void unlockAchievement(int type);
}

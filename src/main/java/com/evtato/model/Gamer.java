/*
 * Tracks a player's lives, score and elapsed time, and switches to the stop state once an update
 * sees lives at 0 or below.
 */
package com.evtato.model;

public class Gamer {
	public static final int GAMER_STATE_PLAY = 0;
	public static final int GAMER_STATE_STOP = 1;

	public int state;
	public float stateTime;
	public int score;
	public int life;
	
	public Gamer(int life, int score) {
		state = GAMER_STATE_PLAY;
		this.life = life;
		this.score = score;
	}
	
	/**
	 * Nothing here sets the state back to play.
	 */
	public void update(float deltaTime) {
		if(life <= 0)
			state = GAMER_STATE_STOP;
		
		stateTime += deltaTime;
	}
	
	public void lifePlus() {
		life++;
	}

	public void lifeMinus() {
		life--;
	}

	public void scorePlus() {
		score++;
	}

	public void scoreMinus() {
		score--;
	}
}

/*
 * Pairs an answer choice's value with a flag that GameScreen treats as marking the correct choice.
 */
package com.evtato.model;

public class Answer {
	public int val;
	public boolean state;
	public Answer(int val, boolean state)
	{
		this.val = val;
		this.state = state;
	}
}

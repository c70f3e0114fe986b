/*
 * Maps a difficulty and an operator type to maxUp and maxDown limits, which are always equal to
 * each other, with multiply getting smaller limits than the others at each difficulty.
 */
package com.evtato.model;

public class Level {

	static final int DIFFICULTY_EASY = 1;
	static final int DIFFICULTY_NORMAL = 2;
	static final int DIFFICULTY_HARD = 3;
	
	public int maxUp;
	public int maxDown;

	/**
	 * A difficulty other than 1, 2 or 3 matches no branch and leaves both limits at 0.
	 */
	public Level(int difficulty, int operator) {
		if (difficulty == DIFFICULTY_EASY) {
			if(operator == Operator.OPERATOR_TYPE_PLUS) {
				maxUp = 5;
				maxDown = 5;
			} else if(operator == Operator.OPERATOR_TYPE_MINUS) {
				maxUp = 5;
				maxDown = 5;
			} else if(operator == Operator.OPERATOR_TYPE_DIVIDE) {
				maxUp = 5;
				maxDown = 5;
			} else {
				maxUp = 3;
				maxDown = 3;
			}
		} else if (difficulty == DIFFICULTY_NORMAL) {
			if(operator == Operator.OPERATOR_TYPE_PLUS) {
				maxUp = 8;
				maxDown = 8;
			} else if(operator == Operator.OPERATOR_TYPE_MINUS) {
				maxUp = 8;
				maxDown = 8;
			} else if(operator == Operator.OPERATOR_TYPE_DIVIDE) {
				maxUp = 8;
				maxDown = 8;
			} else {
				maxUp = 6;
				maxDown = 6;
			}
		}  else if (difficulty == DIFFICULTY_HARD) {
			if(operator == Operator.OPERATOR_TYPE_PLUS) {
				maxUp = 12;
				maxDown = 12;
			} else if(operator == Operator.OPERATOR_TYPE_MINUS) {
				maxUp = 12;
				maxDown = 12;
			} else if(operator == Operator.OPERATOR_TYPE_DIVIDE) {
				maxUp = 12;
				maxDown = 12;
			} else {
				maxUp = 10;
				maxDown = 10;
			}
		}
	}
}

/*
 * Checks Operator results for types 1 to 4 and an unused type 9, the bounds that Level gives for
 * each difficulty and operator, and that Gamer stops once its life reaches zero.
 */
package com.evtato.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ModelTest {
	@Test
	public void operatorsComputeTheirResults() {
		// Each case is type, upper, lower, expected; 7 / 2 gives 3 because the division truncates,
		// and type 9 gives the product, the same as type 4.
		int[][] cases = {{1, 7, 2, 9}, {2, 2, 7, -5}, {3, 7, 2, 3}, {4, 7, 2, 14}, {9, 7, 2, 14}};
		for (int[] c : cases) {
			Operator operator = new Operator(c[0]);
			operator.setAnswer(c[1], c[2]);
			assertEquals(c[3], operator.getAnswer());
		}
	}

	@Test
	public void levelsBoundTheNumbers() {
		// maxUp by difficulty (rows) and operator plus, minus, divide, multiply (columns).
		int[][] table = {{0, 0, 0, 0}, {5, 5, 5, 3}, {8, 8, 8, 6}, {12, 12, 12, 10}};
		// Difficulty 0 gives both bounds as 0.
		for (int difficulty = 0; difficulty < 4; difficulty++) {
			for (int operator = 1; operator <= 4; operator++) {
				Level level = new Level(difficulty, operator);
				assertEquals(table[difficulty][operator - 1], level.maxUp);
				assertEquals(table[difficulty][operator - 1], level.maxDown);
			}
		}
	}

	@Test
	public void gamerStopsAtNoLife() {
		// With one life, update keeps the game in PLAY; once life has dropped to 0, the next
		// update switches to STOP.
		Gamer gamer = new Gamer(1, 0);
		gamer.update(1);
		assertEquals(Gamer.GAMER_STATE_PLAY, gamer.state);
		gamer.life--;
		gamer.update(1);
		assertEquals(Gamer.GAMER_STATE_STOP, gamer.state);
	}
}

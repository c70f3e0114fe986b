/*
 * Plays 300 generated questions for each difficulty 1 to 3 and operator 1 to 4, and checks every
 * one: both numbers lie between 1 and the Level bound of that difficulty and operator, divide
 * questions come out exact, the five answer values differ and just one is right, and both candy
 * rows sit where row() expects. Over all 3,600 questions, at least one result must be zero or
 * below.
 */
package com.evtato.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtato.device.Device;
import com.evtato.model.Answer;
import com.evtato.model.Candy;
import com.evtato.model.Level;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorldLogicTest {
	@Test
	public void questionsKeepTheirRules() throws Exception {
		// Starting the app runs MainGame.create, so the settings and assets are loaded before any
		// WorldLogic is built; the Device object itself is not kept.
		new Device();
		int zeroOrBelow = 0;
		for (int difficulty = 1; difficulty <= 3; difficulty++) {
			// WorldLogic is given no difficulty, so the saved one is set first; the bound checked
			// below is the Level of that same difficulty.
			Settings.setDifficulty(difficulty);
			for (int operator = 1; operator <= 4; operator++) {
				int max = new Level(difficulty, operator).maxUp;
				for (int i = 0; i < 300; i++) {
					WorldLogic logic = new WorldLogic(null, operator, 10, 0);
					int up = logic.numberUp.getN();
					int down = logic.numberDown.getN();
					assertTrue(up >= 1 && up <= max && down >= 1 && down <= max);
					// Operator 3 divides, so the upper number must be a multiple of the lower, for
					// example 6 and 3 but never 7 and 2.
					if (operator == 3) assertEquals(0, up % down);
					// Minus with 2 over 5 gives -3; the final check needs at least one such case,
					// so minus must be free to put the smaller number on top.
					if (logic.operator.getAnswer() <= 0) zeroOrBelow++;
					Set<Integer> values = new HashSet<>();
					int right = 0;
					for (Answer answer : logic.answers) {
						values.add(answer.val);
						if (answer.state) right++;
						assertEquals(answer.state, answer.val == logic.operator.getAnswer());
					}
					// A repeated value would shrink the set below five.
					assertEquals(5, values.size());
					assertEquals(1, right);
					// The upper row sits at y 550 and the lower row at y 300.
					row(logic.candiesUp, up, 550);
					row(logic.candiesDown, down, 300);
				}
			}
		}
		assertTrue(zeroOrBelow > 0);
	}

	// A row of n candies, 50 wide with 2 between, centred in the 960 wide world.
	static void row(List<Candy> candies, int n, float y) {
		assertEquals(n, candies.size());
		for (int i = 0; i < n; i++) {
			// For n = 3 the row is 154 wide and starts at (960 - 154) / 2 = 403, so the x values
			// are 403, 455 and 507; 52n - 2 is always even, so the integer division never rounds.
			assertEquals((960 - (52 * n - 2)) / 2 + 52 * i, candies.get(i).position.x, 0);
			assertEquals(y, candies.get(i).position.y, 0);
		}
	}
}

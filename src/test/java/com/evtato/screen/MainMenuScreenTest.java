/*
 * Drives the main menu through Device. The tests check what it shows at start, that each operator
 * button opens a game of that type, the rate button, the sound toggle across a restart, the
 * settings panel with its difficulty buttons and the ways it closes, and back ending the app.
 * Settings written by one test can still be read by the next Device in the same test.
 */
package com.evtato.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evtato.data.Assets;
import com.evtato.data.Settings;
import com.evtato.device.Device;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuScreenTest {
	/**
	 * Index + 1 is the operator type: 1 plus, 2 minus, 3 divide, 4 multiply.
	 */
	static final String[] OPERATORS = {"button-plus-on", "button-minus-on", "button-divide-on", "button-multiply-on"};

	@Test
	public void startShowsTheMainMenuAndSavesNormalDifficulty() throws Exception {
		Device device = new Device();
		String screen = device.show();
		// The title is the first actor listed.
		assertTrue(screen, screen.startsWith("MainMenuScreen\n  Image title"));
		for (String button : new String[] {OPERATORS[0], OPERATORS[1], OPERATORS[2], OPERATORS[3],
				"button-sound-on", "button-setting-on", "button-rate-on"}) {
			assertTrue(button, screen.contains("ImageButton " + button + " at"));
		}
		// A fresh start stores normal difficulty as 2.
		assertEquals(2, (int) Settings.getDifficulty());
	}

	@Test
	public void eachOperatorButtonOpensAGameOfThatOperator() throws Exception {
		for (int operator = 1; operator <= 4; operator++) {
			// Each operator needs a new Device, because the tap leaves the menu.
			Device device = new Device();
			device.tap("ImageButton " + OPERATORS[operator - 1]);
			device.frames(40);
			assertEquals(operator, ((GameScreen) device.screen()).worldLogic.operator.type);
		}
	}

	@Test
	public void rateAsksForTheStorePage() throws Exception {
		Device device = new Device();
		device.tap("ImageButton button-rate-on");
		Intent intent = shadowOf(device.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.evtato.mathforkids.game", intent.getDataString());
	}

	@Test
	public void soundButtonTurnsSoundOffForGoodAndOnAgain() throws Exception {
		Device device = new Device();
		device.tap("ImageButton button-sound-on");
		assertFalse(Settings.isSoundEnabled());
		List<String> played = new ArrayList<>();
		// While sound is off, playSound must not play the sound it is given.
		Assets.playSound(GameScreenTest.recording(played, "button"));
		assertEquals(List.of(), played);
		// Closing and relaunching shows whether the setting is kept: the new menu comes up with
		// the off button.
		device.close();

		device = new Device();
		device.tap("ImageButton button-sound-off");
		assertTrue(Settings.isSoundEnabled());
		// The icon switches back to on only after some frames.
		device.frames(10);
		assertTrue(device.show().contains("button-sound-on"));
	}

	@Test
	public void settingPanelSavesTheDifficultyThatTheNextGameUses() throws Exception {
		Device device = new Device();
		device.tap("ImageButton button-setting-on");
		device.frames(20);
		// Easy saves 1 and hard saves 3; tapping easy again goes back to 1, which the game started
		// below uses.
		device.tap("ImageButton button-easy-off");
		assertEquals(1, (int) Settings.getDifficulty());
		device.frames(10);
		assertTrue(device.show().contains("ImageButton button-easy-on at"));
		device.tap("ImageButton button-hard-off");
		assertEquals(3, (int) Settings.getDifficulty());
		device.tap("ImageButton button-easy-off");
		// Back closes the open panel without finishing the activity.
		device.back();
		device.frames(40);
		assertFalse(device.show().contains("panel"));
		assertFalse(device.activity.isFinishing());
		device.tap("ImageButton button-plus-on");
		device.frames(40);
		// Easy plus has the Level bound 5.
		assertEquals(5, ((GameScreen) device.screen()).worldLogic.level.maxUp);
	}

	@Test
	public void panelOpensAndClosesByItsOwnRules() throws Exception {
		Device device = new Device();
		MainMenuScreen menu = (MainMenuScreen) device.screen();
		// With the panel closed, toggling easy leaves the difficulty at 2.
		menu.buttonEasy.toggle();
		assertEquals(2, (int) Settings.getDifficulty());
		// Each strip outside the panel closes it; a touch on the panel does not, and + does nothing.
		int[][] strips = {{80, 360}, {880, 360}, {480, 80}, {480, 650}};
		// Each strip needs the panel open again. A tap at 200 200 and a toggle of plus follow, and
		// after 40 frames the panel is still listed first on the menu; the strip tap must then
		// remove it.
		for (int[] strip : strips) {
			device.tap("ImageButton button-setting");
			device.frames(20);
			device.tap(200, 200);
			menu.buttonPlus.toggle();
			device.frames(40);
			String screen = device.show();
			assertTrue(screen, screen.startsWith("MainMenuScreen\n  Image panel"));
			device.tap(strip[0], strip[1]);
			device.frames(20);
			assertFalse(device.show().contains("panel"));
		}
	}

	@Test
	public void backOnTheMainMenuEndsTheApp() throws Exception {
		Device device = new Device();
		// On the menu, unlike in a game, back finishes the activity.
		device.back();
		device.frames(40);
		assertTrue(device.activity.isFinishing());
	}
}

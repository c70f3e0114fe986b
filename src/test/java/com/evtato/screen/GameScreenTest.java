/*
 * Plays games through Device taps. start opens a game from a menu operator button, answer taps the
 * button that shows a right or wrong value, and gameOver plays all ten questions. The tests check
 * lives, score, sounds, the question counter, the result and game-over panels with their face, the
 * home, share and rate buttons, and back during a question. Sounds are swapped for proxies that
 * log each play into played.
 */
package com.evtato.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.audio.Sound;
import com.evtato.data.Assets;
import com.evtato.device.Device;
import com.evtato.model.Answer;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
	Device device;
	List<String> played = new ArrayList<>();

	/**
	 * The button name is a prefix, so "button-plus" finds "button-plus-on"; the cast only holds
	 * once the menu has switched to GameScreen, which these tests wait 40 frames for.
	 */
	GameScreen start(String operator) throws Exception {
		device = new Device();
		device.tap("ImageButton button-" + operator);
		device.frames(40);
		return (GameScreen) device.screen();
	}

	/**
	 * Taps the first answer whose state matches right. As just one answer is right, true taps that
	 * one and false taps the first wrong one; if nothing matches, nothing is tapped.
	 */
	void answer(GameScreen game, boolean right) throws Exception {
		for (Answer answer : game.worldLogic.answers) {
			if (answer.state == right) {
				device.tap("ImageTextButton \"" + answer.val + "\"");
				return;
			}
		}
	}

	/**
	 * The first `right` questions are answered right and the rest wrong, so the score at the end
	 * equals right.
	 */
	GameScreen gameOver(int right) throws Exception {
		GameScreen game = start("plus");
		for (int i = 0; i < 10; i++) {
			answer(game, i < right);
			device.tap("ImageButton button-next");
		}
		return game;
	}

	/**
	 * A Sound proxy: play logs the name and returns 1 as its id, since ArrayList.add always gives
	 * true; every other method gets null.
	 */
	static Sound recording(List<String> played, String name) {
		return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
			(proxy, method, args) -> method.getName().equals("play") && played.add(name) ? 1L : null);
	}

	@Test
	public void aQuestionShowsTwoCandyRowsAndFiveAnswersWithOneRight() throws Exception {
		GameScreen game = start("minus");
		int up = game.worldLogic.numberUp.getN();
		int down = game.worldLogic.numberDown.getN();
		String screen = device.show();
		// Device lists the counter as 11 - life, so the first question with 10 lives shows counter
		// 1.
		assertTrue(screen, screen.contains("candies " + up + " - " + down + ", counter 1"));
		assertEquals(up, game.worldLogic.candiesUp.size());
		// At the default difficulty 2, minus has the Level bound 8.
		assertTrue(up >= 1 && up <= 8 && down >= 1 && down <= 8);
		Set<String> shown = new HashSet<>();
		for (String line : screen.split("\n")) {
			// The text between the first pair of quotes is the value on the button.
			if (line.startsWith("  ImageTextButton")) shown.add(line.split("\"")[1]);
		}
		assertEquals(5, shown.size());
		// up - down can be negative.
		assertTrue(shown.contains("" + (up - down)));
	}

	@Test
	public void anAnswerCostsALifeAndARightOneScores() throws Exception {
		GameScreen game = start("multiply");
		// The sounds are swapped after the menu is gone, so only the two answers below are logged.
		Assets.soundSuccess = recording(played, "success");
		Assets.soundFailed = recording(played, "failed");
		answer(game, true);
		// Every answer costs a life, even a right one; only a right one scores.
		assertEquals(9, game.worldLogic.gamer.life);
		assertEquals(1, game.worldLogic.gamer.score);
		String screen = device.show();
		assertTrue(screen, screen.contains("Image gs-candy-true") && screen.contains("Image gs-true")
			&& screen.contains("ImageButton button-next"));
		device.tap("ImageButton button-next");
		answer(game, false);
		assertEquals(8, game.worldLogic.gamer.life);
		assertEquals(1, game.worldLogic.gamer.score);
		screen = device.show();
		assertTrue(screen, screen.contains("Image gs-candy-false") && screen.contains("Image gs-false"));
		// Each answer plays just one sound, and tapping next plays neither of the two.
		assertEquals(List.of("success", "failed"), played);
	}

	@Test
	public void nextAsksANewQuestionAndCarriesLifeAndScore() throws Exception {
		GameScreen game = start("plus");
		Object first = game.worldLogic;
		answer(game, true);
		device.tap("ImageButton button-next");
		// next builds a new WorldLogic but hands it the same life and score.
		assertNotSame(first, game.worldLogic);
		assertEquals(9, game.worldLogic.gamer.life);
		assertEquals(1, game.worldLogic.gamer.score);
		// Nine lives left give 11 - 9 = 2.
		assertTrue(device.show().contains(", counter 2"));
	}

	@Test
	public void theTenthAnswerLeadsToGameOverWithTheScore() throws Exception {
		GameScreen game = start("divide");
		// The right answers come at i = 0, 2, 4, 6 and 8, five in nine questions, so the tenth
		// right answer makes the score 6.
		for (int i = 0; i < 9; i++) {
			answer(game, i % 2 == 0);
			device.tap("ImageButton button-next");
		}
		assertFalse(device.show().contains("SCORE"));
		answer(game, true);
		device.tap("ImageButton button-next");
		String screen = device.show();
		assertTrue(screen, screen.contains("Label \"SCORE 6\"") && screen.contains("Image gs-candy-normal")
			&& screen.contains("ImageButton button-home-on"));
	}

	@Test
	public void theFaceFollowsTheScore() throws Exception {
		GameScreen game = start("plus");
		// The scores sit on both sides of each change: 5 is still sad and 6 normal, 8 is still
		// normal and 9 happy.
		int[] scores = {0, 5, 6, 8, 9, 10};
		String[] faces = {"sad", "sad", "normal", "normal", "happy", "happy"};
		for (int i = 0; i < scores.length; i++) {
			game.worldLogic.gamer.score = scores[i];
			// Setting the state directly brings up the game-over panel for the set score after one
			// frame, without playing ten questions.
			game.state = GameScreen.GAME_OVER;
			device.frames(1);
			// " at" follows the region name, so gs-candy-sad cannot match a longer name that
			// starts the same way.
			assertTrue(scores[i] + " " + faces[i], device.show().contains("Image gs-candy-" + faces[i] + " at"));
		}
	}

	@Test
	public void homeGoesBackToANewMainMenu() throws Exception {
		// A game of three right answers ends first; the new menu must then still start a working
		// game, here minus with type 2.
		gameOver(3);
		device.tap("ImageButton button-home");
		device.frames(40);
		assertTrue(device.screen() instanceof MainMenuScreen);
		device.tap("ImageButton button-minus");
		device.frames(40);
		assertEquals(2, ((GameScreen) device.screen()).worldLogic.operator.type);
	}

	@Test
	public void shareSendsTheScore() throws Exception {
		// With four right answers the score is 4, which the shared text must contain.
		gameOver(4);
		device.tap("ImageButton button-share");
		Intent chooser = shadowOf(device.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser holds the send intent under EXTRA_INTENT.
		Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("4"));
	}

	@Test
	public void rateOnGameOverAsksForTheStorePage() throws Exception {
		gameOver(0);
		device.tap("ImageButton button-rate");
		Intent intent = shadowOf(device.activity).getNextStartedActivity();
		assertEquals("market://details?id=com.evtato.mathforkids.game", intent.getDataString());
	}

	@Test
	public void backDuringAQuestionShowsTheResultPanelWithoutAnAnswer() throws Exception {
		GameScreen game = start("plus");
		// MainGame catches BACK, so the activity stays open; the result panel shows with neither a
		// life nor a point changed.
		device.back();
		assertTrue(device.show().contains("ImageButton button-next"));
		assertFalse(device.activity.isFinishing());
		assertEquals(10, game.worldLogic.gamer.life);
		assertEquals(0, game.worldLogic.gamer.score);
	}
}

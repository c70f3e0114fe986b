package com.evtato.mathforkids.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.evtato.data.Assets;
import com.evtato.data.Settings;
import com.evtato.screen.MainMenuScreen;

/**
 * Reads the settings, loads every asset, then opens the main menu.
 */
public class MainGame extends Game {
	@Override
	public void create() {
		Settings.load();
		// Both screens poll BACK themselves; without this Android closes the activity at once.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		Assets.load();
		// This blocks until everything load queued is in, so getLoaded and the menu come only
		// after it.
		Assets.manager.finishLoading();
		Assets.getLoaded();
		setScreen(new MainMenuScreen(this));
	}

	/** The screen that is left still draws the frame in which it is left, so it is released on the next. */
	@Override
	public void setScreen(Screen screen) {
		final Screen left = getScreen();
		super.setScreen(screen);
		// The first screen has no screen to leave.
		if (left != null) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					left.dispose();
				}
			});
		}
	}
}

package com.evtato.mathforkids.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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
		Assets.manager.finishLoading();
		Assets.getLoaded();
		setScreen(new MainMenuScreen(this));
	}
}

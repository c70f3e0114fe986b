/*
 * Runs one math game as a four-state machine: ready, running, paused and game over. Each frame
 * first updates the state and then draws the background, the world renderer while running, and the
 * scene2d stage on top. The five answer buttons show worldLogic's answers, and a pick pauses on a
 * right or wrong panel. That panel's Next button swaps in a fresh WorldLogic and WorldRenderer
 * that carry over lives and score. Game over shows the final score with home, share and rate
 * buttons.
 */
package com.evtato.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.evtato.data.Assets;
import com.evtato.data.WorldLogic;
import com.evtato.data.WorldRenderer;
import com.evtato.mathforkids.game.AndroidStarter;

public class GameScreen implements Screen {

	/**
	 * Both update and draw switch on these values, so a new state needs a case in each.
	 */
	static final int GAME_READY = 0;
	static final int GAME_RUNNING = 1;
	static final int GAME_PAUSED = 2;
	static final int GAME_OVER = 3;

	Game game;
	OrthographicCamera camera;
	SpriteBatch batch;
	Stage stage;
	
	WorldLogic.WorldListener worldListener;
	WorldLogic worldLogic;
	WorldRenderer renderer;
	
	Vector3 touchPoint;
	
	Table tableReady;
	Table tablePanel;
	ImageTextButton buttonAnswer1, buttonAnswer2, buttonAnswer3, buttonAnswer4, buttonAnswer5;
	Table tableRunning;
	Image imageCandyTF;
	Image imageTF;
	Table tablePaused;
	Label labelScore;
	Image imageCandyGO;
	Table tableGameOver;
	
	int state;
	
	public GameScreen(final Game game, final int operator) {
		this.game = game;

		camera = new OrthographicCamera(WorldLogic.WORLD_WIDTH, WorldLogic.WORLD_HEIGHT);
		camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
		camera.update();

		batch = new SpriteBatch();
		// The stage uses the camera's world size, stretched to the window, and becomes the input
		// processor so the scene2d buttons receive touches.
		stage = new Stage(new StretchViewport(camera.viewportWidth, camera.viewportHeight));
		Gdx.input.setInputProcessor(stage);
		
		touchPoint = new Vector3();
		
		state = GAME_READY;

		worldListener = new WorldLogic.WorldListener() {
			@Override
			public void soundTap() {
				Assets.playSound(Assets.soundTap);
			}

			@Override
			public void soundSuccess() {
				Assets.playSound(Assets.soundSuccess);
			}

			@Override
			public void soundFailed() {
				Assets.playSound(Assets.soundFailed);
			}
		};
		// The first round starts with 10 lives and a score of 0; later rounds inherit both.
		worldLogic = new WorldLogic(worldListener, operator, 10, 0);
		renderer = new WorldRenderer(batch, worldLogic);

		// tableReady holds no actors; it is only added and then queued for removal during the
		// single ready frame.
		tableReady = new Table();
		tableReady.setSize(camera.viewportWidth, camera.viewportHeight);
		tableReady.setPosition(0, 0);
		tableReady.setOrigin(tableReady.getWidth() / 2, tableReady.getHeight() / 2);

		Image panel = new Image(new TextureRegionDrawable(Assets.panel));
		tablePanel = new Table();
		tablePanel.setSize(camera.viewportWidth, camera.viewportHeight);
		tablePanel.setPosition(0, 0);
		tablePanel.setOrigin(tablePanel.getWidth() / 2, tablePanel.getHeight() / 2);
		tablePanel.add(panel);

		ImageTextButton.ImageTextButtonStyle style = new ImageTextButton.ImageTextButtonStyle();
		style.font = Assets.font64;
		style.up = new TextureRegionDrawable(Assets.buttonNumberOn);
		style.down = new TextureRegionDrawable(Assets.buttonNumberOff);
		// These labels are overwritten with answer values on every running frame.
		buttonAnswer1 = new ImageTextButton("1", style);
		buttonAnswer2 = new ImageTextButton("2", style);
		buttonAnswer3 = new ImageTextButton("3", style);
		buttonAnswer4 = new ImageTextButton("4", style);
		buttonAnswer5 = new ImageTextButton("5", style);
		
		tableRunning = new Table();
		tableRunning.setSize(camera.viewportWidth, camera.viewportHeight);
		tableRunning.setPosition(0, 0);
		tableRunning.setOrigin(tableRunning.getWidth() / 2, tableRunning.getHeight() / 2);
		tableRunning.bottom().padBottom(50);
		tableRunning.add(buttonAnswer1).pad(10);
		tableRunning.add(buttonAnswer2).pad(10);
		tableRunning.add(buttonAnswer3).pad(10);
		tableRunning.add(buttonAnswer4).pad(10);
		tableRunning.add(buttonAnswer5).pad(10);

		// Each button passes its zero-based position, which indexes worldLogic.answers in the same
		// order the button texts were filled.
		buttonAnswer1.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				checkAnswer(0);
			}
		});
		buttonAnswer2.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				checkAnswer(1);
			}
		});
		buttonAnswer3.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				checkAnswer(2);
			}
		});
		buttonAnswer4.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				checkAnswer(3);
			}
		});
		buttonAnswer5.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				checkAnswer(4);
			}
		});

		// These start on the correct-answer art; checkAnswer swaps both to match the chosen answer
		// before the pause panel appears.
		imageCandyTF = new Image(new TextureRegionDrawable(Assets.gsCandyTrue));
		imageTF = new Image(new TextureRegionDrawable(Assets.gsTrue));
		ImageButton buttonNext = new ImageButton(new TextureRegionDrawable(Assets.buttonNextOn), new TextureRegionDrawable(Assets.buttonNextOff));
		
		tablePaused = new Table();
		tablePaused.setSize(camera.viewportWidth, camera.viewportHeight);
		tablePaused.setPosition(0, 0);
		tablePaused.setOrigin(tablePaused.getWidth() / 2, tablePaused.getHeight() / 2);
		tablePaused.add(imageCandyTF).pad(10);
		tablePaused.add(imageTF).pad(10);
		tablePaused.add(buttonNext).pad(10).align(Align.bottom);
		
		// Next ends the pause. It removes both overlay tables, disposes the old renderer, and
		// builds a new WorldLogic and WorldRenderer.
		buttonNext.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				tablePanel.addAction(Actions.removeActor());
				tablePaused.addAction(Actions.removeActor());
				renderer.dispose();
				// The right-hand side reads the old world's gamer before the field is reassigned,
				// so life and score carry over.
				worldLogic = new WorldLogic(worldListener, operator, worldLogic.gamer.life, worldLogic.gamer.score);
				renderer = new WorldRenderer(batch, worldLogic);
				// Going back to running re-adds the answer row; if lives are already 0, the next
				// updateRunning moves straight to game over.
				state = GAME_RUNNING;
			}
		});
		
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = Assets.font64;
		labelStyle.fontColor = Color.valueOf("2b0022");
		labelScore = new Label("SCORE " + worldLogic.gamer.score, labelStyle);
		imageCandyGO = new Image(new TextureRegionDrawable(Assets.gsCandyNormal));
		ImageButton buttonHome = new ImageButton(new TextureRegionDrawable(Assets.buttonHomeOn), new TextureRegionDrawable(Assets.buttonHomeOff));
		ImageButton buttonShare = new ImageButton(new TextureRegionDrawable(Assets.buttonShareOn), new TextureRegionDrawable(Assets.buttonShareOff));
		ImageButton buttonRate = new ImageButton(new TextureRegionDrawable(Assets.buttonRateOn), new TextureRegionDrawable(Assets.buttonRateOff));
		
		tableGameOver = new Table();
		tableGameOver.setSize(camera.viewportWidth, camera.viewportHeight);
		tableGameOver.setPosition(0, 0);
		tableGameOver.setOrigin(tableGameOver.getWidth() / 2, tableGameOver.getHeight() / 2);
		tableGameOver.add(imageCandyGO).pad(10).colspan(3);
		tableGameOver.row();
		tableGameOver.add(labelScore).pad(10).colspan(3);
		tableGameOver.row();
		tableGameOver.add(buttonHome).pad(10);
		tableGameOver.add(buttonShare).pad(10);
		tableGameOver.add(buttonRate).pad(10);
		
		buttonHome.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				// The stage fades out over half a second, then the custom action switches to a new
				// MainMenuScreen and returns true to end itself.
				stage.addAction(Actions.sequence(
					Actions.fadeOut(0.5f),
					new Action(){ 
						@Override
						public boolean act(float delta) {
							game.setScreen(new MainMenuScreen(game));	
							return true;
						}
					}
				));
			}
		});
		buttonShare.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				// Shares the current score, which on this panel is the final score.
				AndroidStarter.as.share(worldLogic.gamer.score);
			}
		});
		buttonRate.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				AndroidStarter.as.rate();
			}
		});
		
		// Setting alpha to 0 at once and fading it to 1 over half a second fades the screen in.
		stage.addAction(Actions.sequence(Actions.fadeOut(0), Actions.fadeIn(0.5f)));
	}

	/**
	 * Each pick costs one life whether it is right or wrong, and only a correct pick adds a point;
	 * for example, from 10 lives and 0 points, a right pick leaves 9 and 1. The button index must
	 * be below the size of answers.
	 */
	private void checkAnswer(int button)
	{
		worldLogic.gamer.life--;

		if(worldLogic.answers.get(button).state) {
			Assets.playSound(Assets.soundSuccess);
			worldLogic.gamer.score ++;

			imageCandyTF.setDrawable(new TextureRegionDrawable(Assets.gsCandyTrue));
			imageTF.setDrawable(new TextureRegionDrawable(Assets.gsTrue));
		} else {
			Assets.playSound(Assets.soundFailed);
			worldLogic.gamer.score += 0;

			imageCandyTF.setDrawable(new TextureRegionDrawable(Assets.gsCandyFalse));
			imageTF.setDrawable(new TextureRegionDrawable(Assets.gsFalse));
		}
		
		state = GAME_PAUSED;
	}
	
	/**
	 * stage.act must run every frame after the state step, because the queued removeActor and fade
	 * actions only take effect when the stage acts.
	 */
	public void update(float delta) {
		switch (state) {
		case GAME_READY:
			updateReady(delta);
			break;
		case GAME_RUNNING:
			updateRunning(delta);
			break;
		case GAME_PAUSED:
			updatePaused(delta);
			break;
		case GAME_OVER:
			updateGameOver(delta);
			break;
		}
		
		stage.act(delta);
	}
	
	/**
	 * The ready state lasts one frame: tableReady is added, its queued removal runs in the same
	 * stage.act, and play starts.
	 */
	private void updateReady(float delta) {
		stage.addActor(tableReady);
		tableReady.addAction(Actions.removeActor());
		
		state = GAME_RUNNING;
	}

	/**
	 * The button texts are rewritten from the first five answers on each running frame, so answers
	 * must hold at least five entries.
	 */
	private void updateRunning(float delta) {
		stage.addActor(tableRunning);
    	buttonAnswer1.setText(""+worldLogic.answers.get(0).val);
    	buttonAnswer2.setText(""+worldLogic.answers.get(1).val);
    	buttonAnswer3.setText(""+worldLogic.answers.get(2).val);
    	buttonAnswer4.setText(""+worldLogic.answers.get(3).val);
    	buttonAnswer5.setText(""+worldLogic.answers.get(4).val);
    	
		worldLogic.update(delta);

		if (worldLogic.state == WorldLogic.WORLD_STATE_RUNNING) {
			if (Gdx.input.justTouched()) {
				camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			}

			// Back switches to paused, which shows the pause panel with whatever outcome art was
			// last set.
			if (Gdx.input.isKeyPressed(Keys.BACK)) {
				state = GAME_PAUSED;
				return;
			}
		}
		
		// Lives are checked even when the world is not in its running state; 0 or fewer ends the
		// game.
		if(worldLogic.gamer.life <= 0) {
			state = GAME_OVER;
			return;
		}
	}

	private void updatePaused(float delta) {
		tableRunning.addAction(Actions.removeActor());
		stage.addActor(tablePanel);
		stage.addActor(tablePaused);
	}

	/**
	 * The score picks the candy face: 0 to 5 is sad, 6 to 8 is normal, and anything else, 9 or
	 * more or a negative score, is happy. For example, 7 gives normal.
	 */
	private void updateGameOver(float delta) {
		tableRunning.addAction(Actions.removeActor());
		
		if(worldLogic.gamer.score >= 0 && worldLogic.gamer.score <= 5)
			imageCandyGO.setDrawable(new TextureRegionDrawable(Assets.gsCandySad));
		else if(worldLogic.gamer.score >= 6 && worldLogic.gamer.score <= 8)
			imageCandyGO.setDrawable(new TextureRegionDrawable(Assets.gsCandyNormal));
		else
			imageCandyGO.setDrawable(new TextureRegionDrawable(Assets.gsCandyHappy));
		
		stage.addActor(tablePanel);
		stage.addActor(tableGameOver);
		labelScore.setText("SCORE "+worldLogic.gamer.score);
	}

	/**
	 * Draw order sets the layering: clear, background, state-specific drawing, then the stage last
	 * so the UI sits on top.
	 */
	public void draw(float delta) {
		GL20 gl = Gdx.gl;
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(Assets.background, 0, 0, camera.viewportWidth, camera.viewportHeight);
		batch.end();

		switch (state) {
		case GAME_READY:
			presentReady();
			break;
		case GAME_RUNNING:
			presentRunning(delta);
			break;
		case GAME_PAUSED:
			presentPaused();
			break;
		case GAME_OVER:
			presentGameOver(delta);
			break;
		}

		stage.draw();
	}

	/**
	 * The grey tint is set after this frame's background is drawn, so it darkens the background in
	 * later frames; presentRunning resets it to white.
	 */
	private void presentReady() {
		batch.setColor(0.5f, 0.5f, 0.5f, 1);
	}

	/**
	 * The tap-box effect is drawn after the world so it appears above it, but below the stage UI.
	 */
	private void presentRunning(float delta) {
		renderer.render();

		batch.setColor(1, 1, 1, 1);
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		Assets.pTapBox.draw(batch, delta);
		batch.end();
	}

	private void presentPaused() {
		batch.setColor(0.5f, 0.5f, 0.5f, 1);
	}

	private void presentGameOver(float delta) {
		batch.setColor(0.5f, 0.5f, 0.5f, 1);
	}
	
	@Override
	public void render(float delta) {
		update(delta);
		draw(delta);
	}

	@Override
	public void dispose() {
		// Only the current renderer is disposed here; each one replaced by Next was disposed when
		// it was replaced.
		batch.dispose();
		stage.dispose();
		renderer.dispose();
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}
}

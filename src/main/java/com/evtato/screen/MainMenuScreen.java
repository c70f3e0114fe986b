/*
 * Builds and runs the main menu on a 960x720 stage. The stage holds a background actor, a title
 * with a 2x2 grid of operator buttons beside a column of sound, setting and rate buttons, and a
 * difficulty panel parked above the view until opened. Each frame, render calls update, which
 * toggles the main table by state, handles BACK and taps outside the panel, and then advances
 * stage actions, followed by draw, which restyles the sound and difficulty buttons from Settings.
 * Every button listener reads the shared state field: the main buttons act only in MENU_MAIN and
 * the difficulty buttons only in MENU_SETTING.
 */
package com.evtato.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.evtato.data.Assets;
import com.evtato.data.Settings;
import com.evtato.mathforkids.game.AndroidStarter;

public class MainMenuScreen implements Screen {
	/**
	 * Values held in state; MENU_SETTING means the difficulty panel has been slid down over the
	 * menu.
	 */
	final static int MENU_MAIN = 0;
	final static int MENU_SETTING = 1;
	
	/**
	 * Operator codes handed to GameScreen when an operator button is chosen; they start at 1.
	 */
	final static int OPERATOR_PLUS = 1;
	final static int OPERATOR_MINUS = 2;
	final static int OPERATOR_DIVIDE = 3;
	final static int OPERATOR_MULTIPLY = 4;
	
	Game game;
	OrthographicCamera camera;
	SpriteBatch batch;
	Stage stage;
	
	Vector3 touchPoint;
	
	Actor actorMainMenu;
	
	ImageButton buttonPlus;
	ImageButton buttonMinus;
	ImageButton buttonDivide;
	ImageButton buttonMultiply;
	ImageButton buttonSound;
	ImageButton buttonSetting;	
	ImageButton buttonRate;
	ImageButton buttonEasy;
	ImageButton buttonNormal;
	ImageButton buttonHard;
	
	Table tableOperator;
	Table tableUI;
	Table tableMainMenu;
	Table tablePanel;
	Table tableSetting;
	
	/**
	 * Current menu, MENU_MAIN or MENU_SETTING; written by the setting listener and by update, and
	 * read by every listener, by update and by MainMenuActor.
	 */
	int state;
		
	public MainMenuScreen(final Game game) {
		this.game = game;
		camera = new OrthographicCamera(960, 720);
		// Centering the camera puts world (0,0) at the bottom-left corner, so tables placed at
		// (0,0) with full viewport size cover the whole view.
		camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
		camera.update();

		batch = new SpriteBatch();
		
		// StretchViewport scales the fixed 960x720 world to the window, so every layout coordinate
		// and touch rectangle below stays in these world units.
		stage = new Stage(new StretchViewport(camera.viewportWidth, camera.viewportHeight));
		// The stage receives touches for the buttons; update also polls Gdx.input directly for
		// BACK and taps, which works alongside this processor.
		Gdx.input.setInputProcessor(stage);
		
		touchPoint = new Vector3();
		actorMainMenu = new MainMenuActor();
		
		Image imageTitle = new Image(new TextureRegionDrawable(Assets.title));
		Image imagePanel = new Image(new TextureRegionDrawable(Assets.panel));
		// The first drawable is the up image and the second the down image, so On shows at rest
		// and Off while pressed; draw later replaces this style for the sound and difficulty
		// buttons every frame.
		buttonPlus = new ImageButton (
			new TextureRegionDrawable (Assets.buttonPlusOn),
			new TextureRegionDrawable (Assets.buttonPlusOff)
		);
		buttonMinus = new ImageButton (
			new TextureRegionDrawable (Assets.buttonMinusOn),
			new TextureRegionDrawable (Assets.buttonMinusOff)
		);
		buttonDivide = new ImageButton (
			new TextureRegionDrawable (Assets.buttonDivideOn),
			new TextureRegionDrawable (Assets.buttonDivideOff)
		);
		buttonMultiply = new ImageButton (
			new TextureRegionDrawable (Assets.buttonMultiplyOn),
			new TextureRegionDrawable (Assets.buttonMultiplyOff)
		);
		buttonSound = new ImageButton (
			new TextureRegionDrawable (Assets.buttonSoundOn),
			new TextureRegionDrawable (Assets.buttonSoundOff)
		);
		buttonSetting = new ImageButton (
			new TextureRegionDrawable (Assets.buttonSettingOn),
			new TextureRegionDrawable (Assets.buttonSettingOff)
		);
		buttonRate = new ImageButton (
			new TextureRegionDrawable (Assets.buttonRateOn),
			new TextureRegionDrawable (Assets.buttonRateOff)
		);
		buttonEasy = new ImageButton (
				new TextureRegionDrawable (Assets.buttonEasyOn),
				new TextureRegionDrawable (Assets.buttonEasyOff)
			);
		buttonNormal = new ImageButton (
				new TextureRegionDrawable (Assets.buttonNormalOn),
				new TextureRegionDrawable (Assets.buttonNormalOff)
			);
		buttonHard = new ImageButton (
				new TextureRegionDrawable (Assets.buttonHardOn),
				new TextureRegionDrawable (Assets.buttonHardOff)
			);
		
		tableOperator = new Table();
		// Each table fills the whole view with a centred origin, so its cells are laid out around
		// the middle of the 960x720 area.
		tableOperator.setSize(camera.viewportWidth, camera.viewportHeight);
		tableOperator.setPosition(0, 0);
		tableOperator.setOrigin(tableOperator.getWidth()/2, tableOperator.getHeight()/2);
		tableOperator.add(buttonPlus).pad(10);
		tableOperator.add(buttonMinus).pad(10);
		tableOperator.row();
		tableOperator.add(buttonDivide).pad(10);
		tableOperator.add(buttonMultiply).pad(10);
		tableOperator.row();
		
		tableUI = new Table();
		tableUI.setSize(camera.viewportWidth, camera.viewportHeight);
		tableUI.setPosition(0, 0);
		tableUI.setOrigin(tableUI.getWidth()/2, tableUI.getHeight()/2);
		tableUI.add(buttonSound).pad(5);
 		tableUI.row();
		tableUI.add(buttonSetting).pad(5);
		tableUI.row();
		tableUI.add(buttonRate).pad(5);
		
		tableMainMenu = new Table();
		tableMainMenu.setSize(camera.viewportWidth, camera.viewportHeight);
		tableMainMenu.setPosition(0, 0);
		tableMainMenu.setOrigin(tableMainMenu.getWidth()/2, tableMainMenu.getHeight()/2);
		// colspan(2) lets the title span both the operator grid and the side column in the row
		// below.
		tableMainMenu.add(imageTitle).pad(10).colspan(2);
		tableMainMenu.row();
		tableMainMenu.add(tableOperator).pad(10);
		tableMainMenu.add(tableUI).pad(10).align(Align.right);
		
		tablePanel = new Table();
		tablePanel.setSize(camera.viewportWidth, camera.viewportHeight);
		tablePanel.setPosition(0, 0);
		tablePanel.setOrigin(tablePanel.getWidth()/2, tablePanel.getHeight()/2);
		// tablePanel and tableSetting are the same size and are always moved to the same y
		// together, which keeps the difficulty buttons over the panel image.
		tablePanel.add(imagePanel);
		
		tableSetting = new Table();
		tableSetting.setSize(camera.viewportWidth, camera.viewportHeight);
		tableSetting.setPosition(0, 0);
		tableSetting.setOrigin(tableSetting.getWidth()/2, tableSetting.getHeight()/2);
		tableSetting.add(buttonEasy).pad(5);
		tableSetting.row();
		tableSetting.add(buttonNormal).pad(5);
		tableSetting.row();
		tableSetting.add(buttonHard).pad(5);
		
		buttonPlus.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// The click sound plays even when state blocks the action.
				Assets.playSound(Assets.soundButton);
				if (state == MENU_MAIN) {
					// Fade and screen switch run in one sequence on the stage, so the new
					// GameScreen is set only after the 0.5 s fade; the inline Action returns true
					// so it finishes after a single act call.
					stage.addAction(Actions.sequence(
							Actions.fadeOut(0.5f), 
							new Action() {
								@Override
								public boolean act(float delta) {
									game.setScreen(new GameScreen(game, OPERATOR_PLUS));
									return true;
								}								
							}
					));
				}
			}			
		});
		
		buttonMinus.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				if (state == MENU_MAIN) {
					stage.addAction(Actions.sequence(
						Actions.fadeOut(0.5f),
						new Action() {
							@Override
							public boolean act(float delta) {
								game.setScreen(new GameScreen(game, OPERATOR_MINUS));
								return true;
							}
						}								
					));
				}
			}
			
		});
		
		buttonDivide.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				if (state == MENU_MAIN) {
					stage.addAction(Actions.sequence(
						Actions.fadeOut(0.5f),
						new Action() {
							@Override
							public boolean act(float delta) {
								game.setScreen(new GameScreen(game, OPERATOR_DIVIDE));
								return true;
							}
						}							
					));
				}
			}
			
		});
		
		buttonMultiply.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				if (state == MENU_MAIN) {
					stage.addAction(Actions.sequence(
						Actions.fadeOut(0.5f),
						new Action() {
							@Override
							public boolean act(float delta) {
								game.setScreen(new GameScreen(game, OPERATOR_MULTIPLY));
								return true;
							}
						}							
					));
				}
			}
			
		});
		
		buttonSound.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				if (state == MENU_MAIN) {
					// Flips the stored sound flag; draw picks the matching image on the next
					// frame.
					if (Settings.isSoundEnabled()) {
						Settings.setSoundEnabled(false);
					} else {
						Settings.setSoundEnabled(true);
					}
				}
			}
			
		});
		
		buttonSetting.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				if (state == MENU_MAIN) {
					// State changes before the slide starts, so on the next update the main table
					// is hidden and its buttons stop responding.
					state = MENU_SETTING;
					// moveTo(0, 0) over 0.25 s brings both tables down from y = viewportHeight,
					// where the constructor parked them, to cover the view.
					tablePanel.addAction(Actions.sequence(
							Actions.moveTo(0, 0, 0.25f)
					));
					tableSetting.addAction(Actions.sequence(
							Actions.moveTo(0, 0, 0.25f)
					));
				}
			}
			
		});
		
		buttonRate.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				if (state == MENU_MAIN) {
					AndroidStarter.as.rate();
				}
			}
			
		});
		
		buttonEasy.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				if (state == MENU_SETTING) {
					// The values 1, 2 and 3 are the ones draw compares against to highlight the
					// selected difficulty button.
					Settings.setDifficulty(1);
				}
			}
			
		});
		
		buttonNormal.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				if (state == MENU_SETTING) {
					Settings.setDifficulty(2);
				}
			}
			
		});
		
		buttonHard.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Assets.playSound(Assets.soundButton);
				if (state == MENU_SETTING) {
					Settings.setDifficulty(3);
				}
			}
			
		});
		
		// A stored difficulty of 0 is treated as unset and replaced with 2, so draw always has one
		// button to highlight.
		if (Settings.getDifficulty() == 0) {
			Settings.setDifficulty(2);
		}
		
		state = MENU_MAIN;
		
		stage.addActor(actorMainMenu);
		stage.addActor(tableMainMenu);
		stage.addActor(tablePanel);
		stage.addActor(tableSetting);
		// fadeOut(0) drops the root alpha to 0 at once and fadeIn then raises it over 0.5 s,
		// giving a fade-in on entry.
		stage.addAction(Actions.sequence(
				Actions.fadeOut(0.0f),
				Actions.fadeIn(0.5f)
		));
		
		// A zero-length moveTo places both tables one full view height up, out of sight, as soon
		// as the stage first acts.
		tablePanel.addAction(Actions.sequence(
				Actions.moveTo(0, this.camera.viewportHeight, 0.0f)
		));
		tableSetting.addAction(Actions.sequence(
				Actions.moveTo(0, this.camera.viewportHeight, 0.0f)
		));
	}
	
	
	@Override
	public void render(float delta) {
		// Update runs first so state changes, hidden tables and advanced actions are already
		// applied when this frame is drawn.
		update(delta);
		draw(delta);
	}
	
	private void update(float delta) {
		// Hiding the main table in settings mode keeps it from being drawn or hit by touches while
		// the panel covers it.
		if (state == MENU_MAIN) {
			tableMainMenu.setVisible(true);
		} else {
			tableMainMenu.setVisible(false);
		}

		// Only the frame in which BACK goes down counts, so a press that closes the settings panel
		// does not also exit on the frames it is held.
		if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
			// In the main menu BACK fades the stage out over 0.5 s and then exits; in settings it
			// slides the panel back up and returns to the main menu.
			if (state == MENU_MAIN) {
				stage.addAction(Actions.sequence(
						Actions.fadeOut(0.5f),					
						new Action() {
							@Override
							public boolean act(float delta) {
								Gdx.app.exit();
								return true;
							}
							
						}
				));
			} else {
				if (state == MENU_SETTING) {
					tablePanel.addAction(Actions.sequence(
							Actions.moveTo(0, this.camera.viewportHeight, 0.25f)
					));
					tableSetting.addAction(Actions.sequence(
							Actions.moveTo(0, this.camera.viewportHeight, 0.25f)
					));
				}
				state = MENU_MAIN;
				
			}
		}
		// A touch outside the panel closes the settings menu
		if (Gdx.input.justTouched()) {
			// Screen pixels have y growing downward; unproject converts them to 960x720 world
			// coordinates with y up, matching the rectangles below.
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// The four bands cover the area outside the centred panel image. For example, a panel
			// 600 high gives a bottom band from y 0 to 60 and a top band from y 660 to 720.
			Rectangle rectDown = new Rectangle(
					0,
					0,
					camera.viewportWidth,
					(camera.viewportHeight - Assets.panel.getRegionHeight()) / 2);
			if (rectDown.contains(touchPoint.x, touchPoint.y)) {
				if (state == MENU_SETTING) {
					tablePanel.addAction(Actions.sequence(
							Actions.moveTo(0, this.camera.viewportHeight, 0.25f)
					));
					tableSetting.addAction(Actions.sequence(
							Actions.moveTo(0, this.camera.viewportHeight, 0.25f)
					));
				}
				// A tap in a band sets MENU_MAIN even if already there; the return skips
				// stage.act, so actions advance one frame later.
				state = MENU_MAIN;
				return;
			} else {
				Rectangle rectTop = new Rectangle(
					0, 
					camera.viewportHeight - (camera.viewportHeight - Assets.panel.getRegionHeight()) / 2,
					camera.viewportWidth,
					(camera.viewportHeight - Assets.panel.getRegionHeight()) / 2);

				if (rectTop.contains(touchPoint.x, touchPoint.y)) {
					if (state == MENU_SETTING) {
						tablePanel.addAction(Actions.sequence(
								Actions.moveTo(0, this.camera.viewportHeight, 0.25f)
						));
						tableSetting.addAction(Actions.sequence(
								Actions.moveTo(0, this.camera.viewportHeight, 0.25f)
						));
					}
					state = MENU_MAIN;
					return;
				} else {
					// Side bands span the full height and use the panel width: a panel 800 wide
					// gives x 0 to 80 on the left and 880 to 960 on the right.
					Rectangle rectLeft = new Rectangle(
						0, 
						0,
						(camera.viewportWidth - Assets.panel.getRegionWidth()) / 2,
						camera.viewportHeight);

					if (rectLeft.contains(touchPoint.x, touchPoint.y)) {
						if (state == MENU_SETTING) {
							tablePanel.addAction(Actions.sequence(
									Actions.moveTo(0, this.camera.viewportHeight, 0.25f)
							));
							tableSetting.addAction(Actions.sequence(
									Actions.moveTo(0, this.camera.viewportHeight, 0.25f)
							));	
						}
						state = MENU_MAIN;
						return;
					} else {
						Rectangle rectRight = new Rectangle(
							camera.viewportWidth - (camera.viewportWidth - Assets.panel.getRegionWidth()) / 2,
							0, 
							(camera.viewportWidth - Assets.panel.getRegionWidth()) / 2,
							camera.viewportHeight);

						if (rectRight.contains(touchPoint.x, touchPoint.y)) {
							if (state == MENU_SETTING) {
								tablePanel.addAction(Actions.sequence(
										Actions.moveTo(0, this.camera.viewportHeight, 0.25f)
								));
								tableSetting.addAction(Actions.sequence(
										Actions.moveTo(0, this.camera.viewportHeight, 0.25f)
								));
							}
							state = MENU_MAIN;
							return;
						}
					}
				}
			}
		}
		// Advances every action on the stage: the fades, the panel slides and the inline Actions
		// that switch screen or exit.
		stage.act(delta);
	}
	
	private void draw(float delta) {
		GL20 gl = Gdx.gl;
		
		gl.glClearColor(0f, 0f, 0f, 1f);		
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Styles are rebuilt every frame from Settings so the sound and difficulty buttons always
		// show the stored values; the pressed image is always the Off region.
		ImageButtonStyle btnSndStyle = new ImageButtonStyle();
		btnSndStyle.imageUp = new TextureRegionDrawable(
				Settings.isSoundEnabled() ? Assets.buttonSoundOn : Assets.buttonSoundOff
		);
		btnSndStyle.imageDown = new TextureRegionDrawable(Assets.buttonSoundOff);		
		buttonSound.setStyle(btnSndStyle);
		
		ImageButtonStyle btnEasyStyle = new ImageButtonStyle();
		btnEasyStyle.imageUp = new TextureRegionDrawable(
				Settings.getDifficulty() == 1 ? Assets.buttonEasyOn : Assets.buttonEasyOff
		);
		btnEasyStyle.imageDown = new TextureRegionDrawable(Assets.buttonEasyOff);
		buttonEasy.setStyle(btnEasyStyle);
		
		ImageButtonStyle btnNormalStyle = new ImageButtonStyle();
		btnNormalStyle.imageUp = new TextureRegionDrawable(
				Settings.getDifficulty() == 2 ? Assets.buttonNormalOn : Assets.buttonNormalOff
		);
		btnNormalStyle.imageDown = new TextureRegionDrawable(Assets.buttonNormalOff);
		buttonNormal.setStyle(btnNormalStyle);
		
		ImageButtonStyle btnHardStyle = new ImageButtonStyle();
		btnHardStyle.imageUp = new TextureRegionDrawable(
				Settings.getDifficulty() == 3 ? Assets.buttonHardOn : Assets.buttonHardOff
		);
		btnHardStyle.imageDown = new TextureRegionDrawable(Assets.buttonHardOff);
		buttonHard.setStyle(btnHardStyle);
		
		// Draws actors in the order they were added: background, main table, panel, then the
		// difficulty table on top.
		stage.draw();
	}
	
	@Override
	public void resize(int width, int height) {
		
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
	public void resume() {
		
	}
	
	/**
	 * libGDX Game.setScreen calls hide on the old screen, not dispose, so this runs only when
	 * called explicitly.
	 */
	@Override
	public void dispose() {
		batch.dispose();
		stage.dispose();
	}
	
	/**
	 * Added to the stage first, so it is drawn under all tables; the background is shown at full
	 * brightness in the main menu and dimmed to half grey behind the settings panel.
	 */
	public class MainMenuActor extends Actor {

		@Override
		public void draw(Batch batch, float parentAlpha) {
			// The parentAlpha colour is replaced right after by an alpha of 1, so the background
			// stays opaque while the rest of the stage fades.
			batch.setColor(1, 1, 1, parentAlpha);			
			if (state == MENU_MAIN) {
				batch.setColor(1, 1, 1, 1);
			} else {
				batch.setColor(0.5f, 0.5f, 0.5f, 1);
			}			
			// Stretches the background region over the full 960x720 world area.
			batch.draw(Assets.background,
					0,
					0,
					camera.viewportWidth,
					camera.viewportHeight
			);
		}		
	}
}

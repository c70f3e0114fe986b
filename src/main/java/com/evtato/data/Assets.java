/*
 * Holds the game's shared media as static fields backed by one libGDX AssetManager. load queues
 * the texture atlas, four fonts and four sounds by path. The manager must then finish loading
 * before getLoaded runs, because AssetManager.get throws for a path that is not yet loaded.
 * getLoaded fetches each asset, sets linear filtering on the font textures, looks up named regions
 * in the atlas, and builds the tap particle effect straight from files. playSound gates sound
 * effects on the stored preference, so Settings.load must have run before it is called.
 */
package com.evtato.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;

public class Assets {
	/**
	 * Created when the class is first used; all the load and get methods below share this one
	 * instance.
	 */
	public static AssetManager manager = new AssetManager();
	public static TextureAtlas textureAtlas;
	/**
	 * Each get method stores its result in the matching handle field as well as returning it, so a
	 * handle holds the last asset of that type fetched, not any particular one.
	 */
	public static TextureAtlas textureAtlasHandle;
	public static BitmapFont fontHandle;
	public static Sound soundHandle;
	public static Music musicHandle;
	public static TiledMap tiledMapHandle;

	/**
	 * Filled only by getLoaded, so these stay null until it has run.
	 */
	public static BitmapFont font24;
	public static BitmapFont font32;
	public static BitmapFont font48;
	public static BitmapFont font64;

	public static Sound soundTap;
	public static Sound soundButton;
	public static Sound soundSuccess;
	public static Sound soundFailed;
	public static Music music;

	/**
	 * Regions from the atlas, set by getLoaded. TextureAtlas.findRegion returns null for a name
	 * that is not in the pack, so a renamed image shows up as a null field here rather than as an
	 * error at load time.
	 */
	public static AtlasRegion background;
	public static AtlasRegion title;
	public static AtlasRegion panel;
	public static AtlasRegion panelSubtitle;
	public static AtlasRegion buttonPlusOn;
	public static AtlasRegion buttonPlusOff;
	public static AtlasRegion buttonMinusOn;
	public static AtlasRegion buttonMinusOff;
	public static AtlasRegion buttonMultiplyOn;
	public static AtlasRegion buttonMultiplyOff;
	public static AtlasRegion buttonDivideOn;
	public static AtlasRegion buttonDivideOff;
	public static AtlasRegion buttonEasyOn;
	public static AtlasRegion buttonEasyOff;
	public static AtlasRegion buttonNormalOn;
	public static AtlasRegion buttonNormalOff;
	public static AtlasRegion buttonHardOn;
	public static AtlasRegion buttonHardOff;
	public static AtlasRegion buttonNumberOn;
	public static AtlasRegion buttonNumberOff;
	public static AtlasRegion buttonNextOn;
	public static AtlasRegion buttonNextOff;
	public static AtlasRegion buttonSettingOn;
	public static AtlasRegion buttonSettingOff;
	public static AtlasRegion buttonSoundOn;
	public static AtlasRegion buttonSoundOff;
	public static AtlasRegion buttonHomeOn;
	public static AtlasRegion buttonHomeOff;
	public static AtlasRegion buttonShareOn;
	public static AtlasRegion buttonShareOff;
	public static AtlasRegion buttonRateOn;
	public static AtlasRegion buttonRateOff;

	/**
	 * Not handled by the AssetManager: getLoaded creates and loads a new effect directly each time
	 * it runs.
	 */
	public static ParticleEffect pTapBox;

	/**
	 * Game-screen images. WorldRenderer picks one of the ten gsCandy regions numbered 11 to 25
	 * from a Number's type and rand.
	 */
	public static AtlasRegion gsPlus;
	public static AtlasRegion gsMinus;
	public static AtlasRegion gsMultiply;
	public static AtlasRegion gsDivide;
	public static AtlasRegion gsTrue;
	public static AtlasRegion gsFalse;
	public static AtlasRegion gsCandyTrue;
	public static AtlasRegion gsCandyFalse;
	public static AtlasRegion gsCandyHappy;
	public static AtlasRegion gsCandyNormal;
	public static AtlasRegion gsCandySad;
	public static AtlasRegion gsCandy11;
	public static AtlasRegion gsCandy12;
	public static AtlasRegion gsCandy13;
	public static AtlasRegion gsCandy14;
	public static AtlasRegion gsCandy15;
	public static AtlasRegion gsCandy21;
	public static AtlasRegion gsCandy22;
	public static AtlasRegion gsCandy23;
	public static AtlasRegion gsCandy24;
	public static AtlasRegion gsCandy25;

	/**
	 * Only queues the path; nothing is read until the manager is updated or told to finish
	 * loading.
	 */
	public static void loadTextureAtlas(String path) {
		manager.load(path, TextureAtlas.class);
	}

	public static void loadBitmapFont(String path) {
		manager.load(path, BitmapFont.class);
	}

	public static void loadSound(String path) {
		manager.load(path, Sound.class);
	}

	public static void loadMusic(String path) {
		manager.load(path, Music.class);
	}

	/**
	 * Throws if this path has not finished loading, because AssetManager.get requires a loaded
	 * asset.
	 */
	public static TextureAtlas getTextureAtlas(String path) {
		textureAtlasHandle = manager.get(path, TextureAtlas.class);
		return textureAtlasHandle;
	}

	public static BitmapFont getBitmapFont(String path) {
		fontHandle = manager.get(path, BitmapFont.class);
		return fontHandle;
	}

	public static Sound getSound(String path) {
		soundHandle = manager.get(path, Sound.class);
		return soundHandle;
	}

	public static Music getMusic(String path) {
		musicHandle = manager.get(path, Music.class);
		return musicHandle;
	}

	/**
	 * These paths must match those in getLoaded exactly, since the manager looks each asset up by
	 * the same path string.
	 */
	public static void load() {
		loadTextureAtlas("data/pack/pack.pack");
		loadBitmapFont("data/font/font24.fnt");
		loadBitmapFont("data/font/font32.fnt");
		loadBitmapFont("data/font/font48.fnt");
		loadBitmapFont("data/font/font64.fnt");
		loadSound("data/audio/soundButton.wav");
		loadSound("data/audio/soundSuccess.wav");
		loadSound("data/audio/soundFailed.wav");
		loadSound("data/audio/soundTap.ogg");
	}

	public static void getLoaded() {
		textureAtlas = getTextureAtlas("data/pack/pack.pack");
		font24 = getBitmapFont("data/font/font24.fnt");
		// Linear min and mag filters smooth the glyphs when text is drawn at a scale other than 1;
		// each font is set separately.
		font24.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		font32 = getBitmapFont("data/font/font32.fnt");
		font32.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		font48 = getBitmapFont("data/font/font48.fnt");
		font48.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		font64 = getBitmapFont("data/font/font64.fnt");
		font64.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		soundButton = getSound("data/audio/soundButton.wav");
		soundSuccess = getSound("data/audio/soundSuccess.wav");
		soundFailed = getSound("data/audio/soundFailed.wav");
		soundTap = getSound("data/audio/soundTap.ogg");

		//load assets
		background = textureAtlas.findRegion("background");
		title = textureAtlas.findRegion("title");
		panel = textureAtlas.findRegion("panel");
		panelSubtitle = textureAtlas.findRegion("panelsubtitle");
		buttonPlusOn = textureAtlas.findRegion("button-plus-on");
		buttonPlusOff = textureAtlas.findRegion("button-plus-off");
		buttonMinusOn = textureAtlas.findRegion("button-minus-on");
		buttonMinusOff = textureAtlas.findRegion("button-minus-off");
		buttonMultiplyOn = textureAtlas.findRegion("button-multiply-on");
		buttonMultiplyOff = textureAtlas.findRegion("button-multiply-off");
		buttonDivideOn = textureAtlas.findRegion("button-divide-on");
		buttonDivideOff = textureAtlas.findRegion("button-divide-off");
		buttonEasyOn = textureAtlas.findRegion("button-easy-on");
		buttonEasyOff = textureAtlas.findRegion("button-easy-off");
		buttonNormalOn = textureAtlas.findRegion("button-normal-on");
		buttonNormalOff = textureAtlas.findRegion("button-normal-off");
		buttonHardOn = textureAtlas.findRegion("button-hard-on");
		buttonHardOff = textureAtlas.findRegion("button-hard-off");
		buttonNumberOn = textureAtlas.findRegion("button-number-on");
		buttonNumberOff = textureAtlas.findRegion("button-number-off");
		buttonNextOn = textureAtlas.findRegion("button-next-on");
		buttonNextOff = textureAtlas.findRegion("button-next-off");
		buttonSettingOn = textureAtlas.findRegion("button-setting-on");
		buttonSettingOff = textureAtlas.findRegion("button-setting-off");
		buttonSoundOn = textureAtlas.findRegion("button-sound-on");
		buttonSoundOff = textureAtlas.findRegion("button-sound-off");
		buttonHomeOn = textureAtlas.findRegion("button-home-on");
		buttonHomeOff = textureAtlas.findRegion("button-home-off");
		buttonShareOn = textureAtlas.findRegion("button-share-on");
		buttonShareOff = textureAtlas.findRegion("button-share-off");
		buttonRateOn = textureAtlas.findRegion("button-rate-on");
		buttonRateOff = textureAtlas.findRegion("button-rate-off");

		gsPlus = textureAtlas.findRegion("gs-plus");
		gsMinus = textureAtlas.findRegion("gs-minus");
		gsDivide = textureAtlas.findRegion("gs-divide");
		gsMultiply = textureAtlas.findRegion("gs-multiply");
		gsTrue = textureAtlas.findRegion("gs-true");
		gsFalse = textureAtlas.findRegion("gs-false");
		gsCandyTrue = textureAtlas.findRegion("gs-candy-true");
		gsCandyFalse = textureAtlas.findRegion("gs-candy-false");
		gsCandyHappy = textureAtlas.findRegion("gs-candy-happy");
		gsCandyNormal = textureAtlas.findRegion("gs-candy-normal");
		gsCandySad = textureAtlas.findRegion("gs-candy-sad");
		gsCandy11 = textureAtlas.findRegion("gs-candy11");
		gsCandy12 = textureAtlas.findRegion("gs-candy12");
		gsCandy13 = textureAtlas.findRegion("gs-candy13");
		gsCandy14 = textureAtlas.findRegion("gs-candy14");
		gsCandy15 = textureAtlas.findRegion("gs-candy15");
		gsCandy21 = textureAtlas.findRegion("gs-candy21");
		gsCandy22 = textureAtlas.findRegion("gs-candy22");
		gsCandy23 = textureAtlas.findRegion("gs-candy23");
		gsCandy24 = textureAtlas.findRegion("gs-candy24");
		gsCandy25 = textureAtlas.findRegion("gs-candy25");

		pTapBox = new ParticleEffect();
		// The second handle is the directory in which the effect's image files are looked up.
		pTapBox.load(Gdx.files.internal("data/particle/particle-tapbox.p"), Gdx.files.internal("data/particle"));
	}

	/**
	 * The sound plays only when the stored sound preference is on, and that preference defaults to
	 * on.
	 */
	public static void playSound(Sound sound) {
		if (Settings.isSoundEnabled()) {
			sound.play();
		}
	}
}

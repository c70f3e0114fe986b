/*
 * Draws the question screen built by WorldLogic on each frame. A fixed 960 by 720 orthographic
 * camera centered on that area maps world coordinates directly to the view for both a
 * ShapeRenderer and the caller's SpriteBatch. render first draws a small filled box in the
 * top-left corner with shapes. Then, inside one batch pass, it draws the candy rows, the operator
 * sign and a number over that box. It reads WorldLogic's public fields and the images in Assets,
 * so Assets.getLoaded must have run before the first frame.
 */
package com.evtato.data;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Align;
import com.evtato.model.Candy;
import com.evtato.model.Operator;

public class WorldRenderer {
	static final float FRUSTUM_WIDTH = 960;
	static final float FRUSTUM_HEIGHT = 720;

	WorldLogic worldLogic;
	ShapeRenderer shapeRenderer;
	SpriteBatch batch;
	OrthographicCamera camera;

	public WorldRenderer(SpriteBatch batch, WorldLogic worldLogic) {
		this.shapeRenderer = new ShapeRenderer();
		this.batch = batch;
		this.worldLogic = worldLogic;
		// Centering the camera on half the frustum puts world point (0, 0) at the bottom-left
		// corner of the view.
		this.camera = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		this.camera.position.set(FRUSTUM_WIDTH / 2, FRUSTUM_HEIGHT / 2, 0);

	}

	/**
	 * Only the ShapeRenderer was created here; the batch came from the caller and is not disposed
	 * here.
	 */
	public void dispose() {
		shapeRenderer.dispose();
	}

	public void render() {
		camera.update();

		shapeRenderer.setProjectionMatrix(camera.combined);
		// The shape pass is ended before the batch begins, since the two renderers must not be
		// drawing at the same time.
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(new Color(0, 0.33f, 0.83f, 1));
		// The outer box spans x 10 to 70 and y 650 to 710. The two inner rectangles share the 50
		// by 50 area 5 units in, and the second covers only its lower half, y 655 to 680.
		shapeRenderer.rect(10, 650, 60, 60);
		shapeRenderer.setColor(new Color(0.5f, 0.7f, 1, 0.1f));
		shapeRenderer.rect(15, 655, 50, 50);
		shapeRenderer.setColor(new Color(0.33f, 0.6f, 1, 1));
		shapeRenderer.rect(15, 655, 50, 25);
		shapeRenderer.end();
		
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// Draw order sets the layering, because later draws cover earlier ones, so the UI text
		// lands on top.
		renderNumber();
		renderOperator();
		renderUI();
		batch.end();
	}

	public void renderNumber() {
		TextureRegion candyTextureRegionUp;
		// One image is chosen per row, not per candy, so every candy in a row looks the same. Type
		// 1 picks from gsCandy11 to 15 and any other type from gsCandy21 to 25; rand 0 to 3 picks
		// one of the first four, and any other value falls through to the fifth.
		if(worldLogic.numberUp.getType() == Candy.CANDY1_TYPE) {
			if(worldLogic.numberUp.rand == 0) {
				candyTextureRegionUp = new TextureRegion(Assets.gsCandy11);
			} else if(worldLogic.numberUp.rand == 1) {
				candyTextureRegionUp = new TextureRegion(Assets.gsCandy12);
			} else if(worldLogic.numberUp.rand == 2) {
				candyTextureRegionUp = new TextureRegion(Assets.gsCandy13);
			} else if(worldLogic.numberUp.rand == 3) {
				candyTextureRegionUp = new TextureRegion(Assets.gsCandy14);
			} else {
				candyTextureRegionUp = new TextureRegion(Assets.gsCandy15);
			}
		} else {
			if(worldLogic.numberUp.rand == 0) {
				candyTextureRegionUp = new TextureRegion(Assets.gsCandy21);
			} else if(worldLogic.numberUp.rand == 1) {
				candyTextureRegionUp = new TextureRegion(Assets.gsCandy22);
			} else if(worldLogic.numberUp.rand == 2) {
				candyTextureRegionUp = new TextureRegion(Assets.gsCandy23);
			} else if(worldLogic.numberUp.rand == 3) {
				candyTextureRegionUp = new TextureRegion(Assets.gsCandy24);
			} else {
				candyTextureRegionUp = new TextureRegion(Assets.gsCandy25);
			}
		}

		TextureRegion candyTextureRegionDown;
		if(worldLogic.numberDown.getType() == Candy.CANDY1_TYPE) {
			if(worldLogic.numberDown.rand == 0) {
				candyTextureRegionDown = new TextureRegion(Assets.gsCandy11);
			} else if(worldLogic.numberDown.rand == 1) {
				candyTextureRegionDown = new TextureRegion(Assets.gsCandy12);
			} else if(worldLogic.numberDown.rand == 2) {
				candyTextureRegionDown = new TextureRegion(Assets.gsCandy13);
			} else if(worldLogic.numberDown.rand == 3) {
				candyTextureRegionDown = new TextureRegion(Assets.gsCandy14);
			} else {
				candyTextureRegionDown = new TextureRegion(Assets.gsCandy15);
			}
		} else {
			if(worldLogic.numberDown.rand == 0) {
				candyTextureRegionDown = new TextureRegion(Assets.gsCandy21);
			} else if(worldLogic.numberDown.rand == 1) {
				candyTextureRegionDown = new TextureRegion(Assets.gsCandy22);
			} else if(worldLogic.numberDown.rand == 2) {
				candyTextureRegionDown = new TextureRegion(Assets.gsCandy23);
			} else if(worldLogic.numberDown.rand == 3) {
				candyTextureRegionDown = new TextureRegion(Assets.gsCandy24);
			} else {
				candyTextureRegionDown = new TextureRegion(Assets.gsCandy25);
			}
		}

		int lenUp = worldLogic.candiesUp.size();
		for (int i = 0; i < lenUp; i++) {
			Candy candy = worldLogic.candiesUp.get(i);
			// Each candy is drawn at its own position and bounds size, so the image is stretched
			// to the candy's box rather than drawn at the region's own size.
			batch.draw(candyTextureRegionUp, candy.position.x,
			candy.position.y, candy.bounds.width,
			candy.bounds.height); 
		}

		int lenDown = worldLogic.candiesDown.size();
		for (int i = 0; i < lenDown; i++) {
			Candy candy = worldLogic.candiesDown.get(i);
			batch.draw(candyTextureRegionDown, candy.position.x,
			candy.position.y, candy.bounds.width,
			candy.bounds.height); 
		}
	}

	public void renderOperator() {
		TextureRegion operatorTextureRegion;
		// Any operator type other than plus, minus or divide draws the multiply sign.
		if(worldLogic.operator.type == Operator.OPERATOR_TYPE_PLUS) {
			operatorTextureRegion = new TextureRegion(Assets.gsPlus);
		} else if(worldLogic.operator.type == Operator.OPERATOR_TYPE_MINUS){
			operatorTextureRegion = new TextureRegion(Assets.gsMinus);
		} else if(worldLogic.operator.type == Operator.OPERATOR_TYPE_DIVIDE){
			operatorTextureRegion = new TextureRegion(Assets.gsDivide);
		} else {
			operatorTextureRegion = new TextureRegion(Assets.gsMultiply);
		}
		// Centered horizontally and raised 125 above the vertical center, so a 100 by 100 region
		// would sit at (430, 435).
		batch.draw(operatorTextureRegion, (FRUSTUM_WIDTH-operatorTextureRegion.getRegionWidth()) / 2,
			(FRUSTUM_HEIGHT-operatorTextureRegion.getRegionHeight()) / 2 + 125,
			operatorTextureRegion.getRegionWidth(), operatorTextureRegion.getRegionHeight());
	}
	
	public void renderUI() {
		// Shows 11 minus the gamer's life, so life 11 shows 0 and life 3 shows 8.
		String gamerLife = "" + (11 - worldLogic.gamer.life);
		Assets.font32.draw(
			batch, gamerLife, 39, 695, 1, Align.center, false);
	}
}

package com.evtato.tool;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * An object of the world: position is its bottom-left corner, bounds its box there.
 */
public class GameObject {
	public final Vector2 position;
	public final Rectangle bounds;

	public GameObject(float x, float y, float width, float height) {
		this.position = new Vector2(x, y);
		// The position and bounds are separate objects, so moving position does not move bounds.
		this.bounds = new Rectangle(x, y, width, height);
	}
}

/*
 * Models a candy game object of one of two types, whose bounds come from that type's Assets
 * texture region and not from the width and height passed in.
 */
package com.evtato.model;

import com.evtato.data.Assets;
import com.evtato.tool.GameObject;

public class Candy extends GameObject {
	public static final int CANDY1_TYPE = 1;
	public static final int CANDY2_TYPE = 2;
	
	/**
	 * These read Assets when Candy is first initialized, so the regions must already be loaded by
	 * then.
	 */
	public static final int CANDY1_WIDTH = Assets.gsCandy11.getRegionWidth();
	public static final int CANDY1_HEIGHT = Assets.gsCandy11.getRegionHeight();
	
	public static final int CANDY2_WIDTH = Assets.gsCandy21.getRegionWidth();
	public static final int CANDY2_HEIGHT = Assets.gsCandy21.getRegionHeight();
	
	public float stateTime;
	public int type;
	
	public Candy(float x, float y, float width, float height, int type) {
		super(x, y, width, height);
		this.type = type;
		// Any type other than CANDY1_TYPE, not just CANDY2_TYPE, gets the second candy's size.
		if(type == CANDY1_TYPE) {
			bounds.width = CANDY1_WIDTH;
			bounds.height = CANDY1_HEIGHT;
		} else {
			bounds.width = CANDY2_WIDTH;
			bounds.height = CANDY2_HEIGHT;
		}
	}
	
}

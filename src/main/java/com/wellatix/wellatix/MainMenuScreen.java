package com.wellatix.wellatix;

import javax.microedition.khronos.opengles.GL10;

public class MainMenuScreen implements Screen {

	@Override
	public void update(Input touch, float deltaTime) {
		
	}

	@Override
	public void draw(GL10 gl) {
		
	}

}

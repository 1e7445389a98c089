package com.wellatix.wellatix;

/**
 * A mutable 2D vector of floats, used for positions, velocities, boxes and texture coordinates.
 */
public class Vec2f {

	float x;
	float y;

	Vec2f(){
		x = 0.0f;
		y = 0.0f;
	}

	Vec2f(float _x, float _y){
		x = _x;
		y = _y;
	}

	public void set(float _x, float _y){
		x = _x;
		y = _y;
	}
}

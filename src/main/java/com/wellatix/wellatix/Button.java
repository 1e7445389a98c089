/*
 * Axis-aligned rectangle for touch hit tests, where selected is true when the point lies inside
 * the rectangle or on an edge. The optional u1..v2 hold a texture rectangle, and set moves only
 * the bounds.
 */
package com.wellatix.wellatix;

public  class Button{

	float maxX,minX,maxY,minY;
	float u1,v1,u2,v2;
	
	Button(float _minX,float _minY,float _maxX,float _maxY){
		maxX = _maxX;
		minX = _minX;
		maxY = _maxY;
		minY = _minY;
	}
	Button(float _minX,float _minY,float _maxX,float _maxY,float _u1,float _v1,float _u2,float _v2){
		maxX = _maxX;
		minX = _minX;
		maxY = _maxY;
		minY = _minY;
		u1 = _u1;
		v1 = _v1;
		u2 = _u2;
		v2 = _v2;
	}
	
	public void set(float _minX,float _minY,float _maxX,float _maxY){
		maxX = _maxX;
		minX = _minX;
		maxY = _maxY;
		minY = _minY;
	}
	
	public boolean selected(float x,float y){
		if(x <= maxX && x >= minX && y <= maxY && y >= minY){
			return true;
		}else{
			return false;
		}
	}
	
}

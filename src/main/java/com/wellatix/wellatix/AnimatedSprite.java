/*
 * Flipbook animation: setFrame fills the per-frame texture rectangles, and update advances a frame
 * clock and copies the current frame's rectangle into sprite. Every frame index must be set before
 * update reads it.
 */
package com.wellatix.wellatix;

public class AnimatedSprite {
	
	Sprite sprite = new Sprite();
	int numframes;
	float framerate;
	
	Vec2f[] uvmin;
	Vec2f[] uvmax;
	
	float timer;
	int currentframe;
	
	AnimatedSprite(float minx,float miny,float maxx, float maxy, int numframes, float framerate){
		sprite.min.set(minx, miny);
		sprite.max.set(maxx, maxy);
		
		this.numframes = numframes;
		this.framerate = framerate;
		
		uvmin = new Vec2f[numframes];
		uvmax = new Vec2f[numframes];
		
		timer = 0;
		currentframe = 0;
		
	}
	
	public void setFrame(int frame, float uvminx, float uvminy, float uvmaxx, float uvmaxy){
		
		uvmin[frame] = new Vec2f(uvminx,uvminy);
		uvmax[frame] = new Vec2f(uvmaxx,uvmaxy);
		
		
	}
	
	public void update(float dt){
		timer += dt;
		
		// framerate is the number of seconds per frame, so a long dt skips several frames; for
		// example, dt 0.3 at 0.125 advances two frames and leaves 0.05.
		while(timer > framerate){
			currentframe++;
			timer -= framerate;
			if(currentframe >= numframes){
				currentframe = 0;
			}
		}
		
		sprite.uvmin.x = uvmin[currentframe].x;
		sprite.uvmin.y = uvmin[currentframe].y;
		sprite.uvmax.x = uvmax[currentframe].x;
		sprite.uvmax.y = uvmax[currentframe].y;
		
	}

}

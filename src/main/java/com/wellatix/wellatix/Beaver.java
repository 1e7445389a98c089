/*
 * Player beaver: update clamps pos.x against min and max, which the caller must keep current, then
 * steps the animation frame and sets uvmin and uvmax. Each state method switches the state and
 * restarts the frame timer.
 */
package com.wellatix.wellatix;

public class Beaver {

	
	public static final int FLOATING = 1;
	public static final int SWIM = 2;
	public static final int FLOP = 3;
	
 Vec2f min;
 Vec2f max;
 Vec2f uvmin;
 Vec2f uvmax;
 Vec2f drawmin;
 Vec2f drawmax;
 Vec2f pos;
 Vec2f vel;
 
 int state = FLOATING;
 int frame = 0;
 float timer = 0.0f;
 float frameRate = 0.05f;
 
 Beaver(){

	 min = new Vec2f();
	 max = new Vec2f();
	 uvmin = new Vec2f();
	 uvmax = new Vec2f();
	 drawmin = new Vec2f();
	 drawmax = new Vec2f();
	 pos = new Vec2f();
	 vel = new Vec2f();

 }

	public void update(float dt) {
		if(min.x < -0.875f){
			pos.x += -0.875f -min.x;
		}
	
		if(max.x > 0.875f){
			pos.x -= max.x - 0.875f;
		}
		
		// The frame moves at most one step per update: FLOATING counts down to 0 and SWIM counts
		// up to 3, each clamped at its end.
		switch(state){
		case FLOATING:
			timer += dt;
			if(timer > frameRate){
				frame--;
				timer -= frameRate;
				if(frame < 0){
					frame = 0;
				}
			}
			break;
		case SWIM:
			timer += dt;
			if(timer > frameRate){
				frame++;
				timer -= frameRate;
				if(frame > 3){
					frame = 3;
				}
			}
			break;
		case FLOP:
			timer += dt;
			uvmin.set(0.25f,0);
			uvmax = new Vec2f(0.315f,0.0625f);
			return;
			
		}
		
		// Cells are 0.0625 wide on the top row, so frame 3 gives u 0.1875 to 0.25.
		uvmin.set(frame*0.125f/2,0);
		uvmax.set(frame*0.125f/2 + 0.0625f,0.0625f);
		
	}


	public void stateFloating() {
		frame=2;
		state = FLOATING;
		timer = 0.0f;
	}
	public void stateSwim(){
		frame=0;
		state = SWIM;
		timer = 0.0f;
	}
	public void stateFlop(){
		state = FLOP;
		timer = 0.0f;
		frame = 2;
	}
}

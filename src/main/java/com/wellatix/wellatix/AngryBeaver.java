/*
 * Runs an enemy beaver as a state machine stepped once per update: it waits, chases the player
 * beaver, slaps it, or tumbles. Each state copies its current animation frame's texture rectangle
 * into uvminx..uvmaxy. While chasing, it mirrors its bounds into beav. The last slap frame flops
 * the player and sets the game to END_GAME.
 */
package com.wellatix.wellatix;

import android.util.FloatMath;

public class AngryBeaver {
	
	public static final int SWIM = 2;
	public static final int SLAP = 3;
	public static final int FLOP = 4;
	public static final int IDLE = 1;

	
	float x;
	float y;
	float velx;
	float vely;
	float minx;
	float miny;
	float maxx;
	float maxy;
	float rotation;
	float timer = 0.0f;
	float uvminx;
	float uvminy;
	float uvmaxx;
	float uvmaxy;
	
	Beaver beav;
	int state = IDLE;
	int currentFrame = 0;
	
	AnimatedSprite swim;
	AnimatedSprite slap;
	AnimatedSprite waiting;
	
	Sprite flop;
	
	AngryBeaver(float _x,float _y){
		
		x = _x;
		y = _y;
		velx = 0.0f;
		vely = 0.0f;
		minx = x -0.125f;
		miny = y -0.125f;
		maxx = x +0.125f;
		maxy = y +0.125f;
		beav = new Beaver();
		
		swim = new AnimatedSprite(0,0,0,0,4,0.125f);
		for(int i=0;i<swim.numframes;i++){
			// Frame i spans u 0.5 + i*0.0625 to 0.5625 + i*0.0625, so frame 3 covers u 0.6875 to
			// 0.75.
			swim.setFrame(i,0.50f + i *0.0625f,0.75f,0.5625f + i *0.0625f,0.8125f);
		}
		
		slap = new AnimatedSprite(0,0,0,0,5,0.125f);
		for(int i=0;i<slap.numframes;i++){
			slap.setFrame(i,0.50f + i *0.0625f,0.8125f,0.5625f + i *0.0625f,0.875f);
		}
		
		waiting = new AnimatedSprite(0,0,0,0,4,0.125f);
		
			waiting.setFrame(0,0.625f + 0 *0.0625f,0.625f + 0 *0.0625f,0.6875f + 0*0.0625f,0.6875f + 0*0.0625f);
			waiting.setFrame(1,0.625f + 1 *0.0625f,0.625f + 0 *0.0625f,0.6875f + 1*0.0625f,0.6875f + 0*0.0625f);
			waiting.setFrame(2,0.625f + 0 *0.0625f,0.625f + 1 *0.0625f,0.6875f + 0*0.0625f,0.6875f + 1*0.0625f);
			waiting.setFrame(3,0.625f + 1 *0.0625f,0.625f + 1 *0.0625f,0.6875f + 1*0.0625f,0.6875f + 1*0.0625f);
		
		flop = new Sprite(0,0,0,0,0.75f,0.75f,0.8125f,0.8125f);
		
		uvminx = waiting.sprite.uvmin.x;
		uvminy = waiting.sprite.uvmin.y;
		uvmaxx = waiting.sprite.uvmax.x;
		uvmaxy = waiting.sprite.uvmax.y;
		
	}
	
	public void update(float dt,Beaver beaver,Game game){
		
		switch(state){
		case IDLE:
			waiting.update(dt);
			uvminx = waiting.sprite.uvmin.x;
			uvminy = waiting.sprite.uvmin.y;
			uvmaxx = waiting.sprite.uvmax.x;
			uvmaxy = waiting.sprite.uvmax.y;
			// The chase starts once the player is within 1 unit vertically, at any horizontal gap,
			// unless the player is flopping.
			if(Math.abs(y - beaver.pos.y)<1 && beaver.state != Beaver.FLOP){
				state = SWIM;
				currentFrame  = 0;
			}
			
			break;
			
		case SWIM:
			// There is no break, so this case still finishes and moves the enemy one more step.
			if(beaver.state == Beaver.FLOP){
				state = IDLE;
				rotation  = 0;
			}
			swim.update(dt);
			uvminx = swim.sprite.uvmin.x;
			uvminy = swim.sprite.uvmin.y;
			uvmaxx = swim.sprite.uvmax.x;
			uvmaxy = swim.sprite.uvmax.y;
			float dx = beaver.pos.x -x;
			float dy = beaver.pos.y -y;
			// Subtracting PI/2 gives rotation 0 when the player is straight above (dx 0, dy > 0).
			rotation = (float)(Math.atan2(dy, dx)-Math.PI/2);
			float norm = dx*dx + dy*dy;
			// norm is the squared distance, so below 0.03125 (about 0.177 units apart) the slap
			// starts.
			if(norm < 0.03125f){
				state = SLAP;
				currentFrame = 0;
				rotation = 0;
			}
				// Normalising fixes the chase speed at 0.5 units per second whatever the distance.
				norm = 1/FloatMath.sqrt(norm);
			dx *= norm;
			dy *= norm;
			x += dx*dt*0.5f;
			y += dy*dt*0.5f;
			// These tests use the previous update's bounds, which are rebuilt from the new x just
			// below.
			if(minx < -0.875f){
				x += -0.875f - minx;
			}
			if(maxx > 0.875f){
				x -= maxx - 0.875f;
			}
			minx = x -0.125f;
			miny = y -0.125f;
			maxx = x +0.125f;
			maxy = y +0.125f;
			
			beav.max.set(maxx, maxy);
			beav.min.set(minx, miny);
			beav.pos.set(x,y);
			break;
			
		case SLAP:
			slap.update(dt);
			
			uvminx = slap.sprite.uvmin.x;
			uvminy = slap.sprite.uvmin.y;
			uvmaxx = slap.sprite.uvmax.x;
			uvmaxy = slap.sprite.uvmax.y;
			// Holds the player still on every update while the slap plays.
			beaver.vel.set(0,0);
			
			// The hit lands on the last slap frame: play the bonk, flop the player and end the
			// round.
			if(slap.currentframe == slap.numframes-1){
				Sound.playBonk();
				state = IDLE;
				beaver.stateFlop();
				game.gameState = Game.END_GAME;
			}
			break;
			
		case FLOP:
			// Gravity pulls 3 units/s² downward, and horizontal speed loses 5% each update rather
			// than each second.
			vely -= dt*3.0f;
			velx *= 0.95f;
			x += velx*dt;
			y += vely*dt;
			minx = x -0.125f;
			miny = y -0.125f;
			maxx = x +0.125f;
			maxy = y +0.125f;
			uvminx = flop.uvmin.x;
			uvminy = flop.uvmin.y;
			uvmaxx = flop.uvmax.x;
			uvmaxy = flop.uvmax.y;
			rotation += dt * 4.0f;
			// Rotation rises by 4 per second, so a tumble starting from 0 lasts 2.5 seconds.
			if(rotation > 10){
				state = IDLE;
			}
			break;
		}
		
		
	}

}

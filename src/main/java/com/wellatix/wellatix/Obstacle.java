/*
 * Describes one river obstacle whose kind decides its collision shape, texture rectangle and
 * motion. set places the obstacle and fills its boxes and texture coordinates, so it must run
 * before update or checkCollision, and an instance can be reused by calling set again. update
 * moves the moving kinds each frame. checkCollision tests a Beaver's box or position against the
 * current shape; for eddies it swirls the Beaver around the centre instead of reporting a hit.
 */
package com.wellatix.wellatix;

import android.util.FloatMath;

public class Obstacle 
{
	/**
	 * Primary collision box in world units; the double-tree kinds add a second box in min2 and
	 * max2.
	 */
	Vec2f min, max;
	/**
	 * Second box for the double-tree kinds; spinning logs overwrite min2 with the start of their
	 * segment on every collision check.
	 */
	Vec2f min2, max2;
	Vec2f uvMin, uvMax;
	/**
	 * Per-kind motion value: horizontal speed for driftwood and the moving double tree, spin angle
	 * in radians for spinning logs, and a steadily changing value for eddies.
	 */
	float velx;
	
	Vec2f pos;
	int type;
	public static final int LEFT_TREE = 1;
	public static final int RIGHT_TREE = 2;
	public static final int DOUBLE_TREE = 3;
	public static final int ROCK = 4;
	public static final int DRIFTWOOD = 5;
	public static final int EDDY_LEFT = 7;
	public static final int EDDY_RIGHT = 6;
	public static final int SPINNING_LOG_LEFT = 9;
	public static final int SPINNING_LOG_RIGHT = 8;
	public static final int DOUBLE_TREE_MOVE = 10;
	
	Vec2f DTLmin = new Vec2f(-2f, 0.0f);
	Vec2f DTLmax = new Vec2f(-0.35f, 0.125f);
	Vec2f DTRmin = new Vec2f( 0.35f, 0.0f);
	Vec2f DTRmax = new Vec2f( 2f, 0.125f);
	
	Obstacle()
	{
		min = new Vec2f();
		max = new Vec2f();
		min2 = new Vec2f();
		max2 = new Vec2f();
		uvMin = new Vec2f();
		uvMax = new Vec2f();
		pos = new Vec2f();
	}

	public void set(int type, float x, float y) 
	{
		this.type = type;
		velx = 0.0f;
		
		min.set(0.0f, 0.0f);
		max.set(0.0f, 0.0f);
		
		switch (type)
		{
		case LEFT_TREE: //left side tree
			// Clamping keeps the tree's right edge at most 0.25: x = 0.6 becomes 0.25, giving a
			// box from -1.75 to 0.25 that reaches 0.125 either side of y.
			if( x > 0.25f ) x = 0.25f;
			pos.set(x, y);
			//add bounding box
			min.set(-2.0f+x, -0.125f+y);
			max.set(0.0f+x, 0.125f+y);
			
			//pick a tree
			if(Math.random()*2.0 > 1){
				uvMin.set(0.0f, 0.0625f);
				uvMax.set(0.5f, 0.125f);
			}else{
				uvMin.set(0.0f, 0.1875f);
				uvMax.set(0.5f, 0.25f);
			}
			break;
		case RIGHT_TREE: //right side tree
			if( x < -0.25f ) x = -0.25f;
			pos.set(x, y);
			//add bounding box
			min.set(0.0f+x, -0.125f+y);
			max.set(2.0f+x, 0.125f+y);
			//pick a tree
			if(Math.random()*2.0 > 1){
				uvMin.set(0.0f, 0.0625f);
				uvMax.set(0.5f, 0.125f);
			}else{
				uvMin.set(0.0f, 0.1875f);
				uvMax.set(0.5f, 0.25f);
			}
			break;
		case DOUBLE_TREE: //two trees
			pos.set(x, y);
			if( x > 0.25f ) x = 0.25f;
			if( x < -0.25f ) x = -0.25f;
			//add bounding box
			min.set(DTLmin.x+x, DTLmin.y+y);
			max.set(DTLmax.x+x, DTLmax.y+y);
			min2.set(DTRmin.x+x, DTRmin.y+y);
			max2.set(DTRmax.x+x, DTRmax.y+y);
			
			uvMin.set(0.125f, 0.125f);
			uvMax.set(0.375f, 0.15625f);
			
			break;
		case ROCK: //big boulder
			pos.set(x, y);
				
			//add bounding box
			min.set(x-0.125f, y-0.125f);
			max.set(x+0.125f, y+0.125f);
			
			uvMin.set(0.0f, 0.125f);
			uvMax.set(0.0625f, 0.1875f);
			
			break;
		case DRIFTWOOD: //floating log
			pos.set(x, y);
			//add bounding box
			min.set(x-0.125f, y-0.125f);
			max.set(x+0.125f, y+0.125f);
			
			uvMin.set(0.0625f, 0.125f);
			uvMax.set(0.125f, 0.1875f);
			
			// Starts moving toward x = 0.125 at a speed that grows with distance: x = 0.5 gives
			// velx = -0.375.
			velx = -x + 0.125f;
			
			break;
		case EDDY_LEFT:
			if( x < -0.25f ) x = -0.25f;
			if( x > 0.25f ) x = 0.25f;
			min.set(x-0.5f, y-0.5f);
			max.set(x+0.5f, y+0.5f);

			uvMin.set(0.5f, 0.0f);
			uvMax.set(0.75f, 0.25f);
			pos.set(x, y);
			break;
		case EDDY_RIGHT:
			if( x < -0.25f ) x = -0.25f;
			if( x > 0.25f ) x = 0.25f;
			min.set(x-0.5f, y-0.5f);
			max.set(x+0.5f, y+0.5f);
			
			uvMin.set(0.5f, 0.0f);
			uvMax.set(0.75f, 0.25f);
			pos.set(x, y);
			break;
		case SPINNING_LOG_LEFT:
			if( x < -0.25f ) x = -0.25f;
			if( x > 0.25f ) x = 0.25f;
			min.set(-0.5f+x , -0.0625f + y);
			max.set(+0.5f+x, +0.0625f + y);
			
			uvMin.set(0.125f, 0.125f);
			uvMax.set(0.375f, 0.15625f);
			pos.set(x, y);
			break;
		case SPINNING_LOG_RIGHT:
			if( x < -0.25f ) x = -0.25f;
			if( x > 0.25f ) x = 0.25f;
			min.set(-0.5f+x , -0.0625f + y);
			max.set(+0.5f+x, +0.0625f + y);
			
			uvMin.set(0.125f, 0.125f);
			uvMax.set(0.375f, 0.15625f);
			pos.set(x, y);
			break;
		case DOUBLE_TREE_MOVE: //two trees
			// Starts moving away from the centre at 0.25 units per second, toward the side x
			// already lies on.
			velx = x < 0.0f ? -0.25f : 0.25f;	
			pos.set(x, y);
			//add bounding box
			min.set(-2.0f+x-0.25f, -0.125f+y);
			max.set(-0.25f+x, 0.125f+y);
			
			min2.set(0.25f+x, -0.125f+y);
			max2.set(+2.0f+x+0.25f, 0.125f+y);
			
			uvMin.set(0.0f, 0.0625f);
			uvMax.set(0.5f, 0.125f);
			
			
			break; //End DOUBLE_TREE_MOVE
		default:
			break;
		}
	}

	public void update( float dt)
	{
		if( type == DRIFTWOOD )
		{
			// The box is rebuilt from pos each frame, and the speed flips once an edge passes
			// -0.75 or 0.75 while still heading outward, so the log bounces between those limits.
			pos.x += velx*dt;
			min.x = pos.x - 0.125f;
			max.x = pos.x + 0.125f;
			if( min.x < -0.75f && velx < 0.0f )
				velx = -velx;
			else if( max.x > 0.75f && velx > 0.0f )
				velx = -velx;
		} 
		else if( type == SPINNING_LOG_LEFT )
		{
			// The log's angle grows by 0.75 radians per second; the right-hand log turns the other
			// way at the same rate.
			velx += dt*0.75f;
		} 
		else if( type == SPINNING_LOG_RIGHT )
		{
			velx -= dt*0.75f;
		}
		else if( type == EDDY_LEFT)
		{
			velx -= dt*0.25f;
		}
		else if ( type == EDDY_RIGHT)
		{
			velx += dt*0.25f;
		}
		else if ( type == DOUBLE_TREE_MOVE)
		{
			// Direction flips once the centre passes 0.5 on either side; all four corners then
			// shift by the same amount, so both boxes keep their size.
			if( pos.x < -0.5f && velx < 0.0f) velx = 0.25f;
			if( pos.x > 0.5f && velx > 0.0f) velx = -0.25f;
			
			float dif = velx*dt;
			pos.x += dif;
			min.x += dif;
			min2.x += dif;
			max.x += dif;
			max2.x += dif;
		}
	}

	public boolean checkCollision(Beaver b, float dt) 
	{
		switch (type)
		{
		case LEFT_TREE:
			if( aabb2aabb(min,max,b.min,b.max) )
			{
				return true;
			}
			break;
		case RIGHT_TREE:
			if( aabb2aabb(min,max,b.min,b.max) )
			{
				return true;
			}
			break;
		case DOUBLE_TREE:
			if( aabb2aabb(min,max,b.min,b.max) )
			{
				return true;
			}
			if( aabb2aabb(min2,max2,b.min,b.max) )
			{
				return true;
			}
			break;
		case ROCK:
			if( aabb2aabb(min,max,b.min,b.max) )
			{
				return true;
			}
			break;
		case DRIFTWOOD:
			if( aabb2aabb(min,max,b.min,b.max) )
			{
				return true;
			} 
			break;
		case EDDY_RIGHT:
			if( aabb2aabb(min,max,b.min,b.max) )
			{
				// Rotates the Beaver around the eddy centre by dt divided by its distance, so
				// nearer positions turn faster: distance 0.25 and dt 0.1 give 0.4 radians. The
				// displacement is also added to its velocity, and EDDY_LEFT below uses the negated
				// angle.
				float dx = b.pos.x - pos.x;
				float dy = b.pos.y - pos.y;
				
				float oldx = b.pos.x;
				float oldy = b.pos.y;
				
				float angle = (1.0f/FloatMath.sqrt(dx*dx+dy*dy));
				angle *= dt;
				
				//Rotate
				float newx  = FloatMath.cos(angle)*dx - FloatMath.sin(angle)*dy;
				float newy  = FloatMath.sin(angle)*dx + FloatMath.cos(angle)*dy;

				b.pos.set(pos.x + newx, pos.y + newy);
				b.vel.x += b.pos.x - oldx;
				b.vel.y += b.pos.y - oldy;
			}
			break;
		case EDDY_LEFT:
			if( aabb2aabb(min,max,b.min,b.max) )
			{
				float dx = b.pos.x - pos.x;
				float dy = b.pos.y - pos.y;
				
				float oldx = b.pos.x;
				float oldy = b.pos.y;
				
				float angle = -(1.0f/FloatMath.sqrt(dx*dx+dy*dy));
				angle *= dt;
				
				//Rotate
				float newx  = FloatMath.cos(angle)*dx - FloatMath.sin(angle)*dy;
				float newy  = FloatMath.sin(angle)*dx + FloatMath.cos(angle)*dy;
				
				b.pos.set(pos.x + newx, pos.y + newy);
				b.vel.x += b.pos.x - oldx;
				b.vel.y += b.pos.y - oldy;
			}
			break;
		case SPINNING_LOG_LEFT:
		case SPINNING_LOG_RIGHT:
			
			//direction of the log from its current angle
			float dx = FloatMath.cos(velx);
			float dy = FloatMath.sin(velx);
			min2.set( pos.x - 0.5f*dx, pos.y - 0.5f*dy );
			
			//now we need the nearest point on line
			float lengthSquared = dx*dx + dy*dy;
			float u = ((b.pos.x-min2.x)*dx + (b.pos.y-min2.y)*dy)/lengthSquared;
			
			if( u > 1.0f ) 
			{
				u = 1.0f;
			}
			else if( u < 0.0f )
			{
				u = 0.0f;
			}
			
			float x = min2.x + u * dx;
			float y = min2.y + u * dy;
			
			float dtx = x - b.pos.x;
			float dty = y - b.pos.y;
			
			float dist = FloatMath.sqrt(dtx*dtx+dty*dty);
			
			if( dist < 0.17f )
			{
				return true;
			}
			break;
		case DOUBLE_TREE_MOVE:
			if( aabb2aabb(min,max,b.min,b.max) )
			{
				return true;
			}
			if( aabb2aabb(min2,max2,b.min,b.max) )
			{
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	public boolean aabb2aabb(Vec2f amin,Vec2f amax,Vec2f bmin,Vec2f bmax)
	{
		// Overlap must be strict: boxes that only share an edge, such as amax.x = bmin.x = 0.25,
		// do not collide.
		if( amax.x <= bmin.x || amin.x >= bmax.x || amax.y <= bmin.y || amin.y >= bmax.y )
		{
			return false;
		}
		return true;
	}

}

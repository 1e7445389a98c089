/*
 * Pairs a screen rectangle with a texture rectangle, each stored as min and max corners.
 */
package com.wellatix.wellatix;

public class Sprite 
{
    Vec2f min;
    Vec2f max;
    Vec2f uvmin;
    Vec2f uvmax;
    
    Sprite()
    {
        min = new Vec2f();
        max = new Vec2f();
        uvmin = new Vec2f();
        uvmax = new Vec2f();
    }
    
    Sprite(float minx, float miny, float maxx, float maxy, float uvminx, float uvminy, float uvmaxx, float uvmaxy)
    {
        min = new Vec2f( minx, miny );
        max = new Vec2f( maxx, maxy );
        uvmin = new Vec2f( uvminx, uvminy );
        uvmax = new Vec2f( uvmaxx, uvmaxy );
    }
    
    public void set(float minx, float miny, float maxx, float maxy)
    {
        // Replaces the corner vectors rather than changing them, so other holders of the old
        // vectors keep the old values; texture coordinates stay as they were.
        min = new Vec2f( minx, miny );
        max = new Vec2f( maxx, maxy );
    }
}

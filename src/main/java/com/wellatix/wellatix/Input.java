/*
 * Global touch and screen state: MyGLSurfaceView writes the touch fields, and MyGLRenderer writes
 * the screen-size fields.
 */
package com.wellatix.wellatix;

public class Input {
	
	public static float screenHeight;
	public static float screenWidth;
	public static float halfRatio;
	
	public static boolean down;
	public static boolean up;
	public static boolean move;

	public static float downx;
	public static float downy;
	public static float upx;
	public static float upy;
	public static float movex;
	public static float movey;
}

/*
 * GL view that runs MyGLRenderer continuously and turns touch events into the static Input flags
 * and coordinates. After each handled down, up or move event, exactly one of Input.down, up and
 * move is true.
 */
package com.wellatix.wellatix;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;

public class MyGLSurfaceView extends GLSurfaceView {
	
    private final MyGLRenderer renderer;
    int action;
    public MyGLSurfaceView(Context context){
        super(context);
 
        renderer = new MyGLRenderer(context);
        // The client version and config chooser must be set before setRenderer starts the GL
        // thread; the config asks for 8 bits per RGBA channel, 24-bit depth and no stencil.
        setEGLContextClientVersion(1);
        setEGLConfigChooser(8,8,8,8,24,0);
        setRenderer(renderer);
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        action =  MotionEventCompat.getActionMasked(e);
    	
    	switch(action){
    		case MotionEvent.ACTION_DOWN:
    		case MotionEvent.ACTION_POINTER_DOWN:
    			Input.down = true;
    			Input.up = false;
    			Input.move = false;
    			// getX and getY read the first pointer, so when a second finger goes down, the
    			// first finger's position is stored.
    			Input.downx = e.getX();
    			Input.downy = e.getY();
    			break;
    		case MotionEvent.ACTION_UP:
    			Input.up = true;
    			Input.down = false;
    			Input.move = false;
    			Input.upx = e.getX();
    			Input.upy = e.getY();
    			break;
    		// A lifted extra finger counts as a move.
    		case MotionEvent.ACTION_POINTER_UP:
    		case MotionEvent.ACTION_MOVE:
    			Input.move = true;
    			Input.down = false;
    			Input.up = false;
    			Input.movex = e.getX();
    			Input.movey = e.getY();
    			break;
    		case MotionEvent.ACTION_CANCEL:
    		case MotionEvent.ACTION_OUTSIDE:
    			break;
    		default : return super.onTouchEvent(e);
    	}
    	
    	
    	return true;
    }
}

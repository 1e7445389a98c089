/*
 * Renderer that owns the Game: each frame it measures the elapsed time, updates the game, clears
 * the screen and lets the game draw. On every surface change it sets an orthographic view,
 * publishes the screen size to Input, loads the atlas and the score, and re-initialises the game.
 */
package com.wellatix.wellatix;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MyGLRenderer implements GLSurfaceView.Renderer {
	
	
    private Context context;
    
    public IntBuffer vertices;
    public int vertcount;
    
    public ShortBuffer indices;
    public int indexcount;
    
    private GL10 gl;
    
    float time = 0;
    float dt = 0;
	Game game;
	
	MyGLRenderer(Context context) {
		super();
		this.context = context;
		
		Assets.context = context;
		// GL reads from direct, native-order buffers: 20480 bytes give 5120 ints of vertex data,
		// and 2048 bytes give 1024 shorts of indices.
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(4096*5);
		byteBuffer.order(ByteOrder.nativeOrder());
		vertices = byteBuffer.asIntBuffer();
		vertices.position(0);
		vertcount = 0;
		
		
		byteBuffer = ByteBuffer.allocateDirect(2*1024);
		byteBuffer.order(ByteOrder.nativeOrder());
		indices = byteBuffer.asShortBuffer();
		indices.position(0);
		indexcount = 0;
		
		// Starting the clock here makes the first dt include the wait before the first frame.
		time = SystemClock.elapsedRealtime();
		game = new Game(this,this.context);
		Sound.Load(context);
	}
	
    @Override
    public void onDrawFrame(GL10 gl) {
    	
    	// Multiplying milliseconds by 0.000976 (about 1/1024) gives roughly seconds, so a 16 ms
    	// frame gives a dt of about 0.0156.
    	dt = (SystemClock.elapsedRealtime() - time) * 0.000976f;
    	time = SystemClock.elapsedRealtime();
    	
    	game.update(dt);
    	
        
    	gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
    	gl.glLoadIdentity();
    	game.draw(gl);
	  
    }
 
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    	// The view spans -1 to 1 in x and -ratio to ratio in y, so at 1080 by 1920 y covers about
    	// ±1.78.
    	float ratio =  (float) height /width;
    	
    	Input.screenWidth = width;
    	Input.screenHeight = height;
    	Input.halfRatio = ratio;
    	
    	gl.glViewport(0,0,width,height);
    	gl.glMatrixMode(GL10.GL_PROJECTION);
    	gl.glLoadIdentity();
    	GLU.gluOrtho2D(gl,-1,1,-ratio,ratio);
    	gl.glMatrixMode(GL10.GL_MODELVIEW);
    	gl.glLoadIdentity();
    	
    	gl.glClearColor(0.4492f,0.7695f,0.9218f,1);
    	
       // Runs on every surface change, so the texture is reloaded, the game re-initialised and
       // gameState reset to MAIN_MENU each time.
       Assets.LoadTexture("Atlas.png", gl, context);
       Assets.loadScore();
        
        game.init();
        
        game.gameState = Game.MAIN_MENU;
        Sound.playJam();
        
    }
 
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    	this.gl = gl;
    	
    }
    

}

/*
 * Runs the per-frame logic of a scrolling swim game and packs every textured quad into the
 * renderer's shared vertex and index buffers, which draw then submits in one indexed call. update
 * clears those buffers, branches on gameState, reads touch input and calls updateVerts.
 * updateVerts moves the beaver, recycles a pool of eight obstacles and the bank tiles that drop
 * below camy minus Input.halfRatio, and tests collisions. Within this class camy is only raised
 * after init resets it to zero. init must run before the first update, because it builds the
 * animated sprites and places the first obstacles.
 */
package com.wellatix.wellatix;

import android.content.Context;
import android.util.FloatMath;

import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Passes itself to angryBeaver.update every frame, so the package-private fields below are
 * reachable from there as well as from this class.
 */
public class Game {
	
	Beaver beaver;
	/**
	 * Fixed pool of eight obstacle slots, filled once in the constructor; after that addObstacle
	 * only resets a slot in place through Obstacle.set when it scrolls out of view.
	 */
	Obstacle[] obstacles;
	AngryBeaver angryBeaver;
	/**
	 * Camera offset that draw applies as a translation of (camx, -camy), so world y equal to camy
	 * lands at the centre of the view; HUD quads add camy to their y so they stay fixed on screen.
	 */
	float camx, camy;
	/**
	 * nextLevel is the y where the next recycled obstacle goes, raised after each placement;
	 * nextSideLevel is the y of the next bank row to be placed above the others.
	 */
	float nextLevel= 0, nextSideLevel = 0;
	/**
	 * lastBar counts the regular obstacles still to place before the next tree bar and is reset to
	 * 2 after each bar; lastBarType keeps the previous bar type so two bars in a row do not take
	 * the same side.
	 */
	int lastBar, lastBarType ;
	/**
	 * True when a new press may start a swim stroke; PLAYING clears it on the stroke and sets it
	 * again on release, so holding a finger down gives exactly one stroke.
	 */
	boolean jump;
	/**
	 * Previous regular obstacle type, read by addObstacle to keep two spinning logs from coming
	 * one after the other.
	 */
	int lastObstacle;
	/**
	 * x of the previous regular obstacle; addObstacle puts the next one on the other side of zero.
	 */
	float lastx;
	/**
	 * Number of bank rows; zero until the first init builds them, and init uses that zero to tell
	 * a first run from a restart.
	 */
	int numsides = 0;
	int score;
	
	/**
	 * Animated splash drawn as a 0.5 by 0.5 quad centred on the beaver.
	 */
	AnimatedSprite beaverWater;
	/**
	 * Three ripple sprites used round-robin: each time rippleTimer passes 0.125 s the sprite at
	 * rippleIndex is moved under the beaver and restarted, then rippleIndex steps 0, 1, 2, 0.
	 */
	AnimatedSprite[] beaverRipples;
	float rippleTimer;
	int rippleIndex;
	
	/**
	 * One shared animated sprite per ripple kind; it is repositioned for each obstacle of that
	 * kind in turn, so all obstacles of a kind show the same animation frame.
	 */
	AnimatedSprite rockRipples;
	AnimatedSprite spinnerRipples;
	AnimatedSprite stumpRipples;
	AnimatedSprite stumpEndRipples;
	AnimatedSprite whirlpool;
	
	/**
	 * sides and waterFlow hold one full-width 0.25-high tile per row; sideWater holds two per row,
	 * even indices on the left edge and odd indices on the right.
	 */
	Sprite[] sides;
	Sprite[] waterFlow;
	AnimatedSprite[] sideWater;

	/**
	 * Swim and slap animation strips built in init, five and six frames wide, each frame 0.0625 of
	 * the texture across.
	 */
	AnimatedSprite angryBeaverSwim;
	AnimatedSprite angryBeaverSlap;
	
	/**
	 * Score of the running round, taken from the beaver's height in updateVerts; lastGameScore
	 * keeps its value before the latest rise.
	 */
	int gameScore;
	/**
	 * Seconds spent in END_GAME; after 1.5 s the game returns to the menu and the timer goes back
	 * to zero.
	 */
	float timer = 0;
	int lastGameScore;
	
	/**
	 * Holds one of the four state constants below; update dispatches on it, and updateVerts uses
	 * it to decide on physics, collisions and which quads are emitted.
	 */
	int gameState;
	
	/**
	 * Menu buttons in screen space mapped to -1..1; update tests them with the touch x and the
	 * negated touch y. The mute button's texture coordinates are read back as u1, v1, u2, v2 when
	 * it is drawn.
	 */
	Button play = new Button(-0.25f, -0.5f, 0.25f, 0.0f,    0.000f, 0.000f, 1.000f, 1.000f);
	Button mute  =  new Button(0.55f, 0.25f, 0.85f, 0.50f,   0.9375f, 0.8125f, 1.000f, 0.8750f);
	/**
	 * Pixel width of one fifth of the screen, set in init; in PLAYING a touch closer than this to
	 * either edge forces the stroke toward that edge. Being static, it is shared by every Game.
	 */
	public static int FIFWIDTH;
	
	public static final int MAIN_MENU = 1, WAIT_TO_START = 2, PLAYING = 3, END_GAME = 4 ;
	
	/**
	 * Needed only to load the sounds lazily when the mute button is first pressed.
	 */
	Context context;
	
	/**
	 * Owns the vertex and index buffers and their counters; every setVertices variant here appends
	 * to them.
	 */
	MyGLRenderer renderer;
	
	/**
	 * Creates only the beaver, the eight obstacle slots and a first angry beaver; sprites, bank
	 * tiles and obstacle placement are left to init, so init must run before update.
	 */
	Game(MyGLRenderer renderer, Context context){
		this.context = context;
		this.renderer = renderer;
		beaver = new Beaver();
		obstacles = new Obstacle[8];
		angryBeaver = new AngryBeaver(0.0f, 3.0f);
		
		for(int i = 0; i < 8; i++){
			obstacles[i] = new Obstacle();
		}
	}
	
	/**
	 * Builds the bank tile arrays. Rows are 0.25 high and the view spans 2 * halfRatio, so 8 *
	 * halfRatio rows fill it and four more are kept as spare. Example: halfRatio 0.8 gives
	 * (int)6.4 + 4 = 10 rows stacked upward from -0.8 to 1.7.
	 */
	public void initSide(){
		numsides = (int) (8.0f* Input.halfRatio) + 4;
		
		nextSideLevel = -Input.halfRatio;
		sides = new Sprite[numsides];
		waterFlow = new Sprite[numsides];
		sideWater = new AnimatedSprite[numsides*2];
		for(int i = 0; i < numsides; i++){
			// Bank and flow tiles cover the full width from -1 to 1; the two edge-water strips are
			// each 0.25 wide, at -1..-0.75 and 0.75..1.
			sides[i] = new Sprite( -1.0f,nextSideLevel,1.0f,  nextSideLevel + 0.25f, 0.0f, 5.0f/16.0f, 0.5f, 6.0f/16.0f);
			waterFlow[i] = new Sprite( -1.0f,nextSideLevel,1.0f,  nextSideLevel + 0.25f, 0.0f, 7.0f/16.0f, 0.5f, 8.0f/16.0f);
			sideWater[i*2] = new AnimatedSprite( -1.0f,nextSideLevel, -0.75f,  nextSideLevel + 0.25f, 6, 0.125f);
			sideWater[i*2+1] = new AnimatedSprite( 0.75f,nextSideLevel, 1.0f,  nextSideLevel + 0.25f, 6, 0.125f);
			// Each edge-water frame is 0.0625 of the texture across: frame j runs from u = j *
			// 0.0625 to (j + 1) * 0.0625, so frame 2 spans 0.125 to 0.1875. The right strip gets
			// the same u values swapped, which mirrors it.
			for( int j = 0; j < sideWater[i].numframes; j++){
				sideWater[i*2].setFrame(j, (0.0f+j*0.125f)/2.0f, 6.0f/16.0f, (0.125f+j*0.125f)/2.0f, 7.0f/16.0f);
				sideWater[i*2+1].setFrame(j, (0.125f+j*0.125f)/2.0f, 6.0f/16.0f, (0.0f+j*0.125f)/2.0f, 7.0f/16.0f);
			}
			// After the loop nextSideLevel is the top of the highest row, and the recycling in
			// updateVerts keeps stacking rows from there.
			nextSideLevel+= 0.25f;
		}
	}
	
	/**
	 * Resets a round to WAIT_TO_START: beaver at the origin at rest, camera at zero, scores
	 * cleared, every animated sprite rebuilt, the eight obstacle slots refilled and the bank tiles
	 * built or repositioned. The menu's play button calls it too, so it is the restart path as
	 * well as the first setup.
	 */
	public void init(){
		// Example: a 1080-pixel-wide screen gives FIFWIDTH 216.
		FIFWIDTH = (int) (Input.screenWidth/5.0f);
		gameState = WAIT_TO_START;
		// The first obstacle sits one unit above the beaver, which starts at y 0.
		nextLevel= 1;
		nextSideLevel = -Input.halfRatio;
		camx = 0.0f;
		camy = 0.0f;
		// Lets the first press in PLAYING start a stroke.
		jump = true;
		// With lastBar at 0 the first addObstacle call below places a tree bar.
		lastBar = 0;
		rippleTimer = 0;
		rippleIndex = 0;
		gameScore = 0;
		lastGameScore = 0;
		// Only position and velocity are reset; beaver's own animation state is left to its
		// stateSwim, stateFloating and stateFlop calls.
		beaver.pos.set(0.00f, 0.00f);
		beaver.vel.set(0.0f,0.0f);
		beaver.uvmin.set(0.000f, 0.000f);
		beaver.uvmax.set(0.0625f,0.0625f);
		// A new angry beaver replaces the one made in the constructor, starting at y 78 instead of
		// 3.
		angryBeaver = new AngryBeaver(0.0f, 78.0f);
		// Sprites start with empty rectangles; their quads are positioned each frame before they
		// are emitted. The splash has five frames, each 0.125 across in the row from v 0.5 to
		// 0.625.
		beaverWater = new AnimatedSprite(0.00f,0.00f,0.00f,0.00f,5,0.075f);
		beaverRipples = new AnimatedSprite[3];
		for(int i = 0; i < beaverWater.numframes; i++){
			beaverWater.setFrame(i, (0.0f+i*0.125f), 0.500f, (0.125f+i*0.125f), 0.625f );
		}
		// The three ripple sprites share the same five frames, taken from the thinner row from v
		// 0.625 to 0.6875.
		for(int i = 0; i < 3; i++){
			beaverRipples[i] = new AnimatedSprite(0.00f,0.00f,0.00f,0.00f,5,0.125f);
			for(int k = 0; k < beaverWater.numframes; k++){
				beaverRipples[i].setFrame(k, (0.0f+k*0.125f), 0.625f, (0.125f+k*0.125f), 0.6875f );
			}
		}
		rockRipples = new AnimatedSprite(0.00f,0.00f,0.00f,0.00f,4,0.125f);
		for(int k = 0; k < rockRipples.numframes; k++){
			rockRipples.setFrame(k, (0.0f+k*0.125f), 0.6875f, (0.125f+k*0.125f), 0.8125f );
		}
		spinnerRipples = new AnimatedSprite(0.00f,0.00f,0.00f,0.00f,4,0.125f);
		for(int k = 0; k < spinnerRipples.numframes; k++){
			spinnerRipples.setFrame(k, (0.0f+k*0.125f), 0.8125f, (0.125f+k*0.125f), 0.875f );
		}
		stumpRipples = new AnimatedSprite(0.00f,0.00f,0.00f,0.00f,4,0.125f);
		for(int k = 0; k < stumpRipples.numframes; k++){
			stumpRipples.setFrame(k, (0.5f+k*0.125f), 0.875f, (0.625f+k*0.125f), 1.0f );
		}
		stumpEndRipples = new AnimatedSprite(0.00f,0.00f,0.00f,0.00f,4,0.125f);
		for(int k = 0; k < stumpEndRipples.numframes; k++){
			stumpEndRipples.setFrame(k, (0.000f+k*0.125f), 0.875f, (0.125f+k*0.125f), 1.0f);
		}
		// The whirlpool uses a 2 by 2 block of 0.25 cells; its current frame's texture coordinates
		// are copied into eddy obstacles in updateVerts.
		whirlpool = new AnimatedSprite(0.00f,0.00f,0.00f,0.00f,4,0.085f);
		whirlpool.setFrame(0, 0.5f, 0.0f, 0.75f, 0.25f);
		whirlpool.setFrame(1, 0.75f, 0.0f, 1.0f, 0.25f);
		whirlpool.setFrame(2, 0.5f, 0.25f, 0.75f, 0.5f);
		whirlpool.setFrame(3, 0.75f, 0.25f, 1.0f, 0.5f);
		angryBeaverSwim = new AnimatedSprite(0.00f,0.00f,0.00f,0.00f,5,0.125f);
		for(int i = 0; i < angryBeaverSwim.numframes; i++){
			angryBeaverSwim.setFrame(i, 0.500f+i*0.0625f, 0.750f, 0.5625f+ i*0.0625f, 0.8125f);
		}
		angryBeaverSlap = new AnimatedSprite(0.00f,0.00f,0.00f,0.00f,6,0.125f);
		for(int i = 0; i < angryBeaverSlap.numframes; i++){
			angryBeaverSlap.setFrame(i, 0.500f+i*0.0625f, 0.8125f, 0.5625f+ i*0.0625f, 0.8750f);
		}
		// Filled in slot order, starting with a bar and then going bar, obstacle, obstacle; each
		// step raises nextLevel by 0.75, so slot 7 ends up at y 1 + 7 * 0.75 = 6.25.
		for(int i = 0; i < 8; i++){
			addObstacle(i);
		}
		
		// First run builds the tiles; later runs only move the existing ones back, so the row
		// count stays what the first initSide computed.
		if( numsides == 0){
			initSide();
		}else{
			
			// Rows restack from the bottom of the view in 0.25 steps, as in initSide.
			nextSideLevel = -Input.halfRatio;
			for(int i = 0; i < numsides; i++){
				sides[i].set( -1.0f,nextSideLevel,1.0f,  nextSideLevel + 0.25f);
				waterFlow[i].set( -1.0f,nextSideLevel,1.0f,  nextSideLevel + 0.25f);
				sideWater[i*2].sprite.set(-1.0f, nextSideLevel, -0.75f,  nextSideLevel + 0.25f);
				sideWater[i*2+1].sprite.set(0.75f, nextSideLevel, 1.0f,  nextSideLevel + 0.25f);
				nextSideLevel+= 0.25f;
			}
		}
	}
	
	
	/**
	 * Alternative placement rule for slot i: it fills the slot at nextLevel and then raises
	 * nextLevel by 0.5 instead of addObstacle's 0.75.
	 */
	public void addRandomObstacle(int i) {
		
		// (int)(random * 2.5 + 1) gives 1, 2 or 3; the value is used directly as an obstacle type
		// when it matches a tree constant or when lastBar has run out.
		int obType = (int) (Math.random() * 2.5 + 1.0);

		// When the rolled bar type repeats the last one, the left and right trees swap so the same
		// side does not come twice.
		if( obType == Obstacle.LEFT_TREE || obType == Obstacle.RIGHT_TREE||obType == Obstacle.DOUBLE_TREE || lastBar <= 0) {
			if (lastBarType == obType) {
				if (obType == Obstacle.LEFT_TREE) {
					obType = Obstacle.RIGHT_TREE;
					lastBarType = Obstacle.RIGHT_TREE;
				} else if (lastBarType == Obstacle.RIGHT_TREE) {
					obType = Obstacle.LEFT_TREE;
					lastBarType = Obstacle.LEFT_TREE;
				}
			} else {
				lastBarType = obType;
			}
			// A bar's x is random in [-0.5, 0.5).
			obstacles[i].set(obType, (float) (Math.random() - 0.5), nextLevel);
			lastBar = 2;
		}else{
			lastBar--;
			// (int)(random * 5.99 + 1) gives 1 to 6, each mapped to a regular obstacle type below.
			obType = (int) (Math.random() * (6.0f - 0.01f) + 1.0);
			if( obType == 1){
				obType = Obstacle.ROCK;
			}else if( obType == 2){
				obType  = Obstacle.DRIFTWOOD;
			}else if( obType == 3){
				obType  = Obstacle.EDDY_LEFT;
			}else if( obType == 4){
				obType  = Obstacle.EDDY_RIGHT;
			}else if( obType == 5){
				obType  = Obstacle.SPINNING_LOG_LEFT;
			}else if( obType == 6){
				obType  = Obstacle.SPINNING_LOG_RIGHT;
			}
			// Regular obstacles here get x in [-0.75, 0.75).
			obstacles[i].set(obType, (float) (Math.random() - 0.5) * (1.5f), nextLevel);
		}
		nextLevel+= 0.5f;
	}
	
	
	/**
	 * Refills slot i at height nextLevel and then raises nextLevel by 0.75. A tree bar is placed
	 * on every third call: a bar sets lastBar to 2, and the next two calls place regular obstacles
	 * while counting it back to 0. Regular types unlock with height, spinning logs never come one
	 * after the other, and x alternates between the two sides of centre.
	 */
	public void addObstacle(int i) {
		
		if( lastBar <= 0){
			// Gives 1, 2 or 3, used directly as the bar's type value.
			int bartype = (int) ((Math.random() * 2.99) + 1.0);
			// A repeated right bar becomes left and a repeated left becomes right; any other
			// repeat becomes the double tree.
			if (bartype == lastBarType) {
				if (bartype == Obstacle.RIGHT_TREE) {
					bartype = Obstacle.LEFT_TREE;
					lastBarType = Obstacle.LEFT_TREE;
				} else if (bartype == Obstacle.LEFT_TREE) {
					bartype = Obstacle.RIGHT_TREE;
					lastBarType = Obstacle.RIGHT_TREE;
				} else {
					bartype = Obstacle.DOUBLE_TREE;
				}
			}
			obstacles[i].set(bartype, (float) (Math.random() - 0.5), nextLevel);
			lastBarType = bartype;
			lastBar = 2;
		}else{
			lastBar--;
			// The obstacle choice widens with height. Example: nextLevel 1 gives 0.6, so the roll
			// is always 1 (a rock). At 20 it gives 2.5, so 1 to 3. From about 65 on it is capped
			// at 6.99, so 1 to 7.
			float levelvalue = nextLevel/10.0f + 0.50f;
			if( levelvalue > 6.99f)levelvalue = 6.99f; 
		
			// Type 7, the moving double tree, can only come up once levelvalue exceeds 6, that is
			// when nextLevel is above 55.
			int obType = (int) (Math.random() * levelvalue + 1.0);
			if( obType == 1){
				obType = Obstacle.ROCK;
				lastObstacle = Obstacle.ROCK;
			}else if( obType == 2){
				obType  = Obstacle.DRIFTWOOD;
				lastObstacle  = Obstacle.DRIFTWOOD;
			}else if( obType == 3){
				obType  = Obstacle.EDDY_LEFT;
				lastObstacle  = Obstacle.EDDY_LEFT;
			}else if( obType == 4){
				obType  = Obstacle.EDDY_RIGHT;
				lastObstacle  = Obstacle.EDDY_RIGHT;
			}else if( obType == 5){
				// If the last regular obstacle was a spinning log, a second roll from 1 to 4 picks
				// a rock, driftwood or eddy instead.
				if( lastObstacle  == Obstacle.SPINNING_LOG_LEFT|| lastObstacle  == Obstacle.SPINNING_LOG_RIGHT){
					obType  = (int) (Math.random() * 3.99f + 1.0);
					if( obType == 1){
						obType = Obstacle.ROCK;
						lastObstacle = Obstacle.ROCK;
					}else if( obType == 2){
						obType  = Obstacle.DRIFTWOOD;
						lastObstacle  = Obstacle.DRIFTWOOD;
					}else if( obType == 3){
						obType  = Obstacle.EDDY_LEFT;
						lastObstacle  = Obstacle.EDDY_LEFT;
					}else if( obType == 4){
						obType  = Obstacle.EDDY_RIGHT;
						lastObstacle  = Obstacle.EDDY_RIGHT;
					}
				}else{
					obType  = Obstacle.SPINNING_LOG_LEFT;
				}
				// Records whatever was finally chosen, so the next call sees a spinner only if one
				// was placed.
				lastObstacle  = obType ;
			}else if( obType == 6){
				if( lastObstacle  == Obstacle.SPINNING_LOG_LEFT|| lastObstacle  == Obstacle.SPINNING_LOG_RIGHT){
					obType  = (int) (Math.random() * 3.99f + 1.0);
					if( obType == 1){
						obType = Obstacle.ROCK;
						lastObstacle = Obstacle.ROCK;
					}else if( obType == 2){
						obType  = Obstacle.DRIFTWOOD;
						lastObstacle  = Obstacle.DRIFTWOOD;
					}else if( obType == 3){
						obType  = Obstacle.EDDY_LEFT;
						lastObstacle  = Obstacle.EDDY_LEFT;
					}else if( obType == 4){
						obType  = Obstacle.EDDY_RIGHT;
						lastObstacle  = Obstacle.EDDY_RIGHT;
					}
				}else{
					obType  = Obstacle.SPINNING_LOG_RIGHT;
				}
				lastObstacle  = obType ;
			}else if( obType == 7){
				obType  = Obstacle.DOUBLE_TREE_MOVE;
				lastObstacle  = obType ;
			}
			
			// The magnitude is below 0.625 and its sign is set opposite to lastx. Example: lastx
			// -0.3 puts the new obstacle at a non-negative x. Since lastx starts at 0, the first
			// regular obstacle goes to the left.
			float xpos = (float) (Math.random() - 0.5)* 1.25f;
			if(lastx < 0.0f){
				xpos = Math.abs(xpos);
			}else{
				xpos = -Math.abs(xpos);
			}
			
			obstacles[i].set(obType, xpos, nextLevel);
			lastx = xpos;
			
		}
		
		
		// Vertical gap between placements; the pool of eight covers 8 * 0.75 = 6 units of river
		// above each recycle point.
		nextLevel+= 0.75f;
		// At a score of exactly 94 the next placement gets an extra four units of gap, and lastBar
		// 0 makes it a bar.
		if( gameScore == 94){
			nextLevel+= 4;
			lastBar = 0;
		}
	}
	
	/**
	 * Physics and ripple step with no state checks. It moves the beaver by its velocity, damps x,
	 * pulls y velocity down, rebuilds the boxes, advances the splash and ripples, emits the ripple
	 * quads, raises camy and updates the obstacles. It neither recycles obstacles nor tests
	 * collisions nor rewinds the buffers, so renderer counts must already be reset for the frame.
	 */
	public void updateBFCOLLVerts( float dt){
		beaver.update(dt);
		beaver.pos.x+= beaver.vel.x*dt;
		beaver.pos.y+= beaver.vel.y*dt;
		// Damping is per call, not per second: after 10 calls vel.x is 0.95^10, about 0.6 of its
		// start.
		beaver.vel.x*=0.95f;
		// Vertical velocity drops by 3 per second. Example: a stroke's 1.75 reaches zero after
		// about 0.58 s, and the beaver then drifts back down.
		beaver.vel.y-= 3.0f*dt;
		// Collision box is 0.125 wide by 0.2 high, narrower than the 0.25 square drawn quad, so
		// contact needs visible overlap.
		beaver.min.set(beaver.pos.x-0.0625f, beaver.pos.y-0.1f);
		beaver.max.set(beaver.pos.x+0.0625f, beaver.pos.y+0.1f);
		beaver.drawmin.set(beaver.pos.x-0.125f, beaver.pos.y-0.125f);
		beaver.drawmax.set(beaver.pos.x+0.125f, beaver.pos.y+0.125f);
		
		// The splash is advanced and placed every call but emitted in updateAFTCOLLVerts.
		beaverWater.update(dt);
		beaverWater.sprite.min.set(beaver.pos.x-0.25f, beaver.pos.y-0.25f);
		beaverWater.sprite.max.set(beaver.pos.x+0.25f, beaver.pos.y+0.25f);
		rippleTimer+= dt;
		// Subtracting 0.125 rather than zeroing keeps the spawn rate steady when a frame
		// overshoots.
		if(rippleTimer > 0.125f){
			rippleTimer-= 0.125f;
			beaverRipples[rippleIndex].sprite.set(beaver.pos.x-0.25f, beaver.pos.y-0.25f, beaver.pos.x+0.25f, beaver.pos.y);
			beaverRipples[rippleIndex].currentframe = 0;
			rippleIndex++;
			if(rippleIndex >= 3)rippleIndex= 0;
		}
		float ty = 0.0f;
		for(int i = 0; i < 3; i++){
			// While the beaver sinks, ripples drift down by an extra |vel.y|. Example: vel.y -0.5
			// and dt 0.016 give a drop of (0.5 + 0.5) * 0.016 = 0.016 per call.
			if(beaver.vel.y < 0.0f)ty = beaver.vel.y;
			beaverRipples[i].sprite.min.y-= 0.5f*dt - ty*dt;
			beaverRipples[i].sprite.max.y-= 0.5f*dt - ty*dt;
			beaverRipples[i].update(dt);
			setVertices(beaverRipples[i].sprite.min.x, beaverRipples[i].sprite.min.y, beaverRipples[i].sprite.max.x, beaverRipples[i].sprite.max.y, beaverRipples[i].sprite.uvmin.x, beaverRipples[i].sprite.uvmax.y, beaverRipples[i].sprite.uvmax.x, beaverRipples[i].sprite.uvmin.y);
		}
		// camy only follows the beaver upward, so sinking never scrolls the view back.
		if( beaver.pos.y > camy)camy = beaver.pos.y;
		for(int i = 0; i < 8; i++){
			obstacles[i].update(dt);
		}
		
		
	}
	
	/**
	 * Appends the rest of the frame's quads in this order: obstacle ripples, beaver splash,
	 * scrolling water strips, edge water, bank tiles, then obstacles and the beaver. It only
	 * appends, so it relies on the buffers already being rewound for the frame.
	 */
	public void updateAFTCOLLVerts( float dt){
		//sets the vertices for the ripples around each obstacle
		//get all animated sprites for obstacles ready 
		rockRipples.update(dt);
		spinnerRipples.update(dt);
		stumpEndRipples.update(dt);
		stumpRipples.update(dt);
		whirlpool.update(dt);
		
		// Each ripple quad is placed from the obstacle's position just before it is emitted, so
		// the shared sprites can be reused for every obstacle.
		for(int i = 0; i < 8; i++){
			// Both y values are lowered by 0.065, placing the ripple slightly below the obstacle's
			// centre.
			if( obstacles[i].type == Obstacle.ROCK || obstacles[i].type == Obstacle.DRIFTWOOD){
				rockRipples.sprite.set(obstacles[i].pos.x+0.25f, obstacles[i].pos.y+0.25f,obstacles[i].pos.x-0.25f,obstacles[i].pos.y-0.3f);
				setVertices(rockRipples.sprite.min.x, rockRipples.sprite.max.y- 0.065f, rockRipples.sprite.max.x, rockRipples.sprite.min.y- 0.065f, rockRipples.sprite.uvmin.x, rockRipples.sprite.uvmax.y, rockRipples.sprite.uvmax.x, rockRipples.sprite.uvmin.y);
			
			}else if( obstacles[i].type == Obstacle.DOUBLE_TREE){
				// One ripple for each half of the double tree: the first is emitted with its x
				// values reversed to mirror it, the second the normal way round.
				spinnerRipples.sprite.min.set(obstacles[i].min.x + 0.75f, obstacles[i].pos.y-0.15f);
				spinnerRipples.sprite.max.set(obstacles[i].max.x +0.05f, obstacles[i].pos.y+0.15f);
				setVertices(spinnerRipples.sprite.max.x, spinnerRipples.sprite.min.y,spinnerRipples.sprite.min.x,spinnerRipples.sprite.max.y,  spinnerRipples.sprite.uvmin.x, spinnerRipples.sprite.uvmax.y, spinnerRipples.sprite.uvmax.x, spinnerRipples.sprite.uvmin.y);
				spinnerRipples.sprite.min.set(obstacles[i].min2.x - 0.02f, obstacles[i].pos.y-0.15f);
				spinnerRipples.sprite.max.set(obstacles[i].max2.x - 0.75f, obstacles[i].pos.y+0.15f);
				setVertices(spinnerRipples.sprite.min.x, spinnerRipples.sprite.min.y,spinnerRipples.sprite.max.x,spinnerRipples.sprite.max.y,  spinnerRipples.sprite.uvmin.x, spinnerRipples.sprite.uvmax.y, spinnerRipples.sprite.uvmax.x, spinnerRipples.sprite.uvmin.y);
			}else if( obstacles[i].type == Obstacle.LEFT_TREE){
				
				// End ripple at the tree's tip, then three stump tiles stepping 0.5 further left
				// each time, centred at pos.x - 0.5, - 1.0 and - 1.5.
				stumpEndRipples.sprite.min.set(obstacles[i].pos.x-0.25f, obstacles[i].pos.y-0.275f);
				stumpEndRipples.sprite.max.set(obstacles[i].pos.x+0.25f, obstacles[i].pos.y+0.275f);
				setVertices(stumpEndRipples.sprite.min.x, stumpEndRipples.sprite.min.y, stumpEndRipples.sprite.max.x, stumpEndRipples.sprite.max.y, stumpEndRipples.sprite.uvmin.x, stumpEndRipples.sprite.uvmax.y, stumpEndRipples.sprite.uvmax.x, stumpEndRipples.sprite.uvmin.y);
				
				stumpRipples.sprite.min.set(obstacles[i].pos.x-0.25f - 0.5f, obstacles[i].pos.y-0.275f);
				stumpRipples.sprite.max.set(obstacles[i].pos.x+0.25f - 0.5f, obstacles[i].pos.y+0.275f);
				setVertices(stumpRipples.sprite.min.x, stumpRipples.sprite.min.y, stumpRipples.sprite.max.x, stumpRipples.sprite.max.y, stumpRipples.sprite.uvmin.x, stumpRipples.sprite.uvmax.y, stumpRipples.sprite.uvmax.x, stumpRipples.sprite.uvmin.y);
				stumpRipples.sprite.min.x-= 0.5f;
				stumpRipples.sprite.max.x-= 0.5f;
				setVertices(stumpRipples.sprite.min.x, stumpRipples.sprite.min.y, stumpRipples.sprite.max.x, stumpRipples.sprite.max.y, stumpRipples.sprite.uvmin.x, stumpRipples.sprite.uvmax.y, stumpRipples.sprite.uvmax.x, stumpRipples.sprite.uvmin.y);
				stumpRipples.sprite.min.x-= 0.5f;
				stumpRipples.sprite.max.x-= 0.5f;
				setVertices(stumpRipples.sprite.min.x, stumpRipples.sprite.min.y, stumpRipples.sprite.max.x, stumpRipples.sprite.max.y, stumpRipples.sprite.uvmin.x, stumpRipples.sprite.uvmax.y, stumpRipples.sprite.uvmax.x, stumpRipples.sprite.uvmin.y);
				
			}else if(obstacles[i].type == Obstacle.RIGHT_TREE){
				
				// Mirror of the left tree: the end ripple is emitted with x reversed and the stump
				// tiles step 0.5 to the right.
				stumpEndRipples.sprite.min.set(obstacles[i].pos.x-0.25f, obstacles[i].pos.y-0.275f);
				stumpEndRipples.sprite.max.set(obstacles[i].pos.x+0.25f, obstacles[i].pos.y+0.275f);
				setVertices(stumpEndRipples.sprite.max.x, stumpEndRipples.sprite.min.y, stumpEndRipples.sprite.min.x, stumpEndRipples.sprite.max.y, stumpEndRipples.sprite.uvmin.x, stumpEndRipples.sprite.uvmax.y, stumpEndRipples.sprite.uvmax.x, stumpEndRipples.sprite.uvmin.y);
				
				stumpRipples.sprite.min.set(obstacles[i].pos.x-0.25f + 0.5f, obstacles[i].pos.y-0.275f);
				stumpRipples.sprite.max.set(obstacles[i].pos.x+0.25f + 0.5f, obstacles[i].pos.y+0.275f);
				setVertices(stumpRipples.sprite.min.x, stumpRipples.sprite.min.y, stumpRipples.sprite.max.x, stumpRipples.sprite.max.y, stumpRipples.sprite.uvmin.x, stumpRipples.sprite.uvmax.y, stumpRipples.sprite.uvmax.x, stumpRipples.sprite.uvmin.y);
				stumpRipples.sprite.min.x+= 0.5f;
				stumpRipples.sprite.max.x+= 0.5f;
				setVertices(stumpRipples.sprite.min.x, stumpRipples.sprite.min.y, stumpRipples.sprite.max.x, stumpRipples.sprite.max.y, stumpRipples.sprite.uvmin.x, stumpRipples.sprite.uvmax.y, stumpRipples.sprite.uvmax.x, stumpRipples.sprite.uvmin.y);
				stumpRipples.sprite.min.x+= 0.5f;
				stumpRipples.sprite.max.x+= 0.5f;
				setVertices(stumpRipples.sprite.min.x, stumpRipples.sprite.min.y, stumpRipples.sprite.max.x, stumpRipples.sprite.max.y, stumpRipples.sprite.uvmin.x, stumpRipples.sprite.uvmax.y, stumpRipples.sprite.uvmax.x, stumpRipples.sprite.uvmin.y);
			}else if(obstacles[i].type == Obstacle.DOUBLE_TREE_MOVE){
				// Two tree ends 0.25 either side of pos.x, each followed by three stump tiles
				// stepping 0.5 outward; the right end is mirrored by reversing x.
				stumpEndRipples.sprite.min.set(obstacles[i].pos.x-0.275f - 0.25f, obstacles[i].pos.y-0.275f);
				stumpEndRipples.sprite.max.set(obstacles[i].pos.x+0.275f - 0.25f, obstacles[i].pos.y+0.275f);
				setVertices(stumpEndRipples.sprite.min.x, stumpEndRipples.sprite.min.y, stumpEndRipples.sprite.max.x, stumpEndRipples.sprite.max.y, stumpEndRipples.sprite.uvmin.x, stumpEndRipples.sprite.uvmax.y, stumpEndRipples.sprite.uvmax.x, stumpEndRipples.sprite.uvmin.y);
				
				stumpRipples.sprite.min.set(obstacles[i].pos.x-0.25f -0.25f - 0.5f, obstacles[i].pos.y-0.275f);
				stumpRipples.sprite.max.set(obstacles[i].pos.x+0.25f - 0.25f - 0.5f, obstacles[i].pos.y+0.275f);
				setVertices(stumpRipples.sprite.min.x, stumpRipples.sprite.min.y, stumpRipples.sprite.max.x, stumpRipples.sprite.max.y, stumpRipples.sprite.uvmin.x, stumpRipples.sprite.uvmax.y, stumpRipples.sprite.uvmax.x, stumpRipples.sprite.uvmin.y);
				stumpRipples.sprite.min.x-= 0.5f;
				stumpRipples.sprite.max.x-= 0.5f;
				setVertices(stumpRipples.sprite.min.x, stumpRipples.sprite.min.y, stumpRipples.sprite.max.x, stumpRipples.sprite.max.y, stumpRipples.sprite.uvmin.x, stumpRipples.sprite.uvmax.y, stumpRipples.sprite.uvmax.x, stumpRipples.sprite.uvmin.y);
				stumpRipples.sprite.min.x-= 0.5f;
				stumpRipples.sprite.max.x-= 0.5f;
				setVertices(stumpRipples.sprite.min.x, stumpRipples.sprite.min.y, stumpRipples.sprite.max.x, stumpRipples.sprite.max.y, stumpRipples.sprite.uvmin.x, stumpRipples.sprite.uvmax.y, stumpRipples.sprite.uvmax.x, stumpRipples.sprite.uvmin.y);
				
				stumpEndRipples.sprite.min.set(obstacles[i].pos.x-0.25f +0.25f , obstacles[i].pos.y-0.275f);
				stumpEndRipples.sprite.max.set(obstacles[i].pos.x+0.25f + 0.25f, obstacles[i].pos.y+0.275f);
				setVertices(stumpEndRipples.sprite.max.x, stumpEndRipples.sprite.min.y, stumpEndRipples.sprite.min.x, stumpEndRipples.sprite.max.y, stumpEndRipples.sprite.uvmin.x, stumpEndRipples.sprite.uvmax.y, stumpEndRipples.sprite.uvmax.x, stumpEndRipples.sprite.uvmin.y);
				
				stumpRipples.sprite.min.set(obstacles[i].pos.x-0.25f + 0.25f + 0.5f, obstacles[i].pos.y-0.275f);
				stumpRipples.sprite.max.set(obstacles[i].pos.x+0.25f + 0.25f + 0.5f, obstacles[i].pos.y+0.275f);
				setVertices(stumpRipples.sprite.min.x, stumpRipples.sprite.min.y, stumpRipples.sprite.max.x, stumpRipples.sprite.max.y, stumpRipples.sprite.uvmin.x, stumpRipples.sprite.uvmax.y, stumpRipples.sprite.uvmax.x, stumpRipples.sprite.uvmin.y);
				stumpRipples.sprite.min.x+= 0.5f;
				stumpRipples.sprite.max.x+= 0.5f;
				setVertices(stumpRipples.sprite.min.x, stumpRipples.sprite.min.y, stumpRipples.sprite.max.x, stumpRipples.sprite.max.y, stumpRipples.sprite.uvmin.x, stumpRipples.sprite.uvmax.y, stumpRipples.sprite.uvmax.x, stumpRipples.sprite.uvmin.y);
				stumpRipples.sprite.min.x+= 0.5f;
				stumpRipples.sprite.max.x+= 0.5f;
				setVertices(stumpRipples.sprite.min.x, stumpRipples.sprite.min.y, stumpRipples.sprite.max.x, stumpRipples.sprite.max.y, stumpRipples.sprite.uvmin.x, stumpRipples.sprite.uvmax.y, stumpRipples.sprite.uvmax.x, stumpRipples.sprite.uvmin.y);
				
			}else if( obstacles[i].type == Obstacle.SPINNING_LOG_LEFT){
				// Two ripple halves 0.525 long on either side of the log centre, rotated about the
				// centre by velx so they turn with the log; the ±0.05 y shifts offset the two
				// halves in opposite directions.
				spinnerRipples.sprite.min.set(obstacles[i].pos.x-0.525f, obstacles[i].pos.y-0.15f);
				spinnerRipples.sprite.max.set(obstacles[i].pos.x, obstacles[i].pos.y+0.15f);
				setVerticesSprite(obstacles[i].pos.x,obstacles[i].pos.y, spinnerRipples.sprite.min.x, spinnerRipples.sprite.max.y +0.05f, spinnerRipples.sprite.max.x, spinnerRipples.sprite.min.y +0.05f,  spinnerRipples.sprite.uvmin.x, spinnerRipples.sprite.uvmax.y, spinnerRipples.sprite.uvmax.x, spinnerRipples.sprite.uvmin.y,obstacles[i].velx,0.0f);
				spinnerRipples.sprite.min.set(obstacles[i].pos.x, obstacles[i].pos.y-0.15f);
				spinnerRipples.sprite.max.set(obstacles[i].pos.x+0.525f, obstacles[i].pos.y+0.15f);
				setVerticesSprite(obstacles[i].pos.x,obstacles[i].pos.y,spinnerRipples.sprite.max.x,spinnerRipples.sprite.min.y - 0.05f,spinnerRipples.sprite.min.x,spinnerRipples.sprite.max.y -0.05f,  spinnerRipples.sprite.uvmin.x, spinnerRipples.sprite.uvmax.y, spinnerRipples.sprite.uvmax.x, spinnerRipples.sprite.uvmin.y,obstacles[i].velx,0.0f);
			}else if( obstacles[i].type == Obstacle.SPINNING_LOG_RIGHT){
				spinnerRipples.sprite.min.set(obstacles[i].pos.x-0.525f, obstacles[i].pos.y-0.15f);
				spinnerRipples.sprite.max.set(obstacles[i].pos.x, obstacles[i].pos.y+0.15f);
				setVerticesSprite(obstacles[i].pos.x,obstacles[i].pos.y, spinnerRipples.sprite.min.x, spinnerRipples.sprite.min.y -0.05f, spinnerRipples.sprite.max.x, spinnerRipples.sprite.max.y -0.05f,  spinnerRipples.sprite.uvmin.x, spinnerRipples.sprite.uvmax.y, spinnerRipples.sprite.uvmax.x, spinnerRipples.sprite.uvmin.y,obstacles[i].velx,0.0f);
				spinnerRipples.sprite.min.set(obstacles[i].pos.x, obstacles[i].pos.y-0.15f);
				spinnerRipples.sprite.max.set(obstacles[i].pos.x+0.525f, obstacles[i].pos.y+0.15f);
				setVerticesSprite(obstacles[i].pos.x,obstacles[i].pos.y,spinnerRipples.sprite.max.x,spinnerRipples.sprite.max.y + 0.05f,spinnerRipples.sprite.min.x,spinnerRipples.sprite.min.y +0.05f,  spinnerRipples.sprite.uvmin.x, spinnerRipples.sprite.uvmax.y, spinnerRipples.sprite.uvmax.x, spinnerRipples.sprite.uvmin.y,obstacles[i].velx,0.0f);
			}
		}//set verts for ripple obstacles
		
		// Splash goes after the obstacle ripples, so it comes later in the single draw call.
		setVertices(beaverWater.sprite.min.x, beaverWater.sprite.min.y, beaverWater.sprite.max.x, beaverWater.sprite.max.y, beaverWater.sprite.uvmin.x, beaverWater.sprite.uvmax.y, beaverWater.sprite.uvmax.x, beaverWater.sprite.uvmin.y);
		
		//waterflow
		for(int i = 0; i < numsides; i++){
			// Flow tiles scroll down at 0.5 units per second. Once one is below the view, it is
			// moved so its lower edge sits 0.25 above the upper edge of the tile before it in the
			// array, wrapping from index 0 to the last.
			waterFlow[i].min.y-= 0.5f*dt;
			waterFlow[i].max.y-= 0.5f*dt;

			if( waterFlow[i].max.y < camy  - Input.halfRatio){
					float dif = waterFlow[(numsides+i-1)%numsides].max.y - waterFlow[i].min.y+0.25f;
					waterFlow[i].min.y+= dif;
					waterFlow[i].max.y+=dif;
			}
		}
		
		//side waterflow
		for( int i = 0; i < numsides*2; i++){
			// Once an edge strip is below the view, it is moved onto the strip two indices back,
			// the same side one row earlier. Example with 8 rows, 16 strips: strip 0 moves on top
			// of strip 14, strip 1 on top of strip 15.
			sideWater[i].update(dt);
			if( sideWater[i].sprite.max.y < camy - Input.halfRatio){
				float dif = sideWater[(numsides*2-2+i)%(numsides*2)].sprite.max.y - sideWater[i].sprite.min.y;
				sideWater[i].sprite.min.y+=dif;
				sideWater[i].sprite.max.y+=dif;
			}
			setVertices(sideWater[i].sprite.min.x, sideWater[i].sprite.min.y, sideWater[i].sprite.max.x, sideWater[i].sprite.max.y, sideWater[i].sprite.uvmin.x, sideWater[i].sprite.uvmax.y, sideWater[i].sprite.uvmax.x, sideWater[i].sprite.uvmin.y);
		}
		
		//outside stuff
		for(int i = 0; i < numsides; i++){
			// Bank rows never scroll; a row that falls below the view is moved to nextSideLevel,
			// the top of the stack.
			if( sides[i].max.y < camy  - Input.halfRatio){
				sides[i].set( -1.0f,nextSideLevel,1.0f,  nextSideLevel + 0.25f);
				nextSideLevel+= 0.25f;
			}
			// Passing uvmax first and uvmin second swaps both texture axes of the bank tile.
			setVertices(sides[i].min.x, sides[i].min.y, sides[i].max.x, sides[i].max.y, sides[i].uvmax.x, sides[i].uvmax.y, sides[i].uvmin.x, sides[i].uvmin.y);
		}
		
		//set obstacle and beaver verts
		for(int i = 0; i < 8; i++){
			// Spinning logs need rotated corners; the two tree types draw two boxes (min/max and
			// min2/max2) with the same texture cell.
			if(obstacles[i].type == Obstacle.SPINNING_LOG_LEFT || obstacles[i].type == Obstacle.SPINNING_LOG_RIGHT){
				setVerticesSpin(obstacles[i]);
			}else if(obstacles[i].type == Obstacle.DOUBLE_TREE){
				setVertices(obstacles[i].min.x, obstacles[i].min.y, obstacles[i].max.x, obstacles[i].max.y,obstacles[i].uvMin.x, obstacles[i].uvMin.y, obstacles[i].uvMax.x, obstacles[i].uvMax.y);
				setVertices(obstacles[i].min2.x, obstacles[i].min2.y, obstacles[i].max2.x, obstacles[i].max2.y,obstacles[i].uvMin.x, obstacles[i].uvMin.y, obstacles[i].uvMax.x, obstacles[i].uvMax.y);
			}else if(obstacles[i].type == Obstacle.DOUBLE_TREE_MOVE){
				setVertices(obstacles[i].min.x, obstacles[i].min.y, obstacles[i].max.x, obstacles[i].max.y,obstacles[i].uvMin.x, obstacles[i].uvMin.y, obstacles[i].uvMax.x, obstacles[i].uvMax.y);
				setVertices(obstacles[i].min2.x, obstacles[i].min2.y, obstacles[i].max2.x, obstacles[i].max2.y,obstacles[i].uvMin.x, obstacles[i].uvMin.y, obstacles[i].uvMax.x, obstacles[i].uvMax.y);
			}else{
				setVertices(obstacles[i].min.x, obstacles[i].min.y, obstacles[i].max.x, obstacles[i].max.y,obstacles[i].uvMin.x, obstacles[i].uvMin.y, obstacles[i].uvMax.x, obstacles[i].uvMax.y);
			}
			
			// The beaver is drawn with its u and v ranges swapped, which flips its texture on both
			// axes.
			setVertices(beaver.drawmin.x, beaver.drawmin.y, beaver.drawmax.x, beaver.drawmax.y,beaver.uvmax.x, beaver.uvmax.y, beaver.uvmin.x, beaver.uvmin.y);
		
		}	

	}
	
	/**
	 * Main per-frame simulation and world quad builder. Physics runs only in PLAYING and END_GAME,
	 * ripples and the splash only in WAIT_TO_START and PLAYING, and collisions only in PLAYING.
	 * Obstacles, bank tiles and edge water are recycled in every state, so the menu's drifting
	 * camera keeps the river filled.
	 */
	public void updateVerts(float dt){
		if(gameState == PLAYING || gameState == END_GAME){

			// In END_GAME physics keeps running, so the knock-back velocity set on a crash carries
			// the beaver away.
			beaver.update(dt);
			beaver.pos.x+= beaver.vel.x*dt;
			beaver.pos.y+= beaver.vel.y*dt;
			beaver.vel.x*=0.95f;
			beaver.vel.y-= 3.0f*dt;
			
			// Score is height times about 4/3, truncated. Example: pos.y 2.0 gives (int)2.66666 =
			// 2. It only rises, so sinking never lowers it.
			if( (int)(beaver.pos.y*1.33333f) > gameScore){
				lastGameScore = gameScore;
				gameScore = (int)(beaver.pos.y*1.33333f);
				if(lastGameScore != gameScore){
					Sound.playScore();
				}
			}
				
		}
	
		// Boxes and the splash follow the beaver in every state, so the waiting and menu screens
		// show it in place.
		beaver.min.set(beaver.pos.x-0.0625f, beaver.pos.y-0.1f);
		beaver.max.set(beaver.pos.x+0.0625f, beaver.pos.y+0.1f);
		beaver.drawmin.set(beaver.pos.x-0.125f, beaver.pos.y-0.125f);
		beaver.drawmax.set(beaver.pos.x+0.125f, beaver.pos.y+0.125f);
		beaverWater.update(dt);
		beaverWater.sprite.min.set(beaver.pos.x-0.25f, beaver.pos.y-0.25f);
		beaverWater.sprite.max.set(beaver.pos.x+0.25f, beaver.pos.y+0.25f);
		// Ripples neither spawn nor get emitted after a crash or on the menu.
		if(gameState != END_GAME && gameState != MAIN_MENU){
			rippleTimer+= dt;
			if(rippleTimer > 0.125f){
				rippleTimer-= 0.125f;
				beaverRipples[rippleIndex].sprite.set(beaver.pos.x-0.25f, beaver.pos.y-0.25f, beaver.pos.x+0.25f, beaver.pos.y);
				beaverRipples[rippleIndex].currentframe = 0;
				rippleIndex++;
				if(rippleIndex >= 3)rippleIndex= 0;
			}
			float ty = 0.0f;
			for(int i = 0; i < 3; i++){
				if(beaver.vel.y < 0.0f)ty = beaver.vel.y;
				beaverRipples[i].sprite.min.y-= 0.5f*dt - ty*dt;
				beaverRipples[i].sprite.max.y-= 0.5f*dt - ty*dt;
				beaverRipples[i].update(dt);
				setVertices(beaverRipples[i].sprite.min.x, beaverRipples[i].sprite.min.y, beaverRipples[i].sprite.max.x, beaverRipples[i].sprite.max.y, beaverRipples[i].sprite.uvmin.x, beaverRipples[i].sprite.uvmax.y, beaverRipples[i].sprite.uvmax.x, beaverRipples[i].sprite.uvmin.y);
			}
		}
		if( beaver.pos.y > camy)camy = beaver.pos.y;
		for(int i = 0; i < 8; i++){
			// An obstacle whose top drops below the bottom of the view (camy - halfRatio) is
			// refilled above the others through addObstacle.
			obstacles[i].update(dt);
			if( obstacles[i].max.y < camy - Input.halfRatio){
				addObstacle(i);
			}
			
			// Eddies take the whirlpool's current frame, the right one with u swapped to mirror
			// its spin, and are emitted right away by setVerticesEddy; the later quad loop skips
			// them.
			if(obstacles[i].type == Obstacle.EDDY_RIGHT){
				
				obstacles[i].uvMin.set(whirlpool.sprite.uvmax.x, whirlpool.sprite.uvmin.y);
				obstacles[i].uvMax.set(whirlpool.sprite.uvmin.x, whirlpool.sprite.uvmax.y);
				setVerticesEddy(obstacles[i]);
			}else if(obstacles[i].type == Obstacle.EDDY_LEFT){
				obstacles[i].uvMin.set(whirlpool.sprite.uvmin.x, whirlpool.sprite.uvmin.y);
				obstacles[i].uvMax.set(whirlpool.sprite.uvmax.x, whirlpool.sprite.uvmax.y);
				setVerticesEddy(obstacles[i]);
			}	
		}
		// Runs in every state and receives the beaver and this game.
		angryBeaver.update(dt,beaver,this);
		// Collisions count only while PLAYING, so after the first crash the flopping beaver passes
		// through obstacles.
		if( gameState != END_GAME && gameState != WAIT_TO_START && gameState != MAIN_MENU){
			for(int i = 0; i < 8; i++){
				// On a hit the best score is saved if beaten, the state switches to END_GAME and
				// the beaver flops.
				if(obstacles[i].checkCollision(beaver,dt)){
					
					if(gameScore > Assets.bestScore){
						Assets.bestScore = gameScore;
						Assets.saveScore();
					}
					Sound.playBonk();
					gameState = END_GAME;
					beaver.stateFlop();
				}
				
				// While swimming, the angry beaver can also hit obstacles, which flops it and
				// knocks it back.
				if(angryBeaver.state == AngryBeaver.SWIM){
					// A swimming angry beaver that hits an obstacle flops and is thrown back with
					// velocity (-1, 1.75) whichever side it hit.
					if(obstacles[i].checkCollision(angryBeaver.beav,dt)){
						Sound.playBonk();
						angryBeaver.state = AngryBeaver.FLOP;
						angryBeaver.velx = -1.0f;
						angryBeaver.vely = 1.75f;
					}	
				}
			}
			// Dropping below the bottom of the view also ends the round, with the beaver thrown
			// back toward the centre: x below zero gets vel.x +1, otherwise -1.
			if( beaver.pos.y < camy - Input.halfRatio ){
				if(gameScore > Assets.bestScore){
					Assets.bestScore = gameScore;
					Assets.saveScore();
				}
				Sound.playBonk();
				gameState = END_GAME;
				beaver.stateFlop();
				if(beaver.pos.x < 0.0f){
					beaver.vel.set(1.0f, 1.75f);
				}else{
					beaver.vel.set(-1.0f, 1.75f);
				}
			}
		}
		
		// Shared ripple and whirlpool animations advance once per call, before any obstacle uses
		// them.
		rockRipples.update(dt);
		spinnerRipples.update(dt);
		stumpEndRipples.update(dt);
		stumpRipples.update(dt);
		whirlpool.update(dt);
		
		// Same ripple layout as in updateAFTCOLLVerts, except the second double-tree ripple starts
		// 0.03125 left of min2.x.
		for(int i = 0; i < 8; i++){
			if( obstacles[i].type == Obstacle.ROCK || obstacles[i].type == Obstacle.DRIFTWOOD){
				rockRipples.sprite.set(obstacles[i].pos.x+0.25f, obstacles[i].pos.y+0.25f,obstacles[i].pos.x-0.25f,obstacles[i].pos.y-0.3f);
				setVertices(rockRipples.sprite.min.x, rockRipples.sprite.max.y- 0.065f, rockRipples.sprite.max.x, rockRipples.sprite.min.y- 0.065f, rockRipples.sprite.uvmin.x, rockRipples.sprite.uvmax.y, rockRipples.sprite.uvmax.x, rockRipples.sprite.uvmin.y);
			
			}else if( obstacles[i].type == Obstacle.DOUBLE_TREE){
				spinnerRipples.sprite.min.set(obstacles[i].min.x + 0.75f, obstacles[i].pos.y-0.15f);
				spinnerRipples.sprite.max.set(obstacles[i].max.x +0.05f, obstacles[i].pos.y+0.15f);
				setVertices(spinnerRipples.sprite.max.x, spinnerRipples.sprite.min.y,spinnerRipples.sprite.min.x,spinnerRipples.sprite.max.y,  spinnerRipples.sprite.uvmin.x, spinnerRipples.sprite.uvmax.y, spinnerRipples.sprite.uvmax.x, spinnerRipples.sprite.uvmin.y);
				spinnerRipples.sprite.min.set(obstacles[i].min2.x -0.03125f, obstacles[i].pos.y-0.15f);
				spinnerRipples.sprite.max.set(obstacles[i].max2.x  -0.75f, obstacles[i].pos.y+0.15f);
				setVertices(spinnerRipples.sprite.min.x, spinnerRipples.sprite.min.y,spinnerRipples.sprite.max.x,spinnerRipples.sprite.max.y,  spinnerRipples.sprite.uvmin.x, spinnerRipples.sprite.uvmax.y, spinnerRipples.sprite.uvmax.x, spinnerRipples.sprite.uvmin.y);
			}else if( obstacles[i].type == Obstacle.LEFT_TREE){
				
				stumpEndRipples.sprite.min.set(obstacles[i].pos.x-0.25f, obstacles[i].pos.y-0.275f);
				stumpEndRipples.sprite.max.set(obstacles[i].pos.x+0.25f, obstacles[i].pos.y+0.275f);
				setVertices(stumpEndRipples.sprite.min.x, stumpEndRipples.sprite.min.y, stumpEndRipples.sprite.max.x, stumpEndRipples.sprite.max.y, stumpEndRipples.sprite.uvmin.x, stumpEndRipples.sprite.uvmax.y, stumpEndRipples.sprite.uvmax.x, stumpEndRipples.sprite.uvmin.y);
				
				stumpRipples.sprite.min.set(obstacles[i].pos.x-0.25f - 0.5f, obstacles[i].pos.y-0.275f);
				stumpRipples.sprite.max.set(obstacles[i].pos.x+0.25f - 0.5f, obstacles[i].pos.y+0.275f);
				setVertices(stumpRipples.sprite.min.x, stumpRipples.sprite.min.y, stumpRipples.sprite.max.x, stumpRipples.sprite.max.y, stumpRipples.sprite.uvmin.x, stumpRipples.sprite.uvmax.y, stumpRipples.sprite.uvmax.x, stumpRipples.sprite.uvmin.y);
				stumpRipples.sprite.min.x-= 0.5f;
				stumpRipples.sprite.max.x-= 0.5f;
				setVertices(stumpRipples.sprite.min.x, stumpRipples.sprite.min.y, stumpRipples.sprite.max.x, stumpRipples.sprite.max.y, stumpRipples.sprite.uvmin.x, stumpRipples.sprite.uvmax.y, stumpRipples.sprite.uvmax.x, stumpRipples.sprite.uvmin.y);
				stumpRipples.sprite.min.x-= 0.5f;
				stumpRipples.sprite.max.x-= 0.5f;
				setVertices(stumpRipples.sprite.min.x, stumpRipples.sprite.min.y, stumpRipples.sprite.max.x, stumpRipples.sprite.max.y, stumpRipples.sprite.uvmin.x, stumpRipples.sprite.uvmax.y, stumpRipples.sprite.uvmax.x, stumpRipples.sprite.uvmin.y);
				
			}else if(obstacles[i].type == Obstacle.RIGHT_TREE){
				
				stumpEndRipples.sprite.min.set(obstacles[i].pos.x-0.25f, obstacles[i].pos.y-0.275f);
				stumpEndRipples.sprite.max.set(obstacles[i].pos.x+0.25f, obstacles[i].pos.y+0.275f);
				setVertices(stumpEndRipples.sprite.max.x, stumpEndRipples.sprite.min.y, stumpEndRipples.sprite.min.x, stumpEndRipples.sprite.max.y, stumpEndRipples.sprite.uvmin.x, stumpEndRipples.sprite.uvmax.y, stumpEndRipples.sprite.uvmax.x, stumpEndRipples.sprite.uvmin.y);
				
				stumpRipples.sprite.min.set(obstacles[i].pos.x-0.25f + 0.5f, obstacles[i].pos.y-0.275f);
				stumpRipples.sprite.max.set(obstacles[i].pos.x+0.25f + 0.5f, obstacles[i].pos.y+0.275f);
				setVertices(stumpRipples.sprite.min.x, stumpRipples.sprite.min.y, stumpRipples.sprite.max.x, stumpRipples.sprite.max.y, stumpRipples.sprite.uvmin.x, stumpRipples.sprite.uvmax.y, stumpRipples.sprite.uvmax.x, stumpRipples.sprite.uvmin.y);
				stumpRipples.sprite.min.x+= 0.5f;
				stumpRipples.sprite.max.x+= 0.5f;
				setVertices(stumpRipples.sprite.min.x, stumpRipples.sprite.min.y, stumpRipples.sprite.max.x, stumpRipples.sprite.max.y, stumpRipples.sprite.uvmin.x, stumpRipples.sprite.uvmax.y, stumpRipples.sprite.uvmax.x, stumpRipples.sprite.uvmin.y);
				stumpRipples.sprite.min.x+= 0.5f;
				stumpRipples.sprite.max.x+= 0.5f;
				setVertices(stumpRipples.sprite.min.x, stumpRipples.sprite.min.y, stumpRipples.sprite.max.x, stumpRipples.sprite.max.y, stumpRipples.sprite.uvmin.x, stumpRipples.sprite.uvmax.y, stumpRipples.sprite.uvmax.x, stumpRipples.sprite.uvmin.y);
			}else if(obstacles[i].type == Obstacle.DOUBLE_TREE_MOVE){
				stumpEndRipples.sprite.min.set(obstacles[i].pos.x-0.275f - 0.25f, obstacles[i].pos.y-0.275f);
				stumpEndRipples.sprite.max.set(obstacles[i].pos.x+0.275f - 0.25f, obstacles[i].pos.y+0.275f);
				setVertices(stumpEndRipples.sprite.min.x, stumpEndRipples.sprite.min.y, stumpEndRipples.sprite.max.x, stumpEndRipples.sprite.max.y, stumpEndRipples.sprite.uvmin.x, stumpEndRipples.sprite.uvmax.y, stumpEndRipples.sprite.uvmax.x, stumpEndRipples.sprite.uvmin.y);
				
				stumpRipples.sprite.min.set(obstacles[i].pos.x-0.25f -0.25f - 0.5f, obstacles[i].pos.y-0.275f);
				stumpRipples.sprite.max.set(obstacles[i].pos.x+0.25f - 0.25f - 0.5f, obstacles[i].pos.y+0.275f);
				setVertices(stumpRipples.sprite.min.x, stumpRipples.sprite.min.y, stumpRipples.sprite.max.x, stumpRipples.sprite.max.y, stumpRipples.sprite.uvmin.x, stumpRipples.sprite.uvmax.y, stumpRipples.sprite.uvmax.x, stumpRipples.sprite.uvmin.y);
				stumpRipples.sprite.min.x-= 0.5f;
				stumpRipples.sprite.max.x-= 0.5f;
				setVertices(stumpRipples.sprite.min.x, stumpRipples.sprite.min.y, stumpRipples.sprite.max.x, stumpRipples.sprite.max.y, stumpRipples.sprite.uvmin.x, stumpRipples.sprite.uvmax.y, stumpRipples.sprite.uvmax.x, stumpRipples.sprite.uvmin.y);
				stumpRipples.sprite.min.x-= 0.5f;
				stumpRipples.sprite.max.x-= 0.5f;
				setVertices(stumpRipples.sprite.min.x, stumpRipples.sprite.min.y, stumpRipples.sprite.max.x, stumpRipples.sprite.max.y, stumpRipples.sprite.uvmin.x, stumpRipples.sprite.uvmax.y, stumpRipples.sprite.uvmax.x, stumpRipples.sprite.uvmin.y);
				
				stumpEndRipples.sprite.min.set(obstacles[i].pos.x-0.25f +0.25f , obstacles[i].pos.y-0.275f);
				stumpEndRipples.sprite.max.set(obstacles[i].pos.x+0.25f + 0.25f, obstacles[i].pos.y+0.275f);
				setVertices(stumpEndRipples.sprite.max.x, stumpEndRipples.sprite.min.y, stumpEndRipples.sprite.min.x, stumpEndRipples.sprite.max.y, stumpEndRipples.sprite.uvmin.x, stumpEndRipples.sprite.uvmax.y, stumpEndRipples.sprite.uvmax.x, stumpEndRipples.sprite.uvmin.y);
				
				stumpRipples.sprite.min.set(obstacles[i].pos.x-0.25f + 0.25f + 0.5f, obstacles[i].pos.y-0.275f);
				stumpRipples.sprite.max.set(obstacles[i].pos.x+0.25f + 0.25f + 0.5f, obstacles[i].pos.y+0.275f);
				setVertices(stumpRipples.sprite.min.x, stumpRipples.sprite.min.y, stumpRipples.sprite.max.x, stumpRipples.sprite.max.y, stumpRipples.sprite.uvmin.x, stumpRipples.sprite.uvmax.y, stumpRipples.sprite.uvmax.x, stumpRipples.sprite.uvmin.y);
				stumpRipples.sprite.min.x+= 0.5f;
				stumpRipples.sprite.max.x+= 0.5f;
				setVertices(stumpRipples.sprite.min.x, stumpRipples.sprite.min.y, stumpRipples.sprite.max.x, stumpRipples.sprite.max.y, stumpRipples.sprite.uvmin.x, stumpRipples.sprite.uvmax.y, stumpRipples.sprite.uvmax.x, stumpRipples.sprite.uvmin.y);
				stumpRipples.sprite.min.x+= 0.5f;
				stumpRipples.sprite.max.x+= 0.5f;
				setVertices(stumpRipples.sprite.min.x, stumpRipples.sprite.min.y, stumpRipples.sprite.max.x, stumpRipples.sprite.max.y, stumpRipples.sprite.uvmin.x, stumpRipples.sprite.uvmax.y, stumpRipples.sprite.uvmax.x, stumpRipples.sprite.uvmin.y);
				
			}else if( obstacles[i].type == Obstacle.SPINNING_LOG_LEFT){
				spinnerRipples.sprite.min.set(obstacles[i].pos.x-0.525f, obstacles[i].pos.y-0.15f);
				spinnerRipples.sprite.max.set(obstacles[i].pos.x, obstacles[i].pos.y+0.15f);
				setVerticesSprite(obstacles[i].pos.x,obstacles[i].pos.y, spinnerRipples.sprite.min.x, spinnerRipples.sprite.max.y +0.05f, spinnerRipples.sprite.max.x, spinnerRipples.sprite.min.y +0.05f,  spinnerRipples.sprite.uvmin.x, spinnerRipples.sprite.uvmax.y, spinnerRipples.sprite.uvmax.x, spinnerRipples.sprite.uvmin.y,obstacles[i].velx,0.0f);
				spinnerRipples.sprite.min.set(obstacles[i].pos.x, obstacles[i].pos.y-0.15f);
				spinnerRipples.sprite.max.set(obstacles[i].pos.x+0.525f, obstacles[i].pos.y+0.15f);
				setVerticesSprite(obstacles[i].pos.x,obstacles[i].pos.y,spinnerRipples.sprite.max.x,spinnerRipples.sprite.min.y - 0.05f,spinnerRipples.sprite.min.x,spinnerRipples.sprite.max.y -0.05f,  spinnerRipples.sprite.uvmin.x, spinnerRipples.sprite.uvmax.y, spinnerRipples.sprite.uvmax.x, spinnerRipples.sprite.uvmin.y,obstacles[i].velx,0.0f);
			}else if( obstacles[i].type == Obstacle.SPINNING_LOG_RIGHT){
				spinnerRipples.sprite.min.set(obstacles[i].pos.x-0.525f, obstacles[i].pos.y-0.15f);
				spinnerRipples.sprite.max.set(obstacles[i].pos.x, obstacles[i].pos.y+0.15f);
				setVerticesSprite(obstacles[i].pos.x,obstacles[i].pos.y, spinnerRipples.sprite.min.x, spinnerRipples.sprite.min.y -0.05f, spinnerRipples.sprite.max.x, spinnerRipples.sprite.max.y -0.05f,  spinnerRipples.sprite.uvmin.x, spinnerRipples.sprite.uvmax.y, spinnerRipples.sprite.uvmax.x, spinnerRipples.sprite.uvmin.y,obstacles[i].velx,0.0f);
				spinnerRipples.sprite.min.set(obstacles[i].pos.x, obstacles[i].pos.y-0.15f);
				spinnerRipples.sprite.max.set(obstacles[i].pos.x+0.525f, obstacles[i].pos.y+0.15f);
				setVerticesSprite(obstacles[i].pos.x,obstacles[i].pos.y,spinnerRipples.sprite.max.x,spinnerRipples.sprite.max.y + 0.05f,spinnerRipples.sprite.min.x,spinnerRipples.sprite.min.y +0.05f,  spinnerRipples.sprite.uvmin.x, spinnerRipples.sprite.uvmax.y, spinnerRipples.sprite.uvmax.x, spinnerRipples.sprite.uvmin.y,obstacles[i].velx,0.0f);
			}
		}
		
		// Splash is hidden after a crash and on the menu, matching the ripples above.
		if( gameState != END_GAME && gameState != MAIN_MENU){
			setVertices(beaverWater.sprite.min.x, beaverWater.sprite.min.y, beaverWater.sprite.max.x, beaverWater.sprite.max.y, beaverWater.sprite.uvmin.x, beaverWater.sprite.uvmax.y, beaverWater.sprite.uvmax.x, beaverWater.sprite.uvmin.y);
		}


		// Same edge-water wrap as in updateAFTCOLLVerts; waterFlow tiles are neither moved nor
		// emitted on this path.
		for( int i = 0; i < numsides*2; i++){
			sideWater[i].update(dt);
			if( sideWater[i].sprite.max.y < camy - Input.halfRatio){
				float dif = sideWater[(numsides*2-2+i)%(numsides*2)].sprite.max.y - sideWater[i].sprite.min.y;
				sideWater[i].sprite.min.y+=dif;
				sideWater[i].sprite.max.y+=dif;
			}
			setVertices(sideWater[i].sprite.min.x, sideWater[i].sprite.min.y, sideWater[i].sprite.max.x, sideWater[i].sprite.max.y, sideWater[i].sprite.uvmin.x, sideWater[i].sprite.uvmax.y, sideWater[i].sprite.uvmax.x, sideWater[i].sprite.uvmin.y);
		}
		
		//outside stuff
		for(int i = 0; i < numsides; i++){
			// Bank rows that leave the view are restacked at nextSideLevel, which keeps rising for
			// as long as the camera does.
			if( sides[i].max.y < camy  - Input.halfRatio){
				sides[i].set( -1.0f,nextSideLevel,1.0f,  nextSideLevel + 0.25f);
				nextSideLevel+= 0.25f;
			}
			setVertices(sides[i].min.x, sides[i].min.y, sides[i].max.x, sides[i].max.y, sides[i].uvmax.x, sides[i].uvmax.y, sides[i].uvmin.x, sides[i].uvmin.y);
		}
		
		//set obstacle and angry beaver verts
		for(int i = 0; i < 8; i++){
			// Eddies fall through every branch here, since setVerticesEddy already emitted them
			// above.
			if(obstacles[i].type == Obstacle.SPINNING_LOG_LEFT || obstacles[i].type == Obstacle.SPINNING_LOG_RIGHT){
				setVerticesSpin(obstacles[i]);
			}else if(obstacles[i].type == Obstacle.DOUBLE_TREE){
				setVertices(obstacles[i].min.x, obstacles[i].min.y, obstacles[i].max.x, obstacles[i].max.y,obstacles[i].uvMin.x, obstacles[i].uvMin.y, obstacles[i].uvMax.x, obstacles[i].uvMax.y);
				setVertices(obstacles[i].min2.x, obstacles[i].min2.y, obstacles[i].max2.x, obstacles[i].max2.y,obstacles[i].uvMin.x, obstacles[i].uvMin.y, obstacles[i].uvMax.x, obstacles[i].uvMax.y);
			}else if(obstacles[i].type == Obstacle.DOUBLE_TREE_MOVE){
				setVertices(obstacles[i].min.x, obstacles[i].min.y, obstacles[i].max.x, obstacles[i].max.y,obstacles[i].uvMin.x, obstacles[i].uvMin.y, obstacles[i].uvMax.x, obstacles[i].uvMax.y);
				setVertices(obstacles[i].min2.x, obstacles[i].min2.y, obstacles[i].max2.x, obstacles[i].max2.y,obstacles[i].uvMin.x, obstacles[i].uvMin.y, obstacles[i].uvMax.x, obstacles[i].uvMax.y);
			}else if(obstacles[i].type != Obstacle.EDDY_RIGHT && obstacles[i].type != Obstacle.EDDY_LEFT){
				//whirlpools are already set by setVerticesEddy
				setVertices(obstacles[i].min.x, obstacles[i].min.y, obstacles[i].max.x, obstacles[i].max.y,obstacles[i].uvMin.x, obstacles[i].uvMin.y, obstacles[i].uvMax.x, obstacles[i].uvMax.y);
			}
			// Angry beaver quad, rotated by its rotation about (x, y) with its texture range
			// swapped.
			setVerticesSprite(angryBeaver.x,angryBeaver.y,angryBeaver.minx,angryBeaver.miny,angryBeaver.maxx,angryBeaver.maxy,angryBeaver.uvmaxx,angryBeaver.uvmaxy,angryBeaver.uvminx,angryBeaver.uvminy,angryBeaver.rotation,0.0f);
			// While waiting or playing the beaver uses its animated cell; after a crash it is
			// drawn from a fixed cell and spun by 4 * beaver.timer radians; on the menu it is not
			// drawn.
			if(gameState != END_GAME && gameState != MAIN_MENU){
				setVertices(beaver.drawmin.x, beaver.drawmin.y, beaver.drawmax.x, beaver.drawmax.y,beaver.uvmax.x, beaver.uvmax.y, beaver.uvmin.x, beaver.uvmin.y);
			}else if(  gameState != MAIN_MENU){
				setVerticesSprite(beaver.pos.x, beaver.pos.y, beaver.drawmin.x, beaver.drawmin.y, beaver.drawmax.x, beaver.drawmax.y, 0.315f, 0.0625f, 0.25f, 0.00000f, 4.0f *beaver.timer, 0.0f);
			}
		}	
	}
	
	/**
	 * Per-frame entry point: rewinds the renderer's counters and buffer positions so the frame's
	 * quads are rebuilt from scratch, then runs the current state. Quads are drawn in the order
	 * they are appended, so each state's HUD quads, emitted after updateVerts, end up after the
	 * world in the draw call.
	 */
	public void update(float dt){
		renderer.vertcount =0;
		renderer.indexcount =0;
		((Buffer) renderer.vertices).position(0);
		((Buffer) renderer.indices).position(0);
		
		switch(gameState){
			case MAIN_MENU:{
				// The menu camera drifts up at 0.125 units per second; bank tiles and obstacles
				// keep recycling behind it.
				camy+= 0.125f*dt;
				updateVerts(dt);
				if(Input.up){
					
					           
					// Maps pixels to -1..1. Example: upx 540 on a 1080-pixel screen gives 0, and
					// upx 0 gives -1. y is negated at the test because screen y grows downward.
					float s2bx = (Input.upx /  Input.screenWidth  * 2 - 1); 
					float s2by = (Input.upy / Input.screenHeight * 2 - 1);
					
					// Play restarts the round through init, which also clears the camera and
					// scores shown behind the menu.
					if(play.selected(s2bx, -s2by)){
						gameState = WAIT_TO_START;
						init();
					}
					// The mute test shifts the touch y by 0.125 before comparing.
					if(mute.selected(s2bx, -s2by+0.125f)){
						Sound.mute = !Sound.mute;
						// Sounds are loaded on the first mute press if not loaded yet, so playJam
						// has a pool to use.
						if( Sound.soundPool == null)Sound.Load(context);
						Sound.playJam();
						
						if(Sound.mute)Sound.soundPool.autoPause();
					}
					
					// Consumes the release so it is acted on only once.
					Input.up = false;
				}
				// While a finger is down over the play button, its texture cell moves 0.0625
				// right, showing the pressed look.
				if(Input.down){
	                float s2bx = (Input.downx /  Input.screenWidth  * 2 - 1); 
	                float s2by = (Input.downy / Input.screenHeight * 2 - 1);
			
					if(play.selected(s2bx, -s2by)){
						setVertices(play.minX, play.minY + camy, play.maxX, play.maxY + camy, 0.0625f, 0.25f, 0.125f, 0.3125f);
					}else{
						setVertices(play.minX, play.minY + camy, play.maxX, play.maxY + camy, 0.0f, 0.25f, 0.0625f, 0.3125f);
					}
				}
				if(Input.move){
	                float s2bx = (Input.movex /  Input.screenWidth  * 2 - 1); 
	                float s2by = (Input.movey / Input.screenHeight * 2 - 1);
			
					if(play.selected(s2bx, -s2by)){
						setVertices(play.minX, play.minY + camy, play.maxX, play.maxY + camy, 0.0625f, 0.25f, 0.125f, 0.3125f);
					}else{
						setVertices(play.minX, play.minY + camy, play.maxX, play.maxY + camy, 0.0f, 0.25f, 0.0625f, 0.3125f);
					}
				}
				// Without a touch the button is drawn in its normal cell.
				if(!Input.down && !Input.move){
					setVertices(play.minX, play.minY + camy, play.maxX, play.maxY + camy, 0.0f, 0.25f, 0.0625f, 0.3125f);
				}
				
				// Full-width quad hanging one unit down from the top edge of the view; adding camy
				// keeps it fixed on screen while the camera drifts.
				setVertices(-1,Input.halfRatio + camy, 1, Input.halfRatio-1 + camy,0.75f, 0.5f, 1.0f, 0.625f);
				
				setVertices(-0.5f, -1 + Input.halfRatio + camy, 0.0f, -1.125f + Input.halfRatio + camy, 0.5f, 46f/64f, 2.5f/4.0f, 48f/64f);
				
				// Digits come from a 4-wide grid of 0.03125 cells. Example: digit 7 sits at column
				// 7 % 4 = 3 and row 7 / 4 = 1, so uv (0.71875, 0.53125). Each digit quad is 0.125
				// wide but the cursor steps only 0.0625, so neighbouring digits overlap by half.
				String scoreString = "" + gameScore;
				float stx = 0.0f, sty = -1 + Input.halfRatio + camy;
	 			for(int i = 0; i < scoreString.length(); i++){
					int val = scoreString.charAt(i) - '0';
					float uvx = 0.625f + val%4 * 0.03125f;
					float uvy = 0.5f + val/4 * 0.03125f;
					setVertices(stx, sty, stx+0.125f, sty-0.125f, uvx, uvy, uvx+0.03125f, uvy+0.03125f); 
					stx+=0.0625f;
				}
	 			
				setVertices(-1, -1.125f + Input.halfRatio + camy, -0.4f, -1.25f + Input.halfRatio + camy, 0.5f, 44f/64f, 2.5f/4.0f, 46f/64f);
				setVertices(-0.5f, -1.125f + Input.halfRatio + camy, 0.0f, -1.25f + Input.halfRatio + camy, 0.5f, 46f/64f, 2.5f/4.0f, 48f/64f);
				
				
				// Best score is drawn one row below the round's score with the same digit layout.
				scoreString = "" + Assets.bestScore;
				stx = 0.0f; sty = -1.125f + Input.halfRatio + camy;
	 			for(int i = 0; i < scoreString.length(); i++){
					int val = scoreString.charAt(i) - '0';
					float uvx = 0.625f + val%4 * 0.03125f;
					float uvy = 0.5f + val/4 * 0.03125f;
					setVertices(stx, sty, stx+0.125f, sty-0.125f, uvx, uvy, uvx+0.03125f, uvy+0.03125f); 
					stx+=0.0625f;
				}
	 			
				
				
				// With sound on, the icon uses the cell 0.0625 to the left of the button's own;
				// minY and maxY are passed in swapped order, flipping it vertically.
				if(!Sound.mute)setVertices(mute.minX, mute.maxY + camy, mute.maxX, mute.minY + camy, mute.u1-0.0625f, mute.v1, mute.u2-0.0625f, mute.v2);
				if(Sound.mute)setVertices(mute.minX, mute.maxY + camy, mute.maxX, mute.minY + camy, mute.u1, mute.v1, mute.u2, mute.v2);
				
				break;
			}
			case WAIT_TO_START:
				// updateVerts runs without physics here, so the beaver waits in place until the
				// first press.
				updateVerts(dt);
				if(Input.down){
					gameState = PLAYING;
					beaver.stateSwim();
					// b2s is the beaver's x in screen pixels. Example: pos.x 0 on a 1080-pixel
					// screen gives 540; a press at 300 sends the beaver left with (-1, 1.75), a
					// press at 540 or more sends it right.
					int b2s =(int)  ((beaver.pos.x+1.0f) * Input.screenWidth * 0.5);
					if( Input.downx < b2s)
						beaver.vel.set(-1.0f, 1.75f);
					else if( Input.downx >= b2s)
						beaver.vel.set(1.0f, 1.75f);
				}
				// Hint quads at fixed world y; camy is still 0 here, since init reset it and the
				// beaver has not moved. Each left quad passes its x range high-to-low, which
				// mirrors the right-side texture.
				setVertices(0.25f, -0.25f,0.75f, -0.375f, 0.75f, 11.0f/16.0f, 1.0f, 0.75f);
				setVertices(0.75f, -0.25f,0.875f, -0.375f, 0.875f, 12.0f/16.0f, 1.0f, 0.8125f);
				setVertices(-0.75f, -0.25f,-0.25f, -0.375f, 0.75f, 10.0f/16.0f, 1.0f, 11.0f/16.0f);
				setVertices(-0.75f, -0.25f,-0.875f, -0.375f, 0.875f, 12.0f/16.0f, 1.0f, 0.8125f);
				// Score header and digits at the top edge of the view, as in the menu.
				setVertices(-0.5f,Input.halfRatio + camy, 0, Input.halfRatio -0.125f + camy, 0.5f, 46f/64f, 2.5f/4.0f, 48f/64f);
				String scoreString = "" + gameScore;
				float stx = 0.0f, sty = Input.halfRatio + camy;
	 			for(int i = 0; i < scoreString.length(); i++){
					int val = scoreString.charAt(i) - '0';
					float uvx = 0.625f + val%4 * 0.03125f;
					float uvy = 0.5f + val/4 * 0.03125f;
					setVertices(stx, sty, stx+0.125f, sty-0.125f, uvx, uvy, uvx+0.03125f, uvy+0.03125f); 
					stx+=0.0625f;
				}
	 			
				break;
			case PLAYING:
				// A stroke starts only when jump is set, that is on the first frame of a press.
				if(Input.down){
					if(jump){
						jump = false;
						beaver.stateSwim();
						int b2s =(int) ((beaver.pos.x+1.0f) * Input.screenWidth * 0.5);
						if( Input.downx < b2s)
							beaver.vel.set(-1.0f, 1.75f);
						if( Input.downx >= b2s)
							beaver.vel.set(1.0f, 1.75f);
						// The edge zones are tested after the beaver comparison and override it.
						// Example: with FIFWIDTH 216, a press at x 100 goes left even when the
						// beaver is further left than that.
						if( Input.downx < FIFWIDTH)
							beaver.vel.set(-1.0f, 1.75f);
						if( Input.downx > Input.screenWidth- FIFWIDTH)
							beaver.vel.set(1.0f, 1.75f);
					}	
					
				}
				if(Input.up){
					// A release switches to floating only when the stroke animation is on frame 3
					// and its timer is within dt of frameRate, about to end. Otherwise Input.up
					// stays set and is checked again next frame.
					if( beaver.frame == 3 && beaver.timer > beaver.frameRate - dt){
						beaver.stateFloating();
						Input.up = false;
					}
					
					jump = true;
				
				}
				
				// Runs after input handling, so a new stroke's velocity is applied in the same
				// frame.
				updateVerts(dt);
				setVertices(-0.5f,Input.halfRatio + camy, 0, Input.halfRatio -0.125f + camy, 0.5f, 46f/64f, 2.5f/4.0f, 48f/64f);
				scoreString = "" + gameScore;
				stx = 0.0f; sty = Input.halfRatio + camy;
	 			for(int i = 0; i < scoreString.length(); i++){
					int val = scoreString.charAt(i) - '0';
					float uvx = 0.625f + val%4 * 0.03125f;
					float uvy = 0.5f + val/4 * 0.03125f;
					setVertices(stx, sty, stx+0.125f, sty-0.125f, uvx, uvy, uvx+0.03125f, uvy+0.03125f); 
					stx+=0.0625f;
				}
				
				break;
			case END_GAME:
				updateVerts(dt);
				// The crash animation plays for 1.5 s before the menu returns.
				timer+= dt;
				if( timer >= 1.5f){
					gameState = MAIN_MENU;
					timer = 0;
					// Clears any release left over from play, so the first menu frame does not
					// read it as a button tap.
					Input.up = false;
				}
				break;
				
				
		}
	}
	
	/**
	 * Submits the whole frame in one indexed draw from the buffers update filled; update must run
	 * first or indexcount is stale.
	 */
	public void draw(GL10 gl){
		gl.glPushMatrix();
		// Shifts the world down by camy so that camy sits at the centre of the view.
		gl.glTranslatef(camx, -camy, 0.00f);
		gl.glEnable (gl.GL_ALPHA_TEST);
	    // Texels with alpha of 0.1 or less are discarded, which cuts the sprite shapes out of
	    // their quads.
	    gl.glAlphaFunc (gl.GL_GREATER, 0.1f);
		gl.glEnable(gl.GL_TEXTURE_2D);
		// Every quad samples this one texture, so all texture coordinates in this class are
		// positions in a single atlas.
		gl.glBindTexture(gl.GL_TEXTURE_2D, Assets.textureId);
		
		gl.glEnableClientState(gl.GL_VERTEX_ARRAY );
		gl.glEnableClientState(gl.GL_TEXTURE_COORD_ARRAY );
		((Buffer) renderer.vertices).position(0);
		// Vertices are five floats (x, y, z, u, v), a 20-byte stride; setting position 3 before
		// the texture pointer makes it start at u.
		gl.glVertexPointer(3, gl.GL_FLOAT, 5*4, renderer.vertices);
		((Buffer) renderer.vertices).position(3);
		gl.glTexCoordPointer(2, gl.GL_FLOAT, 5*4, renderer.vertices);
		((Buffer) renderer.indices).position(0);
		// indexcount is six per quad, as set by the setVertices variants.
		gl.glDrawElements(gl.GL_TRIANGLES, renderer.indexcount, gl.GL_UNSIGNED_SHORT, renderer.indices);
		gl.glDisableClientState(gl.GL_VERTEX_ARRAY);
		gl.glDisableClientState(gl.GL_TEXTURE_COORD_ARRAY);
		// Restores the matrix pushed above, so the camera shift does not build up between frames.
		gl.glPopMatrix();
	}
	
	/**
	 * Appends one axis-aligned quad. Despite their names, width and height are the opposite
	 * corner's x and y, not sizes. x pairs with u1, width with u2, y with v1 and height with v2,
	 * so passing a larger first value than second mirrors the quad on that axis.
	 */
	void setVertices(float x, float y, float width, float height, float u1, float v1, float u2, float v2)
	{
		// Indices are 16-bit and drawn as unsigned shorts, so the frame's vertcount must stay
		// within that range.
		short count = (short) renderer.vertcount;
		// Two triangles, (0, 1, 3) and (1, 2, 3), share the 1-3 diagonal and cover the four
		// corners appended below.
		renderer.indices.put((short) (count + 0));
		renderer.indices.put((short) (count + 1));
		renderer.indices.put((short) (count + 3));
		renderer.indices.put((short) (count + 1));
		renderer.indices.put((short) (count + 2));
		renderer.indices.put((short) (count + 3));

		// Counters are kept beside the buffer positions because draw rewinds the buffers and needs
		// the index count separately.
		renderer.indexcount += 6;
		
		//vertex: x, y, z, u, v
		renderer.vertices.put(Float.floatToRawIntBits( x  ));
		renderer.vertices.put(Float.floatToRawIntBits( height  ));
		// Every vertex gets z -1, so quads do not differ in depth.
		renderer.vertices.put(Float.floatToRawIntBits(-1.0f));
		renderer.vertices.put(Float.floatToRawIntBits( u1  ));
		// Floats are written as their raw int bits, so the buffer bytes match the GL_FLOAT layout
		// draw declares.
		renderer.vertices.put(Float.floatToRawIntBits( v2  ));
		renderer.vertcount++;

		renderer.vertices.put(Float.floatToRawIntBits( width  ));
		renderer.vertices.put(Float.floatToRawIntBits( height  ));
		renderer.vertices.put(Float.floatToRawIntBits(-1.0f));
		renderer.vertices.put(Float.floatToRawIntBits( u2  ));
		renderer.vertices.put(Float.floatToRawIntBits( v2  ));
		renderer.vertcount++;

		renderer.vertices.put(Float.floatToRawIntBits( width  ));
		renderer.vertices.put(Float.floatToRawIntBits( y  ));
		renderer.vertices.put(Float.floatToRawIntBits(-1.0f));
		renderer.vertices.put(Float.floatToRawIntBits( u2  ));
		renderer.vertices.put(Float.floatToRawIntBits( v1  ));
		renderer.vertcount++;

		renderer.vertices.put(Float.floatToRawIntBits( x  ));
		renderer.vertices.put(Float.floatToRawIntBits( y  ));
		renderer.vertices.put(Float.floatToRawIntBits(-1.0f));
		renderer.vertices.put(Float.floatToRawIntBits( u1  ));
		renderer.vertices.put(Float.floatToRawIntBits( v1  ));
		renderer.vertcount++;
	}
	
	/**
	 * Appends a quad for a spinning log, its box rotated about pos by velx, which serves as the
	 * angle in radians.
	 */
	void setVerticesSpin(Obstacle spin){
		float minx, miny, maxx, maxy;
		float xp, yp;
		float angle = spin.velx;
	
		short count = (short) renderer.vertcount;
		renderer.indices.put((short) (count + 0));
		renderer.indices.put((short) (count + 1));
		renderer.indices.put((short) (count + 3));
		renderer.indices.put((short) (count + 1));
		renderer.indices.put((short) (count + 2));
		renderer.indices.put((short) (count + 3));

		renderer.indexcount += 6;
		
		// Corners are taken relative to the centre so the rotation turns the box in place instead
		// of around the origin.
		minx = spin.min.x - spin.pos.x;
		miny = spin.min.y - spin.pos.y;
		maxx = spin.max.x - spin.pos.x;
		maxy = spin.max.y - spin.pos.y;
		// Standard 2D rotation. Example: at angle π/2 a corner at (-0.5, -0.1) relative maps to
		// (0.1, -0.5) before pos is added back.
		xp = FloatMath.cos(angle) * minx - FloatMath.sin(angle) * miny;
		yp = FloatMath.sin(angle) * minx + FloatMath.cos(angle) * miny;
		xp+= spin.pos.x; yp+=spin.pos.y;
		renderer.vertices.put(Float.floatToRawIntBits( xp  ));
		renderer.vertices.put(Float.floatToRawIntBits( yp  ));
		renderer.vertices.put(Float.floatToRawIntBits(-1.0f));
		renderer.vertices.put(Float.floatToRawIntBits( spin.uvMin.x  ));
		renderer.vertices.put(Float.floatToRawIntBits( spin.uvMin.y  ));
		renderer.vertcount++;

		// Corners go min-min, min-max, max-max, max-min, which the shared index pattern splits
		// along the 1-3 diagonal like setVertices.
		xp = FloatMath.cos(angle) * minx - FloatMath.sin(angle) * maxy;
		yp = FloatMath.sin(angle) * minx + FloatMath.cos(angle) * maxy;
		xp+= spin.pos.x; yp+=spin.pos.y;
		renderer.vertices.put(Float.floatToRawIntBits( xp  ));
		renderer.vertices.put(Float.floatToRawIntBits( yp  ));
		renderer.vertices.put(Float.floatToRawIntBits(-1.0f));
		renderer.vertices.put(Float.floatToRawIntBits( spin.uvMin.x  ));
		renderer.vertices.put(Float.floatToRawIntBits( spin.uvMax.y  ));
		renderer.vertcount++;

		xp = FloatMath.cos(angle) * maxx - FloatMath.sin(angle) * maxy;
		yp = FloatMath.sin(angle) * maxx + FloatMath.cos(angle) * maxy;
		xp+= spin.pos.x; yp+=spin.pos.y;
		renderer.vertices.put(Float.floatToRawIntBits( xp  ));
		renderer.vertices.put(Float.floatToRawIntBits( yp  ));
		renderer.vertices.put(Float.floatToRawIntBits(-1.0f));
		renderer.vertices.put(Float.floatToRawIntBits( spin.uvMax.x  ));
		renderer.vertices.put(Float.floatToRawIntBits( spin.uvMax.y  ));
		renderer.vertcount++;

		xp = FloatMath.cos(angle) * maxx - FloatMath.sin(angle) * miny;
		yp = FloatMath.sin(angle) * maxx + FloatMath.cos(angle) * miny;
		xp+= spin.pos.x; yp+=spin.pos.y;
		renderer.vertices.put(Float.floatToRawIntBits( xp  ));
		renderer.vertices.put(Float.floatToRawIntBits( yp  ));
		renderer.vertices.put(Float.floatToRawIntBits(-1.0f));
		renderer.vertices.put(Float.floatToRawIntBits( spin.uvMax.x ));
		renderer.vertices.put(Float.floatToRawIntBits( spin.uvMin.y  ));
		renderer.vertcount++;
	}
	
	/**
	 * Appends a quad from explicit corners, rotated about (posx, posy) when rotation is non-zero.
	 * With rotation and scale both zero the corners are written exactly as given.
	 */
	void setVerticesSprite(float posx, float posy, float minx, float miny, float maxx, float maxy, float uvminx, float uvminy, float uvmaxx, float uvmaxy, float rotation, float scale){
		float xp, yp;
		short count = (short) renderer.vertcount;
		renderer.indices.put((short) (count + 0));
		renderer.indices.put((short) (count + 1));
		renderer.indices.put((short) (count + 3));
		renderer.indices.put((short) (count + 1));
		renderer.indices.put((short) (count + 2));
		renderer.indices.put((short) (count + 3));
	
		renderer.indexcount += 6;
		
		// Corners are made relative to the pivot only when rotating or scaling, and are turned
		// back to world space only inside the rotation branches.
		if(rotation != 0.0f || scale != 0.0f){
			minx-= posx;
			maxx-= posx;
			miny-= posy;
			maxy-= posy;
		}
		
		if(rotation != 0.0f){
			xp = FloatMath.cos(rotation) * minx - FloatMath.sin(rotation) * miny;
			yp = FloatMath.sin(rotation) * minx + FloatMath.cos(rotation) * miny;
		}else{
			xp =  minx;
			yp =  miny;
		}
		if(rotation != 0.0f){
			xp+= posx; yp+=posy;
		}
		renderer.vertices.put(Float.floatToRawIntBits( xp  ));
		renderer.vertices.put(Float.floatToRawIntBits( yp  ));
		renderer.vertices.put(Float.floatToRawIntBits(-1.0f));
		renderer.vertices.put(Float.floatToRawIntBits( uvminx  ));
		renderer.vertices.put(Float.floatToRawIntBits( uvminy  ));
		renderer.vertcount++;

		if(rotation != 0.0f){
			xp = FloatMath.cos(rotation) * minx - FloatMath.sin(rotation) * maxy;
			yp = FloatMath.sin(rotation) * minx + FloatMath.cos(rotation) * maxy;
		}else{
			xp =  minx;
			yp =  maxy;
		}
		if(rotation != 0.0f){
			xp+=posx; yp+=posy;
		}
		renderer.vertices.put(Float.floatToRawIntBits( xp  ));
		renderer.vertices.put(Float.floatToRawIntBits( yp  ));
		renderer.vertices.put(Float.floatToRawIntBits(-1.0f));
		renderer.vertices.put(Float.floatToRawIntBits( uvminx  ));
		renderer.vertices.put(Float.floatToRawIntBits( uvmaxy  ));
		renderer.vertcount++;

		if(rotation != 0.0f){
			xp = FloatMath.cos(rotation) * maxx - FloatMath.sin(rotation) * maxy;
			yp = FloatMath.sin(rotation) * maxx + FloatMath.cos(rotation) * maxy;
		}else{
			xp =  maxx;
			yp =  maxy;
		}
		if(rotation != 0.0f){
			xp+=posx; yp+=posy;
		}
		renderer.vertices.put(Float.floatToRawIntBits( xp  ));
		renderer.vertices.put(Float.floatToRawIntBits( yp  ));
		renderer.vertices.put(Float.floatToRawIntBits(-1.0f));
		renderer.vertices.put(Float.floatToRawIntBits( uvmaxx  ));
		renderer.vertices.put(Float.floatToRawIntBits( uvmaxy  ));
		renderer.vertcount++;

		if(rotation != 0.0f){
			xp = FloatMath.cos(rotation) * maxx - FloatMath.sin(rotation) * miny;
			yp = FloatMath.sin(rotation) * maxx + FloatMath.cos(rotation) * miny;
		}else{
			xp =  maxx;
			yp =  miny;
		}
		if(rotation != 0.0f){
			xp+=posx; yp+=posy;
		}
		renderer.vertices.put(Float.floatToRawIntBits( xp  ));
		renderer.vertices.put(Float.floatToRawIntBits( yp  ));
		renderer.vertices.put(Float.floatToRawIntBits(-1.0f));
		renderer.vertices.put(Float.floatToRawIntBits( uvmaxx ));
		renderer.vertices.put(Float.floatToRawIntBits( uvminy  ));
		renderer.vertcount++;
	}
	
	/**
	 * Appends a fixed 1 by 1 quad centred on the eddy, turned by twice its velx, so it spins twice
	 * as fast as a log with the same value.
	 */
	void setVerticesEddy(Obstacle spin){
		float minx, miny, maxx, maxy;
		float xp, yp;
		float angle = spin.velx*2.0f;
		float cost = FloatMath.cos(angle);
		float sint = FloatMath.sin(angle);
		
		short count = (short) renderer.vertcount;
		renderer.indices.put((short) (count + 0));
		renderer.indices.put((short) (count + 1));
		renderer.indices.put((short) (count + 3));
		renderer.indices.put((short) (count + 1));
		renderer.indices.put((short) (count + 2));
		renderer.indices.put((short) (count + 3));

		renderer.indexcount += 6;
		
		// Size comes from these constants, not from the obstacle's box.
		minx = -0.5f;
		miny = -0.5f;
		maxx = 0.5f;
		maxy = 0.5f;
		xp = cost * minx - sint * miny;
		yp = sint * minx + cost * miny;
		xp+= spin.pos.x; yp+=spin.pos.y;
		renderer.vertices.put(Float.floatToRawIntBits( xp  ));
		renderer.vertices.put(Float.floatToRawIntBits( yp  ));
		renderer.vertices.put(Float.floatToRawIntBits(-1.0f));
		// Texture corners run in a different order from setVerticesSpin, so the picture sits
		// turned within the quad; the right eddy's swapped u from updateVerts mirrors it.
		renderer.vertices.put(Float.floatToRawIntBits( spin.uvMin.x  ));
		renderer.vertices.put(Float.floatToRawIntBits( spin.uvMax.y  ));
		renderer.vertcount++;

		xp = cost * minx - sint * maxy;
		yp = sint * minx + cost * maxy;
		xp+= spin.pos.x; yp+=spin.pos.y;
		renderer.vertices.put(Float.floatToRawIntBits( xp  ));
		renderer.vertices.put(Float.floatToRawIntBits( yp  ));
		renderer.vertices.put(Float.floatToRawIntBits(-1.0f));
		renderer.vertices.put(Float.floatToRawIntBits( spin.uvMax.x  ));
		renderer.vertices.put(Float.floatToRawIntBits( spin.uvMax.y  ));
		renderer.vertcount++;

		xp = cost * maxx - sint * maxy;
		yp = sint * maxx + cost * maxy;
		xp+= spin.pos.x; yp+=spin.pos.y;
		renderer.vertices.put(Float.floatToRawIntBits( xp  ));
		renderer.vertices.put(Float.floatToRawIntBits( yp  ));
		renderer.vertices.put(Float.floatToRawIntBits(-1.0f));
		renderer.vertices.put(Float.floatToRawIntBits( spin.uvMax.x  ));
		renderer.vertices.put(Float.floatToRawIntBits( spin.uvMin.y  ));
		renderer.vertcount++;

		xp = cost * maxx - sint * miny;
		yp = sint * maxx + cost * miny;
		xp+= spin.pos.x; yp+=spin.pos.y;
		renderer.vertices.put(Float.floatToRawIntBits( xp  ));
		renderer.vertices.put(Float.floatToRawIntBits( yp  ));
		renderer.vertices.put(Float.floatToRawIntBits(-1.0f));
		renderer.vertices.put(Float.floatToRawIntBits( spin.uvMin.x ));
		renderer.vertices.put(Float.floatToRawIntBits( spin.uvMin.y  ));
		renderer.vertcount++;
	}

	
}

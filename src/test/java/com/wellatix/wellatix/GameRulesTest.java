/*
 * Unit tests that drive Game, Obstacle, Beaver, AnimatedSprite and Button directly, with no
 * activity or GL surface: each sets fields, calls set, update, addObstacle or checkCollision, and
 * checks the positions, speeds, frames and texture cells that result. Many expected values are
 * exact sizes or timings, so changing those in the game classes breaks these first.
 */
package com.wellatix.wellatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules that the river, the beaver and the menu rest on, on the game's plain classes. */
public class GameRulesTest {

	/**
	 * Box 0.125 wide and 0.2 tall around (x, y), so tests know its edges without calling
	 * Beaver.update.
	 */
	private static Beaver beaverAt(float x, float y) {
		Beaver beaver = new Beaver();
		beaver.pos.set(x, y);
		beaver.min.set(x - 0.0625f, y - 0.1f);
		beaver.max.set(x + 0.0625f, y + 0.1f);
		return beaver;
	}

	@Test
	public void addObstacleKeepsBarsApartSpinnersApartAndSidesAlternating() {
		Game game = new Game(null, null);
		game.nextLevel = 1;
		int lastBar = 0;
		boolean lastSpinner = false;
		for (int n = 0; n < 3000; n++) {
			float lastx = game.lastx;
			game.addObstacle(0);
			Obstacle obstacle = game.obstacles[0];
			// Every third placement, from the first, must be a bar; a bar type may repeat only as
			// DOUBLE_TREE.
			if (n % 3 == 0) {
				assertTrue(obstacle.type >= Obstacle.LEFT_TREE && obstacle.type <= Obstacle.DOUBLE_TREE);
				if (obstacle.type != Obstacle.DOUBLE_TREE) assertNotEquals(lastBar, obstacle.type);
				lastBar = obstacle.type;
			} else {
				boolean spinner = obstacle.type == Obstacle.SPINNING_LOG_LEFT || obstacle.type == Obstacle.SPINNING_LOG_RIGHT;
				assertFalse("spinning logs back to back", spinner && lastSpinner);
				lastSpinner = spinner;
				// lastx was read before the call, so this checks against the previous obstacle.
				assertTrue("side opposite the last", lastx < 0 ? obstacle.pos.x >= 0 : obstacle.pos.x <= 0);
			}
		}
	}

	@Test
	public void treesAreClampedSoTheirEndStaysNearTheMiddle() {
		Obstacle obstacle = new Obstacle();
		// Asked for x 0.6, the tree's end is clamped to 0.25, and it reaches 2 back, to -1.75.
		obstacle.set(Obstacle.LEFT_TREE, 0.6f, 2f);
		assertEquals(0.25f, obstacle.pos.x, 0f);
		assertEquals(-1.75f, obstacle.min.x, 1e-6f);
		assertEquals(0.25f, obstacle.max.x, 1e-6f);
		obstacle.set(Obstacle.RIGHT_TREE, -0.6f, 2f);
		assertEquals(-0.25f, obstacle.min.x, 1e-6f);
		assertEquals(1.75f, obstacle.max.x, 1e-6f);
	}

	@Test
	public void driftwoodTurnsAtTheBanksOnlyWhileHeadingOut() {
		Obstacle wood = new Obstacle();
		wood.set(Obstacle.DRIFTWOOD, -0.5f, 2f);
		assertEquals(0.625f, wood.velx, 1e-6f);
		// Each 0.02 step moves it 0.0125; the loop stops on the step that turns it.
		for (int i = 0; i < 200 && wood.velx > 0; i++) wood.update(0.02f);
		assertEquals(-0.625f, wood.velx, 1e-6f);
		assertTrue(wood.max.x > 0.75f && wood.max.x < 0.77f);
		// Its edge is still past 0.75, yet heading in, it must not flip back.
		wood.update(0.001f);
		assertEquals("heading in again, it keeps its way", -0.625f, wood.velx, 1e-6f);
	}

	@Test
	public void movingDoubleTreeTurnsPastHalfAndKeepsItsGap() {
		Obstacle trees = new Obstacle();
		trees.set(Obstacle.DOUBLE_TREE_MOVE, 0.4f, 2f);
		// Twenty 0.1 steps from 0.4 pass the turn; the gap must stay 0.5.
		for (int i = 0; i < 20; i++) trees.update(0.1f);
		assertEquals(-0.25f, trees.velx, 0f);
		assertTrue(trees.pos.x < 0.55f);
		assertEquals(0.5f, trees.min2.x - trees.max.x, 1e-5f);
		assertEquals(trees.pos.x - 0.25f, trees.max.x, 1e-5f);
	}

	@Test
	public void boxesThatOnlyTouchDoNotHit() {
		Obstacle obstacle = new Obstacle();
		Vec2f min = new Vec2f(0, 0), max = new Vec2f(1, 1);
		// Shared edges count as apart; a 0.1 overlap counts as a hit.
		assertFalse(obstacle.aabb2aabb(min, max, new Vec2f(1, 0), new Vec2f(2, 1)));
		assertFalse(obstacle.aabb2aabb(min, max, new Vec2f(0, 1), new Vec2f(1, 2)));
		assertTrue(obstacle.aabb2aabb(min, max, new Vec2f(0.9f, 0.9f), new Vec2f(2, 2)));
	}

	@Test
	public void spinningLogHitsWithinItsRadiusOfTheTurnedSegment() {
		Obstacle log = new Obstacle();
		log.set(Obstacle.SPINNING_LOG_LEFT, 0f, 5f);
		// With half height 0.1, the hit at 5.16 and miss at 5.18 put the box's lower edge at 5.06
		// and 5.08.
		assertTrue(log.checkCollision(beaverAt(0.3f, 5.16f), 0f));
		assertFalse(log.checkCollision(beaverAt(0.3f, 5.18f), 0f));
		assertTrue("past the end", log.checkCollision(beaverAt(0.66f, 5f), 0f));
		assertFalse(log.checkCollision(beaverAt(0.68f, 5f), 0f));
		// velx acts as the log's angle here: a quarter turn stands it upright.
		log.velx = (float) (Math.PI / 2);
		assertTrue(log.checkCollision(beaverAt(0f, 5.6f), 0f));
		assertFalse(log.checkCollision(beaverAt(0.3f, 5f), 0f));
	}

	@Test
	public void eddySwirlsTheBeaverItHoldsAndNeverHits() {
		Obstacle eddy = new Obstacle();
		eddy.set(Obstacle.EDDY_RIGHT, 0f, 5f);
		Beaver beaver = beaverAt(0.25f, 5f);
		// Turned 0.4 radians in 0.1 s about the centre, anticlockwise here and clockwise for
		// EDDY_LEFT.
		assertFalse(eddy.checkCollision(beaver, 0.1f));
		assertEquals(0.25f * Math.cos(0.4), beaver.pos.x, 1e-5f);
		assertEquals(5 + 0.25f * Math.sin(0.4), beaver.pos.y, 1e-5f);
		assertEquals(beaver.pos.y - 5f, beaver.vel.y, 1e-5f);

		eddy.set(Obstacle.EDDY_LEFT, 0f, 5f);
		beaver = beaverAt(0.25f, 5f);
		assertFalse(eddy.checkCollision(beaver, 0.1f));
		assertEquals(5 - 0.25f * Math.sin(0.4), beaver.pos.y, 1e-5f);

		beaver = beaverAt(0.7f, 5f);
		assertFalse(eddy.checkCollision(beaver, 0.1f));
		assertEquals("outside the eddy", 0.7f, beaver.pos.x, 0f);
	}

	@Test
	public void beaverStepsItsFramesAndIsPushedOffTheWalls() {
		Beaver beaver = new Beaver();
		beaver.stateSwim();
		// Six 0.06 s steps reach frame 3, whose cell starts at 3 * 0.0625.
		for (int i = 0; i < 6; i++) beaver.update(0.06f);
		assertEquals(3, beaver.frame);
		assertEquals(0.1875f, beaver.uvmin.x, 1e-6f);
		beaver.stateFloating();
		for (int i = 0; i < 4; i++) beaver.update(0.06f);
		assertEquals(0, beaver.frame);
		assertEquals(0f, beaver.uvmin.x, 0f);

		beaver.pos.set(-0.8875f, 0f);
		beaver.min.set(-0.95f, 0f);
		beaver.update(0f);
		// Pushed by the 0.075 overlap, to -0.8125; its left edge then sits at -0.875.
		assertEquals(-0.8125f, beaver.pos.x, 1e-6f);
		beaver.pos.set(0.8875f, 0f);
		beaver.min.set(0.825f, 0f);
		beaver.max.set(0.95f, 0f);
		beaver.update(0f);
		assertEquals(0.8125f, beaver.pos.x, 1e-6f);
	}

	@Test
	public void animatedSpriteWrapsOverALongStep() {
		AnimatedSprite sprite = new AnimatedSprite(0, 0, 0, 0, 4, 0.125f);
		for (int i = 0; i < 4; i++) sprite.setFrame(i, i * 0.1f, 0f, i * 0.1f + 0.1f, 1f);
		// 0.65 s is 5.2 frames of 0.125 s; 5 wraps round four frames to frame 1.
		sprite.update(0.65f);
		assertEquals(1, sprite.currentframe);
		assertEquals(0.1f, sprite.sprite.uvmin.x, 1e-6f);
		assertEquals(0.2f, sprite.sprite.uvmax.x, 1e-6f);
	}

	@Test
	public void buttonCountsItsEdgesAsInside() {
		Button button = new Button(-0.25f, -0.5f, 0.25f, 0f);
		assertTrue(button.selected(0.25f, 0f));
		assertTrue(button.selected(-0.25f, -0.5f));
		assertFalse(button.selected(0.26f, 0f));
		assertFalse(button.selected(0f, -0.51f));
	}
}

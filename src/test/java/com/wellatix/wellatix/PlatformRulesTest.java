/*
 * Robolectric tests for rules that need Android around the game: jumping on a press, the angry
 * beaver's fall, the Score file, multi-touch, and the SoundPool's life. Tests that use GameHost
 * start from its reset statics; the others set Assets.context or Sound.soundPool themselves first.
 */
package com.wellatix.wellatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of play, score file, touch and sound that rest on Android. */
@RunWith(RobolectricTestRunner.class)
public class PlatformRulesTest {

	@Test
	public void eachPressJumpsOnceAndTheOuterFifthsForceTheirSide() throws Exception {
		GameHost host = new GameHost().surface();
		host.play();
		Beaver beaver = host.game.beaver;
		host.touch(MotionEvent.ACTION_UP, 300, 400);
		// With the finger lifted the beaver must settle into FLOATING within 60 frames.
		for (int i = 0; i < 60 && beaver.state != Beaver.FLOATING; i++) host.frames(1);
		assertEquals("a release floats", Beaver.FLOATING, beaver.state);

		beaver.pos.set(-0.8f, 0f);
		// x 60 is in the left fifth of the 480-pixel width, below 96; 420 further down is in the
		// right fifth, above 384.
		host.touch(MotionEvent.ACTION_DOWN, 60, 400);
		host.frames(1);
		assertEquals(Beaver.SWIM, beaver.state);
		assertTrue("left fifth forces left", beaver.vel.x < 0);
		float rising = beaver.vel.y;
		host.frames(3);
		// vel.y falling over three held frames shows the jump fired only on the press.
		assertTrue("held, it jumps no more", beaver.vel.y < rising);
		host.touch(MotionEvent.ACTION_UP, 60, 400);
		host.frames(1);

		beaver.pos.set(0.8f, 0f);
		host.touch(MotionEvent.ACTION_DOWN, 420, 400);
		host.frames(1);
		assertTrue("right fifth forces right", beaver.vel.x > 0);
		// The new press gives the same upward speed as the first jump.
		assertEquals(rising, beaver.vel.y, 1e-6f);
	}

	@Test
	public void obstacleInItsWayKnocksTheAngryBeaverOff() throws Exception {
		GameHost host = new GameHost().surface();
		host.play();
		Game game = host.game;
		// The angry beaver starts at y 0.9 with a rock at 0.6 between it and the player held at
		// 0.1, so the rock lies in its way; it must flop with velx below 0 while the round goes
		// on.
		game.angryBeaver = new AngryBeaver(0f, 0.9f);
		game.obstacles[0].set(Obstacle.ROCK, 0f, 0.6f);
		for (int i = 0; i < 60 && game.angryBeaver.state != AngryBeaver.FLOP; i++) host.frameHolding(0f, 0.1f);
		assertEquals(AngryBeaver.FLOP, game.angryBeaver.state);
		assertTrue(game.angryBeaver.velx < 0);
		assertEquals(Game.PLAYING, game.gameState);
		assertTrue(shadowOf(Sound.soundPool).wasResourcePlayed(R.raw.beaverbonk));
	}

	@Test
	public void loadScoreCreatesAMissingFileAndReadsABlankOneAsZero() {
		Context context = RuntimeEnvironment.getApplication();
		Assets.context = context;
		File file = context.getFileStreamPath("Score");
		// With no file, loadScore must create one and keep the current best; the file it made is
		// blank, and reading it gives 0.
		file.delete();
		Assets.bestScore = 5;
		Assets.loadScore();
		assertTrue(file.exists());
		assertEquals(5, Assets.bestScore);
		Assets.loadScore();
		assertEquals(0, Assets.bestScore);
	}

	private static MotionEvent secondFinger(int action) {
		PointerProperties[] properties = {new PointerProperties(), new PointerProperties()};
		properties[1].id = 1;
		PointerCoords[] coords = {new PointerCoords(), new PointerCoords()};
		coords[0].x = 10;
		coords[0].y = 20;
		coords[1].x = 300;
		coords[1].y = 400;
		// Action code with pointer index 1 in its index bits, so the event concerns the second of
		// the two pointers, at (300, 400).
		return MotionEvent.obtain(0, 0, action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, properties, coords,
				0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void secondFingerPressesAndLiftsAsAMoveAndCancelChangesNothing() throws Exception {
		GameHost host = new GameHost();
		host.view.onTouchEvent(secondFinger(MotionEvent.ACTION_POINTER_DOWN));
		assertTrue(Input.down && !Input.up && !Input.move);
		// Input still records pointer 0's position, (10, 20), not the finger that moved.
		assertEquals("pointer 0's position", 10f, Input.downx, 0f);
		host.view.onTouchEvent(secondFinger(MotionEvent.ACTION_POINTER_UP));
		assertTrue(Input.move && !Input.down && !Input.up);
		assertEquals(20f, Input.movey, 0f);
		// Cancel is consumed but leaves the last move as it was.
		assertTrue(host.view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 99, 99, 0)));
		assertTrue(Input.move && !Input.down && !Input.up);
		assertEquals(10f, Input.movex, 0f);
	}

	@Test
	public void loadAfterReleaseMakesANewPoolAndMutedPlaysDoNothing() {
		Context context = RuntimeEnvironment.getApplication();
		Sound.soundPool = null;
		Sound.Load(context);
		SoundPool first = Sound.soundPool;
		// Loading twice keeps the same pool; only after release does Load make a new one.
		Sound.Load(context);
		assertSame(first, Sound.soundPool);
		Sound.release();
		assertNull(Sound.soundPool);
		Sound.Load(context);
		assertNotNull(Sound.soundPool);
		assertNotSame(first, Sound.soundPool);

		Sound.mute = true;
		Sound.playSwim();
		Sound.playBonk();
		Sound.playScore();
		Sound.playJam();
		assertTrue(shadowOf(Sound.soundPool).getResourcePlaybacks(R.raw.beaverswim).isEmpty());
		assertFalse(shadowOf(Sound.soundPool).wasResourcePlayed(R.raw.beaverbonk));
		assertFalse(shadowOf(Sound.soundPool).wasResourcePlayed(R.raw.beaverscore));
		assertFalse(shadowOf(Sound.soundPool).wasResourcePlayed(R.raw.beaverjam2));
		Sound.mute = false;
		Sound.playSwim();
		assertTrue(shadowOf(Sound.soundPool).wasResourcePlayed(R.raw.beaverswim));
	}
}

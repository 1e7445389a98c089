package com.wellatix.wellatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One test for each thing the game does for the player or for Android, beside the launch test. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	@Test
	public void surfaceStartSetsUpGlLoadsTheAtlasAndShowsTheMenu() throws Exception {
		GameHost host = new GameHost().surface();
		// halfRatio is height over width, 800 / 480, and glOrthof spans it up and down around 0
		// while x runs -1 to 1.
		assertEquals(800f / 480f, Input.halfRatio, 1e-6f);
		assertTrue(host.calls.contains("glViewport[0, 0, 480, 800]"));
		assertTrue(host.calls.contains("glOrthof[-1.0, 1.0, " + (-Input.halfRatio) + ", " + Input.halfRatio + ", -1.0, 1.0]"));
		// 7 is the name the GameHost proxy hands out from glGenTextures, and 3553 is
		// GL_TEXTURE_2D.
		assertEquals(7, Assets.textureId);
		assertTrue(host.calls.contains("glBindTexture[3553, 7]"));
		assertEquals(Game.MAIN_MENU, host.game.gameState);
		// Each river slot must hold a nonzero type as soon as the menu shows.
		for (Obstacle obstacle : host.game.obstacles) assertTrue(obstacle.type != 0);
		assertTrue(shadowOf(Sound.soundPool).wasResourcePlayed(R.raw.beaverjam2));
	}

	@Test
	public void eachFrameRebuildsTheQuadsAndDrawsThemInOneCall() throws Exception {
		GameHost host = new GameHost().surface();
		// A first frame sets the quad count the second must match.
		host.frames(1);
		int quads = host.renderer.indexcount;
		host.calls.clear();
		host.frames(1);
		// dt is the 16 ms step times 0.000976, about 0.0156.
		assertEquals(16 * 0.000976f, host.renderer.dt, 1e-6f);
		assertEquals(quads, host.renderer.indexcount);
		// Four vertices and six indices per quad; the single glDrawElements draws GL_TRIANGLES (4)
		// with GL_UNSIGNED_SHORT (5123) indices, after the atlas is bound.
		assertEquals(host.renderer.vertcount / 4 * 6, host.renderer.indexcount);
		List<String> draws = new ArrayList<>();
		for (String call : host.calls) if (call.startsWith("glDrawElements")) draws.add(call);
		assertEquals(1, draws.size());
		assertTrue(draws.get(0).startsWith("glDrawElements[4, " + quads + ", 5123, "));
		assertTrue(host.calls.indexOf("glBindTexture[3553, 7]") < host.calls.indexOf(draws.get(0)));
		assertTrue(host.calls.contains("glTranslatef[0.0, " + (-host.game.camy) + ", 0.0]"));
	}

	@Test
	public void soundButtonMutesAndUnmutesReloadingAReleasedPool() throws Exception {
		GameHost host = new GameHost().surface();
		host.tap(408, 300);
		assertTrue(Sound.mute);
		assertTrue("muted image", host.drew(1.0f, 0.8125f, Float.NaN));
		// Releasing before the second tap checks that unmuting reloads a freed pool.
		Sound.release();
		host.tap(408, 300);
		assertFalse(Sound.mute);
		assertNotNull(Sound.soundPool);
		assertTrue(shadowOf(Sound.soundPool).wasResourcePlayed(R.raw.beaverjam2));
		assertTrue("sound-on image", host.drew(0.875f, 0.8125f, Float.NaN));
	}

	@Test
	public void climbingScoresAPointEachThreeQuartersShownAtTheTop() throws Exception {
		GameHost host = new GameHost().surface();
		host.play();
		// At y 1.6 the expected score 2 fits one point per 0.75, as 1.6 / 0.75 is about 2.13.
		host.game.beaver.pos.set(0.7f, 1.6f);
		host.frames(1);
		assertEquals(2, host.game.gameScore);
		assertTrue(shadowOf(Sound.soundPool).wasResourcePlayed(R.raw.beaverscore));
		assertTrue("digit 2 at the top", host.drew(0.6875f, 0.5f, Input.halfRatio + host.game.camy));
	}

	@Test
	public void riverRecyclesEightSlotsWithABarEveryThirdAndHarderTypesHigher() throws Exception {
		GameHost host = new GameHost().surface();
		Game game = host.game;
		List<float[]> placed = new ArrayList<>();
		float[] seen = new float[8];
		// camy rises 0.75 a frame, 150 in all, so over 150 placements are expected; a slot whose y
		// changed was placed again.
		for (int frame = 0; frame < 200; frame++) {
			for (int i = 0; i < 8; i++) {
				if (game.obstacles[i].pos.y != seen[i]) {
					seen[i] = game.obstacles[i].pos.y;
					placed.add(new float[] {seen[i], game.obstacles[i].type});
				}
			}
			game.camy += 0.75f;
			host.frames(1);
		}
		placed.sort((a, b) -> Float.compare(a[0], b[0]));
		assertTrue(placed.size() > 150);
		boolean hardest = false;
		for (int n = 0; n < placed.size(); n++) {
			float y = placed.get(n)[0];
			int type = (int) placed.get(n)[1];
			// Sorted by height, placement n sits at 1 + 0.75 n, is a bar only when n is a multiple
			// of 3, is a rock below 5, and is DOUBLE_TREE_MOVE only above 55.
			assertEquals(1 + n * 0.75f, y, 1e-3f);
			assertEquals("bar every third at " + y, n % 3 == 0, type <= Obstacle.DOUBLE_TREE);
			if (n % 3 != 0 && y < 5) assertEquals(Obstacle.ROCK, type);
			if (type == Obstacle.DOUBLE_TREE_MOVE) {
				assertTrue(y > 55);
				hardest = true;
			}
		}
		assertTrue(hardest);

		Obstacle log = game.obstacles[0], wood = game.obstacles[1], trees = game.obstacles[2];
		// Placed one unit above camy, the three moving types should each move within a single
		// frame.
		float above = game.camy + 1;
		log.set(Obstacle.SPINNING_LOG_LEFT, 0f, above);
		wood.set(Obstacle.DRIFTWOOD, 0.5f, above + 0.75f);
		trees.set(Obstacle.DOUBLE_TREE_MOVE, 0.2f, above + 1.5f);
		host.frames(1);
		assertTrue(log.velx > 0);
		assertTrue(wood.pos.x < 0.5f);
		assertTrue(trees.pos.x > 0.2f);
	}

	@Test
	public void hittingAnObstacleEndsTheRoundAndSavesANewBest() throws Exception {
		GameHost host = new GameHost().surface();
		host.play();
		Game game = host.game;
		game.beaver.pos.set(0.7f, 2.1f);
		// A rock on the beaver's own spot; at y 2.1 the round's score and new best are 2.
		game.obstacles[0].set(Obstacle.ROCK, 0.7f, 2.1f);
		host.frames(1);
		assertEquals(Game.END_GAME, game.gameState);
		assertEquals(Beaver.FLOP, game.beaver.state);
		host.frames(1);
		assertEquals("flopped cell", 0.25f, game.beaver.uvmin.x, 0f);
		assertTrue(shadowOf(Sound.soundPool).wasResourcePlayed(R.raw.beaverbonk));
		assertEquals(2, Assets.bestScore);
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(host.activity.openFileInput("Score")))) {
			assertEquals("2", reader.readLine());
		}
	}

	@Test
	public void angryBeaverSwimsAfterTheLevelPlayerAndSlapsTheRoundOver() throws Exception {
		GameHost host = new GameHost().surface();
		host.play();
		Game game = host.game;
		game.angryBeaver = new AngryBeaver(0.4f, 0.3f);
		boolean swam = false;
		// The player is held at (0, 0.3), 0.4 left of the angry beaver, until the round ends.
		for (int i = 0; i < 200 && game.gameState == Game.PLAYING; i++) {
			host.frameHolding(0f, 0.3f);
			swam |= game.angryBeaver.state == AngryBeaver.SWIM;
		}
		assertTrue(swam);
		assertEquals(Game.END_GAME, game.gameState);
		assertEquals(Beaver.FLOP, game.beaver.state);
		assertEquals(AngryBeaver.IDLE, game.angryBeaver.state);
		assertTrue(shadowOf(Sound.soundPool).wasResourcePlayed(R.raw.beaverbonk));
	}

	@Test
	public void bestScoreIsReadBackAtTheNextLaunchAndShown() throws Exception {
		GameHost first = new GameHost().surface();
		Assets.bestScore = 9;
		Assets.saveScore();
		first.controller.pause().stop().destroy();

		// GameHost resets the static best to 0, so the 9 read at this launch must come from the
		// file.
		GameHost second = new GameHost().surface();
		assertEquals(9, Assets.bestScore);
		second.frames(1);
		// The best row sits 1.125 below the top edge of the view, halfRatio + camy.
		assertTrue("digit 9 on the best row", second.drew(0.65625f, 0.5625f, -1.125f + Input.halfRatio + second.game.camy));
	}

	@Test
	public void leavingReleasesAndMutesTheSounds() throws Exception {
		GameHost host = new GameHost();
		// Pausing alone releases and mutes; the pool is then reloaded to check stop and destroy.
		host.controller.pause();
		assertNull(Sound.soundPool);
		assertTrue(Sound.mute);
		Sound.mute = false;
		Sound.Load(host.activity);
		host.controller.stop().destroy();
		assertNull(Sound.soundPool);
		assertTrue(Sound.mute);
	}

	@Test
	public void touchesBecomeInputPressReleaseAndMove() throws Exception {
		GameHost host = new GameHost();
		// Each action sets its own flag, clears the other two and stores its raw pixel position.
		host.touch(MotionEvent.ACTION_DOWN, 10, 20);
		assertTrue(Input.down && !Input.up && !Input.move);
		assertEquals(10f, Input.downx, 0f);
		assertEquals(20f, Input.downy, 0f);
		host.touch(MotionEvent.ACTION_MOVE, 30, 40);
		assertTrue(Input.move && !Input.down && !Input.up);
		assertEquals(30f, Input.movex, 0f);
		assertEquals(40f, Input.movey, 0f);
		host.touch(MotionEvent.ACTION_UP, 50, 60);
		assertTrue(Input.up && !Input.down && !Input.move);
		assertEquals(50f, Input.upx, 0f);
		assertEquals(60f, Input.upy, 0f);
	}
}

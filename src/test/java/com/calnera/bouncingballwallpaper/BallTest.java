/*
 * Checks Ball's overlap tests and placement against three fixtures: one ball at the origin, one
 * that overlaps it and one far away. JUnit builds a new test instance for each method, so the
 * speeds one test flips never reach another.
 */
package com.calnera.bouncingballwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ball's overlap checks and placement. */
@RunWith(RobolectricTestRunner.class)
public class BallTest {
    /**
     * The collision test relies on this ball starting with xspeed 2 and yspeed 3.
     */
    Ball ball = new Ball(0, 0, 10, 1.0, 2, 3, 0, 0);
    Ball near = new Ball(20, 10, 15, 1.0, 1, 1, 0, 0);
    Ball far = new Ball(100, 100, 15, 1.0, 1, 1, 0, 0);

    @Test
    public void collisionReversesSpeedsOnlyOnOverlap() {
        // The list holds the ball itself, and the false result shows it is not counted as
        // overlapping itself.
        assertFalse(ball.checkCollision(Arrays.asList(ball, far), 0));
        assertEquals(2, ball.xspeed, 0);
        // Overlap with the near ball flips the sign of both speeds, from (2, 3) to (-2, -3).
        assertTrue(ball.checkCollision(Arrays.asList(ball, near), 0));
        assertEquals(-2, ball.xspeed, 0);
        assertEquals(-3, ball.yspeed, 0);
    }

    @Test
    public void touchRemovesTheOverlappingBall() {
        ArrayList<Ball> balls = new ArrayList<>(Arrays.asList(ball, far, near));
        // The overlapping ball is removed and the rest keep their order, so a second call finds
        // nothing left to hit.
        assertTrue(ball.checkCollisionfortouch(balls, 0, 0));
        assertEquals(Arrays.asList(ball, far), balls);
        assertFalse(ball.checkCollisionfortouch(balls, 0, 0));
    }

    @Test
    public void overlappingBallMovesAndPlacementStaysInside() {
        // Against a 480 by 800 frame the overlapping ball is moved off the origin and stays inside
        // the frame.
        assertTrue(ball.checkforpoint(Arrays.asList(ball, near), 480, 800));
        assertTrue((ball.x != 0 || ball.y != 0) && ball.x < 480 && ball.y < 800);

        // Built with the seven-argument constructor, the ball is unplaced until
        // setRandomInitialPosition marks it with isInit.
        Ball unplaced = new Ball(10, 1.0, 2, 3, 0, 0, 5);
        unplaced.setRandomInitialPosition(480, 800, 20, 20, 5);
        assertTrue(unplaced.isInit);
        assertTrue(unplaced.x >= 0 && unplaced.x < 480 && unplaced.y >= 0 && unplaced.y < 800);
    }
}

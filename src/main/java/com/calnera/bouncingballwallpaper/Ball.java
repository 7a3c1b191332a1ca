/*
 * Each ball has a position, radius, speed and color, and tests itself against a collection of
 * balls for overlap. Two circles overlap when the squared distance between their centers is below
 * the squared sum of their radii. Entries at exactly this ball's coordinates are skipped. On the
 * first overlap found, the methods either reverse this ball's speeds, move it to a random spot, or
 * remove the other ball, and then return true.
 */
package com.calnera.bouncingballwallpaper;

import android.graphics.Matrix;

import java.util.Collection;
import java.util.Iterator;

public class Ball {
	double x;
	double y;
	boolean isInit = false;
	int r;
	float xspeed,yspeed;
	double color;
	int xlast, ylast;
	int roatation = 0;
	Matrix m = new Matrix();
	double xdestance = 0,ydestance = 0;
	double degree;
	int flag = 0;
	Ball otherBall;
	Ball localBall2;
	
	Ball (double x, double y, int r, double color, float xspeed, float yspeed, int xlast, int ylast){
		this.x = x;
		this.y = y;
		this.r = r;
		isInit = true;
		this.color = color;
		this.xspeed = xspeed;
		this.yspeed = yspeed;
		this.xlast = xlast;
		this.ylast = ylast;
	}
	
	/**
	 * Leaves x and y at zero and isInit false until setRandomInitialPosition runs.
	 */
	Ball (int r, double color, float xspeed, float yspeed, int xlast, int ylast, double degrees){
		this.r = r;
		this.color = color;
		this.xspeed = xspeed;
		this.yspeed = yspeed;
		this.xlast = xlast;
		this.ylast = ylast;
		degree = degrees;
	}
	
	public void setRandomInitialPosition(float xmax, float ymax, float width, float height, double degrees){
			
			x = Math.random() * xmax;
			y = Math.random() * ymax;
			// Scales with xmax, so degrees 2 and xmax 100 give a value in [0, 200).
			degree = Math.random()*degrees*xmax;
			isInit = true;
			flag = 1;
	}
	
	public boolean checkCollision (Collection col, int k1){
			Iterator ite = col.iterator();
			while(ite.hasNext()){
				otherBall = (Ball) ite.next();
				// Coordinate equality is how this ball excludes itself from the collection.
				if(x!=otherBall.x || y!=otherBall.y ){
					
					float dx = (float) (x - otherBall.x);
					float dy = (float) (y - otherBall.y);
					float newr = r + otherBall.r;
					float sqrr = newr * newr;
					float distancesqr = dx * dx + dy * dy;
					// Example: radii 10 and 15 give sqrr 625, and centers 20 apart give 400, which
					// is below 625, so they overlap.
					if(distancesqr < sqrr ){
						xspeed = -xspeed;
						yspeed = -yspeed;
						return true;
					}
				}
			}
			
			return false;
	}
	
	public boolean checkforpoint(Collection col,float xmax, float ymax){
		
		Iterator ite = col.iterator();
		while(ite.hasNext()){
			Ball other = (Ball) ite.next();
			if(x!=other.x || y!=other.y ){
				
				float dx = (float) (x - other.x);
				float dy = (float) (y - other.y);
				float newr = r + other.r;
				float sqrr = newr * newr;
				float distancesqr = dx * dx + dy * dy;
				if(distancesqr < sqrr ){
					// The new spot is not rechecked and may still overlap, so callers can repeat
					// the call while it returns true.
					x = Math.random() * xmax;
					y = Math.random() * ymax;
					return true;
				}
			}
		}
		
		return false;
	}
	
	
	//on touch, remove the first ball that overlaps this one
	
	public boolean checkCollisionfortouch (Collection col, double x1, double y1){
		Iterator ite = col.iterator();
		
		while(ite.hasNext()){
			Ball other = (Ball) ite.next();
			if(x!=other.x || y!=other.y ){
				
				float dx = (float) (x - other.x);
				float dy = (float) (y - other.y);
				float newr = r + other.r;
				float sqrr = newr * newr;
				float distancesqr = dx * dx + dy * dy;
				if(distancesqr < sqrr ){
					// Returning right after the removal means the iterator is never advanced past
					// the changed collection.
					col.remove(other);		
					return true;
				}
			}
		}
		
		return false;
}
	
}

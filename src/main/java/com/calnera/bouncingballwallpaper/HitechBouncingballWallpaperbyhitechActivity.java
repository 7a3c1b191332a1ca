/*
 * Runs an animated live wallpaper of bouncing ball bitmaps that can also be played as a tap game
 * with a local table of best times. The engine's constructor decodes the bitmaps, creates the
 * score table, loads the settings through onSharedPreferenceChanged and builds the ball list with
 * init. Later setting changes rebuild the list when the ball count changes. Drawing is driven by a
 * Handler: drawNextFrame paints the background and hands each ball to drawBall, which moves,
 * bounces and draws it, then reposts itself every 10 ms while the wallpaper is visible. With the
 * game setting on, onTouchEvent pops tapped balls or adds new ones, records the time when the last
 * ball is popped, and restarts the round through init.
 */
package com.calnera.bouncingballwallpaper;

import android.app.WallpaperManager;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.Iterator;

public class HitechBouncingballWallpaperbyhitechActivity extends
		WallpaperService {
	/**
	 * Name of the preference file that every engine reads its settings from and listens to.
	 */
	public static final String SHARED_PREFS_NAME = "Bouncingballwallpaper";

	@Override
	public Engine onCreateEngine() {
		// Each engine gets its own bitmaps, database handle and ball list.
		return new BouncingballEngine();
	}

	class BouncingballEngine extends Engine implements
			SharedPreferences.OnSharedPreferenceChangeListener {
		/**
		 * Same list object as ballList; init replaces both with a new list each time it runs.
		 */
		private Collection<Ball> balls;

		/**
		 * Delay in milliseconds between frames posted to _handler.
		 */
		private final int BOUNCEBALL_ANIMATION_INTERVAL = 10;
		Canvas _canvas = null;
		int returnnumber = 0;
		SurfaceHolder holder;
		private boolean _visible;
		private int xMin;
		private int xMax;
		private int yMin;
		private int yMax;
		private SharedPreferences mPrefs;
		private final Handler _handler = new Handler();
		int r = 128;
		/**
		 * image is the bitmap every ball is drawn with, and its size sets where balls bounce off
		 * the edges; the other bitmaps are the choices it is picked from.
		 */
		Bitmap image, large, small, medium, smallnew, mediumnew, largenew,
				smallnew3, mediumnew3, largenew3;

		int count;
		int check = 0;
		float spx;
		float spy;

		String sizePreference;
		String Speedcatagory;
		String imagepreferences;
		/**
		 * True draws each ball rotated through its matrix; false draws it unrotated.
		 */
		boolean flag = true;
		ArrayList ballList;
		Ball ball;
		int i = 0;
		int countnew = 0;
		/**
		 * How many balls drawNextFrame takes from the list; game taps lower it as balls pop and
		 * raise it as balls are added.
		 */
		int numberofball;
		/**
		 * Counts init calls; only the call where it is 1 adds balls in init's first loop.
		 */
		int intial = 0;
		String nameofpl;
		long startTime;
		String numberPreference;
		boolean checkboxprefernces;
		String backgroundimages;
		/**
		 * Requested count minus the previous count at the last count change; init uses its sign to
		 * size its second loop.
		 */
		int last;
		int score = 0;
		int ballcount;
		
		double rotation1;
		Cursor c = null;
		int secondafter;

		String tabname = "gameScore";
		SQLiteDatabase myDB = null;
		public final String tag = "BouncingballEngine";
		/**
		 * Set to 1 by a game tap and back to 0 by a count rebuild; while it is 0, unplaced balls
		 * get a random start in drawBall.
		 */
		int fl = 0;
		long endtime;
		float rotation = 5;
		boolean ch;
		String databasespeed;
		String databasesize;
		int minuteafter;
		int newwinball = 0;
		/**
		 * Speed tier 1 to 3 picked by the Speed setting; init uses it to reset speeds that have
		 * grown to 20 or more.
		 */
		int flagforspedd = 0;
		Bitmap background;
		/**
		 * 1 when the game checkbox is on, which is the only case in which onTouchEvent reacts to
		 * taps.
		 */
		int touchenable = 0;
		Bitmap screen;
		/**
		 * 1 fills each frame with black instead of drawing the background bitmap.
		 */
		int deepblack = 0;
		/**
		 * Starting speeds for balls rebuilt on the touch path of init; each new ball adds 2 to x
		 * and takes 1 from y.
		 */
		int spfwy;
		int spfwx;
		/**
		 * Becomes nonzero once the count changes in settings; from then on init's first loop only
		 * counts balls and its second loop adds them.
		 */
		int checkfor = 0;
		int count1 = 0;
		Bitmap back1, back2, back3, back4, back5;
		Calendar calendar;

		int checkfordatabasenull = 0;
		int hour;
		int minute;
		int second;
		int counter = 0;
		int con = 0;
		float touchx;
		float touchy;
		/**
		 * 1 while a touch has asked init to rebuild with spfwx/spfwy speeds; init puts it back to
		 * 0.
		 */
		int flagfortouch = 0;

		public BouncingballEngine() {
			setTouchEventsEnabled(true);
			WallpaperManager wallpapermanager = WallpaperManager
					.getInstance(getBaseContext());
			wallpapermanager.getDrawable();
			large = BitmapFactory.decodeResource(getResources(),
					R.drawable.firebubblelarge);
			small = BitmapFactory.decodeResource(getResources(),
					R.drawable.firebubblesmall);
			medium = BitmapFactory.decodeResource(getResources(),
					R.drawable.firebubblemedium);
			smallnew = BitmapFactory.decodeResource(getResources(),
					R.drawable.transparentsmall);
			mediumnew = BitmapFactory.decodeResource(getResources(),
					R.drawable.transparentmedium);
			largenew = BitmapFactory.decodeResource(getResources(),
					R.drawable.transparentlarge);
			smallnew3 = BitmapFactory.decodeResource(getResources(),
					R.drawable.circlesmall);
			mediumnew3 = BitmapFactory.decodeResource(getResources(),
					R.drawable.circlemedium);
			largenew3 = BitmapFactory.decodeResource(getResources(),
					R.drawable.circlelarge);
			back1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.wp1);
			back2 = BitmapFactory.decodeResource(getResources(),
					R.drawable.wp2);
			back3 = BitmapFactory.decodeResource(getResources(),
					R.drawable.wp3);
			back4 = BitmapFactory.decodeResource(getResources(),
					R.drawable.wp4);
			back5 = BitmapFactory.decodeResource(getResources(),
					R.drawable.wp5);
			calendar = new GregorianCalendar();

			myDB = openOrCreateDatabase("scoreofgame.db",
					SQLiteDatabase.CREATE_IF_NECESSARY, null);

			// Column order matters: the cursor in onTouchEvent reads column 2 as timeindb.
			String query = "CREATE TABLE IF NOT EXISTS " + tabname
					+ " (id integer primary key autoincrement,"
					+ // 0
					"nameindb VARCHAR," + // 1
					"timeindb DateTime," + // 2
					"speedindb VARCHAR," + // 3
					"Size VARCHAR," + // 4
					"numberofbubble INT" + ");"; // 5

			myDB.execSQL(query);

			startTime = System.currentTimeMillis();
			hour = calendar.get(Calendar.HOUR);
			minute = calendar.get(Calendar.MINUTE);
			second = calendar.get(Calendar.SECOND);

			// ballcount is still 0 here, so this call builds nothing and only advances intial to
			// 1, which lets the later call add balls.
			init();
			mPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
			mPrefs.registerOnSharedPreferenceChangeListener(this);
			// Called directly to load the current settings, because registering the listener does
			// not report values that already exist.
			onSharedPreferenceChanged(mPrefs, null);
			// Builds the starting balls; image must already be set by the settings pass, since
			// each ball is built from image.getHeight() / 2.
			init();
		}

		/**
		 * Reads every setting whatever key changed, and each call restarts the round clock and the
		 * score.
		 */
		public void onSharedPreferenceChanged(SharedPreferences prefs,
				String key) {
			SharedPreferences defaultsp = PreferenceManager
					.getDefaultSharedPreferences(getBaseContext());
			sizePreference = prefs.getString("listPref", "digiGreen");
			numberPreference = prefs.getString("number",
					"Enter Number of Ball");
			imagepreferences = prefs.getString("Images", "image");
			Speedcatagory = prefs.getString("Speed", "Speeds");
			checkboxprefernces = prefs.getBoolean("game", false);
			backgroundimages = prefs.getString("background", "backgrounds");
			databasesize = sizePreference;
			databasespeed = Speedcatagory;
			nameofpl = prefs.getString("Player", "value");

			score = 0;
			startTime = System.currentTimeMillis();

			if (backgroundimages.equals("backgrounds")) {
				background = back1;
			} else if (backgroundimages.equals("Blue splash")) {
				background = back1;
				deepblack = 0;
			} else if (backgroundimages.equals("Awesome reflection")) {
				background = back2;
				deepblack = 0;
			} else if (backgroundimages.equals("Dream world")) {
				background = back3;
				deepblack = 0;
			} else if (backgroundimages.equals("Orange drop")) {
				background = back4;
				deepblack = 0;
			} else if (backgroundimages.equals("My car")) {
				background = back5;
				deepblack = 0;
			} else if (backgroundimages.equals("Deep black")) {
				// Deep black keeps the previous background bitmap and only switches drawing to a
				// black fill.
				deepblack = 1;
			}
			if (imagepreferences.equals("image")) {
				image = small;
				flag = false;
			} else if (imagepreferences.equals("Fire Bubble")) {
				image = small;
				flag = true;
			} else if (imagepreferences.equals("Transparent")) {
				image = smallnew;
				flag = false;
			} else if (imagepreferences.equals("Marble")) {
				image = smallnew3;
				flag = false;
			}
			if (checkboxprefernces == false) {
				touchenable = 0;
			} else {
				touchenable = 1;
			}
			// Each tier sets the starting speeds for init and records itself in flagforspedd; Slow
			// for beginner starts at 0.01/0.02 but later resets to tier 1's 2/3.
			if (Speedcatagory.equals("Speeds")) {
				spx = 2;
				spy = 3;
				spfwx = 2;
				spfwy = 3;
				flagforspedd = 1;
			} else if (Speedcatagory.equals("Slow for beginner")) {
				spx = 0.01f;
				spy = 0.02f;
				flagforspedd = 1;
				spfwx = 2;
				spfwy = 3;
			} else if (Speedcatagory.equals("Medium")) {
				spx = 6;
				spy = 8;
				flagforspedd = 2;
				spfwx = 6;
				spfwy = 8;
			} else if (Speedcatagory.equals("Fast for export")) {
				spx = 10;
				spy = 13;
				spfwx = 10;
				spfwy = 13;
				flagforspedd = 3;
			}

			// The placeholder text means 5 balls and an empty entry falls back to the default
			// preference. Any other text that is not an int also means 5.
			if (numberPreference.equals("Enter Number of Ball")) {
				ballcount = 5;
			} else {
				if (numberPreference.equals("")) {
					numberPreference = defaultsp.getString("number", "5");
				}
				try {
					ballcount = Integer.parseInt(numberPreference);
				} catch (NumberFormatException e) {
					ballcount = 5;
				}
			}
			// The default size forces the medium fire bubble with rotation over the image picked
			// above; the size and image pairs below can override it again.
			if (sizePreference.equals("digiGreen")) {
				image = medium;
				rotation1 = Math.random() * 100;
				flag = true;
			}
			// Runs only when the requested count differs from the current one and a count is
			// already set; outside 1-25 the balls are not rebuilt here.
			if (numberofball != 0) {
				if ((ballcount - numberofball) > 0
						|| (ballcount - numberofball) < 0) {
					// For example, going from 5 to 8 balls sets last to 3 and checkfor to 1, and
					// init then rebuilds a list of 8.
					last = ballcount - numberofball;
					checkfor++;
					if (count1 == 0)
						count1 = numberofball;
					if (ballcount >= 1 && ballcount <= 25) {
						init();
						fl = 0;
					}
				}
			}
			// Size and image together pick the final bitmap; a pair with no match keeps the
			// earlier choice.
			if (sizePreference.equals("Big for beginner")
					&& imagepreferences.equals("Fire Bubble")) {
				image = large;
				flag = true;
			} else if (sizePreference.equals("Medium")
					&& imagepreferences.equals("Fire Bubble")) {
				image = medium;
				flag = true;
			} else if (sizePreference.equals("Small for export")
					&& imagepreferences.equals("Fire Bubble")) {
				image = small;
				flag = true;
			}

			if (sizePreference.equals("Big for beginner")
					&& imagepreferences.equals("Transparent")) {
				image = largenew;
				flag = false;
			} else if (sizePreference.equals("Medium")
					&& imagepreferences.equals("Transparent")) {
				image = mediumnew;
				flag = false;
			} else if (sizePreference.equals("Small for export")
					&& imagepreferences.equals("Transparent")) {
				image = smallnew;
				flag = false;
			}
			if (sizePreference.equals("Big for beginner")
					&& imagepreferences.equals("Marble")) {
				image = largenew3;
				flag = false;

			} else if (sizePreference.equals("Medium")
					&& imagepreferences.equals("Marble")) {
				image = mediumnew3;
				flag = false;
			} else if (sizePreference.equals("Small for export")
					&& imagepreferences.equals("Marble")) {
				image = smallnew3;
				flag = false;
			}
		}

		public void onDestroy() {
			super.onDestroy();
			// Free the bitmaps decoded in the constructor
			back1.recycle();
			back2.recycle();
			back3.recycle();
			back4.recycle();
			back5.recycle();
			small.recycle();
			medium.recycle();
			large.recycle();
			smallnew.recycle();
			mediumnew.recycle();
			largenew.recycle();
			smallnew3.recycle();
			mediumnew3.recycle();
			largenew3.recycle();
			// Stop settings callbacks and close the score database
			mPrefs.unregisterOnSharedPreferenceChangeListener(this);
			myDB.close();
		}

		/**
		 * Rebuilds the ball list from ballcount, choosing a path by intial, checkfor and
		 * flagfortouch; every new ball starts at 0,0.
		 */
		public void init() {
			int num = ballcount;
			numberofball = num;
			countnew = 0;
			ballList = new ArrayList(num);
			balls = ballList;
			int xx = 0;
			int yy = 0;
			int x = 0;
			int y = 0;
			count = 0;
			count1 = 0;
			// Above 25 only 2 balls are drawn, while ballcount keeps its value.
			if (num > 25) {
				num = 2;
				numberofball = num;
			}
			if (flagfortouch == 0) {

				while (num > 0) {
					// Each ball moves 0.5 faster in x and 0.5 slower in y than the one before, so
					// from the default 2/3 the balls get 2.5/2.5, 3/2, 3.5/1.5 and so on.
					spx = spx + 0.5f;
					spy = spy - 0.5f;
					rotation1 = Math.random() * 100;
					Ball b = new Ball(image.getHeight() / 2, 1.0, spx, spy, x,
							y, rotation1);
					if (intial == 1) {
						balls.add(b);
					}
					// After a count change, b was never added, so remove leaves the list as it is;
					// the loop only counts, and count ends at the new total for the second loop.
					if (checkfor >= 1) {
						balls.remove(b);
						count++;
						count1++;
						checkfor = 2;
					}
					num--;
				}
				intial++;
				// A decrease sets count straight to ballcount; otherwise count keeps what the
				// first loop counted.
				if (last < 0) {
					count = ballcount;
				} else {
					count1 = count;
				}
				while (count > 0) {
					// Speeds that have grown to 20 or more drop back to the tier's start values,
					// which keeps them bounded as balls are added.
					if (spx >= 20) {
						if (flagforspedd == 1) {
							spx = 2;
							spy = 3;
						} else if (flagforspedd == 2) {
							spx = 6;
							spy = 8;
						} else if (flagforspedd == 3) {
							spx = 10;
							spy = 13;
						}
					}
					spx = spx + 0.5f;
					spy = spy - 0.5f;
					double rotation2 = Math.random() * 100;
					Ball c = new Ball(image.getHeight() / 2, 1.0, spx, spy, xx,
							yy, rotation2);
					balls.add(c);
					count--;
				}
			}
			int a = ballcount;
			// Touch path: builds ballcount balls with spfwx/spfwy speeds and degree 0, then clears
			// flagfortouch so the next init takes the normal path.
			if (flagfortouch == 1) {

				while (a > 0) {
					if (spfwx >= 20) {
						if (flagforspedd == 1) {
							spfwx = 2;
							spfwy = 3;
						} else if (flagforspedd == 2) {
							spfwx = 6;
							spfwy = 8;
						} else if (flagforspedd == 3) {
							spfwx = 10;
							spfwy = 13;
						}
					}
					if (spx >= 20) {
						if (flagforspedd == 1) {
							spx = 2;
							spy = 3;
						} else if (flagforspedd == 2) {
							spx = 6;
							spy = 8;
						} else if (flagforspedd == 3) {
							spx = 10;
							spy = 13;
						}
					}
					spfwx = spfwx + 2;
					spfwy = spfwy - 1;
					// spx/spy go back to 2/3 on each pass, so balls added by later taps start from
					// that base.
					spx = 2;
					spy = 3;
					Ball d = new Ball(image.getHeight() / 2, 1.0, spfwx, spfwy,
							xx, yy, 0);
					balls.add(d);
					newwinball = 1;
					a--;
				}
				flagfortouch = 0;
			}
		}

		public void onVisibilityChanged(boolean visible) {
			// _visible also decides whether drawNextFrame posts the next frame.
			_visible = visible;
			if (visible) {
				drawNextFrame();
			} else {
				// Dropping the pending frame stops the animation until the wallpaper is visible
				// again.
				_handler.removeCallbacks(bounceballAnimation);
			}
		}

		private final Runnable bounceballAnimation = new Runnable() {
			public void run() {
				drawNextFrame();
			}
		};

		// Tapping a ball pops it; tapping elsewhere adds a new ball
		@Override
		public void onTouchEvent(MotionEvent event) {
			// Only finger-up events count, and only with the game setting on; everything else goes
			// to the default handler.
			if ((touchenable == 1) && (event.getAction() == MotionEvent.ACTION_UP)) {
				// Both flags at 1 stop drawBall from moving a tapped-in ball and make the next
				// init take the touch path.
				fl = 1;
				flagfortouch = 1;
				boolean ch1 = false;
				for (Iterator i = balls.iterator(); i.hasNext();) {
					Ball temp = (Ball) i.next();
					touchx = event.getX();
					touchy = event.getY();
					// Offsets from the ball's centre at x+r, y+r; a hit is anything closer than
					// 2r, e.g. with r 30 a tap 50 away gives 2500 < 3600.
					float bx = (float) (event.getX() - temp.x - temp.r);
					float by = (float) (event.getY() - temp.y - temp.r);
					float ndx = temp.r + temp.r;
					float nx = ndx * ndx;
					float nx1 = (bx * bx + by * by);
					if (nx1 < nx) {
						numberofball--;
						// Every branch after this removal returns, so the iterator is never
						// advanced after the list changes.
						balls.remove(temp);
						score++;
						if (numberofball == 0) {
							endtime = System.currentTimeMillis();
							// Elapsed seconds; values from 60 up are split, e.g. 125 s gives
							// 2:5.
							long totalTime = (endtime - startTime) / 1000;
							secondafter = (int) totalTime;
							if (totalTime >= 60) {
								minuteafter = (int) totalTime / 60;
								secondafter = (int) totalTime % 60;
							}

							// The values are bound as parameters; the bubble count is the
							// resolved ballcount, not the raw setting text.
							myDB.execSQL("INSERT INTO " + tabname + " ("
									+ "nameindb," + // 1
									"timeindb," + // 2
									"speedindb," + // 3
									"Size," + // 4
									"numberofbubble" // 5
									+ ") VALUES (?,?,?,?,?);",
									new Object[] { nameofpl, totalTime,
											databasespeed, databasesize,
											ballcount });
							con++;
							// Five fastest scores, by time ascending
							Cursor c = myDB
									.rawQuery(
											"select * from gameScore Order By  timeindb LIMIT 5",
											null);
							while (c.moveToNext()) {

								String win = c.getString(2);
								// Column 2 is timeindb; the message shows when any of the five
								// lowest stored times is greater than this run's, and those rows
								// include the one just inserted.
								if (Integer.parseInt(win) > totalTime) {
									Toast win_message = Toast.makeText(
											getApplicationContext(),
											"\t !!..Congratulation..!! \n "
													+ nameofpl
													+ " You are the fastest winner on this device in  "
													+ String
															.valueOf(minuteafter)
													+ ":"
													+ String
															.valueOf(secondafter)
													+ " time frame ",
											Toast.LENGTH_LONG);
									win_message.setGravity(Gravity.CENTER, 0,
											0);
									
									win_message.show();
									ch1 = true;
									break;
								}
							}
							// Continues from where the first loop stopped. If rows remain, the
							// database is reopened once and every row outside the five lowest
							// times is deleted.
							if (c.moveToNext()) {
								myDB.close();
								myDB = openOrCreateDatabase("scoreofgame.db",
										SQLiteDatabase.CREATE_IF_NECESSARY,
										null);
								myDB.execSQL("delete from "
										+ tabname
										+ " where id NOT IN (select id from gameScore Order By  timeindb LIMIT 5 );");

							}
							c.close();

							if (ch1 == false) {
								Toast runner_message = Toast.makeText(
										getApplicationContext(),
										"!!.." + nameofpl
												+ "  You have won the game in  "
												+ String.valueOf(minuteafter)
												+ ":"
												+ String.valueOf(secondafter)
												+ " time frame ",
										Toast.LENGTH_LONG);

								runner_message.setGravity(Gravity.CENTER, 0, 0);

								runner_message.show();
							}
							// Starts a new round with the touch-path rebuild and a fresh clock and
							// score.
							flagfortouch = 1;
							init();
							score = 0;
							startTime = System.currentTimeMillis();
							minuteafter = 0;
							return;
						} else {
							return;
						}
					}
				}
				// No ball was hit: more than 25 balls on screen ends the round with a rebuild, but
				// score and startTime keep running.
				if (numberofball > 25) {
					Toast myMessage = Toast
							.makeText(getBaseContext(),
									"Tough luck this time \n All the best for the next attempt.",
									Toast.LENGTH_LONG);
					myMessage.setGravity(Gravity.CENTER, 0, 0);
					myMessage.show();
					flagfortouch = 1;
					init();
					super.onTouchEvent(event);
					return;
				} else {
					// Each added ball gets 6 more x speed and 7 less y speed than the last; from
					// 2/3 that gives 8/-4, 14/-11, 20/-18, 26/-25, then 32 reaches the limit and
					// drops back to 6/7.
					spx = spx + 6;
					spy = spy - 7;
					if (spx >= 30) {
						spx = 6;
						spy = 7;
					}
					// Placed at the tap point; while fl and flagfortouch are 1, drawBall does not
					// call setRandomInitialPosition for it.
					Ball e = new Ball(touchx, touchy, image.getHeight() / 2,
							0.0, spx, spy, 0, 0);
					balls.add(e);
					numberofball++;
					super.onTouchEvent(event);
					return;
				}
			} else {
				super.onTouchEvent(event);
				return;
			}
		}

		/**
		 * Draws one frame and schedules the next; the finally block posts the canvas even if
		 * drawing throws.
		 */
		private void drawNextFrame() {
			holder = getSurfaceHolder();
			try {
				_canvas = holder.lockCanvas();
				if (_canvas != null) {
					_canvas.save();
					if (deepblack == 0) {

						// A new scaled copy of the background is made each frame at right+left by
						// top+bottom of the surface, which is its width by height when the frame
						// sits at the origin, and it is recycled once drawn.
						screen = Bitmap.createScaledBitmap(background,
								holder.getSurfaceFrame().right
										+ holder.getSurfaceFrame().left,
								holder.getSurfaceFrame().top
										+ holder.getSurfaceFrame().bottom, true);
						_canvas.drawBitmap(screen, 0, 0, null);
						screen.recycle();
						System.gc();

					} else {
						_canvas.drawColor(Color.BLACK);
					}
					Iterator i = balls.iterator();
					int j = 0;
					// Draws the first numberofball entries, so the list must hold at least that
					// many; the next frame is posted inside this loop, so with 0 balls none is
					// scheduled until visibility changes.
					while (j < numberofball) {
						Ball sp = (Ball) i.next();
						drawBall(_canvas, sp);
						// Removing before posting leaves one pending frame, however many balls are
						// drawn.
						_handler.removeCallbacks(bounceballAnimation);
						if (_visible) {
							_handler.postDelayed(bounceballAnimation,
									BOUNCEBALL_ANIMATION_INTERVAL);
						}
						j++;
					}
				}
			} finally {
				if (_canvas != null) {
					holder.unlockCanvasAndPost(_canvas);
				}
			}
		}

		private void drawBall(Canvas canvas, Ball spt) {

			// A ball not yet placed gets a random start unless fl and flagfortouch are both 1,
			// which keeps a tapped-in ball at the tap point.
			if (spt.isInit == false) {
				if (fl == 0) {
					spt.setRandomInitialPosition(
							holder.getSurfaceFrame().right,
							holder.getSurfaceFrame().bottom, image.getWidth(),
							image.getHeight(), spt.degree);
				}
				if ((flagfortouch == 0)) {
					spt.setRandomInitialPosition(
							holder.getSurfaceFrame().right,
							holder.getSurfaceFrame().bottom, image.getWidth(),
							image.getHeight(), spt.degree);
				}
			}
			spt.y += spt.yspeed;
			spt.x += spt.xspeed;
			xMax = holder.getSurfaceFrame().right;
			yMax = holder.getSurfaceFrame().bottom;
			xMin = holder.getSurfaceFrame().left;
			yMin = holder.getSurfaceFrame().top;
			// Collision uses the image size: with xMax 480 and width 60, a ball moved to x 425
			// reaches 485, so it is set back to 420 and its x speed is negated.
			if (spt.x + image.getWidth() > xMax) {
				spt.xspeed = -spt.xspeed;
				spt.x = xMax - image.getWidth();
			} else if (spt.x < xMin) {
				spt.xspeed = -spt.xspeed;
				spt.x = xMin;
			}
			if (spt.y + image.getHeight() > yMax) {
				spt.yspeed = -spt.yspeed;
				spt.y = yMax - image.getHeight();
			} else if (spt.y < yMin) {
				spt.yspeed = -spt.yspeed;
				spt.y = yMin;
			}
			if (returnnumber == 1) {
				Toast myMessage = Toast.makeText(getBaseContext(),
						"This not be null", Toast.LENGTH_SHORT);
				myMessage.show();
			} else {
				if (flag == true) {
					// Translating to the ball and back around the matrix draw keeps later balls in
					// surface coordinates, since the canvas is not restored for each ball.
					canvas.translate((float) spt.x, (float) spt.y);
					spt.m.setRotate((float) spt.degree, image.getWidth() / 2,
							image.getHeight() / 2);
					// The cast applies to Math.random() alone, which is below 1 and so becomes 0,
					// so each frame adds 3 degrees.
					spt.degree = spt.degree + (int) Math.random() * xMax + 3.0;
					canvas.drawBitmap(image, spt.m, null);
					canvas.translate(-(float) spt.x, -(float) spt.y);
				}
				
				if (flag == false) {
					canvas.drawBitmap(image, (float) spt.x, (float) spt.y, null);
				}
			}
		}
	}

}

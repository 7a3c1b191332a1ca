/*
 * Shows a high-score table built in code: a red header row, then one row per stored score giving
 * player, mm:ss time and bubble count. onCreate opens or creates scoreofgame.db, makes sure the
 * score table exists, reads at most five rows ordered by timeindb, formats each time and adds the
 * rows before showing the table.
 */
package com.calnera.bouncingballwallpaper;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class ShowScore extends Activity
{
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		int overMinute=0;
		int  minutes = 0;
		int seconds=0;
		//here create table for high scoree game play 
		TableLayout MainLayout = new TableLayout(this);
		MainLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));
		MainLayout.setStretchAllColumns(true); 
		//here make row for table 
		TableRow row1 = new TableRow(this);

		TextView tv4 = new TextView(this);
		tv4.setTextColor(Color.RED);
		tv4.setText("Player name");
		tv4.setPadding(5, 5, 5, 5);

		TextView tv5 = new TextView(this);
		tv5.setPadding(5, 5, 5, 5);
		tv5.setTextColor(Color.RED);
		tv5.setGravity(Gravity.CENTER);
		tv5.setText("mm:ss");

		TextView tv6 = new TextView(this);
		tv6.setPadding(5, 5, 5, 5);
		tv6.setTextColor(Color.RED);
		tv6.setText("Bubbles");
		tv6.setGravity(Gravity.CENTER);

		row1.addView(tv4);
		row1.addView(tv5);
		row1.addView(tv6);
		//end of top row table
		
		MainLayout.addView(row1);
		myDB = openOrCreateDatabase("scoreofgame.db", SQLiteDatabase.CREATE_IF_NECESSARY, null);
		// The column order here fixes the indexes read below: 1 is nameindb, 2 is timeindb and 5
		// is numberofbubble.
		myDB.execSQL("CREATE TABLE IF NOT EXISTS " + tabname +" (id integer primary key autoincrement,nameindb VARCHAR,timeindb DateTime,speedindb VARCHAR,Size VARCHAR,numberofbubble INT);");
		//here select top 5 score from database
		Cursor c = myDB.rawQuery("select * from "+tabname+" Order By  timeindb  LIMIT 5", null);
		while (c.moveToNext())
		{
			String playerName=c.getString(1);
			String time=c.getString(2);
			int bubbles=c.getInt(5);
			
			// The stored time is parsed as a whole number of seconds, so text that is not an int
			// makes parseInt throw and ends onCreate.
			int finaltime=Integer.parseInt(time);
			// For example, 125 seconds gives minutes 2 and seconds 5, which is shown as "2:05".
			if(finaltime>=60)
			{
				 minutes=finaltime/60;
				 
				 seconds=finaltime%60;
				 overMinute=1;
			}
			if(finaltime<=9)
				{
					 time="0" + time;
				}
			if(overMinute==1)
			{
				//seconds below ten keep their leading zero
				time=String.valueOf(minutes) + ":"+(seconds<=9 ? "0" + seconds : String.valueOf(seconds));
			}	
			else
			{
				// Under a minute the time is shown as 0:ss, so 7 becomes "07" and then "0:07", and
				// 42 becomes "0:42".
				time="0"+":"+time;
			}
			//here create a row for each score
			 TableRow row = new TableRow(this);
	
			 TextView tv = new TextView(this);
			 tv.setPadding(5, 5, 5, 5);
			 tv.setText(playerName);
			
			 TextView tv1 = new TextView(this);
			 tv1.setPadding(5, 5, 5, 5);
			 tv1.setGravity(Gravity.CENTER);
			 tv1.setText(time);
	
			 TextView tv2 = new TextView(this);
			 tv2.setPadding(5, 5, 5, 5);
			 tv2.setText(String.valueOf(bubbles));
			 tv2.setGravity(Gravity.CENTER);
			
			 row.addView(tv);
			 row.addView(tv1);
			 row.addView(tv2);
			 MainLayout.addView(row);
		}
		// The cursor and database can be closed here because the rows already hold plain strings.
		c.close();
		myDB.close();
		setContentView(MainLayout);
	}
	/**
	 * This is the same table name that the seetings activity uses.
	 */
	String tabname = "gameScore";//here set global variable
	SQLiteDatabase myDB = null;//database connection
}

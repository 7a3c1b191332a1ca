package com.calnera.bouncingballwallpaper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

/**
 * This settings screen for the wallpaper also opens the score list and watches preference changes
 * so it can reset bad values.
 */
public class seetings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener 
{
	String tabname = "gameScore";//global variable
	SQLiteDatabase myDB = null;//sqlite variable
	String size,texture,speed,value,playername;
	HitechBouncingballWallpaperbyhitechActivity.BouncingballEngine engine;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle icicle) 
	{
		super.onCreate(icicle);//set which table connect wiith settings
		// This must run before addPreferencesFromResource so the preferences read and write the
		// "Bouncingballwallpaper" file instead of the default one.
		getPreferenceManager().setSharedPreferencesName(HitechBouncingballWallpaperbyhitechActivity.SHARED_PREFS_NAME);
		
		addPreferencesFromResource(R.layout.settings);//here set view 
		// The score button looked up below belongs to this layout.
		setContentView(R.layout.layout);
		
		// here onsharedpreferencechange listener
		 getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		 EditTextPreference number=(EditTextPreference)findPreference("number");//number variable set here 
		 EditTextPreference player=(EditTextPreference)findPreference("Player");
		 
		 // An empty ball count is set to 5 before it is parsed below.
		 if(number.getText().equals(""))//if number of ball are not set the take 5 by default
		 {
			 number.setText("5");
		 }
		 if(player.getText().equals(""))//if player name is not set then take Anonymous by default
		 {
			 player.setText("Anonymous");
		 }
		 int count;
		 try
		 {
			 count=Integer.parseInt(number.getText());
		 }
		 catch(NumberFormatException e)
		 {
			 count=0;
		 }
		 // Counts outside 1-25, or text that is not an int, are reset to 5.
		 if(count>25 || count<1)
		 {
			 number.setText("5");
		 }
		 
		//here creare Button
		Button scoreButton=(Button)findViewById(R.id.click);
		
		//onclick button event
		scoreButton.setOnClickListener(new View.OnClickListener() 
		{
		@Override
		public void onClick(View view) 
		{
			//get current context and call class ShowScore for show high score in game
			Intent i=new Intent(getBaseContext(),ShowScore.class);
			startActivity(i);
		}
		});
		//here sconfigure game mode
		final CheckBoxPreference gamemode = (CheckBoxPreference) findPreference("game");
		// The player name can be edited only while game mode is checked.
		//if game mode change event(runtime)
		gamemode.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() 
		{
            @Override
            public boolean onPreferenceChange(
                    Preference preference, Object newValue) 
            {
            	
            	 // This runs before the new value is stored, so isChecked() still gives the old
            	 // state: checked here means the box is being unchecked.
            	 if (gamemode.isChecked() ) 
            	 {
            		 //being unchecked, so disable playername editor
                     player.setEnabled(false);
                 }
            	 else
            	 {
            		 //being checked, so enable playername editor
	            	 player.setEnabled(true);	 
            	 }
                 // Returning true lets the change be saved.
                 return true;
            }
        });
		if(gamemode.isChecked())
		{
			//here check game mode and manage playername editor according to game mode.
			 player.setEnabled(true);
		}
		else
		{
			 player.setEnabled(false);
		}
		
		 SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		 // The same listener is also registered on the default preferences file.
		 sharedPrefs.registerOnSharedPreferenceChangeListener(this);
		
		
		
	}
	//called when the activity resumes
	@Override
	protected void onResume() {
	    super.onResume();
	}
	
	//called when preferences is destroyed
	@Override
	protected void onDestroy(){
	    // Unregistering stops callbacks to the destroyed activity.
	    getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	    PreferenceManager.getDefaultSharedPreferences(getBaseContext()).unregisterOnSharedPreferenceChangeListener(this);
	    super.onDestroy();
	}
	
	//called if any changes in preferences(shared)
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) 
	{
		
		//get value from preferences 
		 size=sharedPreferences.getString("listPref","size");
		 texture=sharedPreferences.getString("Images","texture");	
		 speed=sharedPreferences.getString("Speed","speed");
		 value=sharedPreferences.getString("number","default");
		 
		 playername=sharedPreferences.getString("Player","nameofplayer");
		
		 EditTextPreference player=(EditTextPreference)findPreference("Player");
		 EditTextPreference number=(EditTextPreference)findPreference("number");
		 
		 //if number of ball are not set the take 5 by default
		 if(value.equals(""))
		 {
			 // setText stores the value, which calls this method again with "5", so the empty
			 // check passes on that second call.
			 number.setText("5");
			 Toast.makeText(getBaseContext(), "You must have give some value otherwise it will take default value 5",Toast.LENGTH_LONG).show();
		 }
		 
		 //if player name is not set then take Anonymous by default
		 if(playername.equals(""))
		 {
			 player.setText("Anonymous");
			 Toast.makeText(getBaseContext(), "You must have give palyername otherwise it will take default Anonymous",Toast.LENGTH_LONG).show();
		 }
	
		 //check ball number; an empty value has already been reset above
		 if(!value.equals(""))
		 {
			 // Resetting to 5 also stores the value and calls this method again, and that call
			 // passes the range check. Text that is not an int counts as out of range.
			 int count;
			 try
			 {
				 count=Integer.parseInt(value);
			 }
			 catch(NumberFormatException e)
			 {
				 count=0;
			 }
			 if(count>25 || count<1)
			 {
				 number.setText("5"); 
				 Toast.makeText(getBaseContext(), "Allowed ball range 1-25 otherwise it will take default value 5",Toast.LENGTH_LONG).show();
			 }
		 }
	
	   
	} 
}

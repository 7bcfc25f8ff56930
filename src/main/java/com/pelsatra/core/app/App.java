/*
 * Runs at process start to store the application context, create the AppConfig instance and an
 * AQuery, set the default Realm configuration, and load four typefaces from assets. Other classes
 * read these through static getters, so each returns null until onCreate has run. setDm separately
 * records the screen size for both orientations from one DisplayMetrics, and onLowMemory clears
 * AQuery's bitmap cache.
 */
package com.pelsatra.core.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.androidquery.AQuery;
import com.androidquery.callback.BitmapAjaxCallback;
import com.pelsatra.config.AppConfig;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class App extends Application {

	private static Context applicationContext;
	private static Typeface tf;
	private static Typeface tf3d;
	private static Typeface tfCaveatBrush;
	private static Typeface tfDSBisonShadow;
	private static int widthOfLandscapeScreen;
	private static int heightOfLandscapeScreen;
	
	private static int heightOfPortraitScreen;
	private static int widthOfPortraitScreen;
	
	static AQuery aq;
	
	@Override
	public void onCreate() {
		super.onCreate();

		// Must come first, because AppConfig.initInstance on the next line reads
		// applicationContext.
		App.setContext(getApplicationContext());
		
		AppConfig.initInstance(applicationContext);
		App.setAq(new AQuery(this));
		
		
	       //Realm
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder(this)
        		.name("animalgame.realm")
        		.schemaVersion(1)
                .deleteRealmIfMigrationNeeded()
                .build();

        // Applies the configuration built above: file animalgame.realm, schema version 1, and on a
        // schema change the stored file is deleted instead of migrated; Realm.getDefaultInstance,
        // as used in AppConfig, depends on this.
        Realm.setDefaultConfiguration(realmConfiguration);
        
        // Each null check keeps a typeface from being loaded again if onCreate runs twice in the
        // same process.
        if (tf == null) {
        	tf = Typeface.createFromAsset(getAssets(), "design.graffiti.calligrapherregular.ttf");
        }
        if (tf3d == null) {
        	tf3d = Typeface.createFromAsset(getAssets(), "bimasakti.ttf");
        }
        if (tfCaveatBrush == null) {
        	tfCaveatBrush = Typeface.createFromAsset(getAssets(), "CaveatBrush-Regular.ttf");
        }
        if (tfDSBisonShadow == null) {
        	tfDSBisonShadow = Typeface.createFromAsset(getAssets(), "DS Bison Shadow.ttf");
        }
	}
	
	
	public static Context getContext() {
		return applicationContext;
	}

	public static void setContext(Context context) {
		App.applicationContext = context;
	}

	public static Typeface getTypeface() {	
		return tf;
	}
	
	public static Typeface get3DTypeface() {	
		return tf3d;
	}
	
	public static Typeface getCaveatBrushRegular() {	
		return tfCaveatBrush;
	}
	
	public static Typeface getDSBisonShadow() {	
		return tfDSBisonShadow;
	}
	
	/**
	 * Fills both orientations from one reading by swapping axes: width 1920 and height 1080 take
	 * the landscape branch, giving landscape 1920 wide and 1080 high, and portrait 1080 wide and
	 * 1920 high. Equal sides take the portrait branch.
	 */
	public static void setDm(DisplayMetrics displayMetrics) {
		if (displayMetrics.heightPixels < displayMetrics.widthPixels) {
			//landscape
			heightOfLandscapeScreen = displayMetrics.heightPixels;
			widthOfLandscapeScreen = displayMetrics.widthPixels;
			heightOfPortraitScreen = displayMetrics.widthPixels;
			widthOfPortraitScreen = displayMetrics.heightPixels;
		} else {
			//portrait
			heightOfPortraitScreen = displayMetrics.heightPixels;
			widthOfPortraitScreen = displayMetrics.widthPixels;
			heightOfLandscapeScreen = displayMetrics.widthPixels;
			widthOfLandscapeScreen = displayMetrics.heightPixels;
		}
	}

	public static int getHeightOfLandscapeScreen() {
		return heightOfLandscapeScreen;
	}

	public static int getWidthOfLandscapeScreen() {
		return widthOfLandscapeScreen;
	}
	
	public static int getHeightOfPortraitScreen() {
		return heightOfPortraitScreen;
	}

	public static int getWidthOfPortraitScreen() {
		return widthOfPortraitScreen;
	}

	public static AQuery getAq() {
		return aq;
	}


	public static void setAq(AQuery aq) {
		App.aq = aq;
	}
	
    @Override
    public void onLowMemory() {
		super.onLowMemory();
        BitmapAjaxCallback.clearCache();
    }
	
		
}

/*
 * Holds the reader's display and input settings as one lazily built instance per process. The
 * constructor first fills an eight-entry theme table of text colour, page colour and status-bar
 * flag. It then reads each setting from the preferences held by PrefsHolder, using a fixed default
 * when a key is absent, and ends by calling loadBackground. loadBackground takes the current theme
 * index from BackgroundSettings, decodes a stored background image from a file or from assets when
 * one is set, and sets fontColor. It then calls loadColors, which fills statusBarVisible and
 * wordColor from per-theme preferences.
 */
package app.reader.config;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.util.DisplayMetrics;

import background.BackgroundSettings;
import com.garreza.zznovel.GlobleApplication;
import com.garreza.zznovel.R;
import com.garreza.zznovel.helper.PrefsHolder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ReaderSettings
{
    /**
     * Set once by getInstance; being volatile, other threads see a fully built instance once the
     * reference is visible.
     */
    public static volatile ReaderSettings instance;
    /**
     * Each entry is a map with keys WORDCOLOR, COLORFONT, BACKGROUNDISCOLOR and STATUSBARHEI,
     * looked up by themeIndex in loadBackground and loadColors.
     */
    public ArrayList themeList;
    /**
     * Replaced by loadBackground with the index from BackgroundSettings; the themeList lookups
     * need it to be between 0 and 7.
     */
    public int themeIndex;
    public final boolean supportCopy;
    /**
     * Stays null when no image path is stored or when decoding fails.
     */
    public Bitmap backgroundBitmap;
    public boolean useCustomBackground;
    public boolean skipByVoice;
    public boolean skipTouch;
    public int skipMode;
    public final boolean protectTouchNext;
    public String fontDir;
    public boolean fontBold;
	public float lineSpacing;
	public final float fontSpacing;
	public final float paragraphSpacing;
	public int textSize;
	public int wordColor;
	public int fontColor;
	public final boolean autoParagraph;
	public final boolean hideStatusBar;
	public final int navigationColor;
	public boolean hideNavigation;
	public boolean statusBarVisible;
	public final int indent;
	public  int soundType = 0;
	public final boolean titleShown;
	public final boolean batteryShown;
	public final boolean lineSeparator;
	/**
	 * Holds only 0 or 200, never the stored number itself.
	 */
	public final int autoSizeLimit;
	
	public final int paddingLeft;
	public final int paddingTop;
	public final int paddingRight;
	public final int paddingBottom;
	
	public final int tipPaddingLeft;
	public final int tipPaddingTop;
	public final int tipPaddingRight;
	public final int tipPaddingBottom;
	
	public ReaderSettings()
	{
		// Only a starting value, because loadBackground at the end of the constructor overwrites
		// it.
		themeIndex = 0;
		soundType = 0;
		//load theme set: text colour, background colour and status bar flag per theme
        if (themeList == null) {
            themeList = new ArrayList();
            // The first three themes default the status-bar flag to 1 and the other five to 0;
            // loadColors turns that flag into the default for statusBarVisible.
            HashMap hashmap = new HashMap();
            hashmap.put("WORDCOLOR", Integer.valueOf(getColor2(2131100721)));
            hashmap.put("BACKGROUNDISCOLOR", Integer.valueOf(1));
            hashmap.put("COLORFONT", Integer.valueOf(getColor2(R.color.pagecolor1)));
            hashmap.put("STATUSBARHEI", Integer.valueOf(1));
            themeList.add(hashmap);
            hashmap = new HashMap();
            hashmap.put("WORDCOLOR", Integer.valueOf(getColor2(2131100722)));
            hashmap.put("BACKGROUNDISCOLOR", Integer.valueOf(1));
            hashmap.put("COLORFONT", Integer.valueOf(getColor2(R.color.pagecolor2)));
            hashmap.put("STATUSBARHEI", Integer.valueOf(1));
            themeList.add(hashmap);
            hashmap = new HashMap();
            hashmap.put("WORDCOLOR", Integer.valueOf(getColor2(2131100723)));
            hashmap.put("BACKGROUNDISCOLOR", Integer.valueOf(1));
            hashmap.put("COLORFONT", Integer.valueOf(getColor2(R.color.pagecolor3)));
            hashmap.put("STATUSBARHEI", Integer.valueOf(1));
            themeList.add(hashmap);
            hashmap = new HashMap();
            hashmap.put("WORDCOLOR", Integer.valueOf(getColor2(2131100724)));
            hashmap.put("BACKGROUNDISCOLOR", Integer.valueOf(1));
            hashmap.put("COLORFONT", Integer.valueOf(getColor2(R.color.pagecolor4)));
            hashmap.put("STATUSBARHEI", Integer.valueOf(0));
            themeList.add(hashmap);
            hashmap = new HashMap();
            hashmap.put("WORDCOLOR", Integer.valueOf(getColor2(2131100725)));
            hashmap.put("BACKGROUNDISCOLOR", Integer.valueOf(1));
            hashmap.put("COLORFONT", Integer.valueOf(getColor2(R.color.pagecolor5)));
            hashmap.put("STATUSBARHEI", Integer.valueOf(0));
            themeList.add(hashmap);
            hashmap = new HashMap();
            hashmap.put("WORDCOLOR", Integer.valueOf(getColor2(2131100726)));
            hashmap.put("BACKGROUNDISCOLOR", Integer.valueOf(1));
            hashmap.put("COLORFONT", Integer.valueOf(getColor2(R.color.pagecolor6)));
            hashmap.put("STATUSBARHEI", Integer.valueOf(0));
            themeList.add(hashmap);
            hashmap = new HashMap();
            hashmap.put("WORDCOLOR", Integer.valueOf(getColor2(2131100727)));
            hashmap.put("BACKGROUNDISCOLOR", Integer.valueOf(1));
            hashmap.put("COLORFONT", Integer.valueOf(getColor2(R.color.pagecolor7)));
            hashmap.put("STATUSBARHEI", Integer.valueOf(0));
            themeList.add(hashmap);
            hashmap = new HashMap();
            hashmap.put("WORDCOLOR", Integer.valueOf(getColor2(2131100728)));
            hashmap.put("BACKGROUNDISCOLOR", Integer.valueOf(1));
            hashmap.put("COLORFONT", Integer.valueOf(getColor2(R.color.pagecolor8)));
            hashmap.put("STATUSBARHEI", Integer.valueOf(0));
            themeList.add(hashmap);
        }
		
		//load setting
		autoParagraph = ((SharedPreferences)PrefsHolder.getInstance().prefs).getBoolean("DUANLUOAUTO", false);
		// The final fields keep the value read here for the life of this instance, since nothing
		// later reassigns them.
		hideStatusBar = ((SharedPreferences)PrefsHolder.getInstance().prefs).getBoolean("SHOWSTATUSBAR", true);
		hideNavigation = ((SharedPreferences)PrefsHolder.getInstance().prefs).getBoolean("SHOWNAVIGATION", true);
		indent = ((SharedPreferences)PrefsHolder.getInstance().prefs).getInt("INDENT", 2);
        // The non-final fields read here, such as textSize, can still be changed on the instance
        // after construction.
        textSize = ((SharedPreferences)PrefsHolder.getInstance().prefs).getInt("SIZETEXT", 24);
		
		
		// setSkipTouch writes this same key back, so a later read of SKIPTOUCH picks up the
		// change.
		skipTouch = ((SharedPreferences)PrefsHolder.getInstance().prefs).getBoolean("SKIPTOUCH", true);
		//load config skip by voice
		skipByVoice = ((SharedPreferences)PrefsHolder.getInstance().prefs).getBoolean("SKIPBYVOICE", true);
		((SharedPreferences) PrefsHolder.getInstance().prefs).getBoolean("SKIPBYCLICK", false);
		//load config space line
		lineSpacing = ((SharedPreferences)PrefsHolder.getInstance().prefs).getFloat("WORDLINESPACING", 1.0F);
		//load config space between paragraph
        paragraphSpacing = ((SharedPreferences)PrefsHolder.getInstance().prefs).getFloat("SPACEGRAPHA", 1.0F);
		
		//capped to 200 above 2000, otherwise left at 0
		autoSizeLimit = ((SharedPreferences)PrefsHolder.getInstance().prefs).getInt("SIZEAUTOMIC", 500) > 2000 ? 200 : 0;
		//protect touch next
		protectTouchNext = ((SharedPreferences)PrefsHolder.getInstance().prefs).getBoolean("PROTECTTOUCHNEXT", false);
		//load font folder
		fontDir = ((SharedPreferences)PrefsHolder.getInstance().prefs).getString("FONTDIR", null);
		//language conversion type
		((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("LANGUAGECONVERT", 0);
		//custom font bold
		fontBold = ((SharedPreferences)PrefsHolder.getInstance().prefs).getBoolean("FONTBOLD", false);
		// true lays the chapter title out above its text; no screen writes the key
		titleShown = ((SharedPreferences)PrefsHolder.getInstance().prefs).getBoolean("TITLENOTSHOW", true);
		//show battery
		batteryShown = ((SharedPreferences)PrefsHolder.getInstance().prefs).getBoolean("DIANCHISHOW", true);
		//line separator
		lineSeparator = ((SharedPreferences)PrefsHolder.getInstance().prefs).getBoolean("LINESEPRATEE", false);
		//screen off time
		((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("SCREENOFFTIME", 0);
		//padding screen
		paddingLeft = ((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("LEFTPADD", 16);
        // Page padding defaults to 16 on the left and right and 0 at the top and bottom.
        paddingTop = ((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("TOPPADD", 0);
        paddingRight = ((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("RIGHTPADD", 16);
        paddingBottom = ((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("BOTTOMPADD", 0);
		//tip padding
		tipPaddingLeft = ((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("LEFTTIPPADD", 16);
        // Tip padding defaults to 16, 20, 16 and 0 for left, top, right and bottom.
        tipPaddingTop = ((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("TOPTIPPADD", 20);
        tipPaddingRight = ((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("RIGHTTIPPADD", 16);
        tipPaddingBottom = ((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("BOTTOMTIPPADD", 0);
		// skip mode
		skipMode = ((SharedPreferences)PrefsHolder.getInstance().prefs).getInt("MODESKPI", 0);
		//navigation color
		navigationColor = ((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("COLORNAVIGATION", 0);
		//font spacing
		fontSpacing = ((SharedPreferences)PrefsHolder.getInstance().prefs).getInt("SPACINGFONT", 0);
		//support copy text
		supportCopy = ((SharedPreferences)PrefsHolder.getInstance().prefs).getBoolean("SUPPORTCOPY", true);	
		//sound type
		soundType = ((SharedPreferences)PrefsHolder.getInstance().prefs).getInt("TYPESOUND", 2);
		//load background
		loadBackground();
	}
	
	/**
	 * Indexes 0 to 6 map to their own colour and drawable. Any other index, including 7, the
	 * eighth themeList entry, falls back to the pagecolor1 colour and drawable.
	 */
	public static ThemeStyle buildTheme(int i, Context context)
	{
		ThemeStyle themeStyle = new ThemeStyle();
		// Starts as pagecolor1, so any index without a case, for example 7 or -1, keeps this
		// colour.
		int i2 = context.getResources().getColor(R.color.pagecolor1);
		switch (i)
		{
			case 0:
				i2 = context.getResources().getColor(R.color.pagecolor1);
				break;
			case 1:
				i2 = context.getResources().getColor(R.color.pagecolor2);
				break;
			case 2:
				 i2 = context.getResources().getColor(R.color.pagecolor3);
				break;
			case 3:
				 i2 = context.getResources().getColor(R.color.pagecolor4);
				break;
			case 4:
				i2 = context.getResources().getColor(R.color.pagecolor5);
				break;
			case 5:
				 i2 = context.getResources().getColor(R.color.pagecolor6);
				break;
			case 6:
				 i2 = context.getResources().getColor(R.color.pagecolor7);
				break;
		}
		// The stored index is the argument as given, even when it fell through to the fallback
		// colour.
		themeStyle.color = i2;
		themeStyle.index = i;
		
		// The drawable follows the same fallback rule as the colour above.
		int i3 = R.drawable.pagecolor1;
		switch (i)
		{
			case 0:
				i3 = R.drawable.pagecolor1;
				break;
			case 1:
				  i3 = R.drawable.pagecolor2;
				break;
			case 2:
				 i3 = R.drawable.pagecolor3;
				break;
			case 3:
				 i3 = R.drawable.pagecolor4;
				break;
			case 4:
				 i3 = R.drawable.pagecolor5;
				break;
			case 5:
				 i3 = R.drawable.pagecolor6;
				break;
			case 6:
				i3 = R.drawable.pagecolor7;
				break;
		}
		themeStyle.backgroundResId = i3;
		
		return themeStyle;
	}
	
	public static int getColor2(int i)
	{
		// Needs GlobleApplication.instance to be set, which means the constructor, and therefore
		// getInstance, can only run after the application object exists.
		return GlobleApplication.instance.getResources().getColor(i);
	}
	
	public static ReaderSettings getInstance()
	{
		// The first check skips locking once the instance exists; the second one, inside the lock,
		// stops two threads that both saw null from each building an instance.
		if (instance == null)
		{
			synchronized (ReaderSettings.class)
			{
				if (instance == null) {
					instance = new ReaderSettings();
				}
			}
		}
		return instance;
	}
	
	public static int getScreenBrightness()
	{
		ContentResolver localContentResolver = GlobleApplication.instance.getContentResolver();
		// Remains 0 when the system has no brightness entry, because the exception below is
		// swallowed.
		int i = 0;
		try
		{
			i = Settings.System.getInt(localContentResolver, "screen_brightness");
		}
		catch (android.provider.Settings.SettingNotFoundException localSettingNotFoundException)
		{}
		// A stored LIGHTLEVEL wins; otherwise the system brightness read above is returned. For
		// example, with no stored value and a system brightness of 120, the result is 120.
		return ((SharedPreferences)PrefsHolder.getInstance().prefs).getInt("LIGHTLEVEL", i);
	}
	
	public static boolean isFollowSystem()
	{
		// Returns true when the key has never been stored.
		return ((SharedPreferences)PrefsHolder.getInstance().prefs).getBoolean("FOLLOWSYS", true);
	}
	
	public final void loadBackground()
	{
		// Assigns themeIndex and keeps a local copy, so every per-theme key below ends in the same
		// index.
		int index = this.themeIndex = BackgroundSettings.getImageIndex();
   
		// Value 2 means an image file path and 3 means an asset path; 1, handled further down,
		// means a plain stored colour.
		int customBackground = ((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("SELFBACKGROUND" + index, 0);

        // 2 = image file, 3 = image from assets
        if ((customBackground == 2) || (customBackground == 3))
        {
            int index1 = this.themeIndex;
            String background = ((SharedPreferences) PrefsHolder.getInstance().prefs).getString("PATHOFIMAGE" + index1, null);

            // With no stored path, control falls through to the code below, where the same
            // SELFBACKGROUND value of 2 or 3 is not equal to 1, so the theme's own font colour is
            // used.
            if (background != null)
            {
                // Cleared first; only the failed-decode branch below sets it back to true.
                this.useCustomBackground = false;
                

                String path = ((SharedPreferences) PrefsHolder.getInstance().prefs).getString("PATHOFIMAGE" +
                    this.themeIndex, null);
                // The screen size in pixels is the smallest decode target, so sampleSize never
                // shrinks the image below it.
                DisplayMetrics metrics = GlobleApplication.instance.getResources().getDisplayMetrics();
                int width = metrics.widthPixels;
                int height = metrics.heightPixels;

                if (customBackground == 2)
                {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // This first pass reads only the image bounds into options without building a
                    // bitmap, so sampleSize can be picked before the full decode.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    options.inSampleSize = sampleSize(width, height, options);
                    options.inJustDecodeBounds = false;
                    this.backgroundBitmap = BitmapFactory.decodeFile(path, options);
                }
                else
                {
                    AssetManager assetManager = GlobleApplication.instance.getAssets();
                    InputStream open = null;
                    try
                    {
                        // The asset stream is opened twice because the bounds pass reads it, and
                        // the second, full decode needs a fresh stream from the start.
                        open = assetManager.open(path);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;

                        BitmapFactory.decodeStream(open, null, options);
                        options.inSampleSize = sampleSize(width, height, options);
                        options.inJustDecodeBounds = false;
                        open.close();
                        open = assetManager.open(path);
                        this.backgroundBitmap = BitmapFactory.decodeStream(open, null, options);
                        open.close();
                    }
                    catch (Exception exception)
                    {
                        exception.printStackTrace();
                        if (open != null){
                            try{
                                open.close();
                            }
                            catch (Exception e2)
                            {}
                        }
                        // Any failure while opening or decoding, such as a missing asset path,
                        // leaves backgroundBitmap null, which sends control to the theme-colour
                        // fallback below.
                        this.backgroundBitmap = null;
                    }
                }

                // A decoded image keeps the fontColor already set; only a failed decode replaces
                // it with the theme's COLORFONT.
                boolean backgroundIsNotNull = this.backgroundBitmap != null;
                if (backgroundIsNotNull)
                {
                    loadColors();
                }
                else
                {
                    buildTheme(this.themeIndex, GlobleApplication.instance);

                    this.useCustomBackground = true;
                    // Throws if themeIndex is outside 0 to 7, because themeList has exactly eight
                    // entries.
                    this.fontColor = (((Integer)((Map)themeList.get(this.themeIndex)).get("COLORFONT")).intValue());
                    
                    loadColors();
                }

                // Returning here stops the plain-colour branch below from overriding the image
                // result.
                return;
            }
        }

        int index1 = this.themeIndex;
        // The preference is read again here, so a value of 2 or 3 that reached this point never
        // counts as a custom colour.
        boolean backgroundIsNotNull = ((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("SELFBACKGROUND" + index1, 0) == 1;

        if (backgroundIsNotNull)
        {
            // The stored colour is keyed as COLORBACKGROUND plus the theme index.
            this.useCustomBackground = true;

            // The fallback colour is pagecolor1 whatever the theme index is.
            this.fontColor = (((SharedPreferences) PrefsHolder.getInstance().prefs).getInt("COLORBACKGROUND" + index, getColor2(R.color.pagecolor1)));

            // Every path through this method ends in loadColors, so statusBarVisible and wordColor
            // are refreshed each time the background is reloaded.
            loadColors();
        }
        else
        {
            buildTheme(this.themeIndex, GlobleApplication.instance);

            this.useCustomBackground = true;
            // Uses the theme table's COLORFONT, which is the pagecolor resource paired with this
            // theme index.
            this.fontColor = (((Integer)((Map)themeList.get(this.themeIndex)).get("COLORFONT")).intValue());

            loadColors();
        }

	}

    /**
     * The largest power of two that keeps the decoded image at least width by height.
     */
    private static int sampleSize(int width, int height, BitmapFactory.Options options)
    {
        int sample = 1;
        // Doubles while both halved sides still reach the screen size. Example: a 4320 by 7680
        // image on a 1080 by 1920 screen goes 1, 2, 4 and stops, since 540 is below 1080. If the
        // bounds pass failed, outWidth is negative and the result stays 1.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    public final void setSkipTouch(boolean skip)
    {
        skipTouch = skip;
        // Updates both the field and the stored preference, so the current instance and any later
        // read agree.
        PrefsHolder.getInstance().putBoolean("SKIPTOUCH", skip);
    }
	
    public final void loadColors()
    {
        int index;
		boolean flag;

        index = this.themeIndex;
		// Theme table flag: a nonzero value means the status bar is visible by default.
		flag = ((Integer)((Map)themeList.get(index)).get("STATUSBARHEI")).intValue() != 0;
		// A per-theme stored boolean under STATUSBARHEI plus the index overrides the table
		// default.
		this.statusBarVisible = ((SharedPreferences)PrefsHolder.getInstance().prefs).getBoolean("STATUSBARHEI" + index, flag);

        index = this.themeIndex;
		// A stored 0 counts as unset, so a word colour whose int value is 0 can never be kept and
		// always falls back to the theme.
		if (((SharedPreferences)PrefsHolder.getInstance().prefs).getInt("COLORWORDFONT" + index, 0) != 0)
		{
			this.wordColor = ((SharedPreferences)PrefsHolder.getInstance().prefs).getInt("COLORWORDFONT" + index, 0);
		}
        else
        {
			// Same bounds rule as loadBackground: the index must be between 0 and 7.
			this.wordColor = (((Integer)((Map)themeList.get(index)).get("WORDCOLOR")).intValue());
        }

    }
}

/*
 * Looks up string settings, checking shared preferences first and then falling back to "key =
 * value" lines from two asset files. The asset files are read only on the first lookup that
 * preferences can't answer, the main file first and then the debug file. Values written with
 * setConfigValueOverwrite go to preferences, so they win over both files.
 */
package com.renvirex.xmobile.platform1;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class ConfigReader {
	SharedPreferences sharedPrefs;

	Context context;
	String configFileName;
	String debugFileName;
	/**
	 * Stays null until the first fallback lookup and is then filled once. A key present in both
	 * files keeps the debug file's value because that file is read second.
	 */
	HashMap<String, String> configData = null;

	public ConfigReader (Context con, String fileName, String debugFileName) {
		super();
		context = con;
		configFileName = fileName;
		this.debugFileName = debugFileName;
		sharedPrefs = preferences.PreferencesAccess.getSharedPreferences(context);
	}

    private void closeFileStream(java.io.Closeable fileStream)
    {
        if(fileStream != null)
        {
            try
            {
                fileStream.close();
            }
            catch(IOException e)
            {
            }
        }
    }

	private void readConfigData (String fileName){
        for(String line : readFile(fileName)) {
            // Splitting "host = example.org" gives two parts and stores "example.org". "flag" or
            // "flag = " gives one part (Java drops trailing empty strings) and stores "". A line
            // with two " = " separators gives three parts and is skipped.
            String[] lineArray = line.split(" = ");
            if (lineArray.length == 1) {
                configData.put(lineArray[0].trim(), "");
            } else if (lineArray.length == 2) {
                configData.put(lineArray[0].trim(), lineArray[1].trim());
            }
        }
	}

    private ArrayList<String> readFile(String fileName) {
        String aLine;
        ArrayList<String> lines = new ArrayList<String>();
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(
                    context.getAssets().open(fileName) ) );
            while ((aLine = in.readLine()) != null) {
                lines.add(aLine);
            }
        } catch (IOException e) {
            //Datei nicht vorhanden: kein Log Ausgabe sinnvoll
        }
        finally{
            closeFileStream(in);
        }
        return lines;
    }

	public String getConfigValue(String key){
		String value = sharedPrefs.getString(key, null);
		if(value != null){
			return value;
		} else {
			if(configData == null){
				configData = new HashMap<String, String>();
				readConfigData(configFileName);
				readConfigData(debugFileName);
			}
			// Unknown keys give "" rather than null, so callers can't tell an absent key from an
			// empty value.
			return configData.containsKey(key) ? configData.get(key) : "";
		}
	}

	public void setConfigValueOverwrite(String key , String newValue){
		sharedPrefs.edit().putString(key, newValue).commit();
	}
}

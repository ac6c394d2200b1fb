/*
 * Holds save and share counts and a last-used date string for one module, which the preference
 * store saves and loads as JSON.
 */
package com.galnotor.pencileffectfree.util;

import android.content.Context;

import com.galnotor.pencileffectfree.R;

import java.text.DateFormat;
import java.util.Date;

public class PSModuleInfo {

    int saveCount, shareCount;
    String lastUsed; //as normal string

    public PSModuleInfo(Context context){
        // Holds the never_used text until setLastUsed first runs.
        lastUsed = context.getString(R.string.never_used);
        saveCount = 0;
        shareCount = 0;
    }

    public void incrementSavecount(){
        saveCount++;
    }

    public void incrementSharecount(){
        shareCount++;
    }

    public int getSaveCount(){
        return saveCount;
    }

    public int getShareCount(){
        return shareCount;
    }

    public void setLastUsed(){
        DateFormat dateFormat = DateFormat.getDateInstance();
        Date date = new Date(System.currentTimeMillis());
        // Uses the default locale's date style, so the text depends on the locale at call time.
        lastUsed = dateFormat.format(date);
    }

    public String getLastUsed(){
        return lastUsed;
    }

}

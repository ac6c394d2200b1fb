package com.galnotor.pencileffectfree.util;

import android.content.Context;

import com.galnotor.pencileffectfree.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Usage statistics stored as JSON by PSPreferenceStore, so renaming a field drops previously saved
 * values.
 */
public class PSInfo {


    //main filters used and favorites
    //Stored as comma separated indexes of the respective filters
    String filtersUsed = "";
    String favoriteFilters = "";

    //random variables for general usage tracking
    int saveCount, shareCount;
    String lastUsed; //as normal string

    public PSInfo(Context context){
        this.lastUsed = context.getString(R.string.never_used);
        this.saveCount = 0;
        this.shareCount = 0;
    }

    //do not allow direct manipulation of the lists
    //only via the public interfaces

    //pass the INDEX of the filter
    //this takes care of duplicates and such

    public void filterApplied(int filterIndex){
        //convert to list and work on that
        List<String> filtersUsedList = new Vector<String>();
        // Splitting "" gives one empty entry, so blank entries are skipped rather than trusting
        // the array length.
        String[] filtersUsedArray = filtersUsed.split(",");
        if(filtersUsedArray.length>0){
            for(String current : filtersUsedArray){
                //if valid
                if(current.trim().length()>0){
                    //add to the list of filtersUsed
                    filtersUsedList.add(current);
                }
            }
        }
        //add the element IF not already in the list
        if(!filtersUsedList.contains(""+filterIndex)){
            filtersUsedList.add(""+filterIndex);
        }
        //filtersUsedList ready to be stored
        int loopCount = 0;
        // The list is never empty here, so filtersUsed is always rewritten.
        for(String index : filtersUsedList){
            if(loopCount==0){
                filtersUsed = index;
                loopCount++;
            }else{
                filtersUsed += "," +index;
            }
        }
        //done setting the filters used to the updated value
    }

    public void favoriteAdded(int filterIndex){
        //favorite added, hence if its already favorite, go with no changes
        String filterIndexAsString = ""+filterIndex;
        List<String> favoriteFiltersList = new Vector<String>();
        String[] favoriteFiltersArray = favoriteFilters.split(",");
        if(favoriteFiltersArray.length>0){
            for(String current:favoriteFiltersArray){
                if(current.trim().length()>0){
                    // Entries are trimmed here, so " 4" and "4" count as the same favorite.
                    favoriteFiltersList.add(current.trim());
                }
            }
        }
        //favorite filters list ready
        if(!favoriteFiltersList.contains(filterIndexAsString)){
            favoriteFiltersList.add(filterIndexAsString);
        }
        //write updated favorite filters
        int loopCount = 0;
        for(String index : favoriteFiltersList){
            if(loopCount==0){
                favoriteFilters = index;
                loopCount++;
            }else{
                favoriteFilters += "," + index;
            }
        }
    }

    public void favoriteRemoved(int filterIndex){
        //removal simple
        String filterIndexAsString = ""+filterIndex;
        List<String> favoriteFiltersList = new Vector<String>();
        String[] favoriteFiltersArray = favoriteFilters.split(",");
        if(favoriteFiltersArray.length>0){
            for(String current:favoriteFiltersArray){
                if(current.trim().length()>0){
                    favoriteFiltersList.add(current.trim());
                }
            }
        }
        //favorite filters list ready
        favoriteFiltersList.remove(filterIndexAsString);
        //write updated favorite filters
        favoriteFilters = "";
        int loopCount = 0;
        for(String index : favoriteFiltersList){
            if(loopCount==0){
                favoriteFilters = index;
                loopCount++;
            }else{
                favoriteFilters += "," + index;
            }
        }
    }

    public Vector<Integer> getFavoriteFilterIndexesVector(){
        Vector<Integer> favoriteFiltersVector = new Vector<Integer>();
        String[] favoriteFiltersArray = favoriteFilters.split(",");
        if(favoriteFiltersArray.length>0){
            for(String current : favoriteFiltersArray){
                if(current.trim().length()>0){
                    // Integer.parseInt throws NumberFormatException for any non-numeric entry, so
                    // the string must hold only indexes.
                    favoriteFiltersVector.add(Integer.parseInt(current));
                }
            }
        }
        return favoriteFiltersVector;
    }

    public Vector<Integer> getFiltersUsedIndexesVector(){
        Vector<Integer> vector = new Vector<Integer>();
        String[] filtersUsedArray = filtersUsed.split(",");
        if(filtersUsedArray.length>0){
            for(String current:filtersUsedArray){
                if(current.trim().length()>0){
                    vector.add(Integer.parseInt(current));
                }
            }
        }
        return vector;
    }

    /**
     * Counts non-blank entries without parsing them.
     */
    public int getFiltersUsedCount(){
        int count = 0;
        String[] filtersUsedArray = filtersUsed.split(",");
        if(filtersUsedArray.length>0){
            for(String current:filtersUsedArray){
                if(current.trim().length()>0){
                    count++;
                }
            }
        }
        return count;
    }

    public int getFavoritesCount(){
        int count = 0;
        String[] favoriteFiltersArray = favoriteFilters.split(",");
        if(favoriteFiltersArray.length>0){
            for(String current:favoriteFiltersArray){
                if(current.trim().length()>0){
                    count++;
                }
            }
        }
        return count;
    }

    //not allowing direct manipulation, forcing access ONLY via methods
    public void incrementSavecount(){
        saveCount++;
    }

    public void incrementSharecount(){
        shareCount++;
    }

    //public getter interface for the saves and shares
    public int getSaveCount(){
        return saveCount;
    }

    public int getShareCount(){
        return shareCount;
    }

    public void setLastUsed(){
        // Stores a default-locale date only, with no time, kept as display text rather than a
        // timestamp.
        DateFormat dateFormat = DateFormat.getDateInstance();
        Date date = new Date(System.currentTimeMillis());
        this.lastUsed = dateFormat.format(date);
    }

    public String getLastUsed(){
        return lastUsed;
    }


}

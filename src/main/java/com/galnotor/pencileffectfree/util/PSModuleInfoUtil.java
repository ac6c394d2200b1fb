package com.galnotor.pencileffectfree.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

//for retrieving all saved module info

public class PSModuleInfoUtil {



    /**
     * Shared by the whole process; entries stay until overwritten, and a repeated module name
     * replaces the earlier info.
     */
    public static HashMap<String, PSModuleInfo> MODULE_NAME_TO_INFO = new HashMap<String, PSModuleInfo>();
    public static PSInfo psInfo;

    public PSModuleInfoUtil(){
        //do nothing
    }

    public static void initializeAllModuleInfo(Context context, ArrayList<String> moduleNames){
        //get main
        psInfo = PSPreferenceStore.getPSInfo(context);
        //for all the others
        for(String name : moduleNames){
            PSModuleInfo moduleInfo = PSPreferenceStore.getModuleInfo(context, name);
            MODULE_NAME_TO_INFO.put(name, moduleInfo);
        }
    }

    public static void persistAllModuleInfo(Context context){
        //write the main
        PSPreferenceStore.setPSInfo(context, psInfo);
        //write the other modules
        for(String name : MODULE_NAME_TO_INFO.keySet()){
            PSPreferenceStore.setModuleInfo(context, MODULE_NAME_TO_INFO.get(name), name);
        }
    }

}

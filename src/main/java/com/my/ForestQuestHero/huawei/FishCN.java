/*
 * Keeps a static reference to the application and initializes the HMS agent in onCreate, which
 * runs before any activity of the process is created.
 */
package com.my.ForestQuestHero.huawei;

import android.app.Application;
import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;

public class FishCN extends Application {
	private static FishCN _instance = null;

	public static FishCN instance() {
		return _instance;
	}


    @Override
    public void onCreate() {
        super.onCreate();
        _instance = this;
        
        Log.e("DEVLOG", "DEVLOG MyApplication onCreate " + android.os.Process.myPid());

        //Do all initial operation at the init time.
        HMSAgent.init(this);

    }
}

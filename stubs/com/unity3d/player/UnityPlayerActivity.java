// Stand-in for the Unity engine's activity: a plain Activity, as the engine itself can't be had here.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}

// Stand-in for the Unity engine: a plain view; UnitySendMessage logs what reaches the scripts.
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {

	public UnityPlayer(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(20, 40, 90));
	}

	/**
	 * Only logs; Unity calls the named object's script method.
	 */
	public static void UnitySendMessage(String object, String method, String message) {
		Log.i("Unity", object + "." + method + " " + message);
	}
}

// Stand-in for the MobSDK share service (not served): the app only initialises it and shares nothing through it.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}

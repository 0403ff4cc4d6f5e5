package cn.dravaria.tfks.schemeutils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.dravaria.tfks.schemeutils.utils.WmbbUtils;

/**
 * Opens the native screen named by an ajiat://host/native?name=...&key=value link.
 */
public class DispatchController {

    /**
     * name is the screen's activity class, in full or relative to the app's package (e.g.
     * "ui.personal.ShopHomeActivity"); the other parameters of the link (bundle) go with it as
     * extras. A name that names no screen of the app opens nothing.
     */
    public static void parseUrlData(Context context, String name, Bundle bundle) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        String packageName = context.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(packageName, name.startsWith(packageName + ".") ? name : packageName + "." + name);
        intent.putExtras(bundle);
        if (WmbbUtils.queryActivityIntent(context, intent)) {
            context.startActivity(intent);
        }
    }
}

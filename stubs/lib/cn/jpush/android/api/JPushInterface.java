// Stand-in for cn.jpush.android.api.JPushInterface, the JPush push SDK. The push service can't be
// reached here: init gives the device a registration id kept in memory and tells the app's receiver
// about it (broadcast cn.jpush.android.intent.REGISTRATION), and the alias is kept in memory.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class JPushInterface {
    private static String sRegistrationId;
    private static String sAlias = "";

    private JPushInterface() {
    }

    public static synchronized void init(Context context) {
        if (sRegistrationId != null) return;
        sRegistrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
        Intent intent = new Intent("cn.jpush.android.intent.REGISTRATION")
                .addCategory(context.getPackageName())
                .setPackage(context.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", sRegistrationId);
        context.sendBroadcast(intent);
    }

    public static synchronized void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        sAlias = "";
    }

    /** The alias now set, "" when none. */
    public static synchronized String getAlias() {
        return sAlias;
    }
}

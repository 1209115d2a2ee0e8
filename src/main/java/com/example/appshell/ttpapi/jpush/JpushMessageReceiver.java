/*
 * Handles JPush broadcasts by action string. Most actions are only logged, but an opened
 * notification has its extra JSON split into a numeric "type" and a "data" string, which
 * handlerData maps to an activity to start. Routes that need a payload parse "data" into an entity
 * and pass it as a Parcelable extra. The coupons route goes through checkUserLogin, which sends a
 * logged-out user to LoginActivity with the target's class name. Every openActivity variant adds
 * FLAG_ACTIVITY_NEW_TASK, because the context here is the receiver's rather than an Activity.
 */
package com.example.appshell.ttpapi.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.home.NewsActivity;
import com.example.appshell.activity.home.NewsDetailActivity;
import com.example.appshell.activity.home.RetailStoreActivity;
import com.example.appshell.activity.home.TableRecommendActivity;
import com.example.appshell.activity.login.LoginActivity;
import com.example.appshell.activity.mine.MyCouponsActivity;
import com.example.appshell.activity.point.PointMallActivity;
import com.example.appshell.activity.product.ProductsActivity;
import com.example.appshell.activity.product.ProductsDetailActivity;
import com.example.appshell.activity.repair.StoreDetailActivity;
import com.example.appshell.base.api.IBSRoute;
import com.example.appshell.base.api.ILog;
import com.example.appshell.base.api.IUtil;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.CSNewsItemVO;
import com.example.appshell.entity.CSNewsTypeVO;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.entity.ProductDetailRouteVO;
import com.example.appshell.entity.WRetailStoreVO;
import com.example.appshell.entity.request.CacheProductParamVO;
import com.example.appshell.utils.DateUtils;
import com.example.appshell.utils.LogUtils;
import com.example.appshell.utils.NumberUtils;
import com.example.appshell.utils.QMUtil;
import com.example.appshell.utils.gson.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：接收极光推送消息
 */
public class JpushMessageReceiver extends BroadcastReceiver implements IBSRoute, ILog, IUtil {

    /**
     * Keys in the notification's extra JSON: "type" chooses the route in handlerData, and "data"
     * carries the payload for routes that need one.
     */
    private static final String JPUSH_PARAM_TYPE = "type";
    private static final String JPUSH_PARAM_DATA = "data";


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        logI("onReceive - " + intent.getAction());

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            logI("[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            logI("收到了自定义消息。消息内容是：" + bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            logI("收到了通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            logI("用户点击打开了通知");
            logI("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            // The same extra string that was just logged is parsed here; its "type" and "data"
            // fields drive the routing.
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            // The try also covers handlerData itself, so any exception from parsing or from
            // routing falls back to type 1, which opens MainActivity.
            try {
                JSONObject json = new JSONObject(extras);
                String paramType = json.optString(JPUSH_PARAM_TYPE);
                // optString returns "" for a missing key, and returns a nested object's JSON text,
                // so "data" can be a JSON object or a string of JSON.
                String paramData = json.optString(JPUSH_PARAM_DATA);
                handlerData(context, str2Int(paramType), paramData);
            } catch (JSONException e) {
                e.printStackTrace();
                handlerData(context, 1, null);
            } catch (NullPointerException e) {
                e.printStackTrace();
                handlerData(context, 1, null);
            } catch (Exception e) {
                e.printStackTrace();
                handlerData(context, 1, null);
            }
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            logI("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // If the extra is absent, the connection state defaults to false.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            logW("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            logW("Unhandled intent - " + intent.getAction());
        }
    }


    /**
     * Maps the route type to a destination. Types 1, 2, 8, 9 and 13 open MainActivity, with an int
     * tab value for every type except 1; any unlisted type also opens MainActivity. Types 3 to 6,
     * 10 and 11 first parse data into an entity and return without opening anything when
     * checkObject reports it empty.
     */
    private void handlerData(Context context, int type, String data) {
        switch (type) {
            case 1:
                openActivity(context, MainActivity.class);
                break;
            case 2:
                // The int goes under the key "MainActivity", the simple name of the target class;
                // for example, type 8 puts 3 there.
                openActivity(context, MainActivity.class, 4);
                break;
            case 8:
                openActivity(context, MainActivity.class, 3);
                break;
            case 9:
                openActivity(context, MainActivity.class, 1);
                break;
            case 13:
                openActivity(context, MainActivity.class, 2);
                break;
            case 3: {
                // Both targets receive the entity under the full class name of HAdvertisementVO,
                // not CacheProductParamVO. A channel_id of "2" opens PointMallActivity, and any
                // other value opens ProductsActivity.
                CacheProductParamVO vo = JsonUtils.toObject(data, CacheProductParamVO.class);
                if (checkObject(vo)) return;
                Bundle bundle = new Bundle();
                bundle.putParcelable(HAdvertisementVO.class.getName(), vo);
                if ("2".equals(vo.getChannel_id())) {
                    openActivity(context, PointMallActivity.class, bundle);
                } else {
                    openActivity(context, ProductsActivity.class, bundle);
                }
            }
            break;
            case 4: {
                ProductDetailRouteVO vo = JsonUtils.toObject(data, ProductDetailRouteVO.class);
                if (checkObject(vo)) return;
                Bundle bundle = new Bundle();
                // Uses the simple class name of the entity as the extra key.
                bundle.putParcelable(ProductDetailRouteVO.class.getSimpleName(), vo);
                openActivity(context, ProductsDetailActivity.class, bundle);
            }
            break;
            case 5: {
                CSNewsTypeVO vo = JsonUtils.toObject(data, CSNewsTypeVO.class);
                if (checkObject(vo)) return;
                Bundle bundle = new Bundle();
                // Adds a fixed "type" value of 2 alongside the parsed news type entity.
                bundle.putInt("type", 2);
                bundle.putParcelable(CSNewsTypeVO.class.getSimpleName(), vo);
                openActivity(context, NewsActivity.class, bundle);
            }
            break;
            case 6: {
                CSNewsItemVO vo = JsonUtils.toObject(data, CSNewsItemVO.class);
                if (checkObject(vo)) return;
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putParcelable(CSNewsItemVO.class.getSimpleName(), vo);
                openActivity(context, NewsDetailActivity.class, bundle);
            }
            break;
            case 7:
                // The boolean result of checkUserLogin is ignored, and no extras are passed.
                checkUserLogin(context, MyCouponsActivity.class.getName(), null);
                break;
            case 10: {
                WRetailStoreVO vo = JsonUtils.toObject(data, WRetailStoreVO.class);
                if (checkObject(vo)) return;
                // Store type 1 or 2 is passed as an int under the key "RetailStoreActivity"; any
                // other store type opens nothing.
                if (vo.getStoreType() == 1) {
                    openActivity(context, RetailStoreActivity.class, 1);
                } else if (vo.getStoreType() == 2) {
                    openActivity(context, RetailStoreActivity.class, 2);
                }
            }
            break;
            case 11: {
                WRetailStoreVO vo = JsonUtils.toObject(data, WRetailStoreVO.class);
                if (checkObject(vo)) return;
                Bundle bundle = new Bundle();
                bundle.putParcelable(WRetailStoreVO.class.getSimpleName(), vo);
                openActivity(context, StoreDetailActivity.class, bundle);
            }
            break;
            case 12:
                openActivity(context, TableRecommendActivity.class);
                break;
            default:
                openActivity(context, MainActivity.class);
                break;
        }
    }

    /**
     * 检测用户是否登陆
     */
    private boolean checkUserLogin(Context context, String targetActivityName, Bundle extras) {
        // Treats the user as logged out when the stored user info is empty. In that case it opens
        // LoginActivity with the target class name under the key "LoginActivity", plus any extras,
        // and returns false. Otherwise it opens the target and returns true.
        boolean isLogin = false;
        if (checkObject(SPManage.getInstance(context).getUserInfo())) {
            // 如果没有登入
            openActivity(context, LoginActivity.class, targetActivityName, extras);
            isLogin = false;
        } else {
            // 如果已经登入了 打开对应的Activity
            if (!checkObject(targetActivityName))
                openTargetActivity(context, extras, targetActivityName);
            isLogin = true;
        }
        return isLogin;
    }

    @Override
    public String getClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public void openActivity(@NonNull Context context, @NonNull Class<?> clazz) {
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // so every variant below sets this flag.
        Intent intent = new Intent(context, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public void openActivity(@NonNull Context context, @NonNull Class<?> clazz, @NonNull int type) {
        Intent intent = new Intent(context, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The int extra is keyed by the target's simple class name.
        intent.putExtra(clazz.getSimpleName(), type);
        context.startActivity(intent);
    }

    @Override
    public void openActivity(@NonNull Context context, @NonNull Class<?> clazz, @NonNull String targetClass) {
        Intent intent = new Intent(context, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(clazz.getSimpleName(), targetClass);
        context.startActivity(intent);
    }

    @Override
    public void openActivity(@NonNull Context context, @NonNull Class<?> clazz, @NonNull Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void openActivity(@NonNull Context context, @NonNull Class<?> clazz, @NonNull String targetClassName, @Nullable Bundle extras) {
        // The target name is put first and the extras merged after it, so a key in extras that has
        // the same name overwrites it.
        Intent intent = new Intent(context, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(clazz.getSimpleName(), targetClassName);
        if (extras != null)
            intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    public void openTargetActivity(@NonNull Context context, @Nullable Bundle extras, @NonNull String targetClassName) {
        // Resolves the destination class by reflection from its fully qualified name.
        Intent intent = null;
        try {
            intent = new Intent(context, Class.forName(targetClassName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (extras != null)
            intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    public void logI(String msg) {
        // Prefixes the message with the simple class name, for example
        // "JpushMessageReceiver---》onReceive - <action>".
        LogUtils.i(String.format("%s---》%s", getClassName(), msg));
    }

    @Override
    public void logW(String msg) {
        LogUtils.w(String.format("%s---》%s", getClassName(), msg));
    }

    @Override
    public void logE(String msg) {
        LogUtils.e(String.format("%s---》%s", getClassName(), msg));
    }

    @Override
    public boolean checkObject(Object target) {
        // Emptiness is decided by QMUtil.isEmpty, which is applied to both entities and strings in
        // this class.
        return QMUtil.isEmpty(target);
    }

    @Override
    public String checkStr(String target) {
        return QMUtil.checkStr(target);
    }

    @Override
    public int str2Int(String str) {
        return QMUtil.strToInt(str);
    }

    @Override
    public long str2Long(String str) {
        return QMUtil.strToLong(str);
    }

    @Override
    public float str2Float(String str) {
        return QMUtil.strToFloat(str);
    }

    @Override
    public double str2Double(String str) {
        return QMUtil.strToDouble(str);
    }

    @Override
    public String object2Str(Object obj) {
        // Only boxed Integer, Long, Float and Double values convert. Null, strings and any other
        // type return "", so 5L gives "5" and "5" gives "".
        String value = "";
        if (obj instanceof Integer) {
            value = String.valueOf((int) obj);
        } else if (obj instanceof Long) {
            value = String.valueOf((long) obj);
        } else if (obj instanceof Float) {
            value = String.valueOf((float) obj);
        } else if (obj instanceof Double) {
            value = String.valueOf((double) obj);
        }
        return value;
    }

    @Override
    public String formatPrice(String price) {
        // Parses the price text to a double and then formats that number with NumberUtils.
        return NumberUtils.formatDouble2String(str2Double(price));
    }

    @Override
    public String formatTime(long timeMillis) {
        // Turns epoch milliseconds into text through DateUtils.
        return DateUtils.formateDateLongToString(timeMillis);
    }
}

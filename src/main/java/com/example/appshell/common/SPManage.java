/*
 * Persists user data, settings and cached lists in SharedPreferences through SPUtils, one key per
 * item. Flags and numbers are stored as they are; objects and lists are turned into JSON with
 * JsonUtils on write and parsed back on read. Readers that parse JSON catch the listed errors,
 * print them and return null, so a failed read reaches the caller as null. One instance is shared,
 * built from the application context.
 */
package com.example.appshell.common;

import android.content.Context;

import com.example.appshell.entity.CBrandAttrOptionsVO;
import com.example.appshell.entity.CProductAttrOptionsVO;
import com.example.appshell.entity.CacheProductListVO;
import com.example.appshell.entity.CacheProductTypeVO;
import com.example.appshell.entity.ChannelVo;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.entity.LocalMessageCodeTimeVO;
import com.example.appshell.entity.ProvinceVO;
import com.example.appshell.entity.TagVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.ttpapi.jpush.JpushManage;
import com.example.appshell.utils.SPUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.internal.LinkedHashTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * App中SharedPreferences的管理类
 */
public class SPManage {
    private static SPManage instance = null;
    /**
     * Application context, set once in the constructor and used for every SPUtils call.
     */
    private Context mContext = null;//应用程序 Context 对象

    /**
     * Synchronized lazy singleton; storing getApplicationContext() keeps the instance from holding
     * on to an Activity, and later context arguments are ignored.
     */
    public static synchronized SPManage getInstance(Context context) {
        if (instance == null) {
            instance = new SPManage(context.getApplicationContext());
        }
        return instance;
    }

    private SPManage(Context _context) {
        mContext = _context;
    }

    /**
     * Preference keys; changing one orphans any data already saved under the old name.
     */
    private static final String USER_INFO = "user_info";
    private static final String FIRST_GUIDE = "first_guide";

    private static final String PUSH_ENABLE = "push_enable";//接收推送的设置为： 可用
    private static final String SOUND_ENABLE = "sound_enable";//是否开启声音提示：可用
    private static final String VIRBATE_ENABLE = "virbate_enable";//是否开启震动提示：可用
    private static final String MESSAGE_ENABLE = "message_enable";//是否接收通知消息：可用

    private static final String ALIAS_VALUE = "alias_value";//极光推送的别名

    private static final String EXCEPTION_MESSAGE = "exception_message";//系统异常信息

    private static final String MAP_FILTERCONDITION = "map_filtercondition";//地图页-金额弹窗选中条件信息

    private static final String PRODUCT_ATTRS = "product_attrs";//商品品类属性：可用
    private static final String PRODUCT_BRANDS = "product_brands";//品牌属性：可用
    private static final String PROVICE_CITY_DISTRICT = "provice_city_district";//省市区数据：可用
    private static final String MESSAGE_CODE_TIME = "message_code_time";//申请验证码后存储的时间毫秒数：可用
    private static final String REGULAR_MEMBER_PROMPT = "regular_member_prompt";//普通用户标签提示：可用
    private static final String CUSTOMERSERVICEDIALOG_SHOWTIME = "customerservicedialog_showtime";//客服咨询小图标弹窗显示时间间隔：可用
    private static final String CHANNEL_VO = "CHANNEL_VO";//渠道信息
    private static final String CACHE_PRODUCT_TYPES = "cache_product_type";//商品类型缓存
    private static final String CACHE_POINT_TYPES = "cache_point_type";
    private static final String CACHE_HOME_ADV_TYPE = "home_adv_types";//首页展播内容

    /**
     * 用户信息
     *
     */
    public UserInfoVO getUserInfo() {
        // An unparsable string surfaces as JsonParseException and is swallowed, so the caller gets
        // null; a ClassCastException from the String cast is not caught.
        try {
            String value = (String) SPUtils.get(mContext, USER_INFO, "");
            return (UserInfoVO) JsonUtils.toObject(value, UserInfoVO.class);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setUserInfo(UserInfoVO userInfo) {
        // The whole UserInfoVO is stored as one JSON string, overwriting any earlier value.
        String value = JsonUtils.toJson(userInfo);
        SPUtils.put(mContext, USER_INFO, value);
    }

    public void clearUserInfo() {
        // The stored user is removed first, then JpushManage is given an empty alias.
        SPUtils.remove(mContext, USER_INFO);
        //重置到默认别名
        JpushManage.getInstance(mContext).setAlias("");
    }

    /**
     * 第一次启动引导页：可用
     *
     */
    public boolean getFirstGuide() {
        // Defaults to true, so it reads true until setFirstGuide(false) is called; the Boolean
        // cast relies on SPUtils returning a value of the default's type.
        return (Boolean) SPUtils.get(mContext, FIRST_GUIDE, true);
    }

    public void setFirstGuide(boolean firstentry) {
        SPUtils.put(mContext, FIRST_GUIDE, firstentry);
    }

    /**
     * 接收推送的设置为： 可用
     */
    public boolean getPushEnable() {
        // Like the other notification switches, this defaults to true until a value is saved.
        return (Boolean) SPUtils.get(mContext, PUSH_ENABLE, true);
    }

    public void setPushEnable(boolean enabled) {
        SPUtils.put(mContext, PUSH_ENABLE, enabled);
    }

    /**
     * 是否开启声音提示：可用
     *
     */
    public boolean isSoundEnable() {
        // isSoundEnable, isVirbateEnable and isMessageEnable share this shape: a Boolean read that
        // defaults to true.
        return (Boolean) SPUtils.get(mContext, SOUND_ENABLE, true);
    }

    public void setSoundEnable(boolean enabled) {
        SPUtils.put(mContext, SOUND_ENABLE, enabled);
    }

    /**
     * 是否开启震动提示：可用
     *
     */
    public boolean isVirbateEnable() {
        return (Boolean) SPUtils.get(mContext, VIRBATE_ENABLE, true);
    }

    public void setVirbateEnable(boolean enabled) {
        SPUtils.put(mContext, VIRBATE_ENABLE, enabled);
    }

    /**
     * 是否接收通知消息：可用
     *
     */
    public boolean isMessageEnable() {
        return (Boolean) SPUtils.get(mContext, MESSAGE_ENABLE, true);
    }

    public void setMessageEnable(boolean enabled) {
        SPUtils.put(mContext, MESSAGE_ENABLE, enabled);
    }

    /**
     * 极光推送的别名：可用
     */
    public String getAliasValue() {
        // Returns an empty string when no alias has been saved.
        return (String) SPUtils.get(mContext, ALIAS_VALUE, "");
    }

    public void setAliasValue(String aliasvalue) {
        SPUtils.put(mContext, ALIAS_VALUE, aliasvalue);
    }

    /**
     * 系统异常信息：可用
     *
     */
    public String getExceptionMessage() {
        // Returns an empty string when nothing is stored; clearExceptionMessage removes the key so
        // that this default applies again.
        return (String) SPUtils.get(mContext, EXCEPTION_MESSAGE, "");
    }

    public void setExceptionMessage(String exceptionmessage) {
        SPUtils.put(mContext, EXCEPTION_MESSAGE, exceptionmessage);
    }

    public void clearExceptionMessage() {
        SPUtils.remove(mContext, EXCEPTION_MESSAGE);
    }

    /**
     * 地图页-金额弹窗选中条件信息：可用
     */
    public Map<String, List<TagVO>> getMapFilterCondition() {
        try {
            String value = (String) SPUtils.get(mContext, MAP_FILTERCONDITION, "");
            // Parses through an explicit TypeToken so the values come back as ArrayList<TagVO>
            // instead of generic maps, held in Gson's LinkedHashTreeMap, which keeps key insertion
            // order.
            Map<String, List<TagVO>> data = JsonUtils.getGson().fromJson(value, new TypeToken<LinkedHashTreeMap<String, ArrayList<TagVO>>>() {
            }.getType());
            return data;
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setMapFilterCondition(Map<String, List<TagVO>> mapfiltercondition) {
        // Any Map implementation works here; a successful read returns the LinkedHashTreeMap form.
        SPUtils.put(mContext, MAP_FILTERCONDITION, JsonUtils.toJson(mapfiltercondition));
    }

    public void clearMapFilterCondition() {
        SPUtils.remove(mContext, MAP_FILTERCONDITION);
    }

    /**
     * 商品品类属性：可用
     *
     */
    public List<CProductAttrOptionsVO> getProductAttrs() {
        try {
            String value = (String) SPUtils.get(mContext, PRODUCT_ATTRS, "");
            // The anonymous TypeToken subclass keeps the List element type at runtime, so entries
            // parse as CProductAttrOptionsVO rather than as generic maps.
            return JsonUtils.toObject(value, new TypeToken<List<CProductAttrOptionsVO>>() {
            }.getType());
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setProductAttrs(List<CProductAttrOptionsVO> productattrs) {
        // Overwrites the whole list; there is no per-item update.
        SPUtils.put(mContext, PRODUCT_ATTRS, JsonUtils.toJson(productattrs));
    }

    public void clearProductAttrs() {
        SPUtils.remove(mContext, PRODUCT_ATTRS);
    }

    /**
     * 品牌属性：可用
     *
     */
    public List<CBrandAttrOptionsVO> getProductBrands() {
        try {
            String value = (String) SPUtils.get(mContext, PRODUCT_BRANDS, "");
            // Same pattern as the product attributes, with CBrandAttrOptionsVO elements.
            return JsonUtils.toObject(value, new TypeToken<List<CBrandAttrOptionsVO>>() {
            }.getType());
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setProductBrands(List<CBrandAttrOptionsVO> productbrands) {
        SPUtils.put(mContext, PRODUCT_BRANDS, JsonUtils.toJson(productbrands));
    }

    public void clearProductBrands() {
        SPUtils.remove(mContext, PRODUCT_BRANDS);
    }

    /**
     * 省市区数据：可用
     *
     */
    public List<ProvinceVO> getProvinces() {
        try {
            String value = (String) SPUtils.get(mContext, PROVICE_CITY_DISTRICT, "");
            // The province list is read whole; setProvinces writes it.
            return JsonUtils.toObject(value, new TypeToken<List<ProvinceVO>>() {
            }.getType());
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setCacheProductTypes(CacheProductListVO list) {
        // Only the nested product_type list is stored, not the wrapper; a null list or a null
        // getProduct_list() throws here uncaught.
        List<CacheProductTypeVO> product_type = list.getProduct_list().getProduct_type();
        String toJson = JsonUtils.toJson(product_type);
        SPUtils.put(mContext, CACHE_PRODUCT_TYPES, toJson);
    }

    public List<CacheProductTypeVO> getCacheProductTypes() {
        try {
            String typeJson = (String) SPUtils.get(mContext, CACHE_PRODUCT_TYPES, "");
            // Catches every Exception, wider than the NullPointerException and JsonParseException
            // pair caught elsewhere, so any failure comes back as null.
            return JsonUtils.toList(typeJson, CacheProductTypeVO.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setChannelName(ChannelVo channelVo) {
        // Stored as JSON under a key spelled in upper case, unlike the other keys.
        SPUtils.put(mContext, CHANNEL_VO, JsonUtils.toJson(channelVo));
    }

    public ChannelVo getChannelName() {
        try {
            String typeJson = (String) SPUtils.get(mContext, CHANNEL_VO, "");
            // Any failure, including a ClassCastException from the cast, yields null.
            return JsonUtils.toObject(typeJson, ChannelVo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setCachePointTypes(CacheProductListVO list) {
        // Same extraction as setCacheProductTypes, but saved under its own key so the two lists
        // don't overwrite each other.
        List<CacheProductTypeVO> product_type = list.getProduct_list().getProduct_type();
        String toJson = JsonUtils.toJson(product_type);
        SPUtils.put(mContext, CACHE_POINT_TYPES, toJson);
    }

    public List<CacheProductTypeVO> getCachePointTypes() {
        try {
            String typeJson = (String) SPUtils.get(mContext, CACHE_POINT_TYPES, "");
            // Parsed with JsonUtils.toList into CacheProductTypeVO elements, the same element type
            // as the product cache.
            return JsonUtils.toList(typeJson, CacheProductTypeVO.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setProvinces(List<ProvinceVO> provinces) {
        // Replaces all of the stored province data as one JSON string.
        SPUtils.put(mContext, PROVICE_CITY_DISTRICT, JsonUtils.toJson(provinces));
    }

    public void clearProvinces() {
        SPUtils.remove(mContext, PROVICE_CITY_DISTRICT);
    }

    /**
     * 申请验证码后存储的时间毫秒数：可用
     *
     */
    public LocalMessageCodeTimeVO getMessageCodeTime() {
        try {
            String value = (String) SPUtils.get(mContext, MESSAGE_CODE_TIME, "");
            // Returns the saved LocalMessageCodeTimeVO, or null when parsing fails;
            // clearMessageCodeTime deletes the entry.
            return JsonUtils.toObject(value, LocalMessageCodeTimeVO.class);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setMessageCodeTime(LocalMessageCodeTimeVO localMessageCodeTimeVO) {
        SPUtils.put(mContext, MESSAGE_CODE_TIME, JsonUtils.toJson(localMessageCodeTimeVO));
    }

    public void clearMessageCodeTime() {
        SPUtils.remove(mContext, MESSAGE_CODE_TIME);
    }

    /**
     * 普通用户标签提示：可用
     *
     */
    public boolean getRegularMemberPrompt() {
        // Defaults to true, so the prompt flag reads true until it is set, and again after
        // clearRegularMemberPrompt removes it.
        return (Boolean) SPUtils.get(mContext, REGULAR_MEMBER_PROMPT, true);
    }

    public void setRegularMemberPrompt(boolean regularmemberprompt) {
        SPUtils.put(mContext, REGULAR_MEMBER_PROMPT, regularmemberprompt);
    }

    public void clearRegularMemberPrompt() {
        SPUtils.remove(mContext, REGULAR_MEMBER_PROMPT);
    }

    /**
     * 客服咨询小图标弹窗显示时间间隔：可用
     *
     */
    public long getCustomerServiceDialogShowTime() {
        // Defaults to 0L when never saved; the Long cast needs the stored value to be a Long,
        // which setCustomerServiceDialogShowTime provides.
        return (Long) SPUtils.get(mContext, CUSTOMERSERVICEDIALOG_SHOWTIME, 0L);
    }

    public void setCustomerServiceDialogShowTime(long time) {
        // Saved as a long, matching the Long cast in the getter.
        SPUtils.put(mContext, CUSTOMERSERVICEDIALOG_SHOWTIME, time);
    }

    public void clearCustomerServiceDialogShowTime() {
        SPUtils.remove(mContext, CUSTOMERSERVICEDIALOG_SHOWTIME);
    }

    public void setHomeAdvType(List<HAdvertisementVO> list) {
        // Serialized with a fresh default Gson rather than with JsonUtils.
        SPUtils.put(mContext, CACHE_HOME_ADV_TYPE, new Gson().toJson(list));
    }

    public String getHomeAdvType() {
        // Hands back the raw JSON string, or an empty string when nothing is stored; parsing is
        // left to the caller.
        return (String) SPUtils.get(mContext,CACHE_HOME_ADV_TYPE,"");
    }


}

/*
 * Implements the product list model. It merges whatever the previous page put in the Bundle into
 * one request, shapes result pages into list items with adverts inserted, and builds the filter
 * drawer rows for type, brand, series and attributes. setFilterSelectState marks options from a
 * request, the drawer toggles them, and getFilterCondition reads the marked options back into a
 * cloned request. isSendFilterListRequest then compares that request with the previous one by
 * JSON. getCacheTypes and setCommonCondition are hooks that subclasses override.
 */
package com.example.appshell.mvp.model.iml;

import android.os.Bundle;
import android.os.Parcelable;

import com.example.appshell.BaseApplication;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.CBrandVO;
import com.example.appshell.entity.CHotKeyWordVO;
import com.example.appshell.entity.CacheAttrOptionsFilterVO;
import com.example.appshell.entity.CacheAttrsFilterVO;
import com.example.appshell.entity.CacheProductFilterVO;
import com.example.appshell.entity.CacheProductListVO;
import com.example.appshell.entity.CacheProductTypeVO;
import com.example.appshell.entity.CacheProductVO;
import com.example.appshell.entity.CacheSeriesFilterVO;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.entity.HBrandVO;
import com.example.appshell.entity.HClassifyVO;
import com.example.appshell.entity.LocalHistorySearchVO;
import com.example.appshell.entity.LocalProductImgVO;
import com.example.appshell.entity.request.CacheProductParamVO;
import com.example.appshell.mvp.model.ProductModel;
import com.example.appshell.utils.QMUtil;
import com.example.appshell.utils.gson.JsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Product list model. Filter options show three rows of three (index 9 on are hidden until the row
 * is expanded). Values the entities keep without getters (types, brands, series) are read from
 * their JSON form.
 */
public class ProductModelIml extends BaseModelIml implements ProductModel {

    /**
     * Options visible per row before expanding. The brand row keeps SHOW_COUNT - 1 brands so that
     * "more brands" is the ninth option, and the hot brand group holds up to nine brands.
     */
    private static final int SHOW_COUNT = 9;
    /**
     * Known attribute keys, paired by index with the display names below; rows with other keys are
     * titled with the raw key.
     */
    private static final String[] ATTR_KEYS = {"style", "dials_color", "watch_position", "movement_type"};
    private static final String[] ATTR_NAMES = {"款式", "表盘颜色", "定位", "机芯类型"};

    @Override
    public CacheProductParamVO initRouteParams(Bundle bundle) {
        CacheProductParamVO params = null;
        if (bundle != null) {
            String name = CacheProductParamVO.class.getName();
            // Route parameters may arrive under any of four keys. The first CacheProductParamVO
            // found in this order is cloned rather than used directly.
            for (String key : new String[]{CacheProductParamVO.class.getSimpleName(), name, name + "qudao", HAdvertisementVO.class.getName()}) {
                Parcelable value = bundle.getParcelable(key);
                if (params == null && value instanceof CacheProductParamVO) {
                    params = (CacheProductParamVO) ((CacheProductParamVO) value).clone();
                }
            }
        }
        if (params == null) params = new CacheProductParamVO();
        // Later extras override in this order: classify option, home brand and its channel, brand,
        // history keyword, hot keyword, product image option, advertisement. So a CBrandVO code
        // beats an HBrandVO id, and a hot keyword beats a history one.
        if (bundle != null) {
            HClassifyVO classify = bundle.getParcelable(HClassifyVO.class.getSimpleName());
            if (classify != null && !checkObject(classify.getAttr_key())) {
                putOption(params, classify.getAttr_key(), classify.getAttr_value());
            }
            HBrandVO hBrand = bundle.getParcelable(HBrandVO.class.getSimpleName());
            if (hBrand != null) {
                params.setBrand_code(new ArrayList<>(Arrays.asList(checkStr(hBrand.getId()))));
                if (!checkObject(hBrand.getChannel_id())) params.setChannel_id(hBrand.getChannel_id());
            }
            CBrandVO cBrand = bundle.getParcelable(CBrandVO.class.getSimpleName());
            if (cBrand != null) params.setBrand_code(new ArrayList<>(Arrays.asList(checkStr(cBrand.getCODE()))));
            LocalHistorySearchVO history = bundle.getParcelable(LocalHistorySearchVO.class.getSimpleName());
            if (history != null) params.setKeyword(history.getName());
            CHotKeyWordVO hotKeyWord = bundle.getParcelable(CHotKeyWordVO.class.getSimpleName());
            if (hotKeyWord != null) params.setKeyword(hotKeyWord.getKEY_WORD());
            LocalProductImgVO productImg = bundle.getParcelable(LocalProductImgVO.class.getSimpleName());
            if (productImg != null && !checkObject(productImg.getAttr_key())) {
                // A product_type_code key sets the type directly instead of adding an attribute
                // option.
                if ("product_type_code".equals(productImg.getAttr_key())) {
                    params.setProduct_type_code(productImg.getAttr_value());
                } else {
                    // 热门推荐的男表/女表只带选项id
                    putOption(params, productImg.getAttr_key(), checkObject(productImg.getAttr_value()) ? String.valueOf(productImg.getId()) : productImg.getAttr_value());
                }
            }
            Parcelable advertisement = bundle.getParcelable(HAdvertisementVO.class.getSimpleName());
            if (advertisement instanceof HAdvertisementVO) setAdvertisementParams(params, (HAdvertisementVO) advertisement);
        }
        // 价格区间 "最低,最高" 拆到最低价、最高价
        String[] price = checkStr(params.getPrice()).split(",");
        // Example: "100, 500" gives low "100" and high "500" and clears the combined price. "500,"
        // splits into one part, since trailing empties are dropped, and is left unchanged.
        if (price.length == 2) {
            params.setLow_price(price[0].trim()).setHigh_price(price[1].trim()).setPrice(null);
        }
        // Channel "1" applies only when no extra supplied a channel.
        if (checkObject(params.getChannel_id())) params.setChannel_id("1");
        return params;
    }

    /**
     * 广告跳转：3 产品列表（分类、类型、系列），6 产品搜索（关键词），8 品牌列表
     */
    private void setAdvertisementParams(CacheProductParamVO params, HAdvertisementVO data) {
        // An advertisement's channel overrides any channel set by earlier extras.
        if (!checkObject(data.getChannel_id())) params.setChannel_id(data.getChannel_id());
        if ("6".equals(data.getJumpType())) {
            // Search adverts use the object name as the keyword and fall back to the content when
            // the name is empty.
            params.setKeyword(checkObject(data.getObjectName()) ? data.getContent() : data.getObjectName());
        } else if ("8".equals(data.getJumpType())) {
            params.setBrand_code(new ArrayList<>(Arrays.asList(checkStr(data.getObjectId()))));
        } else {
            // Any jump type other than 6 or 8 is treated as a product list jump.
            params.setCategory_code(data.getCategory_code()).setProduct_type_code(data.getProduct_type_code());
            if (!checkObject(data.getSeries_id())) params.setSeries_id(new ArrayList<>(Arrays.asList(data.getSeries_id())));
        }
    }

    private void putOption(CacheProductParamVO params, String key, String value) {
        // Keys are lower-cased with the ROOT locale so the result does not depend on device
        // language. Putting a key replaces any earlier value stored under the same lower-cased
        // key.
        HashMap<String, List<String>> options = params.getProduct_type_options() == null ? new HashMap<String, List<String>>() : params.getProduct_type_options();
        options.put(key.toLowerCase(Locale.ROOT), new ArrayList<>(Arrays.asList(checkStr(value))));
        params.setProduct_type_options(options);
    }

    @Override
    public List<CacheProductVO> getProductListData(CacheProductListVO data, List<HAdvertisementVO> advertisements, int pageIndex) {
        List<CacheProductVO> list = new ArrayList<>();
        if (data != null && data.getProduct_list() != null && data.getProduct_list().getList() != null) {
            list.addAll(data.getProduct_list().getList());
        }
        // Adverts start on page 2: page 2 gets advert 0, page 3 gets advert 1, and so on. An empty
        // page, or a page past the end of the advert list, gets none.
        if (!list.isEmpty() && pageIndex > 1 && advertisements != null && pageIndex - 2 < advertisements.size()) {
            list.add(0, new CacheProductVO().setAdvertisement(advertisements.get(pageIndex - 2)));
        }
        return list;
    }

    @Override
    public int getProductListTotalNumber(CacheProductListVO data) {
        int total = 0;
        if (data != null && data.getProduct_list() != null && data.getProduct_list().getProduct_type() != null) {
            for (CacheProductTypeVO type : data.getProduct_list().getProduct_type()) {
                total += type.getTotal();
            }
        }
        return total;
    }

    /**
     * 全部类型的缓存（getListByMutiCondition 的 product_type）
     */
    protected List<CacheProductTypeVO> getCacheTypes() {
        return SPManage.getInstance(BaseApplication.getInstance()).getCacheProductTypes();
    }

    @Override
    public CacheAttrsFilterVO getFilterProductTypeData(CacheProductListVO data, CacheProductParamVO params) {
        List<CacheProductTypeVO> types = getCacheTypes();
        // Cached types are preferred, so with a cache the row does not depend on the current
        // result; the result's types are used only when the cache is empty.
        if (checkObject(types) && data != null && data.getProduct_list() != null) types = data.getProduct_list().getProduct_type();
        List<CacheAttrOptionsFilterVO> options = new ArrayList<>();
        for (CacheProductTypeVO type : types == null ? new ArrayList<CacheProductTypeVO>() : types) {
            JsonObject json = fields(type);
            String code = field(json, "product_type_code", "code");
            if (checkObject(code)) continue;
            // Each option's id is its position in the row, and its attr_key is the type code
            // itself, which getFilterCondition reads back as the selected type.
            options.add(buildOption(code, options.size(), code, field(json, "product_type_name", "name")));
        }
        CacheAttrsFilterVO row = buildRow("product_type_code", "类型", options);
        for (CacheAttrOptionsFilterVO option : options) {
            // Options whose code equals the request's type are checked and added to the selection;
            // with no params, nothing is checked.
            if (option.getCode().equals(params == null ? null : params.getProduct_type_code())) {
                option.setChecked(true);
                row.getSelectAttrOptions().add(option);
            }
        }
        return row;
    }

    @Override
    public List<CacheAttrsFilterVO> getFilterProductAttrData(CacheProductFilterVO data) {
        List<CacheAttrsFilterVO> rows = new ArrayList<>();
        if (data == null) return rows;
        if (!checkObject(data.getBrand())) {
            List<CacheAttrOptionsFilterVO> brands = new ArrayList<>();
            for (Object brand : data.getBrand()) {
                JsonObject json = fields(brand);
                // Only the first SHOW_COUNT - 1 (8) brands become options, which leaves "more
                // brands" as the ninth visible option.
                if (brands.size() < SHOW_COUNT - 1) {
                    brands.add(buildOption("brand_code", QMUtil.strToInt(field(json, "brand_id", "id")), field(json, "brand_code", "code"), field(json, "brand_name", "name")));
                }
            }
            // id -1：打开全部品牌侧边栏
            brands.add(buildOption("brand_code", -1, "", "更多品牌"));
            rows.add(buildRow("brand_code", "品牌", brands));
        }
        Map<String, List<CacheAttrOptionsFilterVO>> groups = new LinkedHashMap<>();
        if (data.getOptions() != null) {
            for (CacheAttrOptionsFilterVO option : data.getOptions()) {
                if (option == null || checkObject(option.getAttr_key())) continue;
                List<CacheAttrOptionsFilterVO> group = groups.get(option.getAttr_key());
                if (group == null) groups.put(option.getAttr_key(), group = new ArrayList<>());
                // Options are grouped by attr_key in first-seen order. Each option starts
                // unchecked; setFilterSelectState marks them later, and buildRow sets visibility
                // again.
                group.add(option.setShow(group.size() < SHOW_COUNT).setChecked(false));
            }
        }
        for (Map.Entry<String, List<CacheAttrOptionsFilterVO>> group : groups.entrySet()) {
            int index = Arrays.asList(ATTR_KEYS).indexOf(group.getKey());
            rows.add(buildRow(group.getKey(), index < 0 ? group.getKey() : ATTR_NAMES[index], group.getValue()));
        }
        return rows;
    }

    @Override
    public CacheAttrsFilterVO getFilterProductSeriesData(List<CacheSeriesFilterVO> data) {
        if (checkObject(data)) return null;
        List<CacheAttrOptionsFilterVO> options = new ArrayList<>();
        for (CacheSeriesFilterVO series : data) {
            // Series with id 0 are skipped; the id also serves as the option code.
            if (series != null && series.getId() != 0) options.add(buildOption("series_code", series.getId(), String.valueOf(series.getId()), series.getName()));
        }
        // A series row exists only when at least one valid series remains; otherwise the result is
        // null.
        return options.isEmpty() ? null : buildRow("series_code", "系列", options);
    }

    @Override
    public void setFilterSelectState(List<CacheAttrsFilterVO> rows, CacheProductParamVO params) {
        if (rows == null || params == null) return;
        for (CacheAttrsFilterVO row : rows) {
            String key = row.getProduct_attr_key();
            List<String> values;
            if ("brand_code".equals(key)) {
                values = params.getBrand_code();
            } else if ("series_code".equals(key)) {
                values = params.getSeries_id();
            } else {
                values = params.getProduct_type_options() == null ? null : params.getProduct_type_options().get(key);
            }
            List<String> missing = values == null ? new ArrayList<String>() : new ArrayList<>(values);
            List<CacheAttrOptionsFilterVO> select = new ArrayList<>();
            for (CacheAttrOptionsFilterVO option : row.getAttr_options()) {
                // A requested value matches an option by code, name or id as text, so route values
                // in any of these forms check it. The -1 "more brands" entry is never checked.
                boolean checked = option.getId() != -1 && values != null
                        && (values.contains(option.getCode()) || values.contains(option.getName()) || values.contains(String.valueOf(option.getId())));
                option.setChecked(checked);
                if (checked) {
                    select.add(option);
                    // Matched values are struck off, one occurrence each, so what remains are
                    // requested values that no option showed.
                    missing.remove(option.getCode());
                    missing.remove(option.getName());
                    missing.remove(String.valueOf(option.getId()));
                }
            }
            // 上页带来的品牌不在常用品牌里时也算已选
            if ("brand_code".equals(key)) {
                // For brands, each unmatched code becomes a selected option whose id is parsed
                // from the code and whose name is the code. A brand chosen outside the short list
                // therefore stays selected and is sent back.
                for (String code : missing) {
                    if (!checkObject(code)) select.add(buildOption(key, QMUtil.strToInt(code), code, code));
                }
            }
            row.setSelectAttrOptions(select);
        }
    }

    @Override
    public List<CBrandVO> getFilterProductBrandAllData(List<CBrandVO> brands, String[] indexes) {
        List<CBrandVO> groups = new ArrayList<>();
        if (checkObject(brands) || checkObject(indexes)) return groups;
        // The first group, titled indexes[0], holds up to the first nine brands in the given
        // order. Those brands appear twice: in this group and under their letter.
        groups.add(new CBrandVO().setENG_NAME(indexes[0]).setChildBrands(new ArrayList<>(brands.subList(0, Math.min(SHOW_COUNT, brands.size())))));
        Map<String, List<CBrandVO>> letters = new LinkedHashMap<>();
        for (int i = 1; i < indexes.length; i++) {
            // Letter groups follow the order of indexes[1..]; upper-casing both sides makes letter
            // matching case-insensitive.
            letters.put(indexes[i].toUpperCase(Locale.ROOT), new ArrayList<CBrandVO>());
        }
        List<CBrandVO> others = new ArrayList<>();
        for (CBrandVO brand : brands) {
            // A brand is filed by the first letter of its trimmed English name, or of its pinyin
            // name when the English name is empty; for example, "rolex" goes under "R". A brand
            // with no name, or whose first letter is not indexed, goes to "#".
            String name = checkObject(brand.getENG_NAME()) ? checkStr(brand.getPY_NAME()) : brand.getENG_NAME().trim();
            List<CBrandVO> group = name.isEmpty() ? null : letters.get(name.substring(0, 1).toUpperCase(Locale.ROOT));
            (group == null ? others : group).add(brand);
        }
        // "#" is added last so it follows every letter group; empty letter groups are dropped.
        if (!others.isEmpty()) letters.put("#", others);
        for (Map.Entry<String, List<CBrandVO>> letter : letters.entrySet()) {
            if (!letter.getValue().isEmpty()) groups.add(new CBrandVO().setENG_NAME(letter.getKey()).setChildBrands(letter.getValue()));
        }
        return groups;
    }

    @Override
    public Map<String, List<String>> getSelectCodes(List<CacheAttrsFilterVO> rows) {
        Map<String, List<String>> codes = new LinkedHashMap<>();
        if (rows == null) return codes;
        for (CacheAttrsFilterVO row : rows) {
            // Rows with no selection or no key are left out, so a missing key means nothing was
            // chosen. Codes are de-duplicated and empty codes are skipped.
            if (checkObject(row.getSelectAttrOptions()) || checkObject(row.getProduct_attr_key())) continue;
            List<String> list = new ArrayList<>();
            for (CacheAttrOptionsFilterVO option : row.getSelectAttrOptions()) {
                if (!checkObject(option.getCode()) && !list.contains(option.getCode())) list.add(option.getCode());
            }
            if (!list.isEmpty()) codes.put(row.getProduct_attr_key(), list);
        }
        return codes;
    }

    /**
     * Each filter row decides its own condition; conditions that no row shows (e.g. from the route)
     * are kept.
     */
    @Override
    public CacheProductParamVO getFilterCondition(CacheProductParamVO params, CacheAttrsFilterVO type, List<CacheAttrsFilterVO> rows,
                                                  List<CacheAttrOptionsFilterVO> common, String minPrice, String maxPrice) {
        // Works on a clone so the caller's params keep their values for isSendFilterListRequest to
        // compare against.
        CacheProductParamVO result = params == null ? new CacheProductParamVO() : (CacheProductParamVO) params.clone();
        if (type != null && !checkObject(type.getAttr_options())) {
            // The type changes only when a type row with options was given: the first selected
            // option's attr_key becomes the type, and an empty selection clears it.
            result.setProduct_type_code(checkObject(type.getSelectAttrOptions()) ? null : type.getSelectAttrOptions().get(0).getAttr_key());
        }
        Map<String, List<String>> codes = getSelectCodes(rows);
        // A new map is built here, so removing keys never edits the map object the clone started
        // with.
        HashMap<String, List<String>> options = result.getProduct_type_options() == null ? new HashMap<String, List<String>>() : new HashMap<>(result.getProduct_type_options());
        for (CacheAttrsFilterVO row : rows == null ? new ArrayList<CacheAttrsFilterVO>() : rows) {
            String key = row.getProduct_attr_key();
            List<String> selected = codes.containsKey(key) ? codes.get(key) : new ArrayList<String>();
            // Each given row overwrites its own condition, set to an empty list when nothing is
            // selected.
            if ("brand_code".equals(key)) {
                result.setBrand_code(selected);
                // 系列只在选了一个品牌时有（系列行）
                if (!codes.containsKey("series_code")) result.setSeries_id(new ArrayList<String>());
            } else if ("series_code".equals(key)) {
                result.setSeries_id(selected);
            } else if (key != null) {
                // An attribute row with no selection drops its key, while keys of rows not given
                // survive from the clone.
                if (selected.isEmpty()) options.remove(key);
                else options.put(key, selected);
            }
        }
        result.setProduct_type_options(options);
        // Prices are taken as typed and trimmed; an empty field clears the bound.
        result.setLow_price(checkObject(minPrice) ? null : minPrice.trim());
        result.setHigh_price(checkObject(maxPrice) ? null : maxPrice.trim());
        // Runs last, through the overridable hook, so each subclass decides which common flags
        // apply.
        setCommonCondition(result, common);
        return result;
    }

    /**
     * 常用筛选（按位置）：0 仅看有货，1 新品，2 热卖
     */
    protected void setCommonCondition(CacheProductParamVO params, List<CacheAttrOptionsFilterVO> common) {
        // A position beyond the end of the common list counts as unchecked, so a shorter list
        // clears the later flags.
        params.setIn_stock(checked(common, 0) ? "1" : null);
        params.setIs_new(checked(common, 1) ? "1" : null);
        params.setIs_hot(checked(common, 2) ? "1" : null);
    }

    protected boolean checked(List<CacheAttrOptionsFilterVO> common, int position) {
        return common != null && position < common.size() && common.get(position).isChecked();
    }

    @Override
    public boolean isSendFilterListRequest(CacheProductParamVO before, CacheProductParamVO now) {
        // Compares the two requests' JSON text, so any difference in list order counts as a change
        // and triggers a new request.
        return !JsonUtils.toJson(before).equals(JsonUtils.toJson(now));
    }

    @Override
    public CacheAttrOptionsFilterVO buildOption(String attrKey, int id, String code, String name) {
        // The option is built through Gson from a JSON object, so its fields are filled by their
        // JSON names.
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("code", code);
        json.addProperty("name", name);
        json.addProperty("attr_key", attrKey);
        return JsonUtils.getGson().fromJson(json, CacheAttrOptionsFilterVO.class);
    }

    private CacheAttrsFilterVO buildRow(String key, String name, List<CacheAttrOptionsFilterVO> options) {
        for (int i = 0; i < options.size(); i++) {
            // Only the first nine options are shown; for example, with 12 options, indexes 9 to 11
            // stay hidden until the row is expanded.
            options.get(i).setShow(i < SHOW_COUNT);
        }
        return new CacheAttrsFilterVO().setProduct_attr_key(key).setProduct_attr_name(name).setAttr_options(options)
                .setSelectAttrOptions(new ArrayList<CacheAttrOptionsFilterVO>()).setShow(true);
    }

    private static JsonObject fields(Object vo) {
        // Falls back to an empty object when the value does not serialise to a JSON object, for
        // example null, so field() then returns an empty string.
        JsonElement json = JsonUtils.getGson().toJsonTree(vo);
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static String field(JsonObject json, String... keys) {
        for (String key : keys) {
            // Returns the first key present as a primitive, so "product_type_code" is preferred
            // over "code"; numbers come back as text, and the result is empty when no key matches.
            if (json.has(key) && json.get(key).isJsonPrimitive()) return json.get(key).getAsString();
        }
        return "";
    }
}

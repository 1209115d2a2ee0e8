/*
 * Turns a cached product detail into the lists, strings and tracking record that a product detail
 * screen shows. Image methods filter the detail's images by type id.
 * setProductDetailExtensionAttrData folds the detail's attribute options into one
 * CacheProductExtensionVO, and the appearance, common and movement methods then build rows from
 * that object. The two-row tables passed in as String[][] choose which attribute codes become
 * feature text or tags. setProductDetailZhuGeIoData rebuilds the extension object itself, so it
 * needs only the detail.
 */
package com.example.appshell.mvp.model.iml;

import android.content.Context;

import com.example.appshell.R;
import com.example.appshell.entity.CProductZhuGePointVO;
import com.example.appshell.entity.CWatchPropertyVO;
import com.example.appshell.entity.CacheProductAttrOptionVO;
import com.example.appshell.entity.CacheProductDetailVO;
import com.example.appshell.entity.CacheProductExtensionVO;
import com.example.appshell.entity.CacheProductImageTypeVO;
import com.example.appshell.entity.CacheProductImageVO;
import com.example.appshell.entity.CacheProductRecommendListVO;
import com.example.appshell.entity.CacheProductTypeVO;
import com.example.appshell.entity.CacheProductVO;
import com.example.appshell.entity.TagVO;
import com.example.appshell.mvp.model.ProductDetailModel;
import com.example.appshell.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailModelIml extends BaseModelIml implements ProductDetailModel {
    @Override
    public List<CacheProductImageVO> setProductDetailImageData(CacheProductDetailVO mDetail) {
        List<CacheProductImageVO> mData = new ArrayList<>();
        if (!checkObject(mDetail)){
            List<CacheProductImageVO> images = mDetail.getImages();
            if (!checkObject(images)){
                for (int i = 0; i < images.size(); i++) {
                    CacheProductImageVO image = images.get(i);
                    if (image.getImg_type_id() == 0 || image.getImg_type_id() == 1 || image.getImg_type_id() == 2 || image.getImg_type_id() == 3 || image.getImg_type_id() == 4 || image.getImg_type_id() == 5) {
                        mData.add(image);
                    }
                }
                return mData;
            }
        }
        return null;
    }

    @Override
    public List<String> setProductDetailBigImageData(CacheProductDetailVO mDetail) {
        List<String> mData = new ArrayList<>();
        if (!checkObject(mDetail)){
            List<CacheProductImageVO> images = mDetail.getImages();
            if (!checkObject(images)){
                for (int i = 0; i < images.size(); i++) {
                    CacheProductImageVO image = images.get(i);
                    // Uses the same id filter and order as setProductDetailImageData, so index i
                    // here is the same image as index i in that method's result for the same
                    // detail.
                    if (image.getImg_type_id() == 0 || image.getImg_type_id() == 1 || image.getImg_type_id() == 2 || image.getImg_type_id() == 3 || image.getImg_type_id() == 4 || image.getImg_type_id() == 5) {
                        CacheProductImageTypeVO img_src = image.getImg_src();
                        if (!checkObject(img_src)){
                            String base = img_src.getBase();
                            mData.add(checkStr(base));
                        }else {
                            mData.add("");
                        }
                    }
                }
                return mData;
            }
        }
        return null;
    }

    @Override
    public List<CacheProductImageVO> setProductDetailImageType6Data(CacheProductDetailVO mDetail) {
        List<CacheProductImageVO> mData = new ArrayList<>();
        if (!checkObject(mDetail)){
            List<CacheProductImageVO> images = mDetail.getImages();
            if (!checkObject(images)){
                for (int i = 0; i < images.size(); i++) {
                    CacheProductImageVO image = images.get(i);
                    if (image.getImg_type_id() == 6) {
                        mData.add(image);
                    }
                }
                return mData;
            }
        }
        return null;
    }

    @Override
    public CacheProductDetailVO setProductDetailBaseAttrData(CacheProductDetailVO mDetail) {
        if (!checkObject(mDetail)){
            List<CacheProductImageVO> images = mDetail.getImages();
            if (!checkObject(images)){
                mDetail.setImages(images);
            }
        }
        return mDetail;
    }

    @Override
    public CacheProductExtensionVO setProductDetailExtensionAttrData(CacheProductDetailVO mDetail) {
        // mDetail is used here before any check, so callers must pass a non-null detail.
        List<CacheProductAttrOptionVO> options = mDetail.getOptions();
        CacheProductExtensionVO mAttr = new CacheProductExtensionVO();
        // With no options the result is an empty CacheProductExtensionVO whose fields were never
        // set by this method.
        if (!checkObject(options)){
            for (CacheProductAttrOptionVO option : options) {
                // Skips options that have no attribute code, so the switch below never upper-cases
                // a missing code.
                if (checkObject(option.getAttribute_code())){
                    continue;
                }
                // The code is upper-cased before matching, so "case_color" and "CASE_COLOR" fill
                // the same field. Codes not listed below are ignored. If two options share a code,
                // the later one overwrites the earlier.
                switch (option.getAttribute_code().toUpperCase()) {
                    case "MOVEMENT_TYPE":
                        mAttr.setMOVEMENT_TYPE(checkStr(option.getOption_value()));
                        break;
                    case "MOVEMENT_MODEL":
                        mAttr.setMOVEMENT_MODEL(checkStr(option.getOption_value()));
                        break;
                    case "PRODUCT_MODEL":
                        mAttr.setPRODUCT_MODEL(checkStr(option.getOption_value()));
                        break;
                    case "CASE_COLOR":
                        mAttr.setCASE_COLOR(checkStr(option.getOption_value()));
                        break;
                    case "CASE_MATERIAL":
                        mAttr.setCASE_MATERIAL(checkStr(option.getOption_value()));
                        break;
                    case "CASE_SHAPE":
                        mAttr.setCASE_SHAPE(checkStr(option.getOption_value()));
                        break;
                    case "CASE_THICKNESS":
                        mAttr.setCASE_THICKNESS(checkStr(option.getOption_value()));
                        break;
                    case "STYLE":
                        mAttr.setSTYLE(checkStr(option.getOption_value()));
                        break;
                    case "WATCH_POSITION":
                        mAttr.setWATCH_POSITION(checkStr(option.getOption_value()));
                        break;
                    case "WATCH_DIAMETER":
                        mAttr.setWATCH_DIAMETER(checkStr(option.getOption_value()));
                        break;
                    case "WATCHBAND_COLOR":
                        mAttr.setWATCHBAND_COLOR(checkStr(option.getOption_value()));
                        break;
                    case "WATCHBAND_MATERIAL":
                        mAttr.setWATCHBAND_MATERIAL(checkStr(option.getOption_value()));
                        break;
                    case "WATERPROOF_METER":
                        mAttr.setWATERPROOF_METER(checkStr(option.getOption_value()));
                        break;
                    case "MOVEMENT_GEM_NUMBER":
                        mAttr.setMOVEMENT_GEM_NUMBER(checkStr(option.getOption_value()));
                        break;
                    case "JEWELLERY_PRODUCT_COLOR":
                        mAttr.setJEWELLERY_PRODUCT_COLOR(checkStr(option.getOption_value()));
                        break;
                    case "JEWELLERY_MATERIAL_1":
                        mAttr.setJEWELLERY_MATERIAL_1(checkStr(option.getOption_value()));
                        break;
                    case "JEWELLERY_MATERIAL_2":
                        mAttr.setJEWELLERY_MATERIAL_2(checkStr(option.getOption_value()));
                        break;
                    case "JEWELLERY_WEIGHT":
                        mAttr.setJEWELLERY_WEIGHT(checkStr(option.getOption_value()));
                        break;
                    case "MOVEMENT_ENERGY_RESERVE":
                        mAttr.setMOVEMENT_ENERGY_RESERVE(checkStr(option.getOption_value()));
                        break;
                    case "GUARANTEE_MONTH":
                        mAttr.setGUARANTEE_MONTH(checkStr(option.getOption_value()));
                        break;
                    case "PART_NUMBER":
                        mAttr.setPART_NUMBER(checkStr(option.getOption_value()));
                        break;
                    case "CLASP_TYPE":
                        mAttr.setCLASP_TYPE(checkStr(option.getOption_value()));
                        break;
                    case "DIALS_COLOR":
                        mAttr.setDIALS_COLOR(checkStr(option.getOption_value()));
                        break;
                    case "DIALS_LINES":
                        mAttr.setDIALS_LINES(checkStr(option.getOption_value()));
                        break;
                    case "DIALS_MATERIAL":
                        mAttr.setDIALS_MATERIAL(checkStr(option.getOption_value()));
                        break;
                    case "LOOKING_GLASS_MTL":
                        mAttr.setLOOKING_GLASS_MTL(checkStr(option.getOption_value()));
                        break;
                    case "SCALE_TYPE":
                        mAttr.setSCALE_TYPE(checkStr(option.getOption_value()));
                        break;
                    case "IS_SCALE_NOCTILUCENT":
                        mAttr.setIS_SCALE_NOCTILUCENT(checkStr(option.getOption_value()));
                        break;
                    case "POINTER_SHAPE":
                        mAttr.setPOINTER_SHAPE(checkStr(option.getOption_value()));
                        break;
                    case "POINTER_MATERIAL":
                        mAttr.setPOINTER_MATERIAL(checkStr(option.getOption_value()));
                        break;
                    case "POINTER_NUMBER":
                        mAttr.setPOINTER_NUMBER(checkStr(option.getOption_value()));
                        break;
                    case "IS_POINTER_NOCTILUCENT":
                        mAttr.setIS_POINTER_NOCTILUCENT(checkStr(option.getOption_value()));
                        break;
                    case "ADVANCED_ATTRS":
                        mAttr.setADVANCED_ATTRS(checkStr(option.getOption_value()));
                        break;
                    case "MOVEMENT_FREQUENCY":
                        mAttr.setMOVEMENT_FREQUENCY(checkStr(option.getOption_value()));
                        break;
                    case "IS_WATCH_LIMITED":
                        mAttr.setIS_WATCH_LIMITED(checkStr(option.getOption_value()));
                        break;
                    case "WATCH_BOX_TYPE":
                        mAttr.setWATCH_BOX_TYPE(checkStr(option.getOption_value()));
                        break;
                    case "CROWN_MATERIAL":
                        mAttr.setCROWN_MATERIAL(checkStr(option.getOption_value()));
                        break;
                }
            }
        }

        return mAttr;
    }

    @Override
    public List<CWatchPropertyVO> setProductDetailAppearanceAttrData(CacheProductExtensionVO attr) {
        List<CWatchPropertyVO> mData = new ArrayList<>();

        mData.add(new CWatchPropertyVO().setName("表径尺寸(mm)").setValue(NumberUtils.removeZeroBehindPoint(attr.getWATCH_DIAMETER())));
        mData.add(new CWatchPropertyVO().setName("表壳厚度(mm)").setValue(NumberUtils.removeZeroBehindPoint(attr.getCASE_THICKNESS())));
        mData.add(new CWatchPropertyVO().setName("表带").setValue(attr.getWATCHBAND_COLOR() + " " + attr.getWATCHBAND_MATERIAL()));
        mData.add(new CWatchPropertyVO().setName("表盘").setValue(attr.getDIALS_COLOR() + " " + attr.getCASE_SHAPE() + " " + attr.getDIALS_MATERIAL() + " " + attr.getDIALS_LINES()));
        mData.add(new CWatchPropertyVO().setName("表扣").setValue(attr.getCLASP_TYPE()));
        mData.add(new CWatchPropertyVO().setName("表镜").setValue(attr.getLOOKING_GLASS_MTL()));
        // When the luminous flag is exactly "否", only the scale type is shown. Any other value
        // that passes checkObject appends " 夜光". For example, SCALE_TYPE "Arabic" with flag "是"
        // gives "Arabic 夜光".
        if ("否".equals(attr.getIS_SCALE_NOCTILUCENT())) {
            mData.add(new CWatchPropertyVO().setName("刻度").setValue(attr.getSCALE_TYPE()));
        } else {
            mData.add(new CWatchPropertyVO().setName("刻度").setValue(attr.getSCALE_TYPE() + (!checkObject(attr.getIS_SCALE_NOCTILUCENT()) ? " " + "夜光" : "")));
        }
        // Follows the same luminous rule as the scale row, but the suffix goes after the three
        // pointer fields joined by spaces.
        if ("否".equals(attr.getIS_POINTER_NOCTILUCENT())) {
            mData.add(new CWatchPropertyVO().setName("指针").setValue(attr.getPOINTER_SHAPE() + " " + attr.getPOINTER_MATERIAL() + " " + attr.getPOINTER_NUMBER()));
        } else {
            mData.add(new CWatchPropertyVO().setName("指针").setValue(attr.getPOINTER_SHAPE() + " " + attr.getPOINTER_MATERIAL() + " " + attr.getPOINTER_NUMBER() + (!checkObject(attr.getIS_POINTER_NOCTILUCENT()) ? " " + "夜光" : "")));
        }
        mData.add(new CWatchPropertyVO().setName("表壳").setValue(attr.getCASE_COLOR() + " " + attr.getCASE_MATERIAL()));

        return mData;
    }

    @Override
    public List<CWatchPropertyVO> setProductDetailCommonAttrData(Context context, CacheProductDetailVO mDetail, CacheProductExtensionVO mAttr) {
        List<CWatchPropertyVO> mData = new ArrayList<>();
        mData.add(new CWatchPropertyVO().setName(context.getResources().getString(R.string.productDetail_Brand)).setValue(checkStr(mDetail.getBrand_name())));
        // Joins series and sub-series with one space, so the value always has a space between the
        // two parts even if one is blank after checkStr.
        mData.add(new CWatchPropertyVO().setName(context.getResources().getString(R.string.productDetail_Series2)).setValue(checkStr(mDetail.getSeries_name()) + " " + checkStr(mDetail.getSub_series_name())));
        mData.add(new CWatchPropertyVO().setName(context.getResources().getString(R.string.productDetail_ModelNumber)).setValue(mAttr.getPRODUCT_MODEL()));
        mData.add(new CWatchPropertyVO().setName(context.getResources().getString(R.string.productDetail_location)).setValue(mAttr.getWATCH_POSITION()));
        mData.add(new CWatchPropertyVO().setName(context.getResources().getString(R.string.productDetail_style)).setValue(mAttr.getSTYLE()));
        mData.add(new CWatchPropertyVO().setName(context.getResources().getString(R.string.productDetail_WaterproofDeep)).setValue(NumberUtils.removeZeroBehindPoint(mAttr.getWATERPROOF_METER())));
        mData.add(new CWatchPropertyVO().setName(context.getResources().getString(R.string.productDetail_Warranty)).setValue(NumberUtils.removeZeroBehindPoint(mAttr.getGUARANTEE_MONTH())));
        // The jewellery row is always added. Its value stays empty only when all four jewellery
        // fields fail checkObject. If any one has a value, all four are joined and "克拉" is
        // appended, for example "white gold  0.5克拉" when material 2 is blank.
        if (checkObject(mAttr.getJEWELLERY_PRODUCT_COLOR()) && checkObject(mAttr.getJEWELLERY_MATERIAL_1()) && checkObject(mAttr.getJEWELLERY_MATERIAL_2()) && checkObject(mAttr.getJEWELLERY_WEIGHT())) {
            mData.add(new CWatchPropertyVO().setName(context.getResources().getString(R.string.productDetail_Jewelry)).setValue(""));
        } else {
            mData.add(new CWatchPropertyVO().setName(context.getResources().getString(R.string.productDetail_Jewelry)).setValue(mAttr.getJEWELLERY_PRODUCT_COLOR() + " " + mAttr.getJEWELLERY_MATERIAL_1() + " " + mAttr.getJEWELLERY_MATERIAL_2() + " " + mAttr.getJEWELLERY_WEIGHT() + "克拉"));
        }

        return mData;
    }

    @Override
    public List<CWatchPropertyVO> setProductDetailMovementFuncAttrData(Context context, CacheProductExtensionVO attr) {
        List<CWatchPropertyVO> mData = new ArrayList<>();
        mData.add(new CWatchPropertyVO().setName(context.getResources().getString(R.string.productDetail_movementType)).setValue(attr.getMOVEMENT_TYPE()));
        mData.add(new CWatchPropertyVO().setName(context.getResources().getString(R.string.productDetail_movementNumber)).setValue(attr.getMOVEMENT_MODEL()));
        mData.add(new CWatchPropertyVO().setName(context.getResources().getString(R.string.productDetail_movementGemNumbers)).setValue(NumberUtils.removeZeroBehindPoint(attr.getMOVEMENT_GEM_NUMBER())));
        mData.add(new CWatchPropertyVO().setName(context.getResources().getString(R.string.productDetail_movementPartNumber)).setValue(NumberUtils.removeZeroBehindPoint(attr.getPART_NUMBER())));
        mData.add(new CWatchPropertyVO().setName(context.getResources().getString(R.string.productDetail_movementEnergyReserves)).setValue(NumberUtils.removeZeroBehindPoint(attr.getMOVEMENT_ENERGY_RESERVE())));
        mData.add(new CWatchPropertyVO().setName(context.getResources().getString(R.string.productDetail_movementVibration)).setValue(attr.getMOVEMENT_FREQUENCY()));
        return mData;
    }

    @Override
    public String setProductDetailHighFunctionData(CacheProductDetailVO mDetail, String[][] att) {
        StringBuilder mData = new StringBuilder();
        List<CacheProductAttrOptionVO> options = mDetail.getOptions();
        if ((!checkObject(options))&& (!checkObject(att))){
            String[] attrs1 = att[0];
            String[] attrs2 = att[1];
            String[] attrValues = att[2];
            String[] attrValueName = att[3];
            // For each code in att[0], only the first option with exactly that code,
            // case-sensitive, is checked. Its label att[2][j] is appended only when the value is
            // "是". For example, att[0]={"A","B"} and att[2]={"X","Y"}, with A="是" and B="否", give
            // "X ".
            for (int j = 0; j < attrs1.length; j++) {
                for (CacheProductAttrOptionVO option : options) {
                    if (attrs1[j].equals(option.getAttribute_code())){
                        String s = checkStr(option.getOption_value());
                        if ("是".equals(s)){
                            mData.append(attrValues[j]).append(" ");
                        }
                        break;
                    }
                }
            }
            // For the second group, any value that passes checkObject counts, not just "是", and it
            // appends the name from att[3] at the same index.
            for (int j = 0; j < attrs2.length; j++) {
                for (CacheProductAttrOptionVO option : options) {
                    if (attrs2[j].equals(option.getAttribute_code())){
                        String s = option.getOption_value();
                        if (!checkObject(s)){
                            mData.append(attrValueName[j]).append(" ");
                        }
                        break;
                    }
                }
            }
        }
        return mData.toString();
    }

    @Override
    public String setProductDetailHighFunctionData(CacheProductExtensionVO mAttr) {
        if (!checkObject(mAttr.getADVANCED_ATTRS())){
            return mAttr.getADVANCED_ATTRS().replaceAll(",", " ");
        }else {
            return "";
        }
    }

    @Override
    public List<CacheProductAttrOptionVO> setPointMallProductDetailCommonAttrData(CacheProductDetailVO mDetail) {
        List<CacheProductAttrOptionVO> mData = new ArrayList<>();
        List<CacheProductAttrOptionVO> options = mDetail.getOptions();
        if (!checkObject(options)){
            if (options.size()>=4){
                for (int i = 0; i < 4; i++) {
                    mData.add(options.get(i));
                }
            }else {
                mData.addAll(options);
            }
        }
        return mData;
    }

    @Override
    public List<CacheProductAttrOptionVO> setPointMallProductDetailExtensionAttrData(CacheProductDetailVO mDetail) {
        List<CacheProductAttrOptionVO> options = mDetail.getOptions();
        return checkObject(options)?new ArrayList<>():options;
    }

    @Override
    public List<TagVO> setProductDetailMutliPriceData(CacheProductDetailVO mDetail, String[][] att) {
        List<CacheProductAttrOptionVO> options = mDetail.getOptions();
        List<TagVO> mData = new ArrayList<>();
        if ((!checkObject(options))&& (!checkObject(att))){
            String[] attrs = att[0];
            String[] attrs_second = att[1];
            String[] attrValues = att[2];
            // Only codes that match some option produce a tag, using the first match. A blank
            // option value still adds a tag with an empty code and name, so the label row shows.
            for (int j = 0; j < attrs.length; j++) {
                for (CacheProductAttrOptionVO option : options) {
                    if (attrs[j].equals(option.getAttribute_code())){
                        if (!checkObject(option.getOption_value())){
                            mData.add(new TagVO().setProduct_attr_key(attrs_second[j]+" : ").setCode(attrValues[j]).setName(option.getOption_value()));
                        }else {
                            mData.add(new TagVO().setProduct_attr_key(attrs_second[j]+" : ").setCode("").setName(""));
                        }
                        break;
                    }
                }
            }
        }

        // When nothing was added, because options were missing or no code matched, one blank tag
        // per att[0] code is added instead. Then each label still appears with a " : " suffix. If
        // even one code matched, unmatched codes get no tag at all.
        if ((!checkObject(att))&&(mData.size()==0)){
            String[] attrs = att[0];
            String[] attrs_second = att[1];
            for (int j = 0; j < attrs.length; j++) {
                mData.add(new TagVO().setProduct_attr_key(attrs_second[j]+" : ").setCode("").setName(""));
            }
        }
        return mData;
    }

    @Override
    public List<CacheProductVO> setProductRecommendListData(CacheProductRecommendListVO mRecommend) {
        return !checkObject(mRecommend)?mRecommend.getProduct_list():null;
    }

    @Override
    public int setProductRecommendListTotalNumber(CacheProductRecommendListVO mRecommend) {
        int mData = 0;
        if (!checkObject(mRecommend)){
            List<CacheProductTypeVO> product_type = mRecommend.getProduct_type();
            if (!checkObject(product_type)){
                for (CacheProductTypeVO type : product_type) {
                    mData = mData + type.getTotal();
                }
            }
        }
        return mData;
    }

    @Override
    public CProductZhuGePointVO setProductDetailZhuGeIoData(CacheProductDetailVO mDetail) {
        double price = 0.0;
        if (checkObject(mDetail.getSale_price())){
            price = mDetail.getPrice();
        }else {
            if (mDetail.getSale_price() ==0.0){
                price = mDetail.getPrice();
            }else {
                price = mDetail.getSale_price() == mDetail.getPrice() ? mDetail.getPrice() : mDetail.getSale_price();
            }
        }
        // Rebuilds the extension attributes from the options here instead of taking them from a
        // caller, so the tracking record does not depend on earlier calls.
        CacheProductExtensionVO attr = setProductDetailExtensionAttrData(mDetail);
        CProductZhuGePointVO mZhuGe = new CProductZhuGePointVO();
        mZhuGe.setSku(mDetail.getCode());
        mZhuGe.setBrand(checkStr(mDetail.getBrand_name()));
        // Series and sub-series are joined here with no separator, unlike the spaced form in
        // setProductDetailCommonAttrData.
        mZhuGe.setSeries(checkStr(mDetail.getSeries_name()) + checkStr(mDetail.getSub_series_name()));
        mZhuGe.setStyle(attr.getSTYLE());
        // String concatenation of a double always keeps a decimal part, so 1999.0 is sent as
        // "1999.0".
        mZhuGe.setPrice(price+"");
        mZhuGe.setType(attr.getMOVEMENT_TYPE());
        mZhuGe.setDiameter(attr.getWATCH_DIAMETER());
        mZhuGe.setMaterial(attr.getCASE_MATERIAL());
        mZhuGe.setStock(mDetail.getStock_available()+"");
        return mZhuGe;
    }
}

/*
 * Holds a fixed set of product attributes as plain strings, one field per attribute code. Each
 * field starts as an empty string, so a getter returns "" rather than null for any attribute that
 * was never set. Each setter stores its argument unchanged and returns this, so a caller can chain
 * many setters while copying attributes in. All values, including ones that read like counts,
 * months or sizes, stay strings, and any parsing or unit formatting is left to the code that reads
 * them.
 */
package com.example.appshell.entity;

/**
 * 商品扩展属性，由商品属性列表按属性编码填充（没有的属性为空串）
 */
public class CacheProductExtensionVO {
    /**
     * The empty-string default is what lets callers print or compare a value without a null check.
     * Passing null to a setter replaces the default, and the matching getter then returns null.
     */
    private String ADVANCED_ATTRS = "";
    /**
     * Case attributes: colour, material, shape and thickness, each kept as the raw string it was
     * set to.
     */
    private String CASE_COLOR = "";
    private String CASE_MATERIAL = "";
    private String CASE_SHAPE = "";
    private String CASE_THICKNESS = "";
    private String CLASP_TYPE = "";
    private String CROWN_MATERIAL = "";
    private String DIALS_COLOR = "";
    private String DIALS_LINES = "";
    private String DIALS_MATERIAL = "";
    /**
     * Kept as a string even though it names a month count. A blank value is "", not 0, so a
     * numeric parse must handle the empty case.
     */
    private String GUARANTEE_MONTH = "";
    /**
     * These flag-style attributes are strings, not booleans. Whatever encoding the source used is
     * stored as is, and "" means not set.
     */
    private String IS_POINTER_NOCTILUCENT = "";
    private String IS_SCALE_NOCTILUCENT = "";
    private String IS_WATCH_LIMITED = "";
    /**
     * Jewellery attributes sit beside the watch attributes in the same object. A product fills
     * only the ones it has, and the others stay "".
     */
    private String JEWELLERY_MATERIAL_1 = "";
    private String JEWELLERY_MATERIAL_2 = "";
    private String JEWELLERY_PRODUCT_COLOR = "";
    private String JEWELLERY_WEIGHT = "";
    private String LOOKING_GLASS_MTL = "";
    /**
     * Movement attributes; energy reserve, frequency and gem number are numeric-looking but stored
     * as strings.
     */
    private String MOVEMENT_ENERGY_RESERVE = "";
    private String MOVEMENT_FREQUENCY = "";
    private String MOVEMENT_GEM_NUMBER = "";
    private String MOVEMENT_MODEL = "";
    private String MOVEMENT_TYPE = "";
    private String PART_NUMBER = "";
    /**
     * Pointer attributes: material, count and shape, each a raw string.
     */
    private String POINTER_MATERIAL = "";
    private String POINTER_NUMBER = "";
    private String POINTER_SHAPE = "";
    private String PRODUCT_MODEL = "";
    private String SCALE_TYPE = "";
    private String STYLE = "";
    private String WATCHBAND_COLOR = "";
    private String WATCHBAND_MATERIAL = "";
    private String WATCH_BOX_TYPE = "";
    /**
     * Diameter and waterproof depth are strings, so any unit text in the source value is kept
     * together with the number.
     */
    private String WATCH_DIAMETER = "";
    private String WATCH_POSITION = "";
    private String WATERPROOF_METER = "";

    public String getADVANCED_ATTRS() {
        return ADVANCED_ATTRS;
    }

    /**
     * Returns the same instance, e.g. new
     * CacheProductExtensionVO().setADVANCED_ATTRS(a).setCASE_COLOR(b) sets both fields on one
     * object.
     */
    public CacheProductExtensionVO setADVANCED_ATTRS(String ADVANCED_ATTRS) {
        this.ADVANCED_ATTRS = ADVANCED_ATTRS;
        return this;
    }

    public String getCASE_COLOR() {
        return CASE_COLOR;
    }

    public CacheProductExtensionVO setCASE_COLOR(String CASE_COLOR) {
        this.CASE_COLOR = CASE_COLOR;
        return this;
    }

    public String getCASE_MATERIAL() {
        return CASE_MATERIAL;
    }

    public CacheProductExtensionVO setCASE_MATERIAL(String CASE_MATERIAL) {
        this.CASE_MATERIAL = CASE_MATERIAL;
        return this;
    }

    public String getCASE_SHAPE() {
        return CASE_SHAPE;
    }

    public CacheProductExtensionVO setCASE_SHAPE(String CASE_SHAPE) {
        this.CASE_SHAPE = CASE_SHAPE;
        return this;
    }

    public String getCASE_THICKNESS() {
        return CASE_THICKNESS;
    }

    public CacheProductExtensionVO setCASE_THICKNESS(String CASE_THICKNESS) {
        this.CASE_THICKNESS = CASE_THICKNESS;
        return this;
    }

    public String getCLASP_TYPE() {
        return CLASP_TYPE;
    }

    public CacheProductExtensionVO setCLASP_TYPE(String CLASP_TYPE) {
        this.CLASP_TYPE = CLASP_TYPE;
        return this;
    }

    /**
     * Stores the value like every other setter, and a later call overwrites an earlier one.
     */
    public CacheProductExtensionVO setCROWN_MATERIAL(String CROWN_MATERIAL) {
        this.CROWN_MATERIAL = CROWN_MATERIAL;
        return this;
    }

    public String getDIALS_COLOR() {
        return DIALS_COLOR;
    }

    public CacheProductExtensionVO setDIALS_COLOR(String DIALS_COLOR) {
        this.DIALS_COLOR = DIALS_COLOR;
        return this;
    }

    public String getDIALS_LINES() {
        return DIALS_LINES;
    }

    public CacheProductExtensionVO setDIALS_LINES(String DIALS_LINES) {
        this.DIALS_LINES = DIALS_LINES;
        return this;
    }

    public String getDIALS_MATERIAL() {
        return DIALS_MATERIAL;
    }

    public CacheProductExtensionVO setDIALS_MATERIAL(String DIALS_MATERIAL) {
        this.DIALS_MATERIAL = DIALS_MATERIAL;
        return this;
    }

    public String getGUARANTEE_MONTH() {
        return GUARANTEE_MONTH;
    }

    public CacheProductExtensionVO setGUARANTEE_MONTH(String GUARANTEE_MONTH) {
        this.GUARANTEE_MONTH = GUARANTEE_MONTH;
        return this;
    }

    public String getIS_POINTER_NOCTILUCENT() {
        return IS_POINTER_NOCTILUCENT;
    }

    public CacheProductExtensionVO setIS_POINTER_NOCTILUCENT(String IS_POINTER_NOCTILUCENT) {
        this.IS_POINTER_NOCTILUCENT = IS_POINTER_NOCTILUCENT;
        return this;
    }

    public String getIS_SCALE_NOCTILUCENT() {
        return IS_SCALE_NOCTILUCENT;
    }

    public CacheProductExtensionVO setIS_SCALE_NOCTILUCENT(String IS_SCALE_NOCTILUCENT) {
        this.IS_SCALE_NOCTILUCENT = IS_SCALE_NOCTILUCENT;
        return this;
    }

    /**
     * A null argument replaces the "" default here too.
     */
    public CacheProductExtensionVO setIS_WATCH_LIMITED(String IS_WATCH_LIMITED) {
        this.IS_WATCH_LIMITED = IS_WATCH_LIMITED;
        return this;
    }

    public String getJEWELLERY_MATERIAL_1() {
        return JEWELLERY_MATERIAL_1;
    }

    public CacheProductExtensionVO setJEWELLERY_MATERIAL_1(String JEWELLERY_MATERIAL_1) {
        this.JEWELLERY_MATERIAL_1 = JEWELLERY_MATERIAL_1;
        return this;
    }

    public String getJEWELLERY_MATERIAL_2() {
        return JEWELLERY_MATERIAL_2;
    }

    public CacheProductExtensionVO setJEWELLERY_MATERIAL_2(String JEWELLERY_MATERIAL_2) {
        this.JEWELLERY_MATERIAL_2 = JEWELLERY_MATERIAL_2;
        return this;
    }

    public String getJEWELLERY_PRODUCT_COLOR() {
        return JEWELLERY_PRODUCT_COLOR;
    }

    public CacheProductExtensionVO setJEWELLERY_PRODUCT_COLOR(String JEWELLERY_PRODUCT_COLOR) {
        this.JEWELLERY_PRODUCT_COLOR = JEWELLERY_PRODUCT_COLOR;
        return this;
    }

    public String getJEWELLERY_WEIGHT() {
        return JEWELLERY_WEIGHT;
    }

    public CacheProductExtensionVO setJEWELLERY_WEIGHT(String JEWELLERY_WEIGHT) {
        this.JEWELLERY_WEIGHT = JEWELLERY_WEIGHT;
        return this;
    }

    public String getLOOKING_GLASS_MTL() {
        return LOOKING_GLASS_MTL;
    }

    public CacheProductExtensionVO setLOOKING_GLASS_MTL(String LOOKING_GLASS_MTL) {
        this.LOOKING_GLASS_MTL = LOOKING_GLASS_MTL;
        return this;
    }

    public String getMOVEMENT_ENERGY_RESERVE() {
        return MOVEMENT_ENERGY_RESERVE;
    }

    public CacheProductExtensionVO setMOVEMENT_ENERGY_RESERVE(String MOVEMENT_ENERGY_RESERVE) {
        this.MOVEMENT_ENERGY_RESERVE = MOVEMENT_ENERGY_RESERVE;
        return this;
    }

    public String getMOVEMENT_FREQUENCY() {
        return MOVEMENT_FREQUENCY;
    }

    public CacheProductExtensionVO setMOVEMENT_FREQUENCY(String MOVEMENT_FREQUENCY) {
        this.MOVEMENT_FREQUENCY = MOVEMENT_FREQUENCY;
        return this;
    }

    public String getMOVEMENT_GEM_NUMBER() {
        return MOVEMENT_GEM_NUMBER;
    }

    public CacheProductExtensionVO setMOVEMENT_GEM_NUMBER(String MOVEMENT_GEM_NUMBER) {
        this.MOVEMENT_GEM_NUMBER = MOVEMENT_GEM_NUMBER;
        return this;
    }

    public String getMOVEMENT_MODEL() {
        return MOVEMENT_MODEL;
    }

    public CacheProductExtensionVO setMOVEMENT_MODEL(String MOVEMENT_MODEL) {
        this.MOVEMENT_MODEL = MOVEMENT_MODEL;
        return this;
    }

    public String getMOVEMENT_TYPE() {
        return MOVEMENT_TYPE;
    }

    public CacheProductExtensionVO setMOVEMENT_TYPE(String MOVEMENT_TYPE) {
        this.MOVEMENT_TYPE = MOVEMENT_TYPE;
        return this;
    }

    public String getPART_NUMBER() {
        return PART_NUMBER;
    }

    /**
     * Setting an attribute twice keeps only the last value, so when filling from a list the last
     * entry for a code wins.
     */
    public CacheProductExtensionVO setPART_NUMBER(String PART_NUMBER) {
        this.PART_NUMBER = PART_NUMBER;
        return this;
    }

    public String getPOINTER_MATERIAL() {
        return POINTER_MATERIAL;
    }

    public CacheProductExtensionVO setPOINTER_MATERIAL(String POINTER_MATERIAL) {
        this.POINTER_MATERIAL = POINTER_MATERIAL;
        return this;
    }

    public String getPOINTER_NUMBER() {
        return POINTER_NUMBER;
    }

    public CacheProductExtensionVO setPOINTER_NUMBER(String POINTER_NUMBER) {
        this.POINTER_NUMBER = POINTER_NUMBER;
        return this;
    }

    public String getPOINTER_SHAPE() {
        return POINTER_SHAPE;
    }

    public CacheProductExtensionVO setPOINTER_SHAPE(String POINTER_SHAPE) {
        this.POINTER_SHAPE = POINTER_SHAPE;
        return this;
    }

    public String getPRODUCT_MODEL() {
        return PRODUCT_MODEL;
    }

    public CacheProductExtensionVO setPRODUCT_MODEL(String PRODUCT_MODEL) {
        this.PRODUCT_MODEL = PRODUCT_MODEL;
        return this;
    }

    public String getSCALE_TYPE() {
        return SCALE_TYPE;
    }

    public CacheProductExtensionVO setSCALE_TYPE(String SCALE_TYPE) {
        this.SCALE_TYPE = SCALE_TYPE;
        return this;
    }

    public String getSTYLE() {
        return STYLE;
    }

    public CacheProductExtensionVO setSTYLE(String STYLE) {
        this.STYLE = STYLE;
        return this;
    }

    public String getWATCHBAND_COLOR() {
        return WATCHBAND_COLOR;
    }

    public CacheProductExtensionVO setWATCHBAND_COLOR(String WATCHBAND_COLOR) {
        this.WATCHBAND_COLOR = WATCHBAND_COLOR;
        return this;
    }

    public String getWATCHBAND_MATERIAL() {
        return WATCHBAND_MATERIAL;
    }

    public CacheProductExtensionVO setWATCHBAND_MATERIAL(String WATCHBAND_MATERIAL) {
        this.WATCHBAND_MATERIAL = WATCHBAND_MATERIAL;
        return this;
    }

    /**
     * Like the other setters, it returns this so it can sit in a chain.
     */
    public CacheProductExtensionVO setWATCH_BOX_TYPE(String WATCH_BOX_TYPE) {
        this.WATCH_BOX_TYPE = WATCH_BOX_TYPE;
        return this;
    }

    public String getWATCH_DIAMETER() {
        return WATCH_DIAMETER;
    }

    public CacheProductExtensionVO setWATCH_DIAMETER(String WATCH_DIAMETER) {
        this.WATCH_DIAMETER = WATCH_DIAMETER;
        return this;
    }

    public String getWATCH_POSITION() {
        return WATCH_POSITION;
    }

    public CacheProductExtensionVO setWATCH_POSITION(String WATCH_POSITION) {
        this.WATCH_POSITION = WATCH_POSITION;
        return this;
    }

    public String getWATERPROOF_METER() {
        return WATERPROOF_METER;
    }

    /**
     * Last setter in the chain order; nothing in this class checks that all attributes were
     * filled.
     */
    public CacheProductExtensionVO setWATERPROOF_METER(String WATERPROOF_METER) {
        this.WATERPROOF_METER = WATERPROOF_METER;
        return this;
    }
}

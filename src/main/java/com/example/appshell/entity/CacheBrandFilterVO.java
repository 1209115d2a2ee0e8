/*
 * A brand entry for filtering, filled through chained setters that each return this, e.g. new
 * CacheBrandFilterVO().setBrand_id(id).setBrand_name(n). The class has no getters. level is kept
 * as a string, not a number.
 */
package com.example.appshell.entity;

/**
 * 筛选用的品牌
 */
public class CacheBrandFilterVO {
    private String brand_code;
    private int brand_id;
    private String brand_name;
    private String level;
    private String logo;

    public CacheBrandFilterVO setBrand_code(String brand_code) {
        this.brand_code = brand_code;
        return this;
    }

    public CacheBrandFilterVO setBrand_id(int brand_id) {
        this.brand_id = brand_id;
        return this;
    }

    public CacheBrandFilterVO setBrand_name(String brand_name) {
        this.brand_name = brand_name;
        return this;
    }

    public CacheBrandFilterVO setLevel(String level) {
        this.level = level;
        return this;
    }

    public CacheBrandFilterVO setLogo(String logo) {
        this.logo = logo;
        return this;
    }
}

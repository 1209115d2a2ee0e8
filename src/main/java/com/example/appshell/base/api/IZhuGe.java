/*
 * Sets up and tears down ZhuGe, and records int points, optionally with string key-value data.
 */
package com.example.appshell.base.api;

import java.util.HashMap;

public interface IZhuGe {
    void initZhuGe();

    void destroyZhuGe();

    void setZhuGePoint(int point);

    void setZhuGePoint(int point, HashMap<String, String> object);
}

package com.example.appshell.mvp.model.iml;

import com.example.appshell.utils.QMUtil;

/**
 * Base of the MVP models: the empty / null checks the models share.
 */
public class BaseModelIml {

    public boolean checkObject(Object object) {
        return QMUtil.isEmpty(object);
    }

    public String checkStr(String value) {
        return QMUtil.checkStr(value);
    }
}

/*
 * Pairs system parameters, which carry the API code, with a free-form map of business parameters
 * to form one request body.
 */
package com.example.appshell.entity.request;

import java.util.Map;

/**
 * ERP 接口（/erp/appapi/request/ApiCode）的 JSON 请求体：系统参数 + 业务参数
 */
public class WebSiteParamVO {
    private SystemParametersVO SystemParameters;
    private Map<String, Object> Parameters;

    public WebSiteParamVO() {
    }

    public WebSiteParamVO(SystemParametersVO systemParameters, Map<String, Object> parameters) {
        this.SystemParameters = systemParameters;
        this.Parameters = parameters;
    }

    /**
     * 系统参数，ApiCode 与请求地址的最后一段相同
     */
    public class SystemParametersVO {
        /**
         * SystemParametersVO is a non-static inner class, so it can only be created through an
         * outer instance, as in outer.new SystemParametersVO().
         */
        private String ApiCode;

        public SystemParametersVO setApiCode(String apiCode) {
            ApiCode = apiCode;
            return this;
        }
    }
}

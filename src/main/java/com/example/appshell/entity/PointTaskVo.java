/*
 * Holds the points task rules as a list, each with a name, description, icon, points and action;
 * all values are text with getters only.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 积分任务规则
 */
public class PointTaskVo {
    private List<RulesListBean> RulesList;

    public List<RulesListBean> getRulesList() {
        return RulesList;
    }

    /**
     * 一条任务：ACTION 决定点击后跳转的页面
     */
    public static class RulesListBean {
        private String NAME;
        private String DESC;
        private String ICON;
        private String POINTS;
        /**
         * A string with no fixed set of values here, so any mapping to a page is done by the code
         * that reads it.
         */
        private String ACTION;

        public String getNAME() {
            return NAME;
        }

        public String getDESC() {
            return DESC;
        }

        public String getICON() {
            return ICON;
        }

        public String getPOINTS() {
            return POINTS;
        }

        public String getACTION() {
            return ACTION;
        }
    }
}

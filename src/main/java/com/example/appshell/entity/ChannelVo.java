/*
 * Wraps the channel list returned for an app, with one entry per channel carrying its id and name
 * as strings.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 渠道列表（Channel/GetChannelByAppId）
 */
public class ChannelVo {
    private List<ChannelListBean> ChannelList;

    public List<ChannelListBean> getChannelList() {
        return ChannelList;
    }

    /**
     * Both fields are strings, so code that needs a numeric channel id has to parse PKID itself.
     */
    public static class ChannelListBean {
        private String PKID; // 经 JSON 转换后可能为 "3.0"
        private String CHANNEL_NAME;

        public String getPKID() {
            return PKID;
        }

        public String getCHANNEL_NAME() {
            return CHANNEL_NAME;
        }
    }
}

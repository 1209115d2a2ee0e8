/*
 * Holds news comments alongside an integer total that is stored separately from the list's own
 * size.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 资讯评论列表
 */
public class CSNewsCommentListVO {
    private int total;
    private List<CSNewsCommentVO> content;

    public int getTotal() {
        return total;
    }

    public List<CSNewsCommentVO> getContent() {
        return content;
    }
}

/*
 * Pairs one page of store comments with its paging info; both are exposed only through getters.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 门店评论列表
 */
public class CStoreCommentListVO {
    private List<CStoreCommentVO> Comments;
    private PageInfoVO PAGE;

    public List<CStoreCommentVO> getComments() {
        return Comments;
    }

    public PageInfoVO getPAGE() {
        return PAGE;
    }
}

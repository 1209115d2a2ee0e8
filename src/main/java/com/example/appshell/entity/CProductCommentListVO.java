/*
 * Pairs one page of product comments with its paging info; both are exposed only through getters.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 商品评论列表
 */
public class CProductCommentListVO {
    private List<CProductCommentVO> Comments;
    private PageInfoVO PAGE;

    public List<CProductCommentVO> getComments() {
        return Comments;
    }

    public PageInfoVO getPAGE() {
        return PAGE;
    }
}

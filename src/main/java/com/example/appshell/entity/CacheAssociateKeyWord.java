/*
 * One search suggestion word with its list of sub-words, both read through getters only.
 */
package com.example.appshell.entity;

import java.util.List;

/**
 * 搜索联想词：联想词及其子词
 */
public class CacheAssociateKeyWord {
    private String assoic_word;
    private List<String> sub_words;

    public String getAssoic_word() {
        return assoic_word;
    }

    public List<String> getSub_words() {
        return sub_words;
    }
}

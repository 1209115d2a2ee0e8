package com.example.appshell.base.callback;

import com.example.appshell.entity.CBrandVO;
import com.example.appshell.entity.CacheAttrOptionsFilterVO;

import java.util.List;

/**
 * Observer of the product filter drawer's shared selection (see ProductFilterManage).
 */
public interface ProductFilterObserverListener {
    /**
     * A filter attribute option was removed / changed.
     */
    void updateFilterAttributeData(CacheAttrOptionsFilterVO optionsFilterVO);

    /**
     * The chosen brands changed.
     */
    void updateFilterBrandData(List<CBrandVO> brandVOs);

    /**
     * The brands to start the brand selection with.
     */
    void initFilterBrandData(List<CBrandVO> brandVOs);
}

package com.example.appshell.base.callback;

import com.example.appshell.entity.CBrandVO;
import com.example.appshell.entity.CacheAttrOptionsFilterVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品筛选观察者: keeps the screens and adapters of the product filter drawer in step. A change
 * posted by one is handed to every registered observer, in registration order.
 */
public class ProductFilterManage {
    private static ProductFilterManage instance = null;
    private final List<ProductFilterObserverListener> mObservers = new ArrayList<>();

    private ProductFilterManage() {
    }

    public static synchronized ProductFilterManage getInstance() {
        if (instance == null) {
            instance = new ProductFilterManage();
        }
        return instance;
    }

    /**
     * Registering the same observer again has no effect. Observers stay registered until
     * unregisterObserver, so owners must unregister when they go away.
     */
    public void registerObserver(ProductFilterObserverListener observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void unregisterObserver(ProductFilterObserverListener observer) {
        mObservers.remove(observer);
    }

    // Each notify walks a copy, so an observer may unregister while being notified.

    public void notifyFilterAttributeDataSetChanged(CacheAttrOptionsFilterVO optionsFilterVO) {
        for (ProductFilterObserverListener observer : new ArrayList<>(mObservers)) {
            observer.updateFilterAttributeData(optionsFilterVO);
        }
    }

    public void notifyFilterBrandDataSetChanged(List<CBrandVO> brandVOs) {
        for (ProductFilterObserverListener observer : new ArrayList<>(mObservers)) {
            observer.updateFilterBrandData(brandVOs);
        }
    }

    public void notifyInitBrandDataSetChanged(List<CBrandVO> brandVOs) {
        for (ProductFilterObserverListener observer : new ArrayList<>(mObservers)) {
            observer.initFilterBrandData(brandVOs);
        }
    }
}

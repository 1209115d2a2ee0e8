package com.example.appshell.mvp.presenter.iml;

/**
 * Base of the MVP presenters: holds the view it was made for and the model the subclass sets.
 *
 * @param <M> model
 * @param <V> view
 */
public class BasePresenter<M, V> {
    protected M mModel;
    protected V mView;

    public BasePresenter(V view) {
        mView = view;
    }
}

package com.Calnotro.miao.mvp;

/**
 * Base of the presenters; each keeps its own view and context.
 */
public abstract class BasePresenter<V extends BaseView> implements BasePre<V> {
}

package com.Calnotro.miao.mvp;

/**
 * A presenter serving the view type V.
 */
public interface BasePre<V extends BaseView> {
}

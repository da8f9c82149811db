package com.Calnotro.miao.mvp;

/**
 * Marks a screen that a presenter reports to.
 */
public interface BaseView {
}

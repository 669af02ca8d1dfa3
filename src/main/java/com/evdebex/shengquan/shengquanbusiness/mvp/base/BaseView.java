/*
 * Views receive their presenter through setPresenter and show or hide a loading indicator on
 * request.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.base;

/**
 * 定义UI操作，真正干活的，初始化UI，设置监听，显示Dialog等
 * 在Activity或者Fragment中实现这个接口.
 * 而Presenter初始化的时候，传入自己的实现
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
    void showLoadding();
    void hiddenLoadding();
}

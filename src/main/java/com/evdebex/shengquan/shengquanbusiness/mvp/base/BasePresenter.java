package com.evdebex.shengquan.shengquanbusiness.mvp.base;

/**
 * 完成执行业务操作, 定义需要实现的功能
 * 用户与View的交互
 * 不涉及任何Android SDK的类，这样有益于单元测试
 * 一个Presenter可能处理多个View，为让代码更加简洁，把这些View共同的方法放进Presenter接口中
 */
public interface BasePresenter {}

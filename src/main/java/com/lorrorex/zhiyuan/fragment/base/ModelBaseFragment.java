/*
 * Base fragment whose instances are EventBus subscribers for exactly their created lifetime.
 */
package com.lorrorex.zhiyuan.fragment.base;

import android.os.Bundle;

import de.greenrobot.event.EventBus;

/**
 * 数据模型页面的基类：在 onCreate 与 onDestroy 之间接收模型通过 EventBus 发出的加载事件，
 * 子类只需实现对应的 onEvent 方法。
 */
public class ModelBaseFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // greenrobot EventBus 2 throws on register when the class declares no onEvent method, so
        // every subclass must declare at least one.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops the default bus from holding on to, or
        // delivering events to, a fragment being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

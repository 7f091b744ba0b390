package com.telsatix.gpxj.holder;

import android.view.View;

import de.greenrobot.event.EventBus;

/**
 * 初始化界面: 赋值
 */
public abstract class BaseHolder<T> {
    protected View mRootView; //本holder被布局填充后的效果
    protected T mData;//本holder所依赖的数据

    public BaseHolder() {

        // Runs before subclass field initializers, so a field set in initView must not have its
        // own initializer or it gets reset.
        mRootView = initView();
        mRootView.setTag(this);
    }

    public void setData(T t) {
        this.mData = t;//保存下来，以后获取的时候直接使用
        refreshUI(mData);  //赋予数据
    }

    /**
     * 根据子类完成界面初始化的工作
     */
    protected abstract View initView();

    /**
     * 根据子类的特点完成界面赋值工作
     */
    protected abstract void refreshUI(T t);

    public View getRootView() {
        return mRootView;
    }

    /**
     * For a holder on the event bus: it leaves the bus when the view leaves the window, as a
     * discarded row or page does, and comes back if the view is shown again.
     */
    protected void leaveBusWhenDetached(View view) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!EventBus.getDefault().isRegistered(BaseHolder.this)) {
                    EventBus.getDefault().register(BaseHolder.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(BaseHolder.this);
            }
        });
    }
}

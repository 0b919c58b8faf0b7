package com.seldelin.psbc.util;

import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * RxJava2 + RxRelay 实现的消息总线
 * 使用示例：
 * 发送消息：RxBus.getInstance().post(new Message());
 * 接收消息：RxBus.getInstance().observeType(Message.class).subscribe(msg -> { ... });
 */
public class RxBus {
    // 双重校验锁实现单例模式
    private static volatile RxBus instance;

    // 使用 Relay 来发布消息
    private final Relay<Object> relay;

    // 构造函数，初始化 relay
    public RxBus() {
        // 初始化 relay
        this.relay = com.jakewharton.rxrelay2.PublishRelay.create().toSerialized();
    }

    /**
     * 获取 RxBus 的单例对象
     * @return RxBus 实例
     */
    public static RxBus getInstance() {
        // The outer check skips locking once built. volatile makes the constructed instance
        // visible to other threads.
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    // 双重检查锁定，确保线程安全，仅在第一次调用时创建实例
                    instance = new RxBus();
                }
            }
        }
        // The constructor is public. Only instances from here share messages, and a bus made with
        // new RxBus() is separate.
        return instance;
    }

    /**
     * 发送消息
     * @param object 要发送的消息对象
     */
    public void post(Object object) {
        // 通过 relay 发送消息
        relay.accept(object);
    }

    /**
     * 观察特定类型的消息
     * @param eventType 消息的类型
     * @param <T> 消息类型的泛型
     * @return 返回一个观察者，订阅特定类型的消息
     */
    public <T> Observable<T> observeType(Class<T> eventType) {
        // 使用 ofType 操作符过滤出指定类型的消息
        return relay.ofType(eventType);
    }

    public static RxBus getDefault() {
        return getInstance();
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return observeType(eventType);
    }

    public <T> Observable<T> observe(Class<T> eventType) {
        return observeType(eventType);
    }

    public <T> Disposable subscribe(Class<T> eventType, Consumer<? super T> onNext) {
        return observeType(eventType).subscribe(onNext);
    }
}

// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which is not served here.
package com.qiyukf.unicorn.api.event;

public interface EventCallback<T> {

    void onProcessEventSuccess(T event);
}

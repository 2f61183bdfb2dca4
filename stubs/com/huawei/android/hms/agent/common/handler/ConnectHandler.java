// Stand-in for Huawei's HMS agent: told how connecting to the services ended.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}

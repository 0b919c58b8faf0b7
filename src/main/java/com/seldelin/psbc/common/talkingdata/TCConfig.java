package com.seldelin.psbc.common.talkingdata;

/**
 * 作用描述 : TalkData配置信息
 */

public interface TCConfig {
}

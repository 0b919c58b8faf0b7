package com.seldelin.psbc.mvp.bean.event;

public class AgreeProtocol {
}

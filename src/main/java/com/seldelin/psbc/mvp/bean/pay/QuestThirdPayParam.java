package com.seldelin.psbc.mvp.bean.pay;

public class QuestThirdPayParam {
}

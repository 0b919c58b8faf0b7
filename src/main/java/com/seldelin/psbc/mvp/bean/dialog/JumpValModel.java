package com.seldelin.psbc.mvp.bean.dialog;

public class JumpValModel {
}

package com.seldelin.psbc.widget;

/**
 * The app's toast style: the text toast of TextToastStyle (white text on a rounded half-transparent
 * black background), installed by ToastUtil.
 */
public class MyToastStyle extends TextToastStyle {
}

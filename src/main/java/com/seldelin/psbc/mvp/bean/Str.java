package com.seldelin.psbc.mvp.bean;

/**
 * A text answer of the backend (travel page info); nothing of it is read yet.
 */
public class Str {
}

/*
 * Callback taking a clicked view and an int position.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;

public interface OnViewClickListener {

    void onClick(View v, int position);

}

package com.seldelin.psbc.mvp.ui.activity.scan;

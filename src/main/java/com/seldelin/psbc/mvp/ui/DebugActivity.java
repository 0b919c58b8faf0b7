/*
 * Hosts a single LynxView as the whole screen, loading templates through LynxTemplateLoader. It
 * renders the template at the intent's "url" extra with empty data; without that extra, the view
 * is left blank.
 */
package com.seldelin.psbc.mvp.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lynx.tasm.LynxView;
import com.lynx.tasm.LynxViewBuilder;
import com.lynx.tasm.TemplateData;

import com.seldelin.psbc.manage.modules.LynxTemplateLoader;

public class DebugActivity extends AppCompatActivity {

    private LynxView createLynxView() {
        LynxViewBuilder viewBuilder = new LynxViewBuilder();
        viewBuilder.setTemplateProvider(new LynxTemplateLoader(this));
        return viewBuilder.build(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LynxView lynxView = createLynxView();
        setContentView(lynxView);

        String url = getIntent().getStringExtra("url");
        if (null != url) {
            lynxView.renderTemplateUrl(url, TemplateData.empty());
        }
    }
}

/*
 * Location callback that answers one pending Lynx bridge callback: a fix is stored in
 * App.locationPoint and answered with the presenter's buildComInfoJson, while a failure is
 * answered with a fixed message string instead of JSON.
 */
package lynx;

import com.seldelin.psbc.App;
import com.seldelin.psbc.mvp.bean.LocationPoint;
import com.seldelin.psbc.util.AMapLocationHelper;
import com.lynx.react.bridge.Callback;

class LocationReplyCallback implements AMapLocationHelper.LocationCallback {
        final Callback callback;
        final LynxPagePresenter presenter;
        LocationReplyCallback(LynxPagePresenter presenter, Callback callback) {
            this.presenter = presenter;
            this.callback = callback;
        }

        @Override
        public void onFailed() {
            callback.invoke("定位失败");
        }

        @Override
        public void onLocationReady(LocationPoint locationPoint) {
            App.locationPoint = locationPoint;
            // Storing before building lets the JSON carry the new coordinates and city.
            callback.invoke(presenter.buildComInfoJson());
        }
    }

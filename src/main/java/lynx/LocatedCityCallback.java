/*
 * Location callback for the city picker's relocate action. On a fix it stores the point in the
 * shared App.locationPoint, wraps its city name, province and code in a CityLocation, and opens a
 * city picker for result with request code 132. The picker opens from the host's current fragment
 * when there is one, otherwise from its activity.
 */
package lynx;

import com.seldelin.psbc.App;
import com.seldelin.psbc.mvp.bean.LocationPoint;
import com.seldelin.psbc.util.AMapLocationHelper;

import citypicker.CityPickerBuilder;

import citymodel.CityLocation;

class LocatedCityCallback implements AMapLocationHelper.LocationCallback {
        final LynxPagePresenter presenter;
        LocatedCityCallback(LynxPagePresenter presenter) {
            this.presenter = presenter;
        }
        @Override
        public void onLocationReady(LocationPoint locationPoint) {
            // The fix is stored first, so later buildComInfoJson and getCityCode calls on the
            // presenter read this city.
            App.locationPoint = locationPoint;
            CityLocation currentLocation = new CityLocation(locationPoint.cityName, locationPoint.provinceName, locationPoint.cityCode);
            if (presenter.host.getCurrentFragment() != null) {
                CityPickerBuilder.fromFragment(presenter.host.getCurrentFragment())
                        .showForResult(currentLocation, 132);
            } else if (presenter.host.getFragmentActivity() != null) {
                CityPickerBuilder.fromContext(presenter.host.getFragmentActivity())
                        .showForResult(currentLocation, 132);
            }
        }

        @Override
        public void onFailed() {

        }
    }

package listener;

import citymodel.CityItem;

/**
 * Callbacks of the city picker. Only the pick itself must be handled.
 */
public interface CityPickerListener {
    void onCitySelected(int position, CityItem city);

    default void onCancel() {
    }

    /** The user asked to locate again (tapped the located city while it is unknown). */
    default void onLocateRequested() {
    }

    /** The picker opened without a city code for the located city. */
    default void onNoCityCode() {
    }

    default void onPickerOpened() {
    }

    default void onPickerDismissed() {
    }
}

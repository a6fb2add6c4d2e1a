package com.valraria.android.tv.ui.custom;

import static com.valraria.android.tv.ui.custom.CityIdLookupCallback.*;

// Runs the state callback on the target selected by type.
public class WeatherStateTask implements Runnable {

    public final int type;
    public final CityIdLookupCallback target;

    public WeatherStateTask(CityIdLookupCallback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Types 0 to 7 each run one callback. Any other value, such as 8 or a negative, runs
        // handleEmptyLocationId. Cases are not ordered by callback name, so check the whole
        // table before reusing a number.
        switch (type) {
            case 0:
                handleNetworkError(target);
                return;
            case 1:
                handleResponseError(target);
                return;
            case 2:
                handleEmptyResponse(target);
                return;
            case 3:
                handleEmptyContent(target);
                return;
            case 4:
                handleGarbledContent(target);
                return;
            case 5:
                handleInvalidJson(target);
                return;
            case 6:
                handleNoLocationData(target);
                return;
            case 7:
                handleEmptyLocationList(target);
                return;
            default:
                handleEmptyLocationId(target);
        }
    }
}

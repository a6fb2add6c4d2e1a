/*
 * Picks one of seven static report methods of WeatherNowCallback from an integer, so one runnable
 * class serves all of those outcomes.
 */
package com.valraria.android.tv.ui.custom;

/**
 * Posted Runnable that dispatches to one report method on WeatherNowCallback, chosen by
 * caseIndex.
 */
public final class SwitchRunnable implements Runnable {
    /**
     * Fixed at construction; it alone selects the report.
     */
    public final int caseIndex;
    public final WeatherNowCallback owner;

    public SwitchRunnable(WeatherNowCallback owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Indices 0 to 5 each select one report; any other value, negatives included, falls to
        // reportNetworkFailure.
        switch (this.caseIndex) {
            case 0:
                WeatherNowCallback.reportEmptyResponse(this.owner);
                return;
            case 1:
                WeatherNowCallback.reportEmptyContent(this.owner);
                return;
            case 2:
                WeatherNowCallback.reportGarbledContent(this.owner);
                return;
            case 3:
                WeatherNowCallback.reportInvalidJson(this.owner);
                return;
            case 4:
                WeatherNowCallback.reportMissingNow(this.owner);
                return;
            case 5:
                WeatherNowCallback.reportResponseError(this.owner);
                return;
            default:
                WeatherNowCallback.reportNetworkFailure(this.owner);
                return;
        }
    }
}

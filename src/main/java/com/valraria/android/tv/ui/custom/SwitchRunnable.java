package com.valraria.android.tv.ui.custom;

/**
 * Posted Runnable that dispatches to one report method on MiniWeatherManager$11, chosen by
 * caseIndex.
 */
public final class SwitchRunnable implements Runnable {
    public final int caseIndex;
    public final MiniWeatherManager$11 owner;

    public SwitchRunnable(MiniWeatherManager$11 owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                MiniWeatherManager$11.reportEmptyResponse(this.owner);
                return;
            case 1:
                MiniWeatherManager$11.reportEmptyContent(this.owner);
                return;
            case 2:
                MiniWeatherManager$11.reportGarbledContent(this.owner);
                return;
            case 3:
                MiniWeatherManager$11.reportInvalidJson(this.owner);
                return;
            case 4:
                MiniWeatherManager$11.reportMissingNow(this.owner);
                return;
            case 5:
                MiniWeatherManager$11.reportResponseError(this.owner);
                return;
            // Any index not listed, including 6, falls through to the network-failure report.
            default:
                MiniWeatherManager$11.reportNetworkFailure(this.owner);
                return;
        }
    }
}

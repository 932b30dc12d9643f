// Stand-in for the Millennial mediation extras of Google Mobile Ads, an ad service that is not rebuilt.
package com.google.ads.mediation.millennial;

public final class MillennialAdapterExtras {
    private int incomeInUsDollars;

    public void setIncomeInUsDollars(int incomeInUsDollars) {
        this.incomeInUsDollars = incomeInUsDollars;
    }
}

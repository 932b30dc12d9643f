// Stand-in for the InMobi mediation extras of Google Mobile Ads, an ad service that is not rebuilt.
package com.google.ads.mediation.inmobi;

public final class InMobiAdapterExtras {
    private int income;

    public void setIncome(int income) {
        this.income = income;
    }
}

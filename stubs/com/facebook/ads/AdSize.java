// Stand-in for the ad service's SDK (not rebuilt here): only what DashboardActivity calls.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}

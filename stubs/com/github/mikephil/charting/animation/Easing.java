// Stand-in for MPAndroidChart's Easing: only names the easing curves the app passes to animateY.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}

package com.evtabex.abenity.navigation;

public enum LaunchTarget {
    /** A web browser. */
    BROWSER,
    /** Whatever app handles the link. */
    ACTIVITY
}

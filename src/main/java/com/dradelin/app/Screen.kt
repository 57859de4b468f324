package com.dradelin.app

/** Which screen the app is showing. */
sealed interface Screen {
    /**
     * Screen.Check is a screen, distinct from the Check finding class.
     */
    data object Check : Screen
    data object Result : Screen
    data object Holdings : Screen
    data object About : Screen
}

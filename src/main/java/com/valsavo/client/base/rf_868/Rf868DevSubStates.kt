/*
 * Names the on, off and change sub-state codes of the first, second and third switch buttons.
 */
package com.valsavo.client.base.rf_868

enum class Rf868DevSubStates(val state: Int) {
    /**
     * Each button takes three consecutive codes in the order on, off, change: 1 to 3, 8 to 10 and
     * 13 to 15. No entry uses the codes between those groups.
     */
    Switch1BtnOn(1),
    Switch1BtnOff(2),
    Switch1BtnChange(3),
    Switch2BtnOn(8),
    Switch2BtnOff(9),
    Switch2BtnChange(10),
    Switch3BtnOn(13),
    Switch3BtnOff(14),
    Switch3BtnChange(15);

    private class State {
        companion object {
            const val Switch1BtnChange = 3
            const val Switch1BtnOff = 2
            const val Switch1BtnOn = 1
            const val Switch2BtnChange = 10
            const val Switch2BtnOff = 9
            const val Switch2BtnOn = 8
            const val Switch3BtnChange = 15
            const val Switch3BtnOff = 14
            const val Switch3BtnOn = 13
        }
    }
}

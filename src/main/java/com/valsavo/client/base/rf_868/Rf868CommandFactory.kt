/*
 * Rebuilds a command object from its type and packed data by passing the data to that command
 * class's fromData. Any other type makes error() throw IllegalStateException.
 */
package com.valsavo.client.base.rf_868

object Rf868CommandFactory {
    fun fromTypeAndData(type: Rf868.Command, data: Int): IRf868Command =
        when (type) {
            Rf868.Command.MEDIATOR -> Mediator433Command.fromData(data)
            Rf868.Command.RELAY -> RelayCommand.fromData(data)
            Rf868.Command.ROLLER -> RollerCommand.fromData(data)
            Rf868.Command.BALL_VALVE -> BallValveCommand.fromData(data)
            else -> error("Не верный тип комманды $type")
        }
}

/*
 * Declares an empty marker interface that types join only by implementing it.
 */
package com.valsavo.client.base.scenarios.domain

interface ScenarioStateItem

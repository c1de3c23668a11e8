/*
 * Declares an empty class with no constructor parameters or members.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings

class FenrofenTimeInteractor

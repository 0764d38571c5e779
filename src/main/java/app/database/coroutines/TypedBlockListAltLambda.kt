/*
 * Runs the DAO's getBlockListAll query for the owner's data type.
 */
package app.database.coroutines

import o6.BlockedApp

/**
 * Gives null when no DAO is supplied.
 */
class TypedBlockListAltLambda(private val dao: BlockListDao?, private val owner: RoomBlockListViewModel.GetAllTypedBlockListDataCoroutine) { suspend fun run(): List<BlockedApp>? = dao?.getBlockListAll(owner.dataType) }

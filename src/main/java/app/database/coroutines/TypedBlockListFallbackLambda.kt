/*
 * Runs the DAO's getBlockList query for the owner's data type.
 */
package app.database.coroutines

import o6.BlockedApp

/**
 * Gives null when no DAO is supplied.
 */
class TypedBlockListFallbackLambda(private val dao: BlockListDao?, private val owner: RoomBlockListViewModel.GetAllTypedBlockListDataCoroutine) { suspend fun run(): List<BlockedApp>? = dao?.getBlockList(owner.dataType) }

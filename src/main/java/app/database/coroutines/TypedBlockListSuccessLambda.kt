/*
 * Runs the DAO's by-type block list query for the owner's data type.
 */
package app.database.coroutines

import o6.BlockedApp

/**
 * Gives null when the DAO is null.
 */
class TypedBlockListSuccessLambda(private val dao: BlockListDao?, private val owner: RoomBlockListViewModel.GetAllTypedBlockListDataCoroutine) { suspend fun run(): List<BlockedApp>? = dao?.getBlockListByType(owner.dataType) }

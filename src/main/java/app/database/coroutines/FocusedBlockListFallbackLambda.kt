/*
 * Queries the DAO's focused block list for the owner's data type.
 */
package app.database.coroutines

import d6.FocusItem

/**
 * Gives null instead of a list when no DAO is supplied.
 */
class FocusedBlockListFallbackLambda(private val dao: BlockListDao?, private val owner: RoomBlockListViewModel.GetAllTypeFocusedBlockListDataCoroutine) { suspend fun run(): List<FocusItem>? = dao?.getFocusedBlockList(owner.dataType) }

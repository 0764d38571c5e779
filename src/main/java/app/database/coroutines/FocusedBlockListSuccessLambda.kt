/*
 * Runs the DAO's by-type focused query for the owner's data type.
 */
package app.database.coroutines

import d6.FocusItem

/**
 * Gives null when the DAO is null.
 */
class FocusedBlockListSuccessLambda(private val dao: BlockListDao?, private val owner: RoomBlockListViewModel.GetAllTypeFocusedBlockListDataCoroutine) { suspend fun run(): List<FocusItem>? = dao?.getFocusedBlockListByType(owner.dataType) }

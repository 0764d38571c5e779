/*
 * Fetches the owner's focused items in the background and publishes them by writing the shared
 * reference.
 */
package app.database.coroutines

import d6.FocusItem
import kotlin.jvm.internal.Ref

/**
 * Callers see the list in result only after run returns.
 */
class FocusedBlockListExecuteLambda(private val result: Ref.ObjectRef<List<FocusItem>>, private val owner: RoomBlockListViewModel.GetAllTypeFocusedBlockListDataCoroutine) { suspend fun run() { result.element = owner.getAllTypeFocusedInBackground() } }

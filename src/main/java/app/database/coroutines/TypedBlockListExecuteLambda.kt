/*
 * Loads the owner's typed block list in the background and publishes it through the shared
 * reference.
 */
package app.database.coroutines

import kotlin.jvm.internal.Ref
import o6.BlockedApp

/**
 * Callers see the list in result only after run returns.
 */
class TypedBlockListExecuteLambda(private val result: Ref.ObjectRef<List<BlockedApp>>, private val owner: RoomBlockListViewModel.GetAllTypedBlockListDataCoroutine) { suspend fun run() { result.element = owner.getAllTypedBlockListInBackground() } }

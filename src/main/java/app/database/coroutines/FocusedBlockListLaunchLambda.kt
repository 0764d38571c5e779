/*
 * Starts a coroutine in the given scope that fills the shared reference through
 * FocusedBlockListExecuteLambda.
 */
package app.database.coroutines

import d6.FocusItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Join the returned Job before reading result, because until then the reference still holds its
 * earlier value.
 */
class FocusedBlockListLaunchLambda(private val result: Ref.ObjectRef<List<FocusItem>>, private val owner: RoomBlockListViewModel.GetAllTypeFocusedBlockListDataCoroutine) { fun run(scope: CoroutineScope): Job = scope.launch { FocusedBlockListExecuteLambda(result, owner).run() } }

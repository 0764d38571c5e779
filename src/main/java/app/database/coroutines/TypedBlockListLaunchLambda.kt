/*
 * Starts a coroutine in the given scope that fills the shared reference through
 * TypedBlockListExecuteLambda.
 */
package app.database.coroutines

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import o6.BlockedApp

/**
 * Join the returned Job before reading result, because until then the reference still holds its
 * earlier value.
 */
class TypedBlockListLaunchLambda(private val result: Ref.ObjectRef<List<BlockedApp>>, private val owner: RoomBlockListViewModel.GetAllTypedBlockListDataCoroutine) { fun run(scope: CoroutineScope): Job = scope.launch { TypedBlockListExecuteLambda(result, owner).run() } }

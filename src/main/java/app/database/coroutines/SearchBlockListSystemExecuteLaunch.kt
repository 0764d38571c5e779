package app.database.coroutines

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 系统搜索 BlockList 发起器 - 주어진 scope 에서 Collect 를 launch 하고 Job 을 반환
 */
class SearchBlockListSystemExecuteLaunch(
    private val resultRef: Ref.ObjectRef<Boolean?>,
    private val coroutine: RoomBlockListViewModel.SearchBlockListSystemCoroutine
) {
    operator fun invoke(scope: CoroutineScope): Job {
        // Returns without waiting; resultRef is filled later, so join the returned Job before
        // reading it.
        return scope.launch { SearchBlockListSystemCollect(resultRef, coroutine)() }
    }
}
